package gus05.entity.gus.security.encryption.pbe.stringcol.decrypt;

import gus05.entity.gus.security.encryption.pbe.stringcol.encrypt.PbeStringColEncrypt;

/**
 * Decrypts a Map of Strings using the PBE algorithm: the same as the encrypting entity, through
 * the String decrypter. A wrong password gives a BadPaddingException.
 * <p/>
 * <code>ref dependence: gus.security.encryption.pbe.string.decrypt</code>
 */
public class PbeStringColDecrypt extends PbeStringColEncrypt {
   public String getName() {return "gus.security.encryption.pbe.stringcol.decrypt";}
   public String getCreationDate() {return "2008.06.28";}

   public PbeStringColDecrypt() throws Exception {
      super("gus.security.encryption.pbe.string.decrypt");
   }
}
