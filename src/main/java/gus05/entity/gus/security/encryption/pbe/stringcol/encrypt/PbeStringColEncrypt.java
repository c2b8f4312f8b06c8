package gus05.entity.gus.security.encryption.pbe.stringcol.encrypt;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Transform;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Encrypts a Map of Strings using the PBE algorithm.
 * <p/>
 * Use the <code>transform</code> method with a password to get a Transform that turns a Map into a
 * new HashMap whose every key and value is encrypted with that password.
 * <p/>
 * <code>ref dependence: gus.security.encryption.pbe.string.encrypt</code>
 */
public class PbeStringColEncrypt implements Entity, Transform {
   public String getName() {return "gus.security.encryption.pbe.stringcol.encrypt";}
   public String getCreationDate() {return "2008.06.28";}

   private Service stringTransform;

   public PbeStringColEncrypt() throws Exception {
      this("gus.security.encryption.pbe.string.encrypt");
   }

   protected PbeStringColEncrypt(String stringTransformName) throws Exception {
      stringTransform = Outside.service(this, stringTransformName);
   }

   /**
    * @param password (String)
    * @return (Transform) a Map transform using the String transform built with that password
    */
   public Object transform(Object password) throws Exception {
      return new MapTransform((Transform)stringTransform.transform(password));
   }

   private class MapTransform implements Transform {
      private Transform t;
      public MapTransform(Transform t) { this.t = t; }
      public Object transform(Object in) throws Exception {
         Map map = (Map)in;
         Map result = new HashMap();
         Iterator it = map.keySet().iterator();
         while (it.hasNext()) {
            Object key = it.next();
            result.put(t.transform(key), t.transform(map.get(key)));
         }
         return result;
      }
   }
}
