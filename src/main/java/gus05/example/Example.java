/*
 * Builds one demo window from entities fetched through Outside. A password-protected file map is
 * shown through the guifactory views, with fields to put an entry and a button that switches the
 * views to a second map. The window also has a recall text field and a text area with a Japanese
 * typing toggle and highlight support, and each highlight change is printed. Every button listener
 * goes through run, so a failing entity call prints its stack trace and does not escape the
 * listener.
 */
package gus05.example;

import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Support;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.DefaultHighlighter;

/**
 * Puts to use, in one window, the entities the Security window does not: the map views of
 * gus.collection.map.string.guifactory over a map that reports its changes, text-field recall,
 * Japanese typing and highlight support.
 */
public class Example
{
	public static void main(String[] args)
		throws Exception
	{
		File dir = Files.createTempDirectory("example").toFile();
		// The password is registered before the two transform calls, each of which turns a file in
		// the temporary folder into a Map.
		Service fileMap = Outside.service(null, "gus.collection.map.filemap0.pw");
		fileMap.register("password", "example");
		Map map = (Map) fileMap.transform(new File(dir, "map"));
		Map otherMap = (Map) fileMap.transform(new File(dir, "otherMap"));

		Service factory = Outside.service(null, "gus.collection.map.string.guifactory");
		// The factory is given the map before its views are retrieved. Each view goes into its own
		// scroll pane in a one-column grid.
		factory.give(map);
		JPanel views = new JPanel(new GridLayout(0, 1));
		String[] names = {"mapJPanel", "mapJPanel2", "mapJList", "mapJList2"};
		for (int i = 0; i < names.length; i++)
			{views.add(new JScrollPane((JComponent) factory.retrieve(names[i])));}
		JLabel label = (JLabel) factory.retrieve("mapJLabel");
		label.setText("entries: ");

		JTextField key = new JTextField(8);
		JTextField value = new JTextField(8);
		JButton put = new JButton("put");
		// put writes to whichever map factory.provide returns at the moment of the click, so it
		// follows the switch made by the other button.
		put.addActionListener(e -> run(() -> ((Map) factory.provide()).put(key.getText(), value.getText())));
		JButton other = new JButton("other map");
		// The toggle compares by identity: when the factory holds map it gets otherMap, and
		// otherwise it gets map back.
		other.addActionListener(e -> run(() -> factory.give(factory.provide() == map ? otherMap : map)));
		JPanel entry = new JPanel();
		entry.add(label);
		entry.add(key);
		entry.add(value);
		entry.add(put);
		entry.add(other);

		JTextField recallField = new JTextField();
		Outside.service(null, "gus.graphic.textfield.recall").give(recallField);

		JTextArea area = new JTextArea(10, 30);
		// typing is an Execute, and each run switches Japanese conversion on the area on or off.
		Execute typing = (Execute) Outside.service(null, "gus.japanese.typingholder").transform(area);
		Support highlights = (Support) Outside.service(null, "gus.graphic.textcomp.highlight.support").transform(area);
		highlights.addActionListener(e -> System.out.println("highlight: " + e.getActionCommand()));
		JButton japanese = new JButton("japanese on/off");
		japanese.addActionListener(e -> run(typing));
		JButton highlight = new JButton("highlight selection");
		highlight.addActionListener(e -> run(() -> area.getHighlighter().addHighlight(area.getSelectionStart(), area.getSelectionEnd(),
			new DefaultHighlighter.DefaultHighlightPainter(Color.YELLOW))));
		JPanel buttons = new JPanel();
		buttons.add(japanese);
		buttons.add(highlight);

		JPanel text = new JPanel(new BorderLayout());
		text.add(recallField, BorderLayout.NORTH);
		text.add(new JScrollPane(area), BorderLayout.CENTER);
		text.add(buttons, BorderLayout.SOUTH);

		JFrame frame = new JFrame("Example");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(entry, BorderLayout.NORTH);
		frame.getContentPane().add(views, BorderLayout.CENTER);
		frame.getContentPane().add(text, BorderLayout.EAST);
		frame.setSize(900, 600);
		frame.setVisible(true);
	}

	/**
	 * Lets listener lambdas call entity methods that throw checked exceptions; any failure is
	 * printed.
	 */
	private static void run(Execute execute)
	{
		try {execute.execute();}
		catch (Exception exc) {exc.printStackTrace();}
	}
}
