package gus05.entity.gus.graphic.textcomp.highlight.support;

import gus05.framework.tools.DefaultSupport;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

/**
 * Tells the support after each highlight is added, changed or removed; the command names the
 * method.
 */
class Highlighter0 extends DefaultHighlighter{

   private DefaultSupport support;

   public Highlighter0(DefaultSupport support){ this.support = support; }

   public Object addHighlight(int p0, int p1, HighlightPainter p)throws BadLocationException{
      Object tag = super.addHighlight(p0,p1,p);
      support.send(this,"addHighlight(int,int,HighlightPainter)");
      return tag;
   }//END OF METHOD

   public void changeHighlight(Object tag, int p0, int p1)throws BadLocationException{
      super.changeHighlight(tag,p0,p1);
      support.send(this,"changeHighlight(Object,int,int)");
   }//END OF METHOD

   public void removeHighlight(Object tag){
      super.removeHighlight(tag);
      support.send(this,"removeHighlight(Object)");
   }//END OF METHOD

   public void removeAllHighlights(){
      super.removeAllHighlights();
      support.send(this,"removeAllHighlights()");
   }//END OF METHOD

}//END OF CLASS
