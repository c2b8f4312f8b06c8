package gus05.entity.gus.security.encryption.pbe.string.encrypt;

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
 * Encrypts a String using the PBE algorithm.
 * <p/>
 * Use the <code>transform</code> method with a password to get an instance of the inner class called <code>Encrypter</code>. This instance can be reused, changing the value to be encrypted.
 * <p/>
 * <code>ref dependence: gus.tostring.bytetobase64</code>
 */
public class PbeEncrypt implements Entity, Transform {
   public String getName() {return "gus.security.encryption.pbe.string.encrypt";}
   public String getCreationDate() {return "2008.06.23";}

   public static final String ALGO = "PBEWithMD5AndDES";  //password based encryption with Message Digest 5 and DES
   private static final byte[] SALT = {0,0,0,0,0,0,0,0};
   private static final int ITERATION = 3;

   private Service base64Encoder = Outside.service(this, "gus.tostring.bytetobase64");
   private AlgorithmParameters params = AlgorithmParameters.getInstance(ALGO);
   private SecretKeyFactory keyFactory;
   private Cipher cipher;

   public PbeEncrypt() throws Exception {
      params.init(new PBEParameterSpec(SALT, ITERATION));
      keyFactory = SecretKeyFactory.getInstance(ALGO);
      cipher = Cipher.getInstance(ALGO);
   }

   /**
    * @param password (String)
    * @return (Transform) new instance of Encrypter
    */
   public Object transform(Object password) throws Exception {
      String pass = (String)password;
      PBEKeySpec keySpec = new PBEKeySpec(pass.toCharArray());
      SecretKey key = keyFactory.generateSecret(keySpec);
      return new Encrypter(key);
   }

   //Encrypts a String using the PBE algorithm, returning it base64 encoded.
   private class Encrypter implements Transform {
      private SecretKey key;
      public Encrypter(SecretKey key) { this.key = key; }
      public Object transform(Object dec) throws Exception {
         String decrypted = (String)dec;
         cipher.init(Cipher.ENCRYPT_MODE, key, params);
         byte[] encrypted = cipher.doFinal(decrypted.getBytes());
         return encode(encrypted);
      }
   }

   private String encode(byte[] bytesArray) throws Exception {
      return (String)base64Encoder.transform(bytesArray);
   }
}
