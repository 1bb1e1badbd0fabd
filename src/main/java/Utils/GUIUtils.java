package Utils;

import java.awt.Window;
import java.net.URL;

import javax.swing.ImageIcon;

public class GUIUtils
{
	public static void centerDialogOnScreen(Window dialog)
	{
		dialog.setLocationRelativeTo(null);
	}

	/** The image of that name from the resources, or null when there is none. */
	public static ImageIcon getImageIcon(String name)
	{
		URL url = ClassLoader.getSystemResource(name);
		return url == null ? null : new ImageIcon(url);
	}
}
