/*
 * Modal wizard on VivaldiBaseDialog. run shows the first page and blocks in setVisible until the
 * dialog is disposed; Next calls the current page's onNext, which reaches showNextPage, where
 * m_iTrigger indexes the followers given to addPage. With no follower at that index the wizard is
 * marked finished and closed; Cancel closes it unfinished, so run's result tells the two apart.
 */
package GUI.venus.wizard;

import GUI.VivaldiBaseDialog;

import Utils.GUIUtils;
import Utils.Resource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/* A modal wizard: shows a page's title and content with Next and Cancel. */
public class WizardDialog extends VivaldiBaseDialog implements ActionListener
{
	private HashMap m_hmWizardData = new HashMap();
	/**
	 * Keyed by page, valued by the array of pages that may follow it.
	 */
	private HashMap m_nextPages = new HashMap();
	private DefaultWizardPage m_currentPage = null;
	private boolean m_finished = false;

	private JLabel m_lblTitle = new JLabel();
	private JPanel m_pnlPage = new JPanel(new BorderLayout());
	private JButton m_btnNext = null;
	private JButton m_btnCancel = null;

	public WizardDialog(String title)
	{
		String[] lblNext = Resource.getResourceMnemonic(Resource.getString("BUTTON_LABEL_NEXT"));
		m_btnNext = new JButton(lblNext[0]);
		if (lblNext.length == 2)
			m_btnNext.setMnemonic(lblNext[1].charAt(0));
		m_btnCancel = new JButton(Resource.getString("BUTTON_LABEL_CANCEL"));
		m_btnNext.addActionListener(this);
		m_btnCancel.addActionListener(this);

		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons.add(m_btnNext);
		pnlButtons.add(m_btnCancel);
		contentPane.add(m_lblTitle, BorderLayout.NORTH);
		contentPane.add(m_pnlPage, BorderLayout.CENTER);
		contentPane.add(pnlButtons, BorderLayout.SOUTH);
		setTitle(title);
		setModal(true);
	}

	public HashMap getWizardData()
	{
		return m_hmWizardData;
	}

	/** The pages that follow the page, indexed by its m_iTrigger. */
	public void addPage(DefaultWizardPage page, DefaultWizardPage[] nextPages)
	{
		m_nextPages.put(page, nextPages);
	}

	/** Shows the wizard from its first page; returns whether it finished rather than cancelled. */
	public boolean run(DefaultWizardPage firstPage)
	{
		showPage(firstPage);
		GUIUtils.centerDialogOnScreen(this);
		setVisible(true);
		// Read after setVisible returns, which happens only once the modal dialog is disposed.
		return m_finished;
	}

	private void showPage(DefaultWizardPage page)
	{
		m_currentPage = page;
		// The data map and wizard are set before getContentPanel so the page can read the data and
		// toggle Next while building its panel.
		page.m_hmWizardData = m_hmWizardData;
		page.m_wizard = this;
		// Next is enabled before the page builds its panel, so a page that disables it there, as
		// AddSSDPage does, keeps it disabled.
		m_btnNext.setEnabled(true);
		m_lblTitle.setText(page.getTitle());
		m_pnlPage.removeAll();
		m_pnlPage.add(page.getContentPanel());
		pack();
		repaint();
	}

	void setNextButtonStatus(boolean enabled)
	{
		m_btnNext.setEnabled(enabled);
	}

	void showNextPage(DefaultWizardPage page)
	{
		DefaultWizardPage[] nextPages = (DefaultWizardPage[])m_nextPages.get(page);
		// A page with followers [A, B] and m_iTrigger 1 goes to B; with trigger 2, or with no
		// followers registered, the wizard finishes.
		if (nextPages != null && page.m_iTrigger < nextPages.length)
		{
			showPage(nextPages[page.m_iTrigger]);
		}
		else
		{
			m_finished = true;
			dispose();
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_btnNext)
			m_currentPage.onNext();
		else
			dispose();
	}
}
