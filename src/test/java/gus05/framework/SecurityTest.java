/*
 * Tests start the program once through Main with a temporary data directory, then drive its Swing
 * window from the test thread: checking the menu, connecting to the encrypted vault with wrong and
 * right passwords, opening About and the data-directory action, and round-tripping strings through
 * the PBE services. The tests share the frame and data directory that start sets up, and nothing
 * restarts the program between them. Helpers post clicks to the event thread, poll for a showing
 * dialog and search component trees by exact class.
 */
package gus05.framework;

import static org.junit.Assert.*;

import gus05.entity.gus.collection.map.string.guifactory.MapJTable;
import gus05.entity.gus.collection.map.string.guifactory.MapJTextField;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Transform;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.BadPaddingException;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program as Main starts it: the window, the vault, the ? menu and the PBE strings.
 */
public class SecurityTest
{
	private static File dataDir;
	private static JFrame frame;

	@BeforeClass
	public static void start() throws Exception
	{
		dataDir = Files.createTempDirectory("security").toFile();
		// Set before Main.main runs, so the started program can pick up the temporary directory
		// where the vault test later looks for files.
		System.setProperty("dataDir", dataDir.getPath());
		Main.main(new String[0]);
		// Casting fails here if the framework resource is not a JFrame.
		frame = (JFrame) Outside.resource(null, "app.gui.frame");
	}

	@Test
	public void startShowsTheWindowAndTheMenu()
	{
		assertEquals("Security", frame.getTitle());
		assertTrue(frame.isShowing());
		JMenu menu = frame.getJMenuBar().getMenu(0);
		assertEquals("?", menu.getText());
		assertEquals("open data dir", menu.getItem(0).getText());
		assertEquals("about", menu.getItem(1).getText());
		assertEquals("connect to vault", find(frame, JButton.class).getText());
	}

	@Test
	public void vaultKeepsEncryptedEntriesAndAsksAgainAfterAFailure() throws Exception
	{
		File vault = new File(dataDir, "vault");
		Service fileMap = Outside.service(null, "gus.collection.map.filemap0.pw");
		fileMap.register("password", "pw1");
		((Map) fileMap.transform(vault)).put("bank", "1234");
		// The pause lets any delayed write of the entry reach the vault file before the window
		// opens it.
		Thread.sleep(1200);

		JButton button = find(frame, JButton.class);
		// An empty password leads to no message dialog, so connect returns null.
		assertNull(connect(button, ""));
		assertTrue(button.isEnabled());
		assertEquals("wrong password", connect(button, "pw2"));
		assertTrue(button.isEnabled());
		// After the failed attempt, exactly one file ending in _vault sits in the data directory.
		assertEquals(1, dataDir.list((dir, name) -> name.endsWith("_vault")).length);

		assertNull(connect(button, "pw1"));
		assertFalse(button.isEnabled());
		MapJTable table = find(frame, MapJTable.class);
		assertEquals("1234", table.getValueAt(0, 1));
		MapJTextField keyField = find(frame, MapJTextField.class);
		// The value is set before the key is renamed from mail to web, so the final map check
		// shows that renaming a key keeps its value.
		SwingUtilities.invokeAndWait(() -> {
			keyField.setText("mail");
			keyField.postActionEvent();
			table.setValueAt("abcd", 1, 1);
			table.setValueAt("web", 1, 0);
		});
		Thread.sleep(1200);

		Properties saved = new Properties();
		try (FileInputStream fis = new FileInputStream(vault)) {saved.load(fis);}
		assertEquals(2, saved.size());
		// Two saved entries, with neither the new key nor the new value visible in plain text,
		// shows the file holds both encrypted.
		assertFalse(saved.toString().contains("web") || saved.toString().contains("abcd"));
		fileMap.register("password", "pw1");
		assertEquals(Map.of("bank", "1234", "web", "abcd"), fileMap.transform(vault));
	}

