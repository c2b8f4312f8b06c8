package gus05.framework.resources;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Builds the Action of an id: named by the ling string of that id, running its target.
 */
public class ActionBuilder
{
	private StringProvider lingString;

	public ActionBuilder(StringProvider lingString)
		{this.lingString = lingString;}

	public Action build(String id, final Execute target)
	{
		return (new AbstractAction(lingString.getString(id))
					{
						public void actionPerformed(ActionEvent evt)
						{
							try {target.execute();}
							catch (Exception exc) {Outside.err((Entity) target, "actionPerformed(ActionEvent)", exc);}
						}
					});
	}
}
