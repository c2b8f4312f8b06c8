/*
 * Passes one object to an entity with no result, such as a map.
 */
package gus05.framework.features;

public interface Give
{
	public void give(Object in) throws Exception;
}
