/*
 * Turns one input object into a result object; failures are thrown.
 */
package gus05.framework.features;

public interface Transform
{
	public Object transform(Object in) throws Exception;
}
