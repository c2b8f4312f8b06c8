/*
 * Answers true or false for one object; failures are thrown.
 */
package gus05.framework.features;

public interface Filter
{
	public boolean filter(Object in) throws Exception;
}
