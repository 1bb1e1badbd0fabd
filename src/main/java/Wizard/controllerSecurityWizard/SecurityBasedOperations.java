/*
 * Shows a modal dialog that collects a security key identifier, a security key and an optional
 * boot-time pass phrase, validates them, and then creates a controller key, rekeys it, or only
 * sets a new key identifier on the device. The mode is fixed at construction: when the helper
 * reports an assigned lock key and m_switchToLKM is false the dialog runs in change mode,
 * otherwise in create mode, where m_switchToLKM picks a rekey with no current key over a plain key
 * creation. The constructor builds every panel from these same mode tests, then packs and shows
 * the modal dialog, so it returns only after the dialog closes. Pressing Yes runs isReady, then
 * putIntoWizardData, an optional AuthenticationDialog and enableorChangeSecurity, and m_wizardData
 * is the map these steps share.
 */
package Wizard.controllerSecurityWizard;

import GUI.VivaldiBaseDialog;
import GUI.VivaldiStartupDialog;

import GUIHelper.AdapterHelper;

import SASKernel.SASAdapter.SASAdapter;

import Utils.GUIUtils;
import Utils.PassPhraseVerifier;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/* The class that is used to change the security settings of the
 * controller and to create the security key.
 */

public class SecurityBasedOperations extends VivaldiBaseDialog implements ActionListener,DocumentListener
{
	/* Member field of the dialog.Id through which
	 * the 	security key should be identified.
	 */
	private JTextField m_tfSecureKeyID			=	null;

	/* Check Box and Field for Identifying the
	 * the security key through a diffrent Id.
	 */
	private JCheckBox  m_chkBxEnterNewKeyID		=	null;
	/**
	 * Created only in change mode, together with m_chkBxEnterNewKeyID, and enabled only while that
	 * checkbox is ticked; in create mode both stay null, so every read of them sits behind the
	 * same mode test.
	 */
	private JTextField m_tfNewSecureKeyID		=	null;

	/**
	 * Fills m_tfSecurityKey with a key obtained from the device; the document listener disables it
	 * whenever the key field holds text and enables it again once the field is emptied.
	 */
	private JButton    m_btnSuggestSecurityKey	=	null;

	/* Textfields and Confimation Fields for an
	 * validating the valid synatx
	 */
	private JTextField m_tfSecurityKey			=	null;
	private JTextField m_tfConfirmSecurityKey	=	null;
	/**
	 * Holds the last key returned by the suggest button; isReady skips the strength check while
	 * the key field still equals it, so a suggested key is accepted as is, but a typed or edited
	 * key must pass PassPhraseVerifier.
	 */
	private String	   m_strSuggestedSecurityKey=   null;

	/* Checkbox and field to ensure that different key/
	 * pass phrase is used.
	 */
	private JCheckBox  m_chkBxEnterNewSecurityKey	= null;
	/**
	 * Starts ticked and, in change mode, is preset from isPassPhraseUsed; its state enables the
	 * two pass phrase fields and the strong password box.
	 */
	private JCheckBox  m_chkBxUsePassPhrase			= null;
	/**
	 * Adds the PassPhraseVerifier check on top of the 8 to 32 character length rule in isReady;
	 * unticked, any pass phrase of valid length is accepted.
	 */
	private JCheckBox  m_chkBxStrongPWD				= null;

	private JPasswordField m_tfPassphrase				= null;
	private JPasswordField m_tfConfirmPassPhrase		= null;

	/**
	 * Must be ticked or isReady stops with an error; it is checked last, after every other input.
	 */
	private JCheckBox  m_chkBxRecord				= null;
	private JButton    m_yesButton					= null;
	private JButton    m_noButton					= null;

	protected AdapterHelper m_adapterHelper		= null;
	/**
	 * Created fresh in buildUI, filled by putIntoWizardData, handed to AuthenticationDialog and
	 * read back by enableorChangeSecurity; the keys are the string literals used in those methods.
	 */
	protected HashMap 		m_wizardData		= null;

	/**
	 * Together with isLockKeyAssigned decides the mode; when true the create-style panels are
	 * shown even if a lock key exists, and enableorChangeSecurity rekeys with a null current key
	 * instead of creating a key.
	 */
	private boolean	   m_switchToLKM			= false;


	/* Constructor that builds and shows the
	 * security based operations dialog
	**/
	public SecurityBasedOperations(AdapterHelper adapterHelper, boolean doSwitchToLKMode)
	{
		m_adapterHelper = adapterHelper;
		m_switchToLKM	= doSwitchToLKMode;
		// buildUI ends by showing the modal dialog, so both fields must be set before this call,
		// and the constructor does not return until the dialog is disposed.
		buildUI();
	}

