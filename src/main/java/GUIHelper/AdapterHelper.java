/*
 * Root node of the device tree and the GUI's route to the SASAdapter: it wraps the adapter's
 * getters and operations and makes fresh ArrayHelper and PhysicalDriveHelper objects on every
 * call, so a rebuilt tree reflects the controller's current state. Drive groups get indexes 0 to
 * count-1, the SSC group index -1, and drives carry the node they hang under as parent.
 */
package GUIHelper;

import SASKernel.ISASObject;
import SASKernel.SASAdapter.SASAdapter;

import javax.swing.ImageIcon;

/* Tree node of the controller, and the GUI's way to its operations. */
public class AdapterHelper implements GUIHelperInterface
{
	private SASAdapter m_adapter = null;

	public AdapterHelper(SASAdapter adapter)
	{
		m_adapter = adapter;
	}

	public byte getType()
	{
		return 1;
	}

	public GUIHelperInterface getParent()
	{
		return null;
	}

	public String getText()
	{
		return m_adapter.getName() + " (" + m_adapter.getSerial() + ")";
	}

	public ImageIcon getIcon()
	{
		return ContainerNodeHelper.getImageIcon("controller.png");
	}

	public ISASObject getDeviceObject()
	{
		return m_adapter;
	}

	public SASAdapter getAdapterInfo()
	{
		return m_adapter;
	}

	public boolean isOnlyFDESupported()
	{
		return m_adapter.isOnlyFDESupported();
	}

	public boolean isExternalKeyManagement()
	{
		return m_adapter.isExternalKeyManagement();
	}

	public boolean isLockKeyAssigned()
	{
		return m_adapter.isLockKeyAssigned();
	}

	public boolean isPassPhraseUsed()
	{
		return m_adapter.isPassPhraseUsed();
	}

	/** true: the identifier that the controller proposes for a new key; false: the current one. */
	public String getKeyIDForController(boolean proposeNew)
	{
		return proposeNew ? m_adapter.proposeKeyId() : m_adapter.getKeyId();
	}

	public void fireCreateKeyOperation(String keyID, String securityKey, String passPhrase, boolean b)
	{
		m_adapter.createKey(keyID, securityKey, passPhrase);
	}

	/** Throws when the controller refuses, as it does for a wrong current key. */
	public void fireRekeyOperation(String currentKey, String newKey, String passPhrase, String keyID, boolean b) throws Exception
	{
		// Turns the adapter's false result into an exception with a fixed message, so callers
		// handle refusal in a catch block.
		if (!m_adapter.rekey(currentKey, newKey, passPhrase, keyID))
			throw new Exception("The controller refused the rekey operation.");
	}

	/** Mode 1 adds the drives to the SSC, mode 2 removes them from it. */
	public void fireModifySSCOperation(byte mode, PhysicalDriveHelper[] drives)
	{
		// Device ids keep the order of the given drives; an empty array still reaches modifySSC.
		int[] deviceIds = new int[drives.length];
		for (int i = 0; i < drives.length; i++)
			deviceIds[i] = drives[i].getDeviceId();
		m_adapter.modifySSC(mode, deviceIds);
	}

	/** The drive groups, without the SSC. */
	public ArrayHelper[] getArrayHelpers()
	{
		// A count of 3 yields helpers for groups 0, 1 and 2; the SSC is reached only through
		// getSSCArrayHelper.
		ArrayHelper[] arrays = new ArrayHelper[m_adapter.getArrayCount()];
		for (int i = 0; i < arrays.length; i++)
			arrays[i] = new ArrayHelper(this, i);
		return arrays;
	}

	/** The SSC's drive group, or null when the controller has no SSC. */
	public ArrayHelper getSSCArrayHelper()
	{
		return m_adapter.hasSSC() ? new ArrayHelper(this, -1) : null;
	}

	public PhysicalDriveHelper[] getGlobalHotSpares()
	{
		return getDrives(this, m_adapter.getGlobalHotSpares());
	}

	public PhysicalDriveHelper[] getUnconfiguredDrives()
	{
		return getDrives(this, m_adapter.getUnconfiguredDrives());
	}

	PhysicalDriveHelper[] getDrives(GUIHelperInterface parent, int[] deviceIds)
	{
		// parent becomes each drive's getParent, so drives in a group point at that group and
		// loose drives at the adapter.
		PhysicalDriveHelper[] drives = new PhysicalDriveHelper[deviceIds.length];
		for (int i = 0; i < drives.length; i++)
			drives[i] = new PhysicalDriveHelper(parent, m_adapter, deviceIds[i]);
		return drives;
	}
}
