/*
 * Tree node of a virtual drive, holding its index and capacity in GB; its RAID level and drives
 * come from the owning group's helper, asked again on every call.
 */
package GUIHelper;

import Utils.Resource;

import javax.swing.ImageIcon;

/* Tree node of a virtual drive, numbered within its drive group. */
public class LogicalDriveHelper implements GUIHelperInterface
{
	private ArrayHelper m_arrayHelper = null;
	private int m_index;
	private int m_capacity;

	public LogicalDriveHelper(ArrayHelper arrayHelper, int index, int capacity)
	{
		m_arrayHelper = arrayHelper;
		m_index = index;
		m_capacity = capacity;
	}

	public byte getType()
	{
		return 3;
	}

	public GUIHelperInterface getParent()
	{
		return m_arrayHelper;
	}

	public String getText()
	{
		return Resource.getString("VIRTUAL_DRIVE_TEXT") + " " + m_index + ": " + m_capacity + " GB, "
			+ Resource.getString("RAID_LEVEL_TEXT", "RAID") + " " + getRAIDLevel();
	}

	public ImageIcon getIcon()
	{
		return ContainerNodeHelper.getImageIcon("virtual_drive.png");
	}

	public int getRAIDLevel()
	{
		return m_arrayHelper.getRAIDLevel();
	}

	/** The drives that the virtual drive lies on: all drives of its group. */
	public PhysicalDriveHelper[] getPDListInLd()
	{
		PhysicalDriveHelper[][] spans = m_arrayHelper.getSpans();
		// Two passes: the first sizes the result, the second copies the drives span by span, so
		// spans [[1, 2], [3]] give drives 1, 2, 3.
		int count = 0;
		for (int i = 0; i < spans.length; i++)
			count += spans[i].length;
		PhysicalDriveHelper[] drives = new PhysicalDriveHelper[count];
		count = 0;
		for (int i = 0; i < spans.length; i++)
			for (int j = 0; j < spans[i].length; j++)
				drives[count++] = spans[i][j];
		return drives;
	}
}
