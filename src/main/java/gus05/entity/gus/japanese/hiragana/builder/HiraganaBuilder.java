package gus05.entity.gus.japanese.hiragana.builder;

import gus05.framework.core.Entity;
import gus05.framework.features.Transform;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns romaji into hiragana. What cannot be converted yet, such as a lone consonant or "ky",
 * comes back unchanged at the end.
 */
public class HiraganaBuilder implements Entity, Transform{
   public String getName(){ return "gus.japanese.hiragana.builder"; }
   public String getCreationDate(){ return "2006.11.10"; }

   private static final String VOWELS = "aiueo";
   // Each row: its consonant, then its kana in the order of VOWELS, "_" where the row has none.
   private static final String[] ROWS = {"あいうえお","kかきくけこ","sさしすせそ","tたちつてと","nなにぬねの",
      "hはひふへほ","mまみむめも","yや_ゆ_よ","rらりるれろ","wわ___を","gがぎぐげご","zざじずぜぞ","dだぢづでど",
      "bばびぶべぼ","pぱぴぷぺぽ"};

   private Map syllables = new HashMap();

   public HiraganaBuilder(){
      for (int i=0;i<ROWS.length;i++){
         String consonant = ROWS[i].substring(0,ROWS[i].length()-5);
         for (int j=0;j<5;j++){
            String kana = ROWS[i].substring(consonant.length()+j,consonant.length()+j+1);
            if (!kana.equals("_")) syllables.put(consonant+VOWELS.charAt(j),kana);
         }
      }
      String contracted = "kstnhmrgzdbp";
      for (int i=0;i<contracted.length();i++){
         String consonant = contracted.substring(i,i+1);
         putContracted(consonant+"y",(String) syllables.get(consonant+"i"));
      }
      String[][] spellings = {{"sh","し"},{"ch","ち"},{"j","じ"}};
      for (int i=0;i<spellings.length;i++){
         syllables.put(spellings[i][0]+"i",spellings[i][1]);
         putContracted(spellings[i][0],spellings[i][1]);
      }
      syllables.put("tsu","つ");
      syllables.put("fu","ふ");
   }//END OF CTOR

   private void putContracted(String start, String iKana){
      syllables.put(start+"a",iKana+"ゃ");
      syllables.put(start+"u",iKana+"ゅ");
      syllables.put(start+"o",iKana+"ょ");
   }

   public Object transform(Object o)throws Exception{
      String s = (String) o;
      StringBuffer result = new StringBuffer();
      int i = 0;
      while (i<s.length()){
         char c = s.charAt(i);
         char next = i+1<s.length() ? s.charAt(i+1) : 0;
         // "nn", and "n" before a consonant, is ん; a lone "n" at the end waits for its vowel.
         if (c=='n' && next=='n'){ result.append('ん'); i+=2; continue; }
         if (c=='n' && next!=0 && next!='y' && VOWELS.indexOf(next)<0){ result.append('ん'); i++; continue; }
         // A doubled consonant is a small っ before the syllable.
         if (c==next && c>='a' && c<='z' && VOWELS.indexOf(c)<0){ result.append('っ'); i++; continue; }
         int length = 3;
         while (length>0 && (i+length>s.length() || !syllables.containsKey(s.substring(i,i+length)))) length--;
         if (length==0){ result.append(c); i++; }
         else{ result.append(syllables.get(s.substring(i,i+length))); i+=length; }
      }
      return result.toString();
   }//END OF METHOD

}//END OF CLASS
