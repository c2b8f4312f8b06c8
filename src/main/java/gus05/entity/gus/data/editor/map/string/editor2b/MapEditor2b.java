package gus05.entity.gus.data.editor.map.string.editor2b;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Edits a map of Strings: a key field above a table of the entries. Enter in the field adds the
 * typed key, with an empty value, when the map lacks it.
 */
public class MapEditor2b implements Entity, Graphic, Give, ActionListener{

   private Service factory = Outside.service(this,"gus.collection.map.string.guifactory");

   public String getName(){ return "gus.data.editor.map.string.editor2b"; }
   public String getCreationDate(){ return "2008.06.28"; }

   private JTextField field;
   private JPanel panel;

   public MapEditor2b()throws Exception{
      field = (JTextField)factory.retrieve("mapJTextField");
      field.addActionListener(this);
      panel = new JPanel(new BorderLayout());
      panel.add(field, BorderLayout.NORTH);
      panel.add(new JScrollPane((JTable)factory.retrieve("mapJTable")), BorderLayout.CENTER);
   }//END OF CTOR

   public JComponent gui(){ return panel; }

   public void give(Object map)throws Exception{ factory.give(map); }

   public void actionPerformed(ActionEvent evt){
      try{
         Map map = (Map)factory.provide();
         String key = field.getText();
         if (!map.containsKey(key)) map.put(key,"");
      } catch(Exception x){ Outside.err(this,"actionPerformed(ActionEvent)",x); }
   }//END OF METHOD

}//END OF CLASS
