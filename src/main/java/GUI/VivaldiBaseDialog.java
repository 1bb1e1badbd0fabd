/*
 * Shared base of the program's dialogs: subclasses fill contentPane, which the constructor
 * installs as the content pane, and closing a dialog disposes it.
 */
package GUI;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JPanel;

/* The base of the program's dialogs: its content goes into contentPane. */
public class VivaldiBaseDialog extends JDialog
{
	protected JPanel contentPane = new JPanel(new BorderLayout());

	public VivaldiBaseDialog()
	{
		this(null);
	}

	public VivaldiBaseDialog(Window owner)
	{
		super(owner);
		setContentPane(contentPane);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
}
