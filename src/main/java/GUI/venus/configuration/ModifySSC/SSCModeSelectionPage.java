/*
 * Wizard page that offers a choice between adding and removing drives through two grouped radio
 * buttons, with add preselected. buildPanel lays out a message, a prompt and each button followed
 * by an indented description, placing each item on the next row by raising gridy. onNext stores
 * the choice in the shared wizard data as mode byte 1 for add or 2 for remove, and sets m_iTrigger
 * to 0 or 1 to match, before the base class advances.
 */
package GUI.venus.configuration.ModifySSC;

import GUI.venus.wizard.DefaultWizardPage;

import Utils.Resource;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SSCModeSelectionPage  extends DefaultWizardPage
{
	 
	private JPanel m_Panel = null;
	private JRadioButton m_rdBtnAddDrives			= null;
	private JRadioButton m_rdBtnRemoveDrives	 = null;
	private JLabel m_lbModeSelMsg		= null;

	public void buildPanel()
	{
		String rdBtnAddDrivesMN[] = null;
		String rdBtnRemoveDrivesMN[] = null;

		GridBagConstraints gridBagConstraints = null;

		m_Panel = new JPanel(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(10, 15, 0, 10);

		m_lbModeSelMsg = new JLabel(Resource.getString("CHOOSE_MODE_DESC",
		 "To modify the SSC you can either Add drives or Remove drives."));
		m_Panel.add(m_lbModeSelMsg, gridBagConstraints);
		
		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;
		m_Panel.add(new JLabel(Resource.getString("LABEL_CHOOSE_OPERATIONS")), gridBagConstraints);

		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		
		// getResourceMnemonic splits the label text; when it returns two parts, the first
		// character of the second part becomes the button's mnemonic.
		rdBtnAddDrivesMN = Resource.getResourceMnemonic(Resource.getString("LABEL_ADD_DRIVES"));
		m_rdBtnAddDrives = new JRadioButton(rdBtnAddDrivesMN[0]);

		if (rdBtnAddDrivesMN.length == 2)
		{
			m_rdBtnAddDrives.setMnemonic(rdBtnAddDrivesMN[1].charAt(0));
		}

		m_Panel.add(m_rdBtnAddDrives, gridBagConstraints);

		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;
		// Descriptions sit 30 pixels from the left, indented under their buttons at 10.
		gridBagConstraints.insets = new Insets(0, 30, 0, 10);
		m_Panel.add(new JLabel(Resource.getString("DESC_ADD_DRIVES")), gridBagConstraints);

		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);

		rdBtnRemoveDrivesMN = Resource.getResourceMnemonic(Resource.getString("LABEL_REMOVE_DRIVES"));
		m_rdBtnRemoveDrives = new JRadioButton(rdBtnRemoveDrivesMN[0]);

		if (rdBtnRemoveDrivesMN.length == 2)
		{
			m_rdBtnRemoveDrives.setMnemonic(rdBtnRemoveDrivesMN[1].charAt(0));
		}

		m_Panel.add(m_rdBtnRemoveDrives, gridBagConstraints);

		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;
		gridBagConstraints.insets = new Insets(0, 30, 0, 10);
		m_Panel.add(new JLabel(Resource.getString("DESC_REMOVE_DRIVES")), gridBagConstraints);

		// Grouping makes the buttons mutually exclusive, and preselecting add means exactly one is
		// selected whenever onNext runs.
		ButtonGroup oprButtonGroup = new ButtonGroup();
		oprButtonGroup.add(m_rdBtnAddDrives);
		oprButtonGroup.add(m_rdBtnRemoveDrives);
		m_rdBtnAddDrives.setSelected(true);
	}


	public String getPageID()
	{
		return "SSCModeSelectionPage";
	}


	public JPanel getContentPanel()
	{
		// Built once, so the chosen button stays as it was left when the page is shown again.
		if (m_Panel == null)
		{
			buildPanel();
		}

		return m_Panel;
	}


	public String getTitle()
	{
		return Resource.getString("TITLE_SSC_RECONFIG_MODE_SELECTION", "Modify SSC - Choose the operation");
	}


	public void onNext()
	{
		// Both checks run, but the group lets only one match; m_iTrigger 1 goes with removal and 0
		// with adding.
		if(m_rdBtnAddDrives.isSelected())
		{
			m_iTrigger = 0;
			m_hmWizardData.put("Selected_Mode", new Byte((byte) 1));
		}
		
		if(m_rdBtnRemoveDrives.isSelected())
		{
			m_iTrigger = 1;
			m_hmWizardData.put("Selected_Mode", new Byte((byte) 2));	
		}

		super.onNext();
	}

}
