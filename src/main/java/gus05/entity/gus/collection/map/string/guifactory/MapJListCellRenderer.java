/*
 * One shared label draws every row of the list: selected rows in bold blue, others in plain black,
 * all on white.
 */
package gus05.entity.gus.collection.map.string.guifactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class MapJListCellRenderer
	extends JLabel
	implements ListCellRenderer
{
	private Font f_bold;
	private Font f_plain;

	public MapJListCellRenderer()
	{
		super();
		// A JLabel is transparent by default, so without this the white background would not be
		// painted.
		setOpaque(true);
		f_bold = getFont().deriveFont(Font.BOLD);
		f_plain = getFont().deriveFont(Font.PLAIN);
		setBackground(Color.WHITE);
	}

	public Component getListCellRendererComponent
		(JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus)
	{
		setText(value.toString());

		if (isSelected)
		{
			setForeground(Color.BLUE);
			setFont(f_bold);
		}
		else
		{
			setForeground(Color.BLACK);
			setFont(f_plain);
		}

		return (this);
	}

}
