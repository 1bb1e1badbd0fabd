/*
 * Tree node and table row of one drive, known by its device id; each text or state call re-reads
 * the drive's info array, whose elements are media, capacity in GB and state.
 */
package GUIHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.Resource;

import javax.swing.ImageIcon;

/* Tree node and table row of a drive. */
public class PhysicalDriveHelper implements GUIHelperInterface
{
	private GUIHelperInterface m_parent = null;
	private SASAdapter m_adapter = null;
	private int m_deviceId;

	public PhysicalDriveHelper(GUIHelperInterface parent, SASAdapter adapter, int deviceId)
	{
		m_parent = parent;
		m_adapter = adapter;
		m_deviceId = deviceId;
	}

	public byte getType()
	{
		return 2;
	}

	public GUIHelperInterface getParent()
	{
		return m_parent;
	}

	public int getDeviceId()
	{
		return m_deviceId;
	}

	public boolean isSSD()
	{
		// Exact, case-sensitive match on the media element; calling equals on the literal keeps a
		// null element from throwing.
		return "SSD".equals(m_adapter.getDriveInfo(m_deviceId)[0]);
	}

	/** Name, media and capacity of the drive. */
	public String[] getTextForTable()
	{
		String[] info = m_adapter.getDriveInfo(m_deviceId);
		return new String[] { Resource.getString("DRIVE_TEXT") + " " + m_deviceId, info[0], info[1] + " GB" };
	}

	public String getState()
	{
		return m_adapter.getDriveInfo(m_deviceId)[2];
	}

	public String getText()
	{
		// An SSD of 200 GB with id 5 reads as the drive text, " 5: SSD, 200 GB, " then its state.
		String[] text = getTextForTable();
		return text[0] + ": " + text[1] + ", " + text[2] + ", " + getState();
	}

	public ImageIcon getIcon()
	{
		return ContainerNodeHelper.getImageIcon("drive.png");
	}
}
