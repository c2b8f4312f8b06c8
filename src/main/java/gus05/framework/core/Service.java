/*
 * Wraps one entity and forwards each call by casting the entity to the matching feature interface.
 * Calling a feature the entity does not implement throws ClassCastException.
 */
package gus05.framework.core;

import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;

import javax.swing.JComponent;

/**
 * What Outside hands out for an entity: each call goes to the feature the entity implements.
 */
public class Service
{
	private Entity entity;

	/**
	 * The constructor is package-private, so only classes in this package, such as Outside, can
	 * create instances.
	 */
	Service(Entity entity)
		{this.entity = entity;}

	public Object provide() throws Exception
		{return (((Provide) entity).provide());}

	public Object transform(Object in) throws Exception
		{return (((Transform) entity).transform(in));}

	public void give(Object in) throws Exception
		{((Give) entity).give(in);}

	public void register(String key, Object value) throws Exception
		{((Register) entity).register(key, value);}

	public Object retrieve(String key) throws Exception
		{return (((Retrieve) entity).retrieve(key));}

	public JComponent gui() throws Exception
		{return (((Graphic) entity).gui());}
}
