/*
 * A GridBagLayout panel to which each addLabel call adds one row: a label at its natural width,
 * then its field, which ends the row and takes the extra width.
 */
package gus05.entity.gus.security.askinfo.password1;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A form of rows, each a label and its field stretched to the remaining width.
 */
class FormJPanel extends JPanel {

   private GridBagConstraints labelConstraints = new GridBagConstraints();
   private GridBagConstraints fieldConstraints = new GridBagConstraints();

   public FormJPanel() {
      super(new GridBagLayout());
      labelConstraints.insets = new Insets(5, 5, 5, 5);
      fieldConstraints.insets = labelConstraints.insets;
      // REMAINDER ends the row so that the next label starts a new one, and weightx 1 gives the
      // field all spare width.
      fieldConstraints.gridwidth = GridBagConstraints.REMAINDER;
      fieldConstraints.fill = GridBagConstraints.HORIZONTAL;
      fieldConstraints.weightx = 1;
   }

   public void addLabel(String label, JComponent field) {
      add(new JLabel(label), labelConstraints);
      add(field, fieldConstraints);
   }
}
