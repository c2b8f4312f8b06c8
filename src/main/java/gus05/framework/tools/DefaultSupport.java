/*
 * A listener list that implements Support; send fires one ActionEvent to every listener.
 * Highlighter0 uses it to report each highlight change.
 */
package gus05.framework.tools;

import gus05.framework.features.Support;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class DefaultSupport
	implements Support
{
	private Vector listeners = new Vector();

	public void addActionListener(ActionListener listener)
		{listeners.add(listener);}

	public void removeActionListener(ActionListener listener)
		{listeners.remove(listener);}

	/**
	 * Fires an ActionEvent with the given command to every listener.
	 */
	public void send(Object source, String command)
	{
		ActionEvent event = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command);
		// Copying the list first means a listener that adds or removes listeners during send
		// cannot disturb this loop.
		Object[] array = listeners.toArray();
		for (int i = 0; i < array.length; i++)
			{((ActionListener) array[i]).actionPerformed(event);}
	}
}
