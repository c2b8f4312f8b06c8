/*
 * Tests the Japanese typing entity and the builders behind it. The first test switches conversion
 * on, types keys one at a time into a text field and checks the kana that result, including
 * upper-case input becoming katakana. It then switches conversion off and checks that the text
 * stays romaji. The second test calls the builders directly to show that incomplete syllables are
 * left as romaji at the end.
 */
package gus05.entity.gus.japanese.typingholder;

import static org.junit.Assert.*;

import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Romaji typed into a text component, turned into kana by the builders TypingHolder asks for.
 */
public class TypingHolderTest
{
	@Test
	public void typedRomajiBecomesKanaWhileSwitchedOn() throws Exception
	{
		JTextField field = new JTextField();
		Execute holder = (Execute) Outside.service(null, "gus.japanese.typingholder").transform(field);
		holder.execute();
		assertEquals("こんにちは", type(field, "konnnichiha"));
		assertEquals("きって", type(field, "kitte"));
		assertEquals("コンピューター", type(field, "KONPYU-TA-"));
		// A second execute switches conversion off again.
		holder.execute();
		assertEquals("konnichiha", type(field, "konnichiha"));
	}

	@Test
	public void buildersConvertCompleteSyllablesOnly() throws Exception
	{
		Service hiragana = Outside.service(null, "gus.japanese.hiragana.builder");
		assertEquals("かky", hiragana.transform("kaky"));
		assertEquals("ch", hiragana.transform("ch"));
		assertEquals("にゃn", hiragana.transform("nyan"));
		assertEquals("せんせい", hiragana.transform("sennsei"));
		assertEquals("しんぶn", hiragana.transform("shinbun"));
		assertEquals("っt", hiragana.transform("tt"));
		assertEquals("じゃしゅちょつふを", hiragana.transform("jashuchotsufuwo"));
		assertEquals("ラーメン", Outside.service(null, "gus.japanese.katakana.builder").transform("ra-menn"));
	}

	/**
	 * Types each key as the text field does, letting the conversion run after each one.
	 */
	private static String type(JTextField field, String keys) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> field.setText(""));
		for (char key : keys.toCharArray())
		{
			SwingUtilities.invokeAndWait(() -> field.replaceSelection(String.valueOf(key)));
			// The empty task waits for anything the edit queued on the event thread, so the
			// conversion has run before the next key.
			SwingUtilities.invokeAndWait(() -> {});
		}
		return (field.getText());
	}
}
