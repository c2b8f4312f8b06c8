/*
 * Starts the application. It loads the app and text properties, makes sure the data folder exists,
 * builds the frame with an empty menu bar and registers all of them in Outside under fixed keys.
 * Only after that registration does it create the menu entity and the vault view, so any entity
 * that reads those resources when it is created finds them.
 */
package gus05.framework;

import gus05.framework.core.Outside;
import gus05.framework.resources.ActionBuilder;
import gus05.framework.resources.StringProvider;

import java.io.File;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

/**
 * Starts the program: the frame, the objects the entities share, the menu and the vault.
 * The data folder is -DdataDir=PATH, by default .security in the user's home.
 */
public class Main
{
	public static void main(String[] args)
		throws Exception
	{
		Properties prop = Outside.load("/gus05/app.properties");
		StringProvider lingString = new StringProvider(Outside.load("/gus05/ling.properties"));
		// -DdataDir is used when it is set, and .security in the user's home otherwise. mkdirs
		// leaves an existing folder as it is.
		File dataDir = new File(System.getProperty("dataDir", new File(System.getProperty("user.home"), ".security").getPath()));
		dataDir.mkdirs();

		JFrame frame = new JFrame(prop.getProperty("app.title"));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JMenuBar menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);

		Outside.register("app.gui.frame", frame);
		Outside.register("menubar", menuBar);
		Outside.register("lingString", lingString);
		Outside.register("app.actionbuilder", new ActionBuilder(lingString));
		Outside.register("app.prop.map", prop);
		String[] keys = {"app.title", "app.version", "app.creationdate"};
		for (int i = 0; i < keys.length; i++)
			{Outside.register(keys[i], prop.getProperty(keys[i]));}
		Outside.register("dataDir", dataDir);
		Outside.register("vaultDir", dataDir);

		Outside.service(null, "gus.app.menuinit.init1");
		frame.getContentPane().add(Outside.service(null, "gus.security.app.uservault.gui1").gui());
		frame.setSize(500, 400);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
