/*
 * Holds one modal password dialog, built at construction over the application frame, and on each
 * provide call shows it and returns the typed text, or null if empty.
 */
package gus05.entity.gus.security.askinfo.password1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Provide;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Provides a user input String provided by a dialog box that hides user input.
 */
public class AskPassword1 implements Entity, Provide {
   public String getName() {return "gus.security.askinfo.password1";}
   public String getCreationDate() {return "2008.06.28";}

   private JFrame mainFrame = (JFrame)Outside.resource(this, "app.gui.frame");
   private PasswordDialog dialog;
   private ImageIcon icon = (ImageIcon)Outside.resource(this, "icon#SECURITY_password");

   public AskPassword1() throws Exception {
      dialog = new PasswordDialog(mainFrame);
      if (icon != null)
         dialog.setIconImage(icon.getImage());
   }

   public Object provide() throws Exception {
      // The dialog is modal, so this call blocks until Enter or closing the window disposes it.
      dialog.setVisible(true);
      return dialog.getPassword();
   }
}
