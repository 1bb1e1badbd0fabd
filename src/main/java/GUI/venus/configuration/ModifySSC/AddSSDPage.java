/*
 * Wizard page that lists the unconfigured SSDs in a selectable table; Next stays disabled until at
 * least one row is selected, and on Next the page records add mode and the chosen drives in the
 * wizard data for ModifySSCWizard to apply.
 */
package GUI.venus.configuration.ModifySSC;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.PhysicalDriveHelper;

import Utils.Resource;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/* Lists the controller's unconfigured SSDs to add to the SSC. */
public class AddSSDPage extends DefaultWizardPage implements TableModelListener
{
	private JPanel m_Panel = null;
	private RemoveSSDPage.SelectableDrivesTableModel m_drivesTableModel = null;

	public String getPageID()
	{
		return "AddSSDPage";
	}

	public String getTitle()
	{
		return Resource.getString("TITLE_ADD_SSDS");
	}

	public JPanel getContentPanel()
	{
		// Built once and cached; the wizard has already set m_hmWizardData, where ModifySSCWizard
		// put the SSC's ArrayHelper, whose parent is the AdapterHelper.
		if (m_Panel == null)
		{
			AdapterHelper adapterHelper = (AdapterHelper)((ArrayHelper)m_hmWizardData.get("ArrayHelper")).getParent();
			PhysicalDriveHelper[] drives = adapterHelper.getUnconfiguredDrives();
			ArrayList ssds = new ArrayList();
			for (int i = 0; i < drives.length; i++)
				if (drives[i].isSSD())
					ssds.add(drives[i]);

			m_drivesTableModel = new RemoveSSDPage.SelectableDrivesTableModel((PhysicalDriveHelper[])ssds.toArray(new PhysicalDriveHelper[ssds.size()]));
			m_drivesTableModel.addTableModelListener(this);
			// This runs after showPage has enabled Next, so the page opens with Next disabled
			// until tableChanged sees a selection.
			setNextButtonStatus(false);

			String[] lblTable = Resource.getResourceMnemonic(Resource.getString("LABEL_SELECT_UG_SSD_ADD"));
			JTable drivesTable = new JTable(m_drivesTableModel);
			JLabel label = new JLabel(lblTable[0]);
			// A one-element result means the label text has no (x) marker, so no mnemonic is set.
			if (lblTable.length == 2)
			{
				label.setDisplayedMnemonic(lblTable[1].charAt(0));
				label.setLabelFor(drivesTable);
			}
			m_Panel = new JPanel(new BorderLayout());
			m_Panel.add(label, BorderLayout.NORTH);
			m_Panel.add(new JScrollPane(drivesTable), BorderLayout.CENTER);
		}
		return m_Panel;
	}

	public void tableChanged(TableModelEvent e)
	{
		setNextButtonStatus(m_drivesTableModel.getSelectedRowCount() > 0);
	}

	public void onNext()
	{
		// Mode 1 makes fireModifySSCOperation add the drives; this page has no registered
		// followers, so super.onNext finishes the wizard.
		m_iTrigger = 0;
		m_hmWizardData.put("Selected_Mode", new Byte((byte) 1));
		m_hmWizardData.put("Selected_SSD_Helpers", m_drivesTableModel.getSelectedPhysicalDrives());
		super.onNext();
	}
}
