/*
 * Converts romaji typed into a text component into hiragana for lower case, or katakana for upper
 * case or '-', as it is typed, using two outside builder services. transform returns a Holder
 * whose execute toggles listening on and off. While listening is active, each single typed
 * character is appended to a buffer that mirrors what was typed since the caret offset recorded by
 * reset. When the builder's result counts as a valid replacement, an InsertLater task swaps the
 * buffered input in the document for the conversion. Caret moves not caused by typing,
 * multi-character inserts and mixed-case input all restart the buffer.
 */
package gus05.entity.gus.japanese.typingholder;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Transform;

import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class TypingHolder implements Entity, Transform{
   public String getName(){ return "gus.japanese.typingholder"; }
   public String getCreationDate(){ return "2006.11.10"; }
   
   private Service hiraganaBuilder = Outside.service(this,"gus.japanese.hiragana.builder");
   private Service katakanaBuilder = Outside.service(this,"gus.japanese.katakana.builder");
   
   public TypingHolder()throws Exception{}
   /**
    * Builder errors are reported through Outside.err, and an empty string is returned instead.
    */
   private String toHiragana(String x){
      try{ return (String) hiraganaBuilder.transform(x); }
      catch(Exception xx){ Outside.err(this,"toHiragana(String)",xx); return ""; }
   }
   private String toKatakana(String x){
      try{ return (String) katakanaBuilder.transform(x); }
      catch(Exception xx){ Outside.err(this,"toKatakana(String)",xx); return ""; }
   }
   
   public Object transform(Object comp)throws Exception{
      JTextComponent c = (JTextComponent) comp;
      return new Holder(c);
   }
   
   //---------------- INNER CLASS ---------------
   
   private class Holder implements Execute, DocumentListener,CaretListener{
      
      private JTextComponent comp;
      private boolean activated = false;
      /**
       * This is the document offset where the buffered input starts. It is read by reset and used
       * by InsertLater.
       */
      private int caretPosition;
      private StringBuffer buffer;
      private String input, replacement;
      /**
       * Set by document events so that the caretUpdate that follows typing does not reset the
       * buffer.
       */
      private boolean textTyped = false;
      /**
       * While true, the Holder ignores the remove and insert that it performs itself.
       */
      private boolean insertingJap = false;
      /**
       * Lets a later insert cancel a ResetLater that is already queued.
       */
      private boolean willResetLater = false;
      public Holder(JTextComponent c){ comp=c; }
      public void execute()throws Exception{ if (activated) deactivate(); else activate(); }
      private void activate(){ comp.getDocument().addDocumentListener(this); comp.addCaretListener(this); reset(); activated=true; }
      private void deactivate(){ comp.getDocument().removeDocumentListener(this);comp.removeCaretListener(this); activated=false; }
      private void reset(){ buffer = new StringBuffer(); caretPosition = comp.getCaretPosition(); willResetLater = false; }
      private boolean isLowerCase(String s){ return s.toLowerCase().equals(s); }
      private boolean isUpperCase(String s){ return s.toUpperCase().equals(s); }
      
      /**
       * A conversion is kept only if the builder changed something and its last character differs
       * from the last typed one. For example, a result ending in 'k' for input "kak" is treated as
       * still pending. A trailing single "n" waits for the next letter, while "nn" is accepted.
       */
      private boolean isValidReplacement(){
         if (replacement.equals(input)) return false;
         if (input.endsWith("nn")) return true;
         else if (input.endsWith("n")) return false;
         if (replacement.charAt(replacement.length()-1) == input.charAt(input.length()-1)) return false;
         return true;
      }
      
      //----------- DOCUMENT ----------

      public void changedUpdate(DocumentEvent e){}
      public void insertUpdate(DocumentEvent e){ inserted(e.getLength(),e.getOffset()); }
      public void removeUpdate(DocumentEvent e){ removed(e.getLength()); }
      
      //------------ CARET ------------

      public void caretUpdate(CaretEvent evt){ if (!textTyped) reset(); textTyped=false; }
      
      //-------------------------------
      
      private void removed(int nb){ 
         textTyped = true;
         if (insertingJap) return;
         int bufferLength = buffer.length();
         // Deleting no more than was buffered trims the buffer's tail, so buffer "kya" minus one
         // deletion leaves "ky". Deleting past the buffer's start queues a reset instead.
         if (nb <= bufferLength) buffer.delete(bufferLength-nb, bufferLength);
         else{
            willResetLater = true;
            SwingUtilities.invokeLater(new ResetLater());
         }
      }//END OF METHOD
      
      private void inserted(int nb, int offset){
         try{
            // A new insert cancels any reset queued by an earlier remove or by mixed-case input.
            willResetLater = false;
            if (insertingJap) return;
            // A multi-character insert, such as a paste, is not a single keystroke, so the buffer
            // restarts at the caret.
            if (nb > 1){ reset(); return; }
            textTyped = true;
            String s = comp.getDocument().getText(offset,1);
            buffer.append(s);
            input = buffer.toString();
            // A lone '-' is sent to the katakana builder here. Without this check it would pass
            // isLowerCase and go to hiragana.
            if (input.equals("-")){ replacement = toKatakana(input); SwingUtilities.invokeLater(new InsertLater()); return; }
            if (isLowerCase(input)){
               replacement = toHiragana(input);
               if (!isValidReplacement()) return;
               SwingUtilities.invokeLater(new InsertLater());
            } else if (isUpperCase(input)){
               // Upper-case input is lowered before conversion, so "KA" reaches the katakana
               // builder as "ka". The lowered input keeps the length of the text to remove.
               input = input.toLowerCase();
               replacement = toKatakana(input);
               if (isValidReplacement()) SwingUtilities.invokeLater(new InsertLater());
            } else{
               // Mixed case such as "kA" is not converted. The reset runs after pending events,
               // and a following insert can cancel it.
               willResetLater = true;
               SwingUtilities.invokeLater(new ResetLater());
            }
         } catch(Exception x){ Outside.err(TypingHolder.this,"inserted(int,int)",x); }
      }//END OF METHOD
      
      //----------- INNER CLASS ------------
      
      private class ResetLater implements Runnable{
         public void run(){ if (willResetLater) reset(); }
      }//END OF INNER CLASS
      
      //----------- INNER CLASS ------------
      
      private class InsertLater implements Runnable{
         public void run(){
            try{
               // Skips the swap if the document has shrunk below the buffer's start.
               if (comp.getDocument().getLength() < caretPosition) return;
               // With insertingJap set, this Holder ignores the remove and insert below. reset
               // then starts a fresh buffer at the current caret.
               insertingJap = true;
               comp.getDocument().remove(caretPosition, input.length());
               comp.getDocument().insertString(caretPosition, replacement, null);
               reset(); insertingJap = false;
            } catch(Exception x){ Outside.err(TypingHolder.this,"run()",x); }
         }
      }//END OF INNER CLASS
      
   }//END OF INNER CLASS
   
}//END OF CLASS
