/*
 * A Transform that encodes a byte array as a padded base64 String in the standard alphabet, the
 * reverse of the base64tobyte entity.
 */
package gus05.entity.gus.tostring.bytetobase64;

import gus05.framework.core.Entity;
import gus05.framework.features.Transform;

import java.util.Base64;

/**
 * Turns a byte[] into its base64 String.
 */
public class ByteToBase64 implements Entity, Transform {
   public String getName() {return "gus.tostring.bytetobase64";}
   public String getCreationDate() {return "2008.06.23";}

   public Object transform(Object bytes) throws Exception {
      return Base64.getEncoder().encodeToString((byte[])bytes);
   }
}
