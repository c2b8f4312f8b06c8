/*
 * A Transform that decodes a base64 String into a byte array with the JDK's standard decoder;
 * characters outside the alphabet throw IllegalArgumentException.
 */
package gus05.entity.gus.tobytearray.base64tobyte;

import gus05.framework.core.Entity;
import gus05.framework.features.Transform;

import java.util.Base64;

/**
 * Turns a base64 String back into its byte[].
 */
public class Base64ToByte implements Entity, Transform {
   public String getName() {return "gus.tobytearray.base64tobyte";}
   public String getCreationDate() {return "2008.06.23";}

   public Object transform(Object base64) throws Exception {
      return Base64.getDecoder().decode((String)base64);
   }
}
