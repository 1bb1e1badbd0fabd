/*
 * Translates the GUI's calls into Controller calls, mostly one to one, with small conversions: a
 * status object with the BIOS flag inverted, the SSC's existence derived from its drive list, free
 * segments wrapped as ArrayHoleData, and the SSC mode byte turned into a boolean. Every getter
 * asks the controller again, so nothing is cached here.
 */
package SASKernel.SASAdapter;

import SASKernel.ConfigurationHelpers.ArrayHoleData;
import SASKernel.ISASObject;

import StandIn.Controller;

/* The kernel's adapter object: the one class that talks to the controller. Drive groups and
 * drives are named by their index on the controller; drive group -1 is the SSC.
 */
public class SASAdapter implements ISASObject
{
	private Controller m_controller = null;

	public SASAdapter(Controller controller)
	{
		m_controller = controller;
	}

	/* The part of the controller information that the GUI reads. */
	public static class MR_CTRL_INFO
	{
		/**
		 * True when the controller did not detect a BIOS; set once in the constructor.
		 */
		private boolean m_biosNotDetected;

		public MR_CTRL_INFO(boolean biosNotDetected)
		{
			m_biosNotDetected = biosNotDetected;
		}

		public boolean isBiosNotDetected()
		{
			return m_biosNotDetected;
		}
	}

	public MR_CTRL_INFO getAdapterStatus_MR_CTRL_INFO()
	{
		// A new snapshot on every call, holding the inverse of isBiosDetected.
		return new MR_CTRL_INFO(!m_controller.isBiosDetected());
	}

	public String getName()					{ return m_controller.getName(); }
	public String getSerial()				{ return m_controller.getSerial(); }
	public int getOemId()					{ return m_controller.getOemId(); }
	public boolean isOnlyFDESupported()		{ return m_controller.isFdeOnly(); }
	public boolean isExternalKeyManagement(){ return m_controller.isExternalKeyManagement(); }
	/** Under external key management the key server has assigned the lock key. */
	public boolean isLockKeyAssigned()		{ return m_controller.hasKey() || m_controller.isExternalKeyManagement(); }
	public boolean isPassPhraseUsed()		{ return m_controller.hasPassPhrase(); }
	public String getKeyId()				{ return m_controller.getKeyId(); }
	public String proposeKeyId()			{ return m_controller.proposeKeyId(); }
	public String suggestPassPhrase()		{ return m_controller.suggestKey(); }

	public void createKey(String keyId, String key, String passPhrase)
	{
		m_controller.createKey(keyId, key, passPhrase);
	}

	/** Returns false when the controller refuses. */
	public boolean rekey(String currentKey, String newKey, String passPhrase, String keyId)
	{
		// Passes the controller's result through unchanged; AdapterHelper turns false into an
		// exception.
		return m_controller.rekey(currentKey, newKey, passPhrase, keyId);
	}

	public void setKeyIdForDevice(String keyId)
	{
		m_controller.setKeyId(keyId);
	}

	public int getArrayCount()				{ return m_controller.getGroupCount(); }
	/**
	 * An empty SSC drive list means no SSC, and getSSCArrayHelper then returns null.
	 */
	public boolean hasSSC()					{ return m_controller.getSSCDrives().length > 0; }
	public int getRAIDLevel(int array)		{ return m_controller.getRaidLevel(array); }
	public int[][] getSpans(int array)		{ return m_controller.getSpans(array); }
	public int[] getLogicalDrives(int array){ return m_controller.getVirtualDrives(array); }
	public int[] getDedicatedHotSpares(int array) { return m_controller.getDedicatedHotSpares(array); }
	public int[] getGlobalHotSpares()		{ return m_controller.getGlobalHotSpares(); }
	public int[] getUnconfiguredDrives()	{ return m_controller.getUnconfiguredDrives(); }

	public ArrayHoleData[] getArrayHoles(int array)
	{
		// One hole per segment in the same order: segments 100 and 50 give two ArrayHoleData with
		// capacities 100 and 50.
		int[] segments = m_controller.getFreeSegments(array);
		ArrayHoleData[] holes = new ArrayHoleData[segments.length];
		for (int i = 0; i < segments.length; i++)
			holes[i] = new ArrayHoleData(segments[i]);
		return holes;
	}

	/** Media (SSD or HDD), capacity in GB and state of a drive. */
	public String[] getDriveInfo(int drive)
	{
		return m_controller.getDrive(drive);
	}

	/** Mode 1 adds the drives to the SSC, mode 2 removes them from it. */
	public void modifySSC(byte mode, int[] drives)
	{
		// Only mode 1 maps to adding; 2, and any other value, maps to removing.
		m_controller.modifySSC(mode == 1, drives);
	}
}
