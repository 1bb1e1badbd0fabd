/*
 * Test helper that runs the program through Swing as a user would: it builds controller files,
 * opens the main window, clicks buttons and menu items, fills private fields found by reflection,
 * polls for windows to open or close and renders the tree as indented text. Calls that may open a
 * modal dialog are posted with invokeLater; the rest use invokeAndWait so their effects are done
 * when the helper returns.
 */
package GUI;

import StandIn.Controller;

import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Scanner;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import GUIHelper.GUIHelperInterface;

/* Drives the program as a user does: controller files, menu clicks, dialogs. */
public class SwingDriver
{
	/** The test controller file, with the lines given after it, loaded by the stand-in. */
	public static Controller controller(String... lines) throws Exception
	{
		InputStream in = SwingDriver.class.getResourceAsStream("/test-controller.properties");
		// The \A delimiter makes Scanner return the whole stream as one token.
		StringBuilder text = new StringBuilder(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		for (String line : lines)
			text.append('\n').append(line);
		// The extra lines follow the base file's text, one per line, in a temporary file removed
		// when the JVM exits.
		File file = File.createTempFile("controller", ".properties");
		file.deleteOnExit();
		Files.write(file.toPath(), text.toString().getBytes("UTF-8"));
		return Controller.load(file.getPath());
	}

	/** The main window over the controller, as the start opens it. */
	public static VivaldiMainFrame start(final Controller controller) throws Exception
	{
		// A one-element array carries the frame out of the anonymous Runnable, which can only
		// capture final locals.
		final VivaldiMainFrame[] frame = new VivaldiMainFrame[1];
		edt(new Runnable() { public void run() { frame[0] = new VivaldiMainFrame(VivaldiStartupDialog.connect(controller)); } });
		return frame[0];
	}

	/** The Operations menu's item of that text, or null when it is not offered. */
	public static AbstractButton menuItem(VivaldiMainFrame frame, String text)
	{
		JMenu menu = frame.getJMenuBar().getMenu(0);
		for (int i = 0; i < menu.getItemCount(); i++)
			if (menu.getItem(i).getText().equals(text))
				return menu.getItem(i);
		return null;
	}

	public static void edt(Runnable runnable) throws Exception
	{
		SwingUtilities.invokeAndWait(runnable);
	}

	/** Clicks later on the event thread, since the click may open a modal dialog. */
	public static void press(final AbstractButton button)
	{
		SwingUtilities.invokeLater(new Runnable() { public void run() { button.doClick(); } });
	}

	public static void click(Object owner, String button) throws Exception
	{
		final AbstractButton b = (AbstractButton)field(owner, button);
		// invokeAndWait suits only buttons that open no modal dialog; a modal would block the call
		// until it closes.
		edt(new Runnable() { public void run() { b.doClick(); } });
	}

	public static void type(Object owner, String textField, final String text) throws Exception
	{
		final JTextComponent field = (JTextComponent)field(owner, textField);
		edt(new Runnable() { public void run() { field.setText(text); } });
	}

	public static Object field(Object owner, String name) throws Exception
	{
		// Walks up the class chain so inherited fields, such as VivaldiBaseDialog's contentPane,
		// are found; at the top class the NoSuchFieldException is rethrown.
		for (Class<?> type = owner.getClass(); ; type = type.getSuperclass())
		{
			try
			{
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			}
			catch (NoSuchFieldException e)
			{
				if (type.getSuperclass() == null)
					throw e;
			}
		}
	}

	public static <T extends Window> T waitFor(Class<T> type) throws Exception
	{
		// Polls 200 times at 50 ms, about ten seconds; for JDialog.class itself only a message
		// box, whose first content component is a JOptionPane, counts.
		for (int i = 0; i < 200; i++)
		{
			for (Window window : Window.getWindows())
				if (type.isInstance(window) && window.isShowing()
					&& (type != JDialog.class || ((JDialog)window).getContentPane().getComponent(0) instanceof JOptionPane))
					return type.cast(window);
			Thread.sleep(50);
		}
		throw new AssertionError(type.getSimpleName() + " did not open");
	}

	/** Waits for a message box, closes it and returns its message. */
	public static String closeMessage() throws Exception
	{
		final JDialog dialog = waitFor(JDialog.class);
		String message = String.valueOf(((JOptionPane)dialog.getContentPane().getComponent(0)).getMessage());
		edt(new Runnable() { public void run() { dialog.dispose(); } });
		return message;
	}

	public static void waitClosed(Window window) throws Exception
	{
		for (int i = 0; i < 200 && window.isShowing(); i++)
			Thread.sleep(50);
		if (window.isShowing())
			throw new AssertionError(window.getClass().getSimpleName() + " did not close");
		// The empty event flushes the queue so work that followed the modal's close, such as the
		// main frame's refresh, has finished.
		edt(new Runnable() { public void run() { } });
	}

	public static void disposeAll() throws Exception
	{
		edt(new Runnable() { public void run() { for (Window window : Window.getWindows()) window.dispose(); } });
	}

	/** The tree's texts, one node a line, indented by depth. */
	public static String treeText(VivaldiMainFrame frame)
	{
		StringBuilder text = new StringBuilder();
		appendNode(text, (TreeNode)frame.getTree().getModel().getRoot(), "");
		return text.toString();
	}

	private static void appendNode(StringBuilder text, TreeNode node, String indent)
	{
		GUIHelperInterface helper = (GUIHelperInterface)((DefaultMutableTreeNode)node).getUserObject();
		// Fails when a node has no icon or one of zero width.
		if (helper.getIcon() == null || helper.getIcon().getIconWidth() <= 0)
			throw new AssertionError("no icon for " + helper.getText());
		// Each level adds two spaces of indent.
		text.append(indent).append(helper.getText()).append('\n');
		for (int i = 0; i < node.getChildCount(); i++)
			appendNode(text, node.getChildAt(i), indent + "  ");
	}
}
