/*
 * Returns an object from the entity with no input; may throw.
 */
package gus05.framework.features;

public interface Provide
{
	public Object provide() throws Exception;
}
