/*
 * Checks mnemonic extraction from resource labels and the pass phrase rules.
 */
package Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest
{
	@Test
	public void resourceMnemonicIsTheLastMarker()
	{
		// Only the last parenthesised letter is the mnemonic, so the (s) in SSD(s) stays in the
		// label; a label without a marker gives a one-element array.
		assertArrayEquals(new String[] { "New security key identifier:", "w" },
			Resource.getResourceMnemonic("Ne(w) security key identifier:"));
		assertArrayEquals(new String[] { "Select the SSD(s) to remove", "v" },
			Resource.getResourceMnemonic("Select the SSD(s) to remo(v)e"));
		assertArrayEquals(new String[] { "Drive Security" }, Resource.getResourceMnemonic("Drive Security"));
	}

	@Test
	public void passPhraseRules()
	{
		// A valid pass phrase has 8 to 32 characters with a digit, a lower case letter, an upper
		// case letter and one other character; each refusal below breaks one rule.
		assertTrue(PassPhraseVerifier.isValidPassPhrase("Abcdef1!"));
		assertTrue(PassPhraseVerifier.isValidPassPhrase("Abcdef1!Abcdef1!Abcdef1!Abcdef1!"));
		assertFalse("7 characters", PassPhraseVerifier.isValidPassPhrase("Abcde1!"));
		assertFalse("33 characters", PassPhraseVerifier.isValidPassPhrase("Abcdef1!Abcdef1!Abcdef1!Abcdef1!x"));
		assertFalse("no digit", PassPhraseVerifier.isValidPassPhrase("Abcdefg!"));
		assertFalse("no lower case", PassPhraseVerifier.isValidPassPhrase("ABCDEF1!"));
		assertFalse("no upper case", PassPhraseVerifier.isValidPassPhrase("abcdef1!"));
		assertFalse("no other character", PassPhraseVerifier.isValidPassPhrase("Abcdef12"));
	}
}
