/*
 * Returns the object held for a string key, such as a view.
 */
package gus05.framework.features;

public interface Retrieve
{
	public Object retrieve(String key) throws Exception;
}
