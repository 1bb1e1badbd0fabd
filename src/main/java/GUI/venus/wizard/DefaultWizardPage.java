/*
 * Base of a wizard page: WizardDialog sets the shared data map and m_wizard when it shows the
 * page, and a page steers which page follows by setting m_iTrigger before onNext.
 */
package GUI.venus.wizard;

import java.util.HashMap;

import javax.swing.JPanel;

/* A page of a WizardDialog. */
public abstract class DefaultWizardPage extends JPanel
{
	/** The data that the wizard's pages share. */
	protected HashMap m_hmWizardData = null;
	/** Picks the page that follows this one. */
	protected int m_iTrigger = 0;
	WizardDialog m_wizard = null;

	public abstract String getPageID();

	public abstract JPanel getContentPanel();

	public abstract String getTitle();

	public void setNextButtonStatus(boolean enabled)
	{
		// Valid only once the page has been shown, since m_wizard is null before.
		m_wizard.setNextButtonStatus(enabled);
	}

	/** Moves the wizard to the next page that m_iTrigger picks, or finishes it where there is none. */
	public void onNext()
	{
		m_wizard.showNextPage(this);
	}
}
