package gus05.framework.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.ImageIcon;

/**
 * How entities reach each other and the objects the start shares with them.
 */
public class Outside
{
	public static final String ENTITY_TABLE = "/gus05/entities.properties";

	private static Properties table;
	private static Map services = new HashMap();
	private static Map resources = new HashMap();

	/**
	 * Creates the entity named in the entity table on the first request and hands the same one on
	 * later.
	 */
	public static synchronized Service service(Entity caller, String name)
		throws Exception
	{
		if (services.containsKey(name)) {return ((Service) services.get(name));}
		if (table == null) {table = load(ENTITY_TABLE);}

		String className = table.getProperty(name);
		if (className == null) throw new Exception("Unknown entity: " + name);

		Service service = new Service((Entity) Class.forName(className).getDeclaredConstructor().newInstance());
		services.put(name, service);
		return (service);
	}

	/**
	 * An object the start registered, or for "icon#NAME" the image /gus05/icon/NAME.png.
	 */
	public static synchronized Object resource(Entity caller, String key)
	{
		if (!key.startsWith("icon#")) {return (resources.get(key));}

		URL url = Outside.class.getResource("/gus05/icon/" + key.substring(5) + ".png");
		return (url == null ? null : new ImageIcon(url));
	}

	public static synchronized void register(String key, Object value)
		{resources.put(key, value);}

	public static void err(Entity caller, String where, Exception x)
	{
		System.err.println(caller.getName() + " " + where + ": " + x);
		x.printStackTrace();
	}

	public static Properties load(String resourceName)
		throws IOException
	{
		Properties properties = new Properties();
		try (InputStream is = Outside.class.getResourceAsStream(resourceName))
			{properties.load(is);}
		return (properties);
	}
}
