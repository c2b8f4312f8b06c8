package gus05.entity.gus.japanese.katakana.builder;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Transform;

/**
 * Turns lower-case romaji into katakana, and "-" into ー: the hiragana of the same romaji, each
 * kana moved to its katakana.
 */
public class KatakanaBuilder implements Entity, Transform{
   public String getName(){ return "gus.japanese.katakana.builder"; }
   public String getCreationDate(){ return "2006.11.10"; }

   private Service hiraganaBuilder = Outside.service(this,"gus.japanese.hiragana.builder");

   public KatakanaBuilder()throws Exception{}

   public Object transform(Object o)throws Exception{
      char[] chars = ((String) hiraganaBuilder.transform(o)).toCharArray();
      for (int i=0;i<chars.length;i++){
         if (chars[i]=='-') chars[i] = 'ー';
         else if (chars[i]>='ぁ' && chars[i]<='ゖ') chars[i] += 'ァ'-'ぁ';
      }
      return new String(chars);
   }//END OF METHOD

}//END OF CLASS
