package gus05.framework.features;

import java.awt.event.ActionListener;

/**
 * Something that tells its listeners when it changes; the action command names the change.
 */
public interface Support
{
	public void addActionListener(ActionListener listener);
	public void removeActionListener(ActionListener listener);
}
