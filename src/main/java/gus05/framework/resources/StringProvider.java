/*
 * Looks up the program's texts by key in a Properties object; a missing key returns null.
 */
package gus05.framework.resources;

import java.util.Properties;

/**
 * The program's texts, by key.
 */
public class StringProvider
{
	private Properties strings;

	public StringProvider(Properties strings)
		{this.strings = strings;}

	public String getString(String key)
		{return (strings.getProperty(key));}
}
