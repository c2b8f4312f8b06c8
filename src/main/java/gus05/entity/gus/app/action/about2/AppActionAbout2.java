/*
 * Supplies the application's About action and shows an About dialog when that action runs. The
 * constructor fetches the action builder, language strings, property map, main frame and
 * application details from Outside resources. It builds the action with itself as handler and
 * creates a single dialog that is reused on every opening. provide hands the action to menus, and
 * execute refreshes the dialog's localized texts before showing it.
 */
package gus05.entity.gus.app.action.about2;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Execute;
import gus05.framework.features.Provide;
import gus05.framework.resources.ActionBuilder;
import gus05.framework.resources.StringProvider;

import java.util.Map;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JFrame;

public class AppActionAbout2
	implements Entity, Provide, Execute
{
	/**
	 * The property's value is not shown as is: it is used as a language key, and the lookup result
	 * becomes the dialog's info text.
	 */
	public static final String PROPKEY_ABOUTINFO = "app.aboutinfo";
	public static final String PROPKEY_ABOUTICON = "app.abouticon";

	private ActionBuilder actionBuilder;
	private StringProvider lingString;

	private Map prop;
	private Action aboutAction;

	private JFrame mainFrame;
	private AboutDialog dialog;

	public String getName()
		{return ("gus.app.action.about2");}

	public String getCreationDate()
		{return ("2007.03.21");}

	private String ling(String key)
		{return (lingString.getString(key));}

	public AppActionAbout2()
		throws Exception
	{
		actionBuilder = (ActionBuilder) Outside.resource(this, "app.actionbuilder");
		lingString = (StringProvider) Outside.resource(this, "lingString");

		aboutAction = actionBuilder.build("about", this);

		prop = (Map) Outside.resource(this, "app.prop.map");

		mainFrame = (JFrame) Outside.resource(this, "app.gui.frame");

		String title = (String) Outside.resource(this, "app.title");
		String version = (String) Outside.resource(this, "app.version");
		String creationDate = (String) Outside.resource(this, "app.creationdate");
		Icon gus05Icon = (Icon) Outside.resource(this, "icon#gus05");
		// The info text is computed once here for the dialog's first text. execute recomputes it,
		// so a changed property or language shows on each opening.
		String info = aboutInfo();

		dialog = new AboutDialog(mainFrame, title, version, creationDate, info, gus05Icon);
	}

	public Object provide() throws Exception
		{return (aboutAction);}

	public void execute() throws Exception
	{
		String title = ling("TITLE_about");
		String closeText = ling("BUTTON_close");
		String info = aboutInfo();

		if (info != null) dialog.infoLabel().setText(info);
		dialog.closeButton().setText(closeText);
		dialog.setTitle(title);

		dialog.setVisible(true);
	}

	private String aboutInfo()
	{
		if (!prop.containsKey(PROPKEY_ABOUTINFO)) return (null);
		return (ling((String) prop.get(PROPKEY_ABOUTINFO)));
	}

}
