/*
 * Shows a map editor above a "connect to vault" button. Pressing the button asks the vault service
 * for its map. If a map is returned, it is given to the editor and the button is disabled. The
 * panel is assembled in the constructor, after the field initializers have created the services
 * and the button.
 */
package gus05.entity.gus.security.app.uservault.gui1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Graphic;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class UserVaultGui1 implements Entity, Graphic, ActionListener{
   
   private Service vault = Outside.service(this,"gus.security.app.uservault");
   private Service editor = Outside.service(this,"gus.data.editor.map.string.editor2b");
   
   public String getName(){ return "gus.security.app.uservault.gui1"; }
   public String getCreationDate(){ return "2008.06.28"; }
   
   public UserVaultGui1()throws Exception{
      // Field initializers run before this body, so the button already exists here, while panel is
      // assigned in this constructor.
      button.addActionListener(this);
      panel = new JPanel(new BorderLayout());
      panel.add(editor.gui(),BorderLayout.CENTER);
      panel.add(button, BorderLayout.SOUTH);
   }//END OF CTOR
   
   private JPanel panel;
   private JButton button = new JButton("connect to vault");
   public JComponent gui(){ return panel; }
   public void actionPerformed(ActionEvent evt){ connect(); }
   
   /**
    * A null map leaves the button enabled so that another attempt can be made. Errors are reported
    * through Outside.err instead of propagating to the event thread.
    */
   private void connect(){
      try{
         Map map = (Map)vault.provide();
         if (map == null) return;
         editor.give(map);
         button.setEnabled(false);
      } catch(Exception x){ Outside.err(this,"connect()",x); }
   }//END OF METHOD

}//END OF CLASS
