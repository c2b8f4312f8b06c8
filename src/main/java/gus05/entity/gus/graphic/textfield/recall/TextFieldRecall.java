/*
 * Lets a text field restore the last non-empty text it held when a key stroke is pressed, which is
 * Ctrl+Enter unless another key stroke has been registered. give wraps each field in a Holder. The
 * Holder listens to the field's document and remembers every non-empty value. It also binds the
 * key stroke in the field's input map to an action that puts the remembered text back.
 */
package gus05.entity.gus.graphic.textfield.recall;

import gus05.framework.core.Entity;
import gus05.framework.features.Give;
import gus05.framework.features.Register;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextFieldRecall implements Entity, Give, Register{

   public String getName(){ return "gus.graphic.textfield.recall"; }
   public String getCreationDate(){ return "2006.08.02"; }

   private KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_MASK);

   /**
    * Only the "keyStroke" key is accepted. It affects only fields given afterwards, because each
    * Holder reads the key stroke when it is built.
    */
   public void register(String id, Object o)throws Exception{
      if (id.equals("keyStroke")) keyStroke = (KeyStroke) o;
      else throw new Exception("Unknown key: "+id);
   }//END OF METHOD

   /**
    * No reference to the Holder is kept here. It stays reachable through the document listener and
    * the action that it registers on the field.
    */
   public void give(Object item)throws Exception{ new Holder((JTextField) item); }//END OF METHOD

   private class Holder implements DocumentListener{

      private JTextField textfield;

      public Holder(JTextField jtf){
         textfield = jtf;
         textfield.getDocument().addDocumentListener(this);
         Action action = new AbstractAction(){
            public void actionPerformed(ActionEvent evt){ replace(); }
         };
         InputMap inputMap = textfield.getInputMap();
         inputMap.put(keyStroke, action);
      }

      private String previous = "";

      private void replace(){ textfield.setText(previous); }

      /**
       * Empty text is skipped, so clearing the field keeps the prior value. For example, selecting
       * "abc" and deleting it all at once leaves previous as "abc".
       */
      public void update(){
         String s = textfield.getText();
         if (!s.equals("")) previous = s;
      }//END OF METHOD

      public void insertUpdate(DocumentEvent e){ update(); }
      public void removeUpdate(DocumentEvent e){ update(); }
      public void changedUpdate(DocumentEvent e){}

   }//END OF INNER CLASS

}//END OF CLASS
