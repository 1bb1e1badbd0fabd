/*
 * Drives the Modify SSC wizard from the main frame's menu, reaching its private fields by name to
 * pick a mode, tick rows of the page's drive table and read the Next button. Pressing Next on a
 * page with a valid choice finishes the wizard. Each test then checks both the SSC list the
 * controller stores and the refreshed tree. The expected values imply that the default SSC holds
 * drives 4, 5 and 6, and that drive 7 is an unconfigured SSD.
 */
package GUI.venus.configuration.ModifySSC;

import static GUI.SwingDriver.edt;
import static GUI.SwingDriver.field;
import static GUI.SwingDriver.press;
import static GUI.SwingDriver.waitClosed;
import static GUI.SwingDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GUI.SwingDriver;
import GUI.VivaldiMainFrame;

import StandIn.Controller;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Test;

public class ModifySSCWizardTest
{
	@After
	public void tearDown() throws Exception
	{
		SwingDriver.disposeAll();
	}

	/** Opens the wizard from the menu and goes to the add (false) or remove (true) page. */
	private static ModifySSCWizard openPage(VivaldiMainFrame frame, boolean remove) throws Exception
	{
		press(SwingDriver.menuItem(frame, "Modify SSC"));
		ModifySSCWizard wizard = waitFor(ModifySSCWizard.class);
		((JRadioButton)field(field(wizard, "m_modeSelectionPage"), remove ? "m_rdBtnRemoveDrives" : "m_rdBtnAddDrives")).setSelected(true);
		// After the mode radio button is set, Next replaces m_currentPage with the add or remove
		// page.
		SwingDriver.click(wizard, "m_btnNext");
		return wizard;
	}

	/** Checks or unchecks a row of the current page's table; returns whether Next is enabled. */
	private static boolean check(ModifySSCWizard wizard, final int row, final boolean checked) throws Exception
	{
		final TableModel model = (TableModel)field(field(wizard, "m_currentPage"), "m_drivesTableModel");
		// Column 0 holds the check box. The value is written on the model through edt and Next is
		// read afterwards, so the result depends on the page updating Next whenever the model
		// changes.
		edt(new Runnable() { public void run() { model.setValueAt(Boolean.valueOf(checked), row, 0); } });
		return ((AbstractButton)field(wizard, "m_btnNext")).isEnabled();
	}

	@Test
	public void removesTwoOfThreeSSDs_NextNeedsSomeButNotAll() throws Exception
	{
		Controller controller = SwingDriver.controller();
		VivaldiMainFrame frame = SwingDriver.start(controller);
		ModifySSCWizard wizard = openPage(frame, true);
		assertTrue(field(wizard, "m_currentPage") instanceof RemoveSSDPage);
		// Next stays off until at least one SSD is chosen and turns off again when all three are,
		// so a removal needs some but not every SSD.
		assertEquals(false, ((AbstractButton)field(wizard, "m_btnNext")).isEnabled());
		assertEquals(true, check(wizard, 0, true));
		assertEquals(true, check(wizard, 1, true));
		assertEquals(false, check(wizard, 2, true));
		assertEquals(true, check(wizard, 2, false));
		press((AbstractButton)field(wizard, "m_btnNext"));
		waitClosed(wizard);

		// Rows follow drive order, so checking rows 0 and 1 removed drives 4 and 5, left 6 in the
		// SSC and made both Unconfigured Good.
		assertEquals("6", controller.get("ssc"));
		String tree = SwingDriver.treeText(frame);
		assertTrue(tree, tree.contains("      Drives\n        Drive 6: SSD, 50 GB, Online\n  Unconfigured Drives\n"
			+ "    Drive 4: SSD, 50 GB, Unconfigured Good\n    Drive 5: SSD, 50 GB, Unconfigured Good\n"));
	}

	@Test
	public void addsAnUnconfiguredSSD() throws Exception
	{
		// An unconfigured HDD is added as drive 8, and the one-row table shows that the add page
		// offers only unconfigured SSDs, here drive 7.
		Controller controller = SwingDriver.controller("drive.8=HDD,100,Unconfigured Good");
		VivaldiMainFrame frame = SwingDriver.start(controller);
		ModifySSCWizard wizard = openPage(frame, false);
		assertTrue(field(wizard, "m_currentPage") instanceof AddSSDPage);
		assertEquals(1, ((TableModel)field(field(wizard, "m_currentPage"), "m_drivesTableModel")).getRowCount());
		assertEquals(true, check(wizard, 0, true));
		press((AbstractButton)field(wizard, "m_btnNext"));
		waitClosed(wizard);

		// Controller.modifySSC appends added drives, so 7 follows the existing 4 5 6 and the
		// drive's state becomes Online.
		assertEquals("4 5 6 7", controller.get("ssc"));
		assertEquals("Online", controller.getDrive(7)[2]);
		assertTrue(SwingDriver.treeText(frame).contains("        Drive 7: SSD, 50 GB, Online\n"));
	}
}
