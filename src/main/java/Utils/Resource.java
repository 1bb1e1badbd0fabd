/*
 * Loads Resource.properties from the classpath once, when the class is first used, and serves its
 * strings by key, falling back to the key itself or a given default.
 */
package Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/* The GUI's strings, from Resource.properties. */
public class Resource
{
	private static final Properties STRINGS = new Properties();

	static
	{
		try
		{
			InputStream in = Resource.class.getResourceAsStream("/Resource.properties");
			STRINGS.load(in);
			in.close();
		}
		catch (IOException e)
		{
			// An IOException is only printed, leaving the table empty or partial so lookups fall
			// back to keys and defaults.
			e.printStackTrace();
		}
	}

	/** The string of the key; the key itself when there is none. */
	public static String getString(String key)
	{
		return STRINGS.getProperty(key, key);
	}

	public static String getString(String key, String defaultText)
	{
		return STRINGS.getProperty(key, defaultText);
	}

	/**
	 * Splits a text with a mnemonic marker, "Ne(w) key", into the text without it and the
	 * mnemonic: {"New key", "w"}. The last "(x)" with one character is the marker; a text without
	 * one gives a one-element array.
	 */
	public static String[] getResourceMnemonic(String text)
	{
		// Scans backwards from the last place a three-character marker fits, so "(N)ext" yields
		// {"Next", "N"} and texts shorter than three characters come back unchanged.
		for (int i = text.length() - 3; i >= 0; i--)
		{
			if (text.charAt(i) == '(' && text.charAt(i + 2) == ')')
			{
				return new String[] { text.substring(0, i) + text.charAt(i + 1) + text.substring(i + 3),
					String.valueOf(text.charAt(i + 1)) };
			}
		}
		return new String[] { text };
	}
}
