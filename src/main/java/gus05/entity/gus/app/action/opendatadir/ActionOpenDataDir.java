/*
 * Wraps opening the application's data directory as a Swing action. The constructor looks up the
 * directory-exploring service and the data directory, then builds the action with itself as
 * handler. provide returns that action, and execute hands the directory File to the service.
 */
package gus05.entity.gus.app.action.opendatadir;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Provide;
import gus05.framework.resources.ActionBuilder;

import java.io.File;

import javax.swing.Action;

public class ActionOpenDataDir
	implements Entity, Provide, Execute
{
	private ActionBuilder actionBuilder;

	private Action openAction;

	private Service exploreDir;

	private File dataDir;

	/**
	 * Identifier passed to the action builder when the action is created.
	 */
	public static final String ACTIONID_OPENDATADIR = "openDataDir";

	public String getName()
		{return ("gus.app.action.opendatadir");}

	public String getCreationDate()
		{return ("2008.06.28");}

	public ActionOpenDataDir()
		throws Exception
	{
		exploreDir = Outside.service(this, "gus.file.action.exploredir");
		dataDir = (File) Outside.resource(this, "dataDir");

		actionBuilder = (ActionBuilder) Outside.resource(this, "app.actionbuilder");
		openAction = actionBuilder.build(ACTIONID_OPENDATADIR, this);
	}

	public Object provide() throws Exception
		{return (openAction);}

	public void execute() throws Exception
		{exploreDir.give(dataDir);}
}
