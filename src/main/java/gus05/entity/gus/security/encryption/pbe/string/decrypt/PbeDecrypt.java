package gus05.entity.gus.security.encryption.pbe.string.decrypt;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Transform;

import java.security.AlgorithmParameters;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Decrypts a String using the PBE algorithm.
 * <p/>
 * Use the <code>transform</code> method with a password to get an instance of the inner class called <code>Decrypter</code>. This instance can be reused to decrypt several Strings with that password.
 * <p/>
 * <code>ref dependence: gus.tobytearray.base64tobyte</code>
 */
public class PbeDecrypt implements Entity, Transform {
   public String getName() {return "gus.security.encryption.pbe.string.decrypt";}
   public String getCreationDate() {return "2008.06.23";}

   public static final String ALGO = "PBEWithMD5AndDES";  //password based encryption with Message Digest 5 and DES
   private static final byte[] SALT = {0,0,0,0,0,0,0,0};
   private static final int ITERATION = 3;

   private Service base64Decoder = Outside.service(this, "gus.tobytearray.base64tobyte");
   private AlgorithmParameters params = AlgorithmParameters.getInstance(ALGO);
   private SecretKeyFactory keyFactory;
   private Cipher cipher;

   public PbeDecrypt() throws Exception {
      params.init(new PBEParameterSpec(SALT, ITERATION));
      keyFactory = SecretKeyFactory.getInstance(ALGO);
      cipher = Cipher.getInstance(ALGO);
   }


   /**
    * @param password (String)
    * @return (Transform) new instance of Decrypter
    */
   public Object transform(Object password) throws Exception {
      String pass = (String)password;
      PBEKeySpec keySpec = new PBEKeySpec(pass.toCharArray());
      SecretKey key = keyFactory.generateSecret(keySpec);
      return new Decrypter(key);
   }

   //Decrypts a base64 encoded String using the PBE algorithm.
   private class Decrypter implements Transform {
      private SecretKey key;
      public Decrypter(SecretKey key) { this.key = key; }
      public Object transform(Object encrypted) throws Exception {
         String encryptedString = (String)encrypted;
         byte[] bytesArray = decode(encryptedString);
         cipher.init(Cipher.DECRYPT_MODE, key, params);
         byte[] original = cipher.doFinal(bytesArray);
         return new String(original);
      }
   }

   private byte[] decode(String encrypted) throws Exception {
      return (byte[])base64Decoder.transform(encrypted);
   }
}
