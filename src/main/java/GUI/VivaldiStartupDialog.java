/*
 * Loads the controller file named by the first argument, or a default path, connects to it on the
 * main thread, then builds and shows the main window on the event thread.
 */
package GUI;

import GUIHelper.AdapterHelper;

import SASKernel.SASAdapter.SASAdapter;

import StandIn.Controller;

import java.io.IOException;

import javax.swing.SwingUtilities;

/* Starts the program: loads the controller and opens the main window. */
public class VivaldiStartupDialog
{
	/** The OEM id of the controller. */
	public static int OEM_TYPE = 0;

	public static void main(String[] args) throws IOException
	{
		final AdapterHelper adapterHelper = connect(Controller.load(args.length > 0 ? args[0] : "stubs/controller.properties"));
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				new VivaldiMainFrame(adapterHelper).setVisible(true);
			}
		});
	}

	public static AdapterHelper connect(Controller controller)
	{
		SASAdapter adapter = new SASAdapter(controller);
		// Each call overwrites OEM_TYPE with the id of the controller just connected.
		OEM_TYPE = adapter.getOemId();
		return new AdapterHelper(adapter);
	}
}
