/*
 * A modal about box over the given frame: the icon sits on the left, and the title, version,
 * creation date and info are stacked in one column in the middle. The close button below only
 * hides the dialog, so the same instance can be shown again, and callers can still change the info
 * label and the close button through the two getters.
 */
package gus05.entity.gus.app.action.about2;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Shows the icon, title, version, creation date and info of the program; the close button
 * closes it.
 */
class AboutDialog
	extends JDialog
{
	private JLabel infoLabel;
	private JButton closeButton;

	public AboutDialog(JFrame frame, String title, String version, String creationDate, String info, Icon icon)
	{
		// true makes the dialog modal, so setVisible(true) blocks the caller until close hides it.
		super(frame, true);

		infoLabel = new JLabel(info);
		closeButton = new JButton("close");
		closeButton.addActionListener(new ActionListener()
										{
											public void actionPerformed(ActionEvent evt)
												{setVisible(false);}
										});

		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.setBorder(new EmptyBorder(10, 10, 10, 10));
		panel.add(new JLabel(title));
		panel.add(new JLabel("version " + version));
		panel.add(new JLabel(creationDate));
		panel.add(infoLabel);

		getContentPane().add(new JLabel(icon), BorderLayout.WEST);
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(closeButton, BorderLayout.SOUTH);
		// pack must come after every add so the size fits all labels, and setLocationRelativeTo
		// then centres that packed size on the frame.
		pack();
		setLocationRelativeTo(frame);
	}

	public JLabel infoLabel()
		{return (infoLabel);}

	public JButton closeButton()
		{return (closeButton);}
}
