/*
 * Runs an action with no input and no result; failures are thrown.
 */
package gus05.framework.features;

public interface Execute
{
	public void execute() throws Exception;
}
