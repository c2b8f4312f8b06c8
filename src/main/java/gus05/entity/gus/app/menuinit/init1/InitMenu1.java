/*
 * Adds a "?" menu to the application menu bar, once, at construction. The menu is filled with the
 * actions provided by the open-data-directory and About entities.
 */
package gus05.entity.gus.app.menuinit.init1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class InitMenu1
	implements Entity
{
	private JMenuBar menuBar;

	private Service aboutAction;
	private Service openAction;

	public String getName()
		{return ("gus.app.menuinit.init1");}

	public String getCreationDate()
		{return ("2008.06.28");}

	public InitMenu1()
		throws Exception
	{
		aboutAction = Outside.service(this, "gus.app.action.about2");
		openAction = Outside.service(this, "gus.app.action.opendatadir");

		menuBar = (JMenuBar) Outside.resource(this, "menubar");

		Action aboutMenuAction = (Action) aboutAction.provide();
		Action openMenuAction = (Action) openAction.provide();

		JMenu jmenu = new JMenu("?");

		// Insertion order sets display order, so the data-directory item sits above About.
		jmenu.add(openMenuAction);
		jmenu.add(aboutMenuAction);

		menuBar.add(jmenu);
	}
}
