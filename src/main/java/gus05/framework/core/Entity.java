package gus05.framework.core;

/**
 * A named part of the program, created once by Outside from the entity table.
 */
public interface Entity
{
	public String getName();
	public String getCreationDate();
}
