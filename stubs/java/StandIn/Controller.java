/*
 * Stand-in for the RAID controller, a device that is not here. It loads the controller's state
 * from a properties file (see stubs/controller.properties for its keys), carries out the commands
 * that SASKernel.SASAdapter.SASAdapter sends, keeps the result in memory and prints one line per
 * command on standard output.
 */
package StandIn;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class Controller
{
	private static final String[] KEY_CHARACTERS = { "0123456789", "abcdefghijklmnopqrstuvwxyz",
		"ABCDEFGHIJKLMNOPQRSTUVWXYZ", "!#$%&*+-=?@^_~" };
	private static final SecureRandom RANDOM = new SecureRandom();

	private final Properties m_state = new Properties();

	public static Controller load(String file) throws IOException
	{
		Controller controller = new Controller();
		InputStream in = new FileInputStream(file);
		try
		{
			controller.m_state.load(in);
		}
		finally
		{
			in.close();
		}
		return controller;
	}

	/** The current value of a key of the controller file, or null when it is empty. */
	public String get(String key)
	{
		String value = m_state.getProperty(key, "").trim();
		return value.length() == 0 ? null : value;
	}

	private void set(String key, String value)
	{
		m_state.setProperty(key, value == null ? "" : value);
	}

	private static void print(String command)
	{
		System.out.println("controller: " + command);
	}

	private static int[] ints(String list)
	{
		if (list == null || list.trim().length() == 0)
			return new int[0];
		String[] parts = list.trim().split("[\\s,]+");
		int[] values = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			values[i] = Integer.parseInt(parts[i]);
		return values;
	}

	private static String join(List<Integer> values)
	{
		StringBuilder text = new StringBuilder();
		for (Integer value : values)
			text.append(text.length() > 0 ? " " : "").append(value);
		return text.toString();
	}

	public String getName()				{ return get("name"); }
	public String getSerial()			{ return get("serial"); }
	public int getOemId()				{ return Integer.parseInt(get("oem")); }
	public boolean isBiosDetected()		{ return Boolean.parseBoolean(get("bios.detected")); }
	public boolean isFdeOnly()			{ return Boolean.parseBoolean(get("fde.only")); }
	public boolean isExternalKeyManagement() { return "external".equals(get("key.management")); }
	public boolean hasKey()				{ return get("key") != null; }
	public boolean hasPassPhrase()		{ return get("passphrase") != null; }
	public String getKeyId()			{ return get("key.id"); }

	public int getDriveCount()
	{
		int count = 0;
		while (get("drive." + count) != null)
			count++;
		return count;
	}

	/** Media (SSD or HDD), capacity in GB and state of a drive. */
	public String[] getDrive(int drive)
	{
		return get("drive." + drive).split("\\s*,\\s*");
	}

	public int getGroupCount()
	{
		int count = 0;
		while (get("group." + count + ".raid") != null)
			count++;
		return count;
	}

	/* Group -1 is the SSC: RAID 0 over its SSDs, with one virtual drive of their whole capacity. */

	public int getRaidLevel(int group)
	{
		return group < 0 ? 0 : Integer.parseInt(get("group." + group + ".raid"));
	}

	public int[][] getSpans(int group)
	{
		if (group < 0)
			return new int[][] { ints(get("ssc")) };
		String[] spans = get("group." + group + ".spans").split(";");
		int[][] drives = new int[spans.length][];
		for (int i = 0; i < spans.length; i++)
			drives[i] = ints(spans[i]);
		return drives;
	}

	/** Capacities in GB of the group's virtual drives. */
	public int[] getVirtualDrives(int group)
	{
		if (group >= 0)
			return ints(get("group." + group + ".vds"));
		int capacity = 0;
		for (int drive : ints(get("ssc")))
			capacity += Integer.parseInt(getDrive(drive)[1]);
		return new int[] { capacity };
	}

	/** Capacities in GB of the group's free segments. */
	public int[] getFreeSegments(int group)
	{
		return group < 0 ? new int[0] : ints(get("group." + group + ".free"));
	}

	public int[] getDedicatedHotSpares(int group)
	{
		return group < 0 ? new int[0] : ints(get("group." + group + ".spares"));
	}

	public int[] getGlobalHotSpares()	{ return ints(get("hotspares")); }
	public int[] getSSCDrives()			{ return ints(get("ssc")); }

	/** The drives that are in no drive group, no hot spare and not in the SSC. */
	public int[] getUnconfiguredDrives()
	{
		List<Integer> used = new ArrayList<Integer>();
		for (int group = -1; group < getGroupCount(); group++)
		{
			for (int[] span : getSpans(group))
				for (int drive : span)
					used.add(drive);
			for (int drive : getDedicatedHotSpares(group))
				used.add(drive);
		}
		for (int drive : getGlobalHotSpares())
			used.add(drive);
		List<Integer> unconfigured = new ArrayList<Integer>();
		for (int drive = 0; drive < getDriveCount(); drive++)
			if (!used.contains(drive))
				unconfigured.add(drive);
		return ints(join(unconfigured));
	}

	public String proposeKeyId()
	{
		String keyId = getSerial() + "-" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
		print("propose key identifier " + keyId);
		return keyId;
	}

	/** A random key of 32 characters, eight each of digits, lower case, upper case and others. */
	public String suggestKey()
	{
		StringBuilder key = new StringBuilder();
		for (int i = 0; i < 32; i++)
		{
			String characters = KEY_CHARACTERS[i % KEY_CHARACTERS.length];
			key.insert(RANDOM.nextInt(key.length() + 1), characters.charAt(RANDOM.nextInt(characters.length())));
		}
		print("suggest security key");
		return key.toString();
	}

	public void createKey(String keyId, String key, String passPhrase)
	{
		set("key.id", keyId);
		set("key", key);
		set("passphrase", passPhrase);
		print("create key, identifier " + keyId + (passPhrase == null ? "" : ", with pass phrase"));
	}

	/**
	 * Replaces the key when currentKey matches it; a null currentKey is taken only under external
	 * key management, which this then switches to local. A null newKey keeps the key.
	 */
	public boolean rekey(String currentKey, String newKey, String passPhrase, String keyId)
	{
		if (currentKey == null ? !isExternalKeyManagement() : !currentKey.equals(get("key")))
		{
			print("rekey refused: the current key does not match");
			return false;
		}
		if (currentKey == null)
			set("key.management", "local");
		if (newKey != null)
			set("key", newKey);
		set("passphrase", passPhrase);
		set("key.id", keyId);
		print("rekey, identifier " + keyId + (newKey == null ? ", key kept" : ", new key")
			+ (passPhrase == null ? "" : ", with pass phrase"));
		return true;
	}

	public void setKeyId(String keyId)
	{
		set("key.id", keyId);
		print("set key identifier " + keyId);
	}

	/** Adds the drives to the SSC, or moves them out of it to unconfigured. */
	public void modifySSC(boolean add, int[] drives)
	{
		List<Integer> ssc = new ArrayList<Integer>();
		for (int drive : getSSCDrives())
			ssc.add(drive);
		for (int drive : drives)
		{
			String[] info = getDrive(drive);
			if (add)
				ssc.add(drive);
			else
				ssc.remove(Integer.valueOf(drive));
			set("drive." + drive, info[0] + "," + info[1] + "," + (add ? "Online" : "Unconfigured Good"));
		}
		set("ssc", join(ssc));
		print((add ? "add" : "remove") + " SSC drives " + Arrays.toString(drives));
	}
}
