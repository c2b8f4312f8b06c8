/*
 * Builds Swing widgets that display a shared Map and keeps them in step with it. give installs a
 * map and pushes it to every widget built so far. retrieve builds a fresh widget on each call,
 * hands it the current map if there is one, and remembers it so later gives reach it too. provide
 * returns the current map.
 */
package gus05.entity.gus.collection.map.string.guifactory;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;
import gus05.framework.features.Provide;
import gus05.framework.features.Retrieve;

import java.util.Map;
import java.util.Vector;

public class GuiFactory
	implements Entity, Give, Provide, Retrieve
{
	public String getName()
		{return ("gus.collection.map.string.guifactory");}

	public String getCreationDate()
		{return ("2006.07.07");}

	private Map map = null;
	/**
	 * Every widget built stays in this list, so each one receives every later map; entries are
	 * never removed.
	 */
	private Vector guiList = new Vector();

	public GuiFactory()
	{
	}

	public void give(Object in)
		throws Exception
	{
		map = (Map) in;
		// Existing widgets learn of a new map only through this push. A widget built before any
		// give has no map until the first give.
		mapHasChanged();
	}

	public Object provide()
		throws Exception
	{
		return (map);
	}

	public Object retrieve(String key)
		throws Exception
	{
		if (key.equals("mapJTable")) {return (buildMapJTable());}
		else if (key.equals("mapJPanel")) {return (buildMapJPanel());}
		else if (key.equals("mapJPanel2")) {return (buildMapJPanel2());}
		else if (key.equals("mapJList")) {return (buildMapJList());}
		else if (key.equals("mapJList2")) {return (buildMapJList2());}
		else if (key.equals("mapJLabel")) {return (buildMapJLabel());}
		else if (key.equals("mapJTextField")) {return (buildMapJTextField());}
		else if (key.equals("keys"))
			{return (new String[] {"mapJTable", "mapJPanel", "mapJPanel2", "mapJList", "mapJList2", "mapJLabel", "mapJTextField"});}

		throw new Exception("Unknown key: " + key);
	}

	/*
		Private.
	 */

	private void mapHasChanged()
	{
		try
		{
			// The catch sits outside the loop, so a widget that throws stops the push for those
			// after it. The error is logged, not rethrown.
			for (int i = 0; i < guiList.size(); i++)
				{((Give) guiList.get(i)).give(map);}
		}
		catch (Exception exc)
			{Outside.err(this, "mapHasChanged()", exc);}
	}

	private MapJTable buildMapJTable()
	{
		MapJTable table = new MapJTable();
		if (map != null) {table.setMap(map);}

		guiList.add(table);
		return (table);
	}

	private MapJPanel buildMapJPanel()
	{
		MapJPanel panel = new MapJPanel();
		if (map != null) {panel.setMap(map);}

		guiList.add(panel);
		return (panel);
	}

	private MapJPanel2 buildMapJPanel2()
	{
		MapJPanel2 panel = new MapJPanel2();
		if (map != null) {panel.setMap(map);}

		guiList.add(panel);
		return (panel);
	}

	private MapJList buildMapJList()
	{
		MapJList list = new MapJList();
		// Only this plain list gets the bold, blue selection renderer; mapJList2 keeps its own
		// value renderer.
		list.setCellRenderer(new MapJListCellRenderer());
		if (map != null) {list.setMap(map);}

		guiList.add(list);
		return (list);
	}

	private MapJList2 buildMapJList2()
	{
		MapJList2 list = new MapJList2();
		if (map != null) {list.setMap(map);}

		guiList.add(list);
		return (list);
	}

	private MapJLabel buildMapJLabel()
	{
		MapJLabel label = new MapJLabel();
		if (map != null) {label.setMap(map);}

		guiList.add(label);
		return (label);
	}

	private MapJTextField buildMapJTextField()
	{
		MapJTextField tfield = new MapJTextField();
		if (map != null) {tfield.setMap(map);}

		guiList.add(tfield);
		return (tfield);
	}

}
