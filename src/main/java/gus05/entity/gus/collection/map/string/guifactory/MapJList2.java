/*
 * Variant of MapJList whose rows show the map value for each key instead of the key, still sorted
 * by key.
 */
package gus05.entity.gus.collection.map.string.guifactory;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class MapJList2
	extends MapJList
{
	private ListCellRenderer previous;

	public MapJList2()
	{
		super();
		// Saved before replacement so the wrapper can reuse the default look for selection and
		// focus and change only the text.
		previous = getCellRenderer();

		// shows the map value of each key through the original renderer
		setCellRenderer(new ListCellRenderer()
										{
											public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
											{
												Component c = previous.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
												JLabel label = (JLabel) c;
												label.setText(map.get(value).toString());
												return (label);
											}
										}
										);
	}
}
