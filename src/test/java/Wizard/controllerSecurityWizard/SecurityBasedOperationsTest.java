/*
 * Opens the security dialog from a main frame menu item, fills its private fields and check boxes
 * by name and presses Yes, then checks the key, identifier, pass phrase and key management the
 * controller holds. With no stored key the dialog creates one. With a stored key it takes the
 * change path, where Yes may first raise an AuthenticationDialog asking for the current key. The
 * record box is ticked on every successful path, because leaving it off is one of the refusals.
 */
package Wizard.controllerSecurityWizard;

import static GUI.SwingDriver.click;
import static GUI.SwingDriver.closeMessage;
import static GUI.SwingDriver.field;
import static GUI.SwingDriver.press;
import static GUI.SwingDriver.type;
import static GUI.SwingDriver.waitClosed;
import static GUI.SwingDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import GUI.SwingDriver;
import GUI.VivaldiMainFrame;

import StandIn.Controller;

import Utils.PassPhraseVerifier;
import Utils.Resource;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class SecurityBasedOperationsTest
{
	@After
	public void tearDown() throws Exception
	{
		SwingDriver.disposeAll();
	}

	/** Opens the dialog from the menu item of that text. */
	private static SecurityBasedOperations open(Controller controller, String item) throws Exception
	{
		VivaldiMainFrame frame = SwingDriver.start(controller);
		press(SwingDriver.menuItem(frame, item));
		return waitFor(SecurityBasedOperations.class);
	}

	private static void enterKey(SecurityBasedOperations dialog, String key) throws Exception
	{
		type(dialog, "m_tfSecurityKey", key);
		type(dialog, "m_tfConfirmSecurityKey", key);
	}

	/** Clicks Yes and, on the change path, answers the authentication with the current key. */
	private static void yes(SecurityBasedOperations dialog, String currentKey) throws Exception
	{
		// A null currentKey means Yes acts directly; otherwise an AuthenticationDialog is expected
		// and answered with that key before the operation runs.
		press((AbstractButton)field(dialog, "m_yesButton"));
		if (currentKey != null)
		{
			AuthenticationDialog auth = waitFor(AuthenticationDialog.class);
			type(auth, "m_tfCurrentSecurityKey", currentKey);
			press((AbstractButton)field(auth, "m_okButton"));
		}
	}

	@Test
	public void createsKeyWithPassPhrase() throws Exception
	{
		Controller controller = SwingDriver.controller();
		SecurityBasedOperations dialog = open(controller, "Drive Security...");
		// The pass phrase is typed without clicking m_chkBxUsePassPhrase, so that box starts
		// ticked; the tests that click it store no pass phrase.
		type(dialog, "m_tfSecureKeyID", "Key-1");
		enterKey(dialog, "Secret#Key1");
		type(dialog, "m_tfPassphrase", "Phrase#12");
		type(dialog, "m_tfConfirmPassPhrase", "Phrase#12");
		click(dialog, "m_chkBxRecord");
		yes(dialog, null);
		waitClosed(dialog);

		assertEquals("Secret#Key1", controller.get("key"));
		assertEquals("Key-1", controller.get("key.id"));
		assertEquals("Phrase#12", controller.get("passphrase"));
	}

	@Test
	public void isReadyRefusals() throws Exception
	{
		Controller controller = SwingDriver.controller();
		SecurityBasedOperations dialog = open(controller, "Drive Security...");
		type(dialog, "m_tfSecureKeyID", "Key-1");
		// key, confirmation, pass phrase, its confirmation, Enforce Strong Password, record: message
		String[][] cases = {
			{ "Secret#Key1", "Secret#Key2", "Phrase#12", "Phrase#12", "false", "true", Resource.getString("ERROR_SECURITY_KEY_MISMATCH") },
			{ "secretkey", "secretkey", "Phrase#12", "Phrase#12", "false", "true", Resource.getString("ERROR_INVALID_SECURITY_KEY") },
			{ "Secret#Key1", "Secret#Key1", "Phr#123", "Phr#123", "false", "true", "The pass phrase entered either" },
			{ "Secret#Key1", "Secret#Key1", "Phrase#12", "Phrase#13", "false", "true", Resource.getString("ERROR_PASSWORD_MISMATCH") },
			{ "Secret#Key1", "Secret#Key1", "phrase123", "phrase123", "true", "true", Resource.getString("ERROR_INVALID_PASSPHRASE") },
			{ "Secret#Key1", "Secret#Key1", "Phrase#12", "Phrase#12", "false", "false", "Be Sure record this Information" } };
		// Each case breaks one rule of an otherwise valid entry: mismatched keys, a key with no
		// upper case, digit or other character, a pass phrase of 7 characters, mismatched pass
		// phrases, a weak pass phrase while strong passwords are enforced, and an unticked record
		// box. The identifier typed above serves every case, and each case must keep the dialog
		// open and store no key.
		for (String[] c : cases)
		{
			type(dialog, "m_tfSecurityKey", c[0]);
			type(dialog, "m_tfConfirmSecurityKey", c[1]);
			type(dialog, "m_tfPassphrase", c[2]);
			type(dialog, "m_tfConfirmPassPhrase", c[3]);
			((JCheckBox)field(dialog, "m_chkBxStrongPWD")).setSelected(Boolean.parseBoolean(c[4]));
			((JCheckBox)field(dialog, "m_chkBxRecord")).setSelected(Boolean.parseBoolean(c[5]));
			yes(dialog, null);
			String message = closeMessage();
			assertTrue(message, message.startsWith(c[6]));
			assertTrue(dialog.isShowing());
			assertNull(controller.get("key"));
		}
	}

	@Test
	public void suggestedKeyCreatesTheKey() throws Exception
	{
		Controller controller = SwingDriver.controller();
		SecurityBasedOperations dialog = open(controller, "Drive Security...");
		// The suggested key fills only the key field, so the confirmation is typed here; no
		// identifier is typed, so the stored identifier is the one the dialog proposes.
		click(dialog, "m_btnSuggestSecurityKey");
		String suggested = ((JTextField)field(dialog, "m_tfSecurityKey")).getText();
		// Controller.suggestKey builds 32 characters, eight each of digits, lower case, upper case
		// and others, which meets the 8-to-32 pass phrase rules.
		assertTrue(suggested, PassPhraseVerifier.isValidPassPhrase(suggested));
		type(dialog, "m_tfConfirmSecurityKey", suggested);
		click(dialog, "m_chkBxUsePassPhrase");
		click(dialog, "m_chkBxRecord");
		yes(dialog, null);
		waitClosed(dialog);

		assertEquals(suggested, controller.get("key"));
		// Controller.proposeKeyId joins the serial (T1 for the default controller), a dash, then
		// the date and time.
		assertTrue(controller.get("key.id").startsWith("T1-"));
		assertNull(controller.get("passphrase"));
	}

	@Test
	public void hiddenPassPhrasePanelCreatesKeyWithoutPassPhrase() throws Exception
	{
		// With these three settings the pass phrase check box is not shown, and the key is created
		// without a pass phrase.
		Controller controller = SwingDriver.controller("oem=2561", "bios.detected=false", "fde.only=true");
		SecurityBasedOperations dialog = open(controller, "Drive Security...");
		assertTrue(!((JCheckBox)field(dialog, "m_chkBxUsePassPhrase")).isShowing());
		enterKey(dialog, "Secret#Key1");
		click(dialog, "m_chkBxRecord");
		yes(dialog, null);
		waitClosed(dialog);

		assertEquals("Secret#Key1", controller.get("key"));
		assertNull(controller.get("passphrase"));
	}

	@Test
	public void changesKeyAndIdentifierWithTheCurrentKey() throws Exception
	{
		// A stored key puts the dialog on the change path. Ticking m_chkBxEnterNewKeyID lets a new
		// identifier be typed, and a new key needs the current key in the authentication dialog.
		Controller controller = SwingDriver.controller("key=Old#Key12", "key.id=OldId");
		SecurityBasedOperations dialog = open(controller, "Drive Security...");
		click(dialog, "m_chkBxEnterNewKeyID");
		type(dialog, "m_tfNewSecureKeyID", "NewId");
		enterKey(dialog, "New#Key123");
		click(dialog, "m_chkBxRecord");
		yes(dialog, "Old#Key12");
		waitClosed(dialog);

		assertEquals("New#Key123", controller.get("key"));
		assertEquals("NewId", controller.get("key.id"));
	}

	@Test
	public void wrongCurrentKeyIsRefused() throws Exception
	{
		Controller controller = SwingDriver.controller("key=Old#Key12", "key.id=OldId");
		SecurityBasedOperations dialog = open(controller, "Drive Security...");
		enterKey(dialog, "New#Key123");
		click(dialog, "m_chkBxRecord");
		// Controller.rekey returns false when the current key does not match, so the dialog
		// reports the failure and still closes, and the stored key is unchanged.
		yes(dialog, "Wrong#Key12");

		assertEquals("Rekey operation failed.", closeMessage());
		waitClosed(dialog);
		assertEquals("Old#Key12", controller.get("key"));
	}

	@Test
	public void changesIdentifierAlone() throws Exception
	{
		Controller controller = SwingDriver.controller("key=Old#Key12", "key.id=OldId", "passphrase=Phrase#12");
		SecurityBasedOperations dialog = open(controller, "Drive Security...");
		// On the change path the new key box starts ticked, so this click turns it off. Changing
		// only the identifier needs no authentication, and the key and pass phrase stay as they
		// were.
		click(dialog, "m_chkBxEnterNewSecurityKey");
		click(dialog, "m_chkBxEnterNewKeyID");
		type(dialog, "m_tfNewSecureKeyID", "NewId");
		click(dialog, "m_chkBxRecord");
		yes(dialog, null);
		waitClosed(dialog);

		assertEquals("NewId", controller.get("key.id"));
		assertEquals("Old#Key12", controller.get("key"));
		assertEquals("Phrase#12", controller.get("passphrase"));
	}

	@Test
	public void changesIdentifierAndPassPhraseWithTheCurrentKey() throws Exception
	{
		// No new key is given but the pass phrase changes, and that still asks for the current
		// key; the old key is kept, as Controller.rekey does for a null new key.
		Controller controller = SwingDriver.controller("key=Old#Key12", "key.id=OldId", "passphrase=Phrase#12");
		SecurityBasedOperations dialog = open(controller, "Drive Security...");
		click(dialog, "m_chkBxEnterNewSecurityKey");
		click(dialog, "m_chkBxEnterNewKeyID");
		type(dialog, "m_tfNewSecureKeyID", "NewId");
		click(dialog, "m_chkBxUsePassPhrase");
		type(dialog, "m_tfPassphrase", "Phrase#34");
		type(dialog, "m_tfConfirmPassPhrase", "Phrase#34");
		click(dialog, "m_chkBxRecord");
		yes(dialog, "Old#Key12");
		waitClosed(dialog);

		assertEquals("NewId", controller.get("key.id"));
		assertEquals("Old#Key12", controller.get("key"));
		assertEquals("Phrase#34", controller.get("passphrase"));
	}

	@Test
	public void switchesToLocalKeyManagement() throws Exception
	{
		// Under external key management the Drive Security item is absent, and Switch to Local Key
		// Management opens the same dialog. Yes needs no current key, since Controller.rekey
		// accepts a null current key only in this mode and then sets key management to local.
		Controller controller = SwingDriver.controller("key.management=external");
		assertNull(SwingDriver.menuItem(SwingDriver.start(controller), "Drive Security..."));
		SecurityBasedOperations dialog = open(controller, "Switch to Local Key Management");
		enterKey(dialog, "Local#Key1");
		click(dialog, "m_chkBxUsePassPhrase");
		click(dialog, "m_chkBxRecord");
		yes(dialog, null);
		waitClosed(dialog);

		assertEquals("local", controller.get("key.management"));
		assertEquals("Local#Key1", controller.get("key"));
		assertTrue(controller.get("key.id").startsWith("T1-"));
	}
}
