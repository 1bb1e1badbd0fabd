/*
 * Runs the Modify SSC wizard over the controller's SSC group and, only when it finishes rather
 * than being cancelled, passes the mode and drives its pages left in the wizard data to the
 * controller.
 */
package GUI.venus.configuration.ModifySSC;

import GUI.venus.wizard.DefaultWizardPage;
import GUI.venus.wizard.WizardDialog;

import GUIHelper.AdapterHelper;
import GUIHelper.PhysicalDriveHelper;

import Utils.Resource;

/* The Modify SSC wizard: adds SSDs to the SSC or removes them from it. */
public class ModifySSCWizard extends WizardDialog
{
	private AdapterHelper m_adapterHelper = null;
	private SSCModeSelectionPage m_modeSelectionPage = new SSCModeSelectionPage();

	public ModifySSCWizard(AdapterHelper adapterHelper)
	{
		super(Resource.getString("TITLE_MODIFY_SSC"));
		m_adapterHelper = adapterHelper;
		getWizardData().put("ArrayHelper", adapterHelper.getSSCArrayHelper());
		// The mode selection page is followed by AddSSDPage at trigger 0 or RemoveSSDPage at
		// trigger 1.
		addPage(m_modeSelectionPage, new DefaultWizardPage[] { new AddSSDPage(), new RemoveSSDPage() });
	}

	/** Shows the wizard; when it finishes, the controller changes the SSC. */
	public void run()
	{
		if (run(m_modeSelectionPage))
		{
			m_adapterHelper.fireModifySSCOperation(((Byte)getWizardData().get("Selected_Mode")).byteValue(),
				(PhysicalDriveHelper[])getWizardData().get("Selected_SSD_Helpers"));
		}
	}
}
