/*
 * Installs a new Highlighter0, built around a fresh DefaultSupport, as the given text component's
 * highlighter and returns that support to the caller.
 */
package gus05.entity.gus.graphic.textcomp.highlight.support;

import gus05.framework.core.Entity;
import gus05.framework.features.Transform;
import gus05.framework.tools.DefaultSupport;

import javax.swing.text.JTextComponent;

public class HighlightSupport implements Entity, Transform{

   public String getName(){ return "gus.graphic.textcomp.highlight.support"; }
   public String getCreationDate(){ return "2006.06.22"; }

   /**
    * Each call replaces the component's current highlighter. The argument must be a
    * JTextComponent, or the cast throws ClassCastException.
    */
   public Object transform(Object o)throws Exception{
      JTextComponent comp = (JTextComponent)o;
      DefaultSupport support = new DefaultSupport();
      Highlighter0 highlighter = new Highlighter0(support);
      comp.setHighlighter(highlighter);
      return support;
   }

}//END OF CLASS
