/*
 * Provides a password-protected map stored in a file named "vault" inside the vaultDir resource
 * directory. On the first provide call, it asks for a password and copies any existing vault file
 * to a timestamped backup in the same directory. It then passes the password to the file-map
 * service and loads the map through it. The map is cached once loaded. A null password or a wrong
 * password leaves the map null, so the next call asks again.
 */
package gus05.entity.gus.security.app.uservault;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Provide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.swing.JOptionPane;

public class UserVault implements Entity, Provide{
   
   private Service fileMapPw;
   private Service askPassword;
   private File vaultDir;
   
   public String getName(){ return "gus.security.app.uservault"; }
   public String getCreationDate(){ return "2008.06.28"; }
   
   public UserVault()throws Exception{
      fileMapPw = Outside.service(this,"gus.collection.map.filemap0.pw");
      askPassword = Outside.service(this, "gus.security.askinfo.password1");
      vaultDir = (File)Outside.resource(this,"vaultDir");
   }
   
   private Map map;
   public Object provide()throws Exception{
      if (map == null) initMap();
      return map;
   }//END OF METHOD
   
   private void initMap()throws Exception{
      String pw = (String) askPassword.provide();
      // With no password, provide returns null, and nothing is backed up or loaded.
      if (pw == null) return;
      File vaultFile = new File(vaultDir,"vault");
      // The backup is made before every load attempt, so a failed attempt still leaves a copy.
      if (vaultFile.exists()) backupFile(vaultFile);
      fileMapPw.register("password",pw);
      // A BadPaddingException is shown to the user as a wrong password. Other exceptions propagate
      // to provide's caller.
      try{ map = (Map)fileMapPw.transform(vaultFile); }
      catch(BadPaddingException pbx){ JOptionPane.showMessageDialog(null,"wrong password","failure",JOptionPane.ERROR_MESSAGE); }
   }//END OF METHOD
   
   private void backupFile(File oldFile)throws Exception{
      String oldFileName = oldFile.getName();
      File backupDirectory = oldFile.getParentFile();
      // The backup's name follows the pattern yyyyMMdd_HHmmss_vault.
      File newFile = new File(backupDirectory,now()+"_"+oldFileName);
      copy(oldFile,newFile);
   }
   
   private void copy(File source, File target)throws Exception{
      try(FileInputStream fis = new FileInputStream(source); FileOutputStream fos = new FileOutputStream(target)){
         FileChannel infc = fis.getChannel();
         FileChannel outfc = fos.getChannel();
         // Copies source.length() bytes into the target starting at position 0. Both streams are
         // closed by try-with-resources.
         outfc.transferFrom(infc, 0, source.length());
      }
   }//END OF METHOD
   
   private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
   private String now(){ return sdf.format(new Date()); }

}//END OF CLASS
