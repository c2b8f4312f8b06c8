/*
 * Stores a value under a string key, such as a password.
 */
package gus05.framework.features;

public interface Register
{
	public void register(String key, Object value) throws Exception;
}
