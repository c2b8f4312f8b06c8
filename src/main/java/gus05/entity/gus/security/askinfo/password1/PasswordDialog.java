/*
 * Shows a fixed-size modal dialog holding one labelled password field; pressing Enter in the field
 * or closing the window disposes it, which returns control to the caller of setVisible(true).
 * Reading the password afterwards clears the field so the same dialog can be shown again.
 */
package gus05.entity.gus.security.askinfo.password1;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPasswordField;

/**
 * Dialog box that asks the user for a password.
 */
class PasswordDialog extends JDialog {

   private JPasswordField passwordField;

   public PasswordDialog (JFrame frame) {
      super(frame, true);

      setTitle("Password");
      setResizable(false);
      setSize(300, 80);
      // A null argument centres the dialog on the screen rather than on the owner frame.
      setLocationRelativeTo(null);
      
      //listen for windows events
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            dispose();
         }
      });

      //password
      passwordField = new JPasswordField();
      passwordField.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
             dispose();
         }
      });
      //form stuff
      FormJPanel panel = new FormJPanel();
      panel.addLabel("password", passwordField);
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add("Center", panel);
   }

   
   /**
    * @return clean password or null if password == ""
    */
   public String getPassword() {
      String password = new String(passwordField.getPassword());
      // Clearing after reading means a second call returns null until new text is typed.
      passwordField.setText("");
      return password.equals("") ? null : password;
   }
}
