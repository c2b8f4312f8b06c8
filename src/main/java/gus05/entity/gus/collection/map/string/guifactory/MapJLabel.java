/*
 * Label that shows a text prefix followed by the size of its map. It refreshes whenever a map that
 * supports listeners fires an event.
 */
package gus05.entity.gus.collection.map.string.guifactory;

import gus05.framework.features.Give;
import gus05.framework.features.Support;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JLabel;

public class MapJLabel
	extends JLabel
	implements Give, ActionListener
{
	private Map map;
	private String text = "";

	public MapJLabel()
	{
		super();
	}

	/**
	 * Detaches from the previous map before switching, so events from an old map stop updating
	 * this label. With null it returns without redrawing.
	 */
	public void setMap(Map map)
	{
		if ((this.map != null) && (this.map instanceof Support))
			{((Support) this.map).removeActionListener(this);}
		this.map = map;
		if (this.map == null) {return;}
		if (map instanceof Support)
			{((Support) this.map).addActionListener(this);}
		updateLabel();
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
		Interface ActionListener
	 */

	public void actionPerformed(ActionEvent evt){updateLabel();}

	/*
		Private.
	 */

	private void updateLabel()
	{
		if (map != null) {super.setText(text + map.size());}
		else {super.setText(text);}
	}

	/**
	 * Stores the prefix instead of showing it directly: setText("Entries: ") with three entries
	 * displays "Entries: 3".
	 */
	public void setText(String text){this.text = text;updateLabel();}
}
