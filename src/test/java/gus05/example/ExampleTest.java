/*
 * Tests the entities that Example wires together, requested from Outside in the same way:
 * text-field recall, the guifactory views over a password file map, and highlight support. Map
 * changes are made on the event thread with invokeAndWait, so the views have finished updating
 * before the assertions read them.
 */
package gus05.example;

import static org.junit.Assert.*;

import gus05.entity.gus.collection.map.string.guifactory.MapJLabel;
import gus05.entity.gus.collection.map.string.guifactory.MapJList2;
import gus05.entity.gus.collection.map.string.guifactory.MapJPanel;
import gus05.entity.gus.collection.map.string.guifactory.MapJPanel2;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Support;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultHighlighter;

import org.junit.Test;

/**
 * The entities the Example puts to use, got from Outside as it gets them.
 */
public class ExampleTest
{
	@Test
	public void recallBringsBackTheLastText() throws Exception
	{
		JTextField field = new JTextField();
		Outside.service(null, "gus.graphic.textfield.recall").give(field);
		field.setText("secret");
		field.setText("");
		KeyStroke ctrlEnter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK);
		// Runs the action bound to Ctrl+Enter directly, looked up through the field's input map
		// and then its action map, without sending a real key event.
		field.getActionMap().get(field.getInputMap().get(ctrlEnter)).actionPerformed(null);
		assertEquals("secret", field.getText());
	}

	@Test
	public void viewsFollowTheMapAndWriteEditsBack() throws Exception
	{
		File dir = Files.createTempDirectory("example").toFile();
		Service fileMap = Outside.service(null, "gus.collection.map.filemap0.pw");
		fileMap.register("password", "example");
		Map map = (Map) fileMap.transform(new File(dir, "map"));
		Service factory = Outside.service(null, "gus.collection.map.string.guifactory");
		factory.give(map);
		MapJPanel panel = (MapJPanel) factory.retrieve("mapJPanel");
		MapJPanel2 panel2 = (MapJPanel2) factory.retrieve("mapJPanel2");
		MapJList2 list2 = (MapJList2) factory.retrieve("mapJList2");
		MapJLabel label = (MapJLabel) factory.retrieve("mapJLabel");
		label.setText("entries: ");

		SwingUtilities.invokeAndWait(() -> {
			map.put("b", "2");
			map.put("a", "1");
		});
		assertEquals("entries: 2", label.getText());
		assertEquals("b", ((JLabel) panel.getComponent(0)).getText());
		// Asks the list's renderer for row 0 directly, so the rendered text, the entry's value 1,
		// is checked without painting.
		JLabel cell = (JLabel) list2.getCellRenderer().getListCellRendererComponent(list2, list2.getModel().getElementAt(0), 0, false, false);
		assertEquals("1", cell.getText());

		JTextField field = (JTextField) panel.getComponent(1);
		// Typing into a panel field only turns it red and leaves the map unchanged. The text is
		// written to the map when the field fires its action, and the field then turns black
		// again.
		SwingUtilities.invokeAndWait(() -> field.setText("two"));
		assertEquals(Color.RED, field.getForeground());
		assertEquals("2", map.get("b"));
		SwingUtilities.invokeAndWait(field::postActionEvent);
		assertEquals("two", map.get("b"));
		assertEquals(Color.BLACK, field.getForeground());
		// A panel2 field writes back as soon as its text changes, with no action event.
		SwingUtilities.invokeAndWait(() -> ((JTextField) panel2.getComponent(1)).setText("three"));
		assertEquals("three", map.get("b"));

		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(panel);
			frame.pack();
			frame.setVisible(true);
		});
		// Focus is requested up to 50 times, 100 ms apart, because a window that has just been
		// shown may not take focus at once.
		for (int i = 0; i < 50 && !field.isFocusOwner(); i++)
			{SwingUtilities.invokeAndWait(field::requestFocusInWindow); Thread.sleep(100);}
		assertTrue(field.isFocusOwner());
		SwingUtilities.invokeAndWait(map::clear);
		// Waits up to five seconds, in 50 checks 100 ms apart, for the field to lose focus after
		// the map is cleared.
		for (int i = 0; i < 50 && field.isFocusOwner(); i++) Thread.sleep(100);
		SwingUtilities.invokeAndWait(frame::dispose);
		assertTrue(map.isEmpty());

		// A new map given to the factory replaces the one every view shows. The label, panel,
		// panel2 and the list all follow the single entry c, and the panel holds just its label
		// and its field.
		factory.give(Map.of("c", "3"));
		assertEquals("entries: 1", label.getText());
		assertEquals(2, panel.getComponentCount());
		assertEquals("c", ((JLabel) panel2.getComponent(0)).getText());
		assertEquals("c", list2.getModel().getElementAt(0));
	}

	@Test
	public void highlightSupportTellsEachChange() throws Exception
	{
		JTextArea area = new JTextArea("some text");
		Support support = (Support) Outside.service(null, "gus.graphic.textcomp.highlight.support").transform(area);
		List<String> changes = new ArrayList<>();
		// Each call on the area's highlighter produces one event whose command names the method,
		// in the order of the calls.
		support.addActionListener(e -> changes.add(e.getActionCommand()));
		Object tag = area.getHighlighter().addHighlight(0, 4, new DefaultHighlighter.DefaultHighlightPainter(Color.YELLOW));
		area.getHighlighter().changeHighlight(tag, 5, 9);
		area.getHighlighter().removeHighlight(tag);
		assertEquals(List.of("addHighlight(int,int,HighlightPainter)", "changeHighlight(Object,int,int)", "removeHighlight(Object)"), changes);
	}
}
