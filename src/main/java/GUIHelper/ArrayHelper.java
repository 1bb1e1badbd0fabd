/*
 * Tree node of one drive group, known only by its index on the controller; it keeps no data and
 * asks the SASAdapter afresh on each call, turning the raw index arrays into child helpers whose
 * parent is this group.
 */
package GUIHelper;

import SASKernel.ConfigurationHelpers.ArrayHoleData;
import SASKernel.SASAdapter.SASAdapter;

import Utils.Resource;

import javax.swing.ImageIcon;

/* Tree node of a drive group; index -1 is the SSC's drive group. */
public class ArrayHelper implements GUIHelperInterface
{
	private AdapterHelper m_adapterHelper = null;
	private int m_index;

	public ArrayHelper(AdapterHelper adapterHelper, int index)
	{
		m_adapterHelper = adapterHelper;
		m_index = index;
	}

	private SASAdapter getAdapter()
	{
		return m_adapterHelper.getAdapterInfo();
	}

	public byte getType()
	{
		// 4 is the array node type
		return 4;
	}

	public GUIHelperInterface getParent()
	{
		return m_adapterHelper;
	}

	public String getText()
	{
		// Index -1 shows the SSC name alone; index 2 at RAID 5 gives the drive group text, " 2",
		// then ", RAID 5" when RAID_LEVEL_TEXT has no entry.
		String name = m_index < 0 ? Resource.getString("SSC_DRIVE_GROUP_TEXT")
			: Resource.getString("DRIVE_GROUP_TEXT") + " " + m_index;
		return name + ", " + Resource.getString("RAID_LEVEL_TEXT", "RAID") + " " + getRAIDLevel();
	}

	public ImageIcon getIcon()
	{
		return ContainerNodeHelper.getImageIcon("array.png");
	}

	public int getRAIDLevel()
	{
		return getAdapter().getRAIDLevel(m_index);
	}

	public LogicalDriveHelper[] getLogicalDriveHelpers()
	{
		int[] capacities = getAdapter().getLogicalDrives(m_index);
		LogicalDriveHelper[] logicalDrives = new LogicalDriveHelper[capacities.length];
		// The position in the kernel's array becomes the virtual drive's number and its value the
		// capacity in GB.
		for (int i = 0; i < capacities.length; i++)
			logicalDrives[i] = new LogicalDriveHelper(this, i, capacities[i]);
		return logicalDrives;
	}

	/** The drives of each span; a group that is not spanned has one. */
	public PhysicalDriveHelper[][] getSpans()
	{
		int[][] spans = getAdapter().getSpans(m_index);
		PhysicalDriveHelper[][] drives = new PhysicalDriveHelper[spans.length][];
		for (int i = 0; i < spans.length; i++)
			drives[i] = m_adapterHelper.getDrives(this, spans[i]);
		return drives;
	}

	public PhysicalDriveHelper[] getDedicatedHotSpares()
	{
		return m_adapterHelper.getDrives(this, getAdapter().getDedicatedHotSpares(m_index));
	}

	public ArrayHoleData[] getArrayHoles()
	{
		return getAdapter().getArrayHoles(m_index);
	}
}