	@Test
	public void aboutShowsTheProgramAndCloses() throws Exception
	{
		// invokeLater lets the test thread go on while the click, which may block on a dialog,
		// runs on the event thread.
		SwingUtilities.invokeLater(() -> frame.getJMenuBar().getMenu(0).getItem(1).doClick());
		JDialog dialog = waitDialog();
		assertEquals("About", dialog.getTitle());
		String labels = "";
		// The second child of the content pane holds the labels, joined here in order with a
		// trailing bar.
		for (Component c : ((Container) dialog.getContentPane().getComponent(1)).getComponents())
			{labels += ((JLabel) c).getText() + "|";}
		assertEquals("Security|version 1.0|2008.06.28|Keeps your secrets in an encrypted vault.|", labels);
		JButton close = find(dialog, JButton.class);
		assertEquals("close", close.getText());
		SwingUtilities.invokeAndWait(close::doClick);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void openDataDirHandsTheFolderToTheFileManager() throws Exception
	{
		File log = new File(System.getenv("EXPLOREDIR_LOG"));
		// Deleting the log first means its reappearance signals that the action ran.
		log.delete();
		new File(dataDir, "notes").createNewFile();
		SwingUtilities.invokeAndWait(() -> frame.getJMenuBar().getMenu(0).getItem(0).doClick());
		// Polls for up to 100 × 100 ms = 10 s, then waits 300 ms more for the file to be fully
		// written.
		for (int i = 0; i < 100 && !log.exists(); i++) {Thread.sleep(100);}
		Thread.sleep(300);
		List<String> lines = Files.readAllLines(log.toPath());
		assertEquals(dataDir.getPath(), lines.get(0));
		// The first log line is the folder; the remaining lines, compared as a set so order is
		// ignored, must list its entries, including notes.
		assertEquals(Set.of(dataDir.list()), Set.copyOf(lines.subList(1, lines.size())));
	}

	@Test
	public void pbeStringsComeBackOnlyWithTheirPassword() throws Exception
	{
		Transform encrypter = (Transform) Outside.service(null, "gus.security.encryption.pbe.string.encrypt").transform("pw");
		Service decrypt = Outside.service(null, "gus.security.encryption.pbe.string.decrypt");
		String encrypted = (String) encrypter.transform("hello");
		assertNotEquals("hello", encrypted);
		assertEquals("hello", ((Transform) decrypt.transform("pw")).transform(encrypted));
		try
		{
			((Transform) decrypt.transform("other")).transform(encrypted);
			fail("decrypted with another password");
		}
		catch (BadPaddingException expected) {}
	}

	/**
	 * Clicks the button, answers the password dialog, and returns the message of the dialog that
	 * follows, if one does.
	 */
	private static String connect(JButton button, String password) throws Exception
	{
		// done turns true only after doClick returns, which means every dialog the click opened
		// has closed.
		AtomicBoolean done = new AtomicBoolean();
		SwingUtilities.invokeLater(() -> {
			button.doClick();
			done.set(true);
		});
		JPasswordField field = find(waitDialog(), JPasswordField.class);
		SwingUtilities.invokeAndWait(() -> {
			field.setText(password);
			field.postActionEvent();
		});
		String message = null;
		// Polls for up to 200 × 50 ms = 10 s, disposing each message pane it finds so the blocked
		// click can finish.
		for (int i = 0; i < 200 && !done.get(); i++)
		{
			JOptionPane pane = find(showing(), JOptionPane.class);
			if (pane != null)
			{
				message = (String) pane.getMessage();
				SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(pane).dispose());
			}
			Thread.sleep(50);
		}
		assertTrue(done.get());
		return (message);
	}

	private static JDialog showing()
	{
		for (Window w : Window.getWindows())
			{if (w instanceof JDialog && w.isShowing()) return ((JDialog) w);}
		return (null);
	}

	private static JDialog waitDialog() throws Exception
	{
		// Waits up to 100 × 50 ms = 5 s and returns null if no dialog shows.
		for (int i = 0; i < 100 && showing() == null; i++) {Thread.sleep(50);}
		return (showing());
	}

	/**
	 * The first component of exactly that class.
	 */
	private static <T> T find(Container container, Class<T> type)
	{
		if (container == null) return (null);
		for (Component c : container.getComponents())
		{
			// Matches the exact class only, not subclasses; the cast holds because every Swing
			// component extends Container.
			T found = c.getClass() == type ? type.cast(c) : find((Container) c, type);
			if (found != null) return (found);
		}
		return (null);
	}
}
