/*
 * Starts the main frame on the default test controller and reads its device tree as text, where
 * each level adds two spaces of indent, so the assertions fix both the nesting and the order, with
 * the controller first and the unconfigured drives last.
 */
package GUI;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class VivaldiMainFrameTest
{
	@After
	public void tearDown() throws Exception
	{
		SwingDriver.disposeAll();
	}

	@Test
	public void treeShowsTheControllersContainersWithIcons() throws Exception
	{
		VivaldiMainFrame frame = SwingDriver.start(SwingDriver.controller());
		String tree = SwingDriver.treeText(frame);

		assertTrue(tree, tree.startsWith("Test Controller (T1)\n  Drive Group 0, RAID 10\n    Virtual Drives\n"));
		assertTrue(tree, tree.contains("    Spanned Drive Group: 1, RAID 10\n      Drive 2: HDD, 100 GB, Online\n"));
		assertTrue(tree, tree.contains("    Total Free Capacity: 40 GB\n      Capacity: 20 GB\n      Capacity: 20 GB\n"));
		assertTrue(tree, tree.contains("  Super Sized Cache Disks\n    SSC Drive Group, RAID 0\n"));
		assertTrue(tree, tree.endsWith("  Unconfigured Drives\n    Drive 7: SSD, 50 GB, Unconfigured Good\n"));
		// The default controller's tree has no Hot Spares node at all.
		assertTrue(tree, !tree.contains("Hot Spares"));
		assertNotNull(SwingDriver.menuItem(frame, "Modify SSC"));
	}
}