	public void buildUI()
	{
		/* Holds the values entered in this dialog */
		m_wizardData = new HashMap();

		// Rows of the main panel: 0 holds the key identifier panel, 1 the security key panel, 2
		// the pass phrase panel when it is shown.
		JPanel mainPanel = new JPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(6, 5, 0, 5);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;

        mainPanel.add(getSecurityKeyIDPanel(), constraints);

        constraints.gridy = 1;
        mainPanel.add(getSecurityKeyPanel(),constraints);

        constraints.gridy = 2;
        // The condition reads as !isBiosNotDetected() || (OEM_TYPE != 2561 &&
        // !isOnlyFDESupported()), because && binds tighter than ||. The pass phrase panel is added
        // only when it holds, and the same test guards the pass phrase reads in isReady and
        // enableorChangeSecurity, so all copies must change together. The panel is built either
        // way, because putIntoWizardData reads its fields.
        JPanel passPhrasePanel = getPassPharsePanel();
        if( !m_adapterHelper.getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isBiosNotDetected()||
        		(VivaldiStartupDialog.OEM_TYPE != 2561) && !m_adapterHelper.isOnlyFDESupported() )
        {
        	mainPanel.add(passPhrasePanel,constraints);
        }

        constraints.gridy = 3;
        // contentPane is not declared in this class, so it comes from the base dialog; the Yes and
        // No panel sits at SOUTH below the form.
        contentPane.add(mainPanel,BorderLayout.CENTER);
        contentPane.add(getConfirmationPanel(),BorderLayout.SOUTH);

		setTitle(Resource.getString("TITLE_SECURITY_BASED_OPERATION", "Security Based Operations"));
		// setModal must come before setVisible so that showing blocks the caller; pack comes
		// before centering so the centering uses the final size.
		setModal(true);
		setResizable(false);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);

	}

	/** this method will give panel for secure key Id's**/
	private JPanel getSecurityKeyIDPanel()
	{
		String[] lblSecureKey=null;

		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(2, 5, 0, 5);
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;

		String [] resID= null;
		// Change mode labels the field as the current identifier; create and switch mode label it
		// as the identifier to use.
		if(m_adapterHelper.isLockKeyAssigned() && !m_switchToLKM)
		{
			resID = Resource.getResourceMnemonic(Resource.getString("LABEL_CURRENT_SECURITY_KEY_IDENTIFIER"));
		}
		else
		{
			resID =	Resource.getResourceMnemonic(Resource.getString("LABEL_SECURE_KEY_ID"));
		}

		// getResourceMnemonic returns the label text at index 0 and, when the resource marks one,
		// a mnemonic at index 1; the length check skips the mnemonic when there is none.
		JLabel lblSecureKeyID = new JLabel(resID[0]);
		m_tfSecureKeyID = new JTextField(32);
		if(resID.length == 2)
		{
			lblSecureKeyID.setDisplayedMnemonic(resID[1].charAt(0));
			lblSecureKeyID.setLabelFor(m_tfSecureKeyID);
		}
		panel.add(lblSecureKeyID, constraints);
		constraints.gridy = 1;
		panel.add(m_tfSecureKeyID, constraints);

		String keyID =null;
        // The argument is true in create and switch mode and false in change mode; the returned
        // text is placed in the field only when it is non-empty.
        keyID = m_adapterHelper.getKeyIDForController(!m_adapterHelper.isLockKeyAssigned() || m_switchToLKM);

		if(keyID != null && keyID.length() > 0)
			m_tfSecureKeyID.setText(keyID);

		// In change mode the current identifier is read-only, and a new one goes into a separate
		// field that actionPerformed enables from the checkbox; putIntoWizardData later picks
		// between the two fields by that checkbox.
		if(m_adapterHelper.isLockKeyAssigned() && !m_switchToLKM)
		{
			m_tfSecureKeyID.setEditable(false);
			lblSecureKey =	Resource.getResourceMnemonic(Resource.getString("LABEL_ENTER_NEW_SECURITY_KEY_IDENTIFIER", "(E)nter a new security key identifier"));
			m_chkBxEnterNewKeyID = new JCheckBox(lblSecureKey[0]);
			m_chkBxEnterNewKeyID.setMnemonic(lblSecureKey[1].charAt(0));
			lblSecureKey =	Resource.getResourceMnemonic(Resource.getString("LABEL_NEW_SECURITY_KEY_IDENTIFIER", "Ne(w) security key identifier:"));
			JLabel lblNewSecureKeyID = new JLabel(lblSecureKey[0]);
			lblNewSecureKeyID.setDisplayedMnemonic(lblSecureKey[1].charAt(0));
			m_tfNewSecureKeyID = new JTextField(32);

			m_tfNewSecureKeyID.setEnabled(false);
			m_chkBxEnterNewKeyID.addActionListener(this);

			lblNewSecureKeyID.setLabelFor(m_tfNewSecureKeyID);

			constraints.gridy = 2;
			panel.add(m_chkBxEnterNewKeyID, constraints);
			constraints.gridy = 3;
			panel.add(lblNewSecureKeyID, constraints);
			constraints.gridy = 4;
			panel.add(m_tfNewSecureKeyID, constraints);
		}
		else
		{
			// In create mode the default identifier is preselected, so typing replaces it instead
			// of appending to it.
			m_tfSecureKeyID.requestFocus();
			m_tfSecureKeyID.setSelectionStart(0);
			m_tfSecureKeyID.setSelectionEnd(m_tfSecureKeyID.getText().length());
		}

		JPanel 	pnlContainer = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlContainer.add(panel);
		if(m_adapterHelper.isLockKeyAssigned() && !m_switchToLKM)
		{
			JLabel label=new JLabel(Resource.getString("CHANGE_SECURITY_KEY_ID_PAGE_DESC", "<html><b>Change Security key Identifier</b><br>Select whether you want to keep the existing drive security key identifier or<br>enter a " +
					"newone.<br><br>Note: If you plan to change the security key, it is highly recommended that<br>you change" +
					"the security key identifier. Otherwise, you will not be able to<br>differentiate between the" +
					"security keys.<br><br></html>"));

			pnlContainer.add(label);
		}
		else
		{
			pnlContainer.add(new JLabel(Resource.getString("ENTER_SECURITY_KEY_ID_PAGE_DESC", "<html><b>Security key Identifier</b><br> The controller has provided a default identifier for you." +
				"You may use this    <br> string or enter your own identifier.</html>")));
		}
		return pnlContainer;
	}

	/* This method 	will return the Panel for getting the
	 * 					security key from the user
	*/
	private JPanel getSecurityKeyPanel()
	{
		String[] lblSecureKey = null;
        JPanel panel = new JPanel(new GridBagLayout());

		// The same OEM_TYPE and isOnlyFDESupported test also picks the error wording in isReady,
		// so the label and its messages use matching terms; otherwise change mode gets the new-key
		// wording and the other modes the plain key label.
		if( VivaldiStartupDialog.OEM_TYPE == 2561 && m_adapterHelper.isOnlyFDESupported())
			lblSecureKey =	Resource.getResourceMnemonic(Resource.getString("LABEL_PASS_PHRASE"));
		else if(m_adapterHelper.isLockKeyAssigned() && !m_switchToLKM)
			lblSecureKey = Resource.getResourceMnemonic(Resource.getString("LABEL_NEW_SECURITY_KEY", "Ne(w) Security Key:"));
		else
			lblSecureKey =	Resource.getResourceMnemonic(Resource.getString("LABEL_SECURITY_KEY"));

        JLabel lblSecurityKey = new JLabel(lblSecureKey[0]);
        if(lblSecureKey.length == 2)
			lblSecurityKey.setDisplayedMnemonic(lblSecureKey[1].charAt(0));

		lblSecureKey = Resource.getResourceMnemonic(Resource.getString("LABEL_CONFIRM_SECURITYKEY", "Confirm Security (K)ey:"));
		JLabel lblConfirmSecurityKey = new JLabel(lblSecureKey[0]);
		if(lblSecureKey.length == 2)
			lblConfirmSecurityKey.setDisplayedMnemonic(lblSecureKey[1].charAt(0));

        // copy and paste are overridden as no-ops, so the key has to be typed or suggested and
        // cannot be moved through the clipboard; the confirm field keeps normal clipboard
        // behavior.
        m_tfSecurityKey = new JTextField(32){

            public void paste()
            {
                return;
            }
            public void copy()
            {
                return;
            }
        };

        lblSecurityKey.setLabelFor(m_tfSecurityKey);
        // Only this field's document is watched, so the suggest button reacts to the key field
        // alone and not to the confirm field.
        m_tfSecurityKey.getDocument().addDocumentListener(this);
        m_tfConfirmSecurityKey = new JTextField(32);
        lblConfirmSecurityKey.setLabelFor(m_tfConfirmSecurityKey);

        if (VivaldiStartupDialog.OEM_TYPE == 2561 && m_adapterHelper.isOnlyFDESupported())
        {
        	lblSecureKey= Resource.getResourceMnemonic(Resource.getString("LABEL_SUGGESTED_PASS_PHRASE"));
        }
        else
        {
        	lblSecureKey= Resource.getResourceMnemonic(Resource.getString("LABEL_SUGGEST_SECURITY_KEY"));
        }

        m_btnSuggestSecurityKey = new JButton(lblSecureKey[0]);
        if(lblSecureKey.length == 2)
        	m_btnSuggestSecurityKey.setMnemonic(lblSecureKey[1].charAt(0));

        m_btnSuggestSecurityKey.addActionListener(this);
        lblSecureKey = Resource.getResourceMnemonic(Resource.getString("LABEL_ENTER_NEW_SECURITY_KEY"));
        m_chkBxEnterNewSecurityKey = new JCheckBox(lblSecureKey[0]);

        if(lblSecureKey.length == 2)
        	m_chkBxEnterNewSecurityKey.setMnemonic(lblSecureKey[1].charAt(0));

        // Starts ticked to match the enabled key fields; it is added to the panel only in change
        // mode, where unticking it disables the key fields and skips the key checks in isReady.
        m_chkBxEnterNewSecurityKey.setSelected(true);
        m_chkBxEnterNewSecurityKey.addActionListener(this);

        GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
        constraints.insets = new Insets(2,5, 0, 5);
        constraints.anchor = GridBagConstraints.WEST;

        if(m_adapterHelper.isLockKeyAssigned() && !m_switchToLKM)
        	panel.add(m_chkBxEnterNewSecurityKey, constraints);

        constraints.gridy = 1;
        // The suggest button is added in every mode, while the checkbox above is shown only in
        // change mode.
        panel.add(m_btnSuggestSecurityKey, constraints);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridy = 2;
        panel.add(lblSecurityKey, constraints);
        constraints.gridy = 3;
        panel.add(m_tfSecurityKey, constraints);
        constraints.gridy = 4;
        panel.add(lblConfirmSecurityKey, constraints);
        constraints.gridy = 5;
        panel.add(m_tfConfirmSecurityKey, constraints);


        JPanel pnlContainer = new JPanel(new FlowLayout(FlowLayout.LEFT));

        pnlContainer.add(panel);
        if(m_adapterHelper.isLockKeyAssigned() && !m_switchToLKM)
		{
			pnlContainer.add(new JLabel(Resource.getString("CHANGE_SECURITY_KEY_PAGE_DESC","<html><b>Change Security key</b><br>Select whether you want to keep the existing passphrase or enter a<br>new one.<br><br></html>")));
		}
		else
		{
			pnlContainer.add(new JLabel(Resource.getString("ENTER_SECURITY_KEY_PAGE_DESC", "<html><b>Security key</b><br> The Passpharse is case-sensitive. It must be between eight and thirty<br> two characters and contain at least one number,one lower case letter,<br> one uppercase letter, and one non-alphanumeric character<br> (e.g. < > @ +).<br><br> Note: For maximum security,use thirty-two varied characters. You may<br> optionally choose for the system to suggest a strong security key.</html>")));
		}
        return pnlContainer;
	}

	/** this method will give Pass Phrase panel**/
	private JPanel getPassPharsePanel()
	{
		String 	lblPassphrase[] = null;
		JPanel 	panel 			= new JPanel(new GridBagLayout());

		lblPassphrase =	Resource.getResourceMnemonic(Resource.getString("LABEL_PASS_PHRASE"));
		JLabel	lblPassPhrase = new JLabel(lblPassphrase[0]);
		if(lblPassphrase.length == 2)
			lblPassPhrase.setDisplayedMnemonic(lblPassphrase[1].charAt(0));

		lblPassphrase = Resource.getResourceMnemonic(Resource.getString("LABEL_CONFIRM_PASSPHARSE", "Confirm (P)ass pharse:"));
		JLabel lblConfirmPassPhrase = new JLabel(lblPassphrase[0]);
		if(lblPassphrase.length == 2)
			lblConfirmPassPhrase.setDisplayedMnemonic(lblPassphrase[1].charAt(0));

		// paste is a no-op in both pass phrase fields, so each one has to be typed by hand.
		m_tfPassphrase = new JPasswordField(32){

            public void paste()
            {
                return;
            }
        };

		m_tfConfirmPassPhrase = new JPasswordField(32){

            public void paste()
            {
                return;
            }
        };

	lblPassphrase = Resource.getResourceMnemonic(Resource.getString("LABEL_USE_PASS_BOOT", "(P)ause for Password at Boot Time ?"));

	m_chkBxUsePassPhrase = new JCheckBox(lblPassphrase[0]);
	if(lblPassphrase.length == 2)
		m_chkBxUsePassPhrase.setMnemonic(lblPassphrase[1].charAt(0));

	// Ticked by default; in change mode the block below overwrites this with the controller's
	// current pass phrase setting.
	m_chkBxUsePassPhrase.setSelected(true);


	lblPassphrase = Resource.getResourceMnemonic(Resource.getString("LABEL_USE_STRONG_PWD", "(E)nforce Strong Password"));
	m_chkBxStrongPWD =  new JCheckBox(lblPassphrase[0]);
	if(lblPassphrase.length == 2)
		m_chkBxStrongPWD.setMnemonic(lblPassphrase[1].charAt(0));
	m_chkBxStrongPWD.setSelected(false);

	if(m_adapterHelper.isLockKeyAssigned() && !m_switchToLKM)
	{
		if(m_adapterHelper.isPassPhraseUsed())
			m_chkBxUsePassPhrase.setSelected(true);
		else
			m_chkBxUsePassPhrase.setSelected(false);
	}

	GridBagConstraints constraints = new GridBagConstraints();
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.insets = new Insets(2,5, 0, 5);
	constraints.anchor = GridBagConstraints.WEST;
	constraints.fill = GridBagConstraints.BOTH;

	constraints.gridy = 1;
	panel.add(m_chkBxUsePassPhrase, constraints);

	constraints.gridy = 2;
	panel.add(m_chkBxStrongPWD, constraints);

	constraints.gridy = 3;
	panel.add(lblPassPhrase, constraints);


	constraints.gridy = 4;
	panel.add(m_tfPassphrase, constraints);

	constraints.gridy = 5;
	panel.add(lblConfirmPassPhrase, constraints);

	constraints.gridy = 6;
	panel.add(m_tfConfirmPassPhrase, constraints);

	// The enable state is synced here once, because actionPerformed only updates it on later
	// clicks of the checkbox.
	m_tfPassphrase.setEnabled(m_chkBxUsePassPhrase.isSelected());
	m_tfConfirmPassPhrase.setEnabled(m_chkBxUsePassPhrase.isSelected());
	m_chkBxStrongPWD.setEnabled(m_chkBxUsePassPhrase.isSelected());
	m_chkBxUsePassPhrase.addActionListener(this);

	JPanel pnlContainer = new JPanel(new FlowLayout(FlowLayout.LEFT));
	pnlContainer.add(panel);
	// In change mode the description depends on whether the controller already uses a pass phrase,
	// mirroring the preset of the checkbox above.
	if(m_adapterHelper.isLockKeyAssigned() && !m_switchToLKM)
	{
		if(m_adapterHelper.isPassPhraseUsed())
			pnlContainer.add(new JLabel(Resource.getString("CHANGE_PASS_PHRASE_PAGE_DESC1", "<html><b>Change Pass Pharse</b><br>Your controller currently has an optional pass phrase for additional<br>security. You may change the pass phrase if desired. If you wish to keep the<br>" +
					"existing pass phrase, you must enter it again here.<br><br></html>")));
		else
			pnlContainer.add(new JLabel(Resource.getString("CHANGE_PASS_PHRASE_PAGE_DESC2", "<html><b>Change Pass Pharse</b><br>Your controller does not currently have an optional pass phrase for additional<br>security. You may add one if desired. You will be required to enter it every<br>time the server boots.<br><br></html>")));
	}
	else
	{
		pnlContainer.add(new JLabel(Resource.getString("ENTER_PASSPHRASE_PAGE_DESC", "<html><b>Pass Pharse</b><br>Pass phrase provide additional security.If you choose to Pause for           <br>Password at Boot time, you will need to enter it every time you              <br>reboot the server,and whenever you provide the security key. The be          <br>passphrase should be different from the security key.<br><br>The pass phrase is case-sensitive and must be between eight and thirty-two   <br>characters.If you choose Enforce Strong Password then Pass Pharse contain    <br>atleast one number, one lowercase letter, oneuppercase letter, and one       <br>non-alphanumeric character (e.g. ! * @ + #).</html>")));
	}
	return pnlContainer;
	}

	/** this method will give the confirmation panel**/
	public JPanel getConfirmationPanel()
	{
		JPanel panel =	new JPanel(new GridBagLayout());

		JLabel lblConfirm = new JLabel(Resource.getString("MESSAGE_ARE_YOU_SURE_TO_ENABLE"));
		String lblRecord[] = Resource.getResourceMnemonic(Resource.getString("LABEL_RECORD_SECURITY_SETTINGS"));
		m_chkBxRecord = new JCheckBox(lblRecord[0]);

		if(lblRecord.length == 2)
			m_chkBxRecord.setMnemonic(lblRecord[1].charAt(0));
		// Because the record box starts unticked, the first press of Yes always stops in isReady
		// until the user ticks it.
		m_chkBxRecord.setSelected(false);

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(2, 5, 0, 5);
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.BOTH;

		panel.add(m_chkBxRecord,constraints);
		constraints.gridy = 1;
		panel.add(lblConfirm,constraints);

		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		String lblYes[]	= Resource.getResourceMnemonic(Resource.getString("BUTTON_LABEL_YES","Yes"));
		m_yesButton		= new JButton(lblYes[0]);
		m_yesButton.setToolTipText((Resource.getString("PROPERTY_YES_TEXT","Yes")));
		if(lblYes.length == 2)
			m_yesButton.setMnemonic(lblYes[1].charAt(0));

		String lblNo[] = Resource.getResourceMnemonic(Resource.getString("BUTON_LABEL_NO","No"));
		m_noButton     = new JButton(lblNo[0]);
		m_noButton.setToolTipText((Resource.getString("PROPERTY_NO_TEXT","No")));

		if(lblNo.length == 2)
			m_noButton.setMnemonic(lblNo[1].charAt(0));

		// Both buttons route to actionPerformed, which tells them apart by event source.
		m_yesButton.addActionListener(this);
	    m_noButton.addActionListener(this);

		pnlButtons.add(m_yesButton);
		pnlButtons.add(m_noButton);

     	JPanel secPanel  = new JPanel(new GridBagLayout());

     	/* adding the check box panel and the button panel
     	 * to this panel
     	 */
     	GridBagConstraints secGBC = new GridBagConstraints();
     	secGBC.gridx = 0;
     	secGBC.gridy = 0;
     	secGBC.insets = new Insets(0, 0, 2, 0);

     	// The checkbox and confirmation text sit in row 0, the buttons below them in row 1.
     	secPanel.add(panel, secGBC);
     	secGBC.gridy = 1;
     	secPanel.add(pnlButtons,secGBC);

     	return secPanel;
	}

	/* this method will put the valuse of the corresponding
	 *	field of each panel that are in this dialog into
	 *	the m_wizardData hash table
	 */
	public void putIntoWizardData()
	{
		// When validation fails nothing is stored or sent; isReady has already shown the error and
		// the dialog stays open for correction.
		if(isReady())
		{
			/* getting the value of the SecurityKeyID Field
			 * if there is already exisiting security key
			 */
			if(m_adapterHelper.isLockKeyAssigned() && !m_switchToLKM)
			{
				// The checkbox flag is stored as well as the identifier, because the kept-key
				// branch below reads UseNewSecurityKeyID to decide whether to set the new
				// identifier on the device.
				m_wizardData.put("UseNewSecurityKeyID", new Boolean(m_chkBxEnterNewKeyID.isSelected()));
				if(!m_chkBxEnterNewKeyID.isSelected())
				{
					m_wizardData.put("SecurityKeyID",m_tfSecureKeyID.getText());
				}
				else
				{
					m_wizardData.put("SecurityKeyID",m_tfNewSecureKeyID.getText());
				}
			}

			if(m_adapterHelper.isLockKeyAssigned() && !m_switchToLKM)
			{
				// A new key is stored and authentication is opened at once with the shared map;
				// enableorChangeSecurity later reads SecurityKey back from that map for the rekey.
				m_wizardData.put("EnterNewSecurityKey",new Boolean(m_chkBxEnterNewSecurityKey.isSelected()));
				if(m_chkBxEnterNewSecurityKey.isSelected())
				{
					m_wizardData.put("SecurityKey",m_tfSecurityKey.getText());
					new AuthenticationDialog(this,m_adapterHelper,m_wizardData,false);
				}
			}

			// Ends up true only when a second AuthenticationDialog must be opened further down in
			// change mode.
			boolean authNotReq = true;
			m_wizardData.put("UsePassPhrase", new Boolean(m_chkBxUsePassPhrase.isSelected()));
			// The confirm field is stored even when the pass phrase box is unticked; in create
			// mode enableorChangeSecurity overwrites PassPhrase with its own value.
			m_wizardData.put("PassPhrase", new String(m_tfConfirmPassPhrase.getPassword()));

			if(m_adapterHelper.isLockKeyAssigned() && !m_switchToLKM)
			{
				// The cast unboxes the flag stored above; it is present because the same mode test
				// guarded its storage.
				if((Boolean)m_wizardData.get("EnterNewSecurityKey"))
				{
					authNotReq = false;
				}
				else{
						// The key is kept and the device gets the new ID directly. The dialog is
						// disposed, but a selected pass phrase still needs the authentication and
						// the rekey in enableorChangeSecurity below.
						if ((Boolean)m_wizardData.get("UseNewSecurityKeyID"))
						{
							String enteredCurrKeyID = m_wizardData.get("SecurityKeyID").toString();
							((SASAdapter)m_adapterHelper.getDeviceObject()).setKeyIdForDevice(enteredCurrKeyID);
							dispose();
							authNotReq = m_chkBxUsePassPhrase.isSelected();
						}
						else
						{

							// Example: key kept, same identifier, pass phrase ticked keeps
							// authNotReq true, so authentication opens below and the rekey runs
							// with no new key; with the box unticked and no pass phrase on the
							// controller there is nothing to change, so the dialog closes and no
							// operation is sent.
							if(m_chkBxUsePassPhrase.isSelected())
							{
								authNotReq = true;
								System.out.println("Inside isselect");
							}
							else if(!m_adapterHelper.isPassPhraseUsed() && !m_chkBxUsePassPhrase.isSelected())
							{
								dispose();
								return;
							}
							System.out.println("outside isselect");
						}
				}

				// Example: key kept, same identifier, pass phrase unticked while the controller
				// currently uses one; authNotReq becomes false, no authentication opens, and
				// enableorChangeSecurity finds both boxes unticked and only disposes the dialog.
				if(!m_chkBxUsePassPhrase.isSelected())
					authNotReq = false;

				// On the change path authNotReq is still true only when the current key is kept and
				// a pass phrase is selected. Only then is authentication opened here, since a new
				// key was already authenticated above.
				if(authNotReq)
				{
					new AuthenticationDialog(this,m_adapterHelper,m_wizardData,false);
				}
			}

			// Reached on every path except the early return above; in create and switch mode no
			// authentication dialog is opened before it.
			enableorChangeSecurity();
		}
	}

	/**
	 * Sends the collected values to the controller; change mode builds a rekey from the shared
	 * map, while create and switch mode read the text fields directly.
	 */
	public void enableorChangeSecurity()
	{
		JFrame frame = new JFrame();
		boolean b = false;

		if(m_adapterHelper.isLockKeyAssigned() && !m_switchToLKM)
		{
			// With neither box ticked there is nothing to rekey, and only the dispose at the end
			// runs.
			if(m_chkBxEnterNewSecurityKey.isSelected() || m_chkBxUsePassPhrase.isSelected())
			{
				String securityKeyID		= m_wizardData.get("SecurityKeyID").toString();
				// This class never stores CurrentSecurityKey, so the map must already hold it when
				// this runs; on this path the map was first handed to AuthenticationDialog.
				String currentSecurityKey	= m_wizardData.get("CurrentSecurityKey").toString();
				String securityKey          = null;
				String passPhrase           = null;


				if((!m_adapterHelper.getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isBiosNotDetected()) ||
						(VivaldiStartupDialog.OEM_TYPE != 2561) && !m_adapterHelper.isOnlyFDESupported())
				{
					// The confirm field is read here; isReady has already required it to equal the
					// main pass phrase field.
					if(m_chkBxUsePassPhrase.isSelected())
						passPhrase = new String(m_tfConfirmPassPhrase.getPassword());
				}

				// securityKey stays null when the current key is kept; for example a kept key with
				// the pass phrase ticked calls fireRekeyOperation with the current key, null, the
				// pass phrase and the identifier.
				if( m_wizardData.get("EnterNewSecurityKey").equals(new Boolean(true)))
					securityKey = m_wizardData.get("SecurityKey").toString();

				try
				{
					// Failures are caught, printed and reported in a message box, and the dialog
					// still closes at the end.
					m_adapterHelper.fireRekeyOperation(currentSecurityKey, securityKey, passPhrase, securityKeyID, b);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
					JOptionPane.showMessageDialog(null, Resource.getString("REKEY", "Rekey operation failed."));
				}
			}
		}
		else
		{
			// Create and switch mode take the identifier from m_tfSecureKeyID, the only identifier
			// field in these modes, and write the values back into the map.
			String keyID		= m_tfSecureKeyID.getText();
			m_wizardData.put("SecurityKeyID",m_tfSecureKeyID.getText());
			String newSecurityKey= m_tfSecurityKey.getText();
			m_wizardData.put("SecurityKey",m_tfSecurityKey.getText());
			String passPhrase = null;

			if((!m_adapterHelper.getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isBiosNotDetected())
					|| VivaldiStartupDialog.OEM_TYPE != 2561 && !m_adapterHelper.isOnlyFDESupported())
			{
				if(m_chkBxUsePassPhrase.isSelected())
				{
					// The main field is read here, unlike the confirm field in change mode;
					// isReady made the two equal whenever the box is ticked.
					passPhrase = new String(m_tfPassphrase.getPassword());
				}
			}
			m_wizardData.put("PassPhrase",passPhrase);
			// Switch mode rekeys with a null current key; otherwise a new key is created, and
			// unlike the rekey calls that call has no catch here.
			if(m_switchToLKM)
			{
				try
				{
					m_adapterHelper.fireRekeyOperation(null,newSecurityKey,passPhrase,keyID,b);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
					JOptionPane.showMessageDialog(null, Resource.getString("REKEY", "Rekey operation failed."));
				}
			}
			else
				m_adapterHelper.fireCreateKeyOperation(keyID, newSecurityKey, passPhrase,b);
		}

		// Runs after every path above, including a failed rekey, so the dialog always closes once
		// an operation has been attempted.
		dispose();
	}

	/* this method will verify the entered values and
	 * show an error message for the first invalid one
	*/
	public boolean isReady()
	{
		// The identifier check is skipped in switch mode; in change mode the new identifier field
		// is checked only while its box is ticked, otherwise the current or default field must be
		// non-empty.
		if(!m_switchToLKM)
		{
			if(m_adapterHelper.isLockKeyAssigned() && m_chkBxEnterNewKeyID.isSelected())
			{
				if(m_tfNewSecureKeyID.getText().length() == 0)
				{
					JOptionPane.showMessageDialog(this, Resource.getString("MSG_INVALID_INPUT","Invalid Input Specified !"), Resource.getString("MSG_INVALID_CMD","Invalid Operation"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			else if(m_tfSecureKeyID.getText().length() == 0)
			{
				JOptionPane.showMessageDialog(this, Resource.getString("MSG_INVALID_INPUT","Invalid Input Specified !"), Resource.getString("MSG_INVALID_CMD","Invalid Operation"),JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}

		// Key checks run in create mode, in switch mode, or in change mode with a new key ticked;
		// a mismatch between the two key fields is reported before key strength.
		if(!m_adapterHelper.isLockKeyAssigned() || m_chkBxEnterNewSecurityKey.isSelected() || m_switchToLKM)
		{
			if(!m_tfSecurityKey.getText().equals(m_tfConfirmSecurityKey.getText()))
			{
				if(VivaldiStartupDialog.OEM_TYPE == 2561 && m_adapterHelper.isOnlyFDESupported())
					JOptionPane.showMessageDialog(this,Resource.getString("ERROR_PASSWORD_MISMATCH"),Resource.getString("TITLE_PASSPHRASE_MISMATCH"),JOptionPane.ERROR_MESSAGE);
				else
					JOptionPane.showMessageDialog(this,Resource.getString("ERROR_SECURITY_KEY_MISMATCH"),Resource.getString("TITLE_SECURITY_KEY_MISMATCH"),JOptionPane.ERROR_MESSAGE);

				return false;
			}

			if(m_strSuggestedSecurityKey != null)
			{
				// Example: a suggested key left unchanged passes without the strength check, but
				// changing a single character of it makes PassPhraseVerifier apply.
				if(!m_strSuggestedSecurityKey.equals(m_tfSecurityKey.getText()))
				{
					if(!(PassPhraseVerifier.isValidPassPhrase(m_tfSecurityKey.getText())))
					{
						String MSG = null;
						String TITLE = null;

						if(VivaldiStartupDialog.OEM_TYPE == 2561 && m_adapterHelper.isOnlyFDESupported())
						{
							MSG = Resource.getString("ERROR_INVALID_PASSPHRASE");
							TITLE =  Resource.getString("TITLE_INVALID_PASSPHRASE");
						}
						else
						{
							MSG = Resource.getString("ERROR_INVALID_SECURITY_KEY");
							TITLE = Resource.getString("TITLE_INVALID_SECURITY_KEY");
						}
					JOptionPane.showMessageDialog(this,MSG,  TITLE,JOptionPane.ERROR_MESSAGE);
					return false;
					}
				}
			}
			else
			{
				if(!(PassPhraseVerifier.isValidPassPhrase(m_tfSecurityKey.getText())))
				{
					String MSG = null;
					String TITLE = null;


					if(VivaldiStartupDialog.OEM_TYPE == 2561 && m_adapterHelper.isOnlyFDESupported())
					{
						MSG = Resource.getString("ERROR_INVALID_PASSPHRASE");
						TITLE =  Resource.getString("TITLE_INVALID_PASSPHRASE");
					}
					else
					{
						MSG = Resource.getString("ERROR_INVALID_SECURITY_KEY");
						TITLE = Resource.getString("TITLE_INVALID_SECURITY_KEY");
					}
				JOptionPane.showMessageDialog(this,MSG,  TITLE,JOptionPane.ERROR_MESSAGE);
				return false;
				}
			}
		}
		String tmpPassPhrase;
		String tmpConfirmPassPhrase;

		// When this guard fails the pass phrase panel was never placed on screen, so nothing about
		// it is checked even though its checkbox starts ticked.
		if((!m_adapterHelper.getAdapterInfo().getAdapterStatus_MR_CTRL_INFO().isBiosNotDetected()) || ((VivaldiStartupDialog.OEM_TYPE != 2561) && !m_adapterHelper.isOnlyFDESupported()))
		{
			if(m_chkBxUsePassPhrase.isSelected())
			{
				tmpPassPhrase = new String(m_tfPassphrase.getPassword());
				tmpConfirmPassPhrase = new String(m_tfConfirmPassPhrase.getPassword());

				// Example: a 7 character pass phrase is rejected, 8 and 32 characters pass, and 33
				// is rejected; both fields are length-checked before they are compared.
				if(tmpPassPhrase == null || tmpPassPhrase.length() <8 || tmpPassPhrase.length() > 32 || tmpConfirmPassPhrase == null || tmpConfirmPassPhrase.length() < 8 || tmpConfirmPassPhrase.length() > 32)
				{
					JOptionPane.showMessageDialog(this,Resource.getString("ERROR_INVALID_PASSPHRASE_UNSTRONG","The pass phrase entered either uses an invalid character or does\n" +
											"not meet the minimum security requirements.\n\n " +
											"The pass phrase is case-sensitive. It must be between eight and\n" +
											"thirty-two characters.\t\n" +
											"\n Please specify a pass phrase that meets the above requirements.\n" +
											"\n"),Resource.getString("TITLE_INVALID_PASSPHRASE"), JOptionPane.ERROR_MESSAGE);
					return false;
				}

				if(!tmpPassPhrase.equals(tmpConfirmPassPhrase))
				{
					JOptionPane.showMessageDialog(this,Resource.getString("ERROR_PASSWORD_MISMATCH"),Resource.getString("TITLE_PASSPHRASE_MISMATCH"),JOptionPane.ERROR_MESSAGE);
					return false;
				}
				// The strength rule applies only when the strong password box is ticked; otherwise
				// length and match are enough.
				if(m_chkBxStrongPWD.isSelected())
				{
					if(!(PassPhraseVerifier.isValidPassPhrase(tmpPassPhrase)))
					{
						JOptionPane.showMessageDialog(this,Resource.getString("ERROR_INVALID_PASSPHRASE"), Resource.getString("TITLE_INVALID_PASSPHRASE"), JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			}
		}

		if(!m_chkBxRecord.isSelected())
		{
			JOptionPane.showMessageDialog(this,Resource.getString("ERROR_NOT_RECORDED", "Be Sure record this Information"),Resource.getString("CHECK_THE_CHECKBOX"),JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	public void disableSuggestButton()
	{
		// Runs on every change of the key field, including the setText from the suggest button, so
		// a suggested key disables the button until the field is cleared again.
		String text = m_tfSecurityKey.getText();

		if(text != null && text.length() > 0)
			m_btnSuggestSecurityKey.setEnabled(false);
		else
			m_btnSuggestSecurityKey.setEnabled(true);
	}
 	/**
 	 * Every button and checkbox routes here; the branches are separate tests on the event source,
 	 * and in create mode the null new-identifier checkbox simply never matches.
 	 */
 	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource().equals(m_btnSuggestSecurityKey))
		{
			// The suggestion is saved before setText so that isReady can compare against it;
			// setText then disables the button through the document listener.
			m_strSuggestedSecurityKey = ((SASAdapter)m_adapterHelper.getDeviceObject()).suggestPassPhrase();
			m_tfSecurityKey.setText(m_strSuggestedSecurityKey);
		}

		if(e.getSource().equals(m_chkBxUsePassPhrase))
		{
			m_tfPassphrase.setEnabled(m_chkBxUsePassPhrase.isSelected());
			m_tfConfirmPassPhrase.setEnabled(m_chkBxUsePassPhrase.isSelected());
			m_chkBxStrongPWD.setEnabled(m_chkBxUsePassPhrase.isSelected());
		}

		if(e.getSource().equals(m_chkBxEnterNewKeyID) && m_adapterHelper.isLockKeyAssigned())
		{
			// The new identifier field follows its checkbox; the guard matches the mode in which
			// that checkbox exists.
			m_tfNewSecureKeyID.setEnabled(m_chkBxEnterNewKeyID.isSelected());
		}

		if(e.getSource().equals(m_chkBxEnterNewSecurityKey) && m_adapterHelper.isLockKeyAssigned())
		{
			m_btnSuggestSecurityKey.setEnabled(m_chkBxEnterNewSecurityKey.isSelected());
			m_tfSecurityKey.setEnabled(m_chkBxEnterNewSecurityKey.isSelected());
			m_tfConfirmSecurityKey.setEnabled(m_chkBxEnterNewSecurityKey.isSelected());
			// setSelected does not fire an ActionEvent, so the pass phrase fields are re-synced by
			// hand below; unticking the new key also unticks the pass phrase.
			m_chkBxUsePassPhrase.setSelected(m_chkBxEnterNewSecurityKey.isSelected());
			m_tfPassphrase.setEnabled(m_chkBxUsePassPhrase.isSelected());
			m_tfConfirmPassPhrase.setEnabled(m_chkBxUsePassPhrase.isSelected());
			m_chkBxStrongPWD.setEnabled(m_chkBxUsePassPhrase.isSelected());
		}

		if(e.getSource().equals(m_noButton))
		{
			// No closes the dialog without storing or sending anything.
			dispose();
		}
		if(e.getSource().equals(m_yesButton))
		{
			// On success the called chain disposes the dialog; on a validation failure the dialog
			// stays open.
			putIntoWizardData();
		}
	}

	public void changedUpdate(DocumentEvent de) {
		// All three document callbacks do the same thing, so inserts, removals and attribute
		// changes all refresh the suggest button.
		disableSuggestButton();
	}

	public void insertUpdate(DocumentEvent de) {
		disableSuggestButton();
	}

	public void removeUpdate(DocumentEvent de) {
		disableSuggestButton();
	}
}
