/*
 * Modal dialog showing the controller's current key identifier and a password field; the
 * constructor builds, shows and blocks until the dialog closes, so a caller reads the map right
 * after constructing it. OK stores the entered text, Enter triggers OK as the default button, and
 * the window's close button, like Cancel, stores nothing.
 */
package Wizard.controllerSecurityWizard;

import GUI.VivaldiBaseDialog;

import GUIHelper.AdapterHelper;

import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/* Asks for the controller's current security key and puts it into the map as
 * "CurrentSecurityKey". Cancel closes it and puts nothing.
 */
public class AuthenticationDialog extends VivaldiBaseDialog implements ActionListener
{
	private HashMap m_wizardData = null;
	private JPasswordField m_tfCurrentSecurityKey = new JPasswordField(32);
	private JButton m_okButton = null;
	private JButton m_cancelButton = null;

	public AuthenticationDialog(Window owner, AdapterHelper adapterHelper, HashMap wizardData, boolean b)
	{
		super(owner);
		m_wizardData = wizardData;

		String[] lblKey = Resource.getResourceMnemonic(Resource.getString("LABEL_CURRENT_SECURITY_KEY"));
		JLabel lblCurrentKey = new JLabel(lblKey[0]);
		if (lblKey.length == 2)
			lblCurrentKey.setDisplayedMnemonic(lblKey[1].charAt(0));
		lblCurrentKey.setLabelFor(m_tfCurrentSecurityKey);

		JPanel panel = new JPanel(new GridLayout(0, 1, 0, 2));
		// false asks for the key identifier now on the controller, not a newly proposed one.
		panel.add(new JLabel(Resource.getString("LABEL_KEY_IDENTIFIER") + " " + adapterHelper.getKeyIDForController(false)));
		panel.add(lblCurrentKey);
		panel.add(m_tfCurrentSecurityKey);

		m_okButton = new JButton(Resource.getString("BUTTON_LABEL_OK"));
		m_cancelButton = new JButton(Resource.getString("BUTTON_LABEL_CANCEL"));
		m_okButton.addActionListener(this);
		m_cancelButton.addActionListener(this);
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons.add(m_okButton);
		pnlButtons.add(m_cancelButton);

		contentPane.add(panel, BorderLayout.CENTER);
		contentPane.add(pnlButtons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(m_okButton);
		setTitle(Resource.getString("TITLE_AUTHENTICATION"));
		// Modal must be set before setVisible so the constructor waits for the user.
		setModal(true);
		pack();
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_okButton)
			m_wizardData.put("CurrentSecurityKey", new String(m_tfCurrentSecurityKey.getPassword()));
		// Runs for both buttons, so either one ends the constructor's wait.
		dispose();
	}
}
