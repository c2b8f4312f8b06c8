/*
 * Supplies the Swing component that shows an entity on screen.
 */
package gus05.framework.features;

import javax.swing.JComponent;

public interface Graphic
{
	public JComponent gui();
}
