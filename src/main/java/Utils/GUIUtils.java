/*
 * Window placement helper.
 */
package Utils;

import java.awt.Window;

public class GUIUtils
{
	public static void centerDialogOnScreen(Window dialog)
	{
		// A null reference centres the window on the screen.
		dialog.setLocationRelativeTo(null);
	}
}
