/*
 * Checks a candidate key against length and character-class rules.
 */
package Utils;

/* The rules for a security key, and for a strong pass phrase. */
public class PassPhraseVerifier
{
	/**
	 * 8 to 32 characters, with at least one digit, one lower case letter, one upper case letter
	 * and one non-alphanumeric character.
	 */
	public static boolean isValidPassPhrase(String passPhrase)
	{
		if (passPhrase == null || passPhrase.length() < 8 || passPhrase.length() > 32)
			return false;
		// Each flag is set once any character qualifies: "Abcdef1!" sets all four and passes,
		// "abcdefg1" lacks upper case and other, and a space counts as other.
		boolean digit = false, lower = false, upper = false, other = false;
		for (int i = 0; i < passPhrase.length(); i++)
		{
			char c = passPhrase.charAt(i);
			digit |= Character.isDigit(c);
			lower |= Character.isLowerCase(c);
			upper |= Character.isUpperCase(c);
			other |= !Character.isLetterOrDigit(c);
		}
		return digit && lower && upper && other;
	}
}
