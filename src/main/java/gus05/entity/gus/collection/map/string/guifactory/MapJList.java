/*
 * List that shows the keys of a map in sorted order and lets the user delete the selected key with
 * the Delete key. It listens to maps that support action listeners and redraws from their events.
 */
package gus05.entity.gus.collection.map.string.guifactory;

import gus05.framework.features.Give;
import gus05.framework.features.Support;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Map;
import java.util.Vector;

import javax.swing.JList;

public class MapJList
	extends JList
	implements Give, ActionListener
{
	/**
	 * Protected so that MapJList2 can look up the value for each shown key.
	 */
	protected Map map;

	public MapJList()
	{
		super();
		addKeyListener(new KeyAdapter()
								{
									public void keyPressed(KeyEvent evt)
									{
										if (isSelectionEmpty()) {return;}
										if (evt.getKeyCode() == KeyEvent.VK_DELETE){deleteFromJList();}
									}
								}
								);
	}

	public void setMap(Map map)
	{
		if ((this.map != null) && (this.map instanceof Support))
			{((Support) this.map).removeActionListener(this);}
		this.map = map;
		if (this.map == null) {return;}
		if (map instanceof Support)
			{((Support) this.map).addActionListener(this);}
		updateListMap();
	}

	public Map getMap()
	{
		return (map);
	}

	/*
		Interface Give
	 */

	public void give(Object in)
		throws Exception
	{
		setMap((Map) in);
	}

	/*
		Private.
	 */

	private void updateListMap()
	{
		// Sorting uses natural ordering, so all keys must be mutually comparable.
		Vector v = new Vector(map.keySet());
		Collections.sort(v);
		setListData(v);
	}

	/*
		Interface ActionListener
	 */

	public void actionPerformed(ActionEvent evt)
	{
		updateListMap();
	}

	private void deleteFromJList()
	{
		// Only the map is changed here. The list redraws when the map's event reaches
		// actionPerformed.
		map.remove(getSelectedValue());
	}
}
