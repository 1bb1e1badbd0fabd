/*
 * Wizard page that lists the drives of the first logical drive of the wizard's ArrayHelper in a
 * checkbox table, and passes the checked ones on when Next is pressed. buildPanel fetches the
 * drives, wraps them in SelectableDrivesTableModel and registers the page as the model's listener.
 * Every checkbox toggle therefore reaches tableChanged, which enables Next only while at least one
 * drive, but not every drive, is checked. onNext then writes mode byte 2 and the checked helpers
 * into the shared wizard data map. The renderer and tableChanged reread the drive list through
 * m_ldHelper, so that field must be set before the table is shown.
 */
package GUI.venus.configuration.ModifySSC;

import GUI.venus.wizard.DefaultWizardPage;

import GUIHelper.ArrayHelper;
import GUIHelper.LogicalDriveHelper;
import GUIHelper.PhysicalDriveHelper;

import Utils.Resource;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class RemoveSSDPage extends DefaultWizardPage implements ListSelectionListener, TableModelListener
{
	private JPanel				m_Panel				= null;
	private JTable				m_drivesTable		= null;

	private JLabel				m_lblDGModifyMsg	= null;
	private JLabel				m_lblTable			= null;

	private LogicalDriveHelper	m_ldHelper			= null;
	private ArrayHelper			m_arrayHelper		= null;

	/**
	 * Drives offered for removal, one per table row in the same order; filled by
	 * getSelectablePDHelpers.
	 */
	private PhysicalDriveHelper[]	m_selectablePDHelpers	= null;
	private SelectableDrivesTableModel m_drivesTableModel	= null;


	public String getPageID()
	{
		return "RemoveSSDPage";
	}


	public JPanel getContentPanel()
	{
		// The panel is built once on first request; later calls return the same panel and model,
		// keeping the checked rows.
		if (m_Panel == null)
		{
			buildPanel();
		}

		return m_Panel;
	}


	public void buildPanel()
	{
		String[] lblTable = null;
		GridBagConstraints gridBagConstraints = null;
		String removeDrivesmsg = Resource
		.getString("REMOVE_SSDS_DESC",
		"Use the below table to remove the SSD(s) and click next to proceed");

		m_Panel = new JPanel(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		lblTable = Resource.getResourceMnemonic(Resource
			.getString("LABEL_SELECT_UG_SSD_REMOVE", "Select the SSD(s) to remo(v)e"));

		// Must run before the model is built, because the model sizes its selection array from
		// m_selectablePDHelpers.
		getSelectablePDHelpers();

		m_drivesTableModel = new SelectableDrivesTableModel(m_selectablePDHelpers);
		// Nothing is checked yet, so Next starts disabled until tableChanged sees a valid
		// selection.
		setNextButtonStatus(false);

		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 15, 10, 10);

		m_lblDGModifyMsg = new JLabel(removeDrivesmsg);

		m_Panel.add(m_lblDGModifyMsg, gridBagConstraints);

		// Registered before the user can edit anything, so each checkbox toggle, which fires a
		// cell update in setValueAt, reaches tableChanged.
		m_drivesTableModel.addTableModelListener(this);
		m_drivesTable = new JTable(m_drivesTableModel);
		m_drivesTable.setCellSelectionEnabled(false);
		m_drivesTable.setColumnSelectionAllowed(false);
		m_drivesTable.setRowSelectionAllowed(true);
		m_drivesTable.getSelectionModel().addListSelectionListener(this);
		m_drivesTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_drivesTable.getTableHeader().setReorderingAllowed(false);
		m_drivesTable.getTableHeader().setResizingAllowed(true);
		// Column 1 gets the renderer that adds each drive's icon beside its text.
		m_drivesTable.getColumnModel().getColumn(1).setCellRenderer(new PDTableCellRenderer());

		// need to add this label, only then the short-cut key is working
		m_lblTable = new JLabel(lblTable[0]);

		// getResourceMnemonic splits the label text; a second element means a mnemonic was marked,
		// and setLabelFor makes that key move focus to the table.
		if (lblTable.length == 2)
		{
			m_lblTable.setDisplayedMnemonic(lblTable[1].charAt(0));
			m_lblTable.setLabelFor(m_drivesTable);
		}

		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;

		m_Panel.add(m_lblTable, gridBagConstraints);

		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;


		JScrollPane drvTableScrollPane = new JScrollPane(m_drivesTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Width follows the page and height is fixed at 200 pixels; scroll bars appear when rows
		// or columns exceed that area.
		drvTableScrollPane.setPreferredSize(new Dimension(getPreferredSize().width, 200));
		m_Panel.add(m_lblTable, gridBagConstraints);
		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;
		gridBagConstraints.insets = new Insets(0, 15, 50, 10);
		m_Panel.add(drvTableScrollPane, gridBagConstraints);

	}


	public void getSelectablePDHelpers()
	{
		// Expects an earlier step to have stored the ArrayHelper under this key; only its first
		// logical drive is used.
		m_arrayHelper = (ArrayHelper)m_hmWizardData.get("ArrayHelper");
		m_ldHelper = m_arrayHelper.getLogicalDriveHelpers()[0];
		m_selectablePDHelpers = m_ldHelper.getPDListInLd();
	}


	public String getTitle()
	{
		return Resource.getString("TITLE_REMOVE_SSDS", "Modify SSC - Remove drive(s) from the current configuration");
	}


	public void onNext()
	{	
		// Mode 2 marks removal; the checked drives are copied out as an array in table row order
		// before the base class advances.
		m_iTrigger = 0;
		m_hmWizardData.put("Selected_Mode", new Byte((byte) 2));
		m_hmWizardData.put("Selected_SSD_Helpers",m_drivesTableModel.getSelectedPhysicalDrives());	
		super.onNext();
	}
	

	public void valueChanged(ListSelectionEvent e)
	{

	}

	static class SelectableDrivesTableModel extends AbstractTableModel
	{
		/**
		 * Parallel arrays: m_selectedRows[i] holds the checkbox of row i for m_pdHelpers[i], and
		 * both lengths are fixed at construction.
		 */
		private PhysicalDriveHelper[] m_pdHelpers = null;
		private boolean[] m_selectedRows = null;


		public SelectableDrivesTableModel(PhysicalDriveHelper[] pdHelpers)
		{
			m_pdHelpers = pdHelpers;
			m_selectedRows = new boolean[pdHelpers.length];
		}


		public int getColumnCount()
		{
			// Column 0 is the checkbox; columns 1 to 4 are name, type, capacity and status.
			return 5;
		}


		public int getRowCount()
		{
			return m_pdHelpers.length;
		}


		public Object getValueAt(int rowIndex, int columnIndex)
		{
			Object selectedObj = null;
			PhysicalDriveHelper phyDriveHelper = m_pdHelpers[rowIndex];

			// Column 0 reads the checkbox flag. Columns 1 to 3 take entries 0 to 2 of the drive's
			// table text, and column 4 takes its state. Any other index yields null.
			if (columnIndex == 0)
			{
				selectedObj = new Boolean(m_selectedRows[rowIndex]);
			}

			if (columnIndex == 1)
			{
				selectedObj = phyDriveHelper.getTextForTable()[0];
			}
			else if (columnIndex == 2)
			{
				selectedObj = phyDriveHelper.getTextForTable()[1];
			}
			else if (columnIndex == 3)
			{
				selectedObj = phyDriveHelper.getTextForTable()[2];
			}
			else if (columnIndex == 4)
			{
				selectedObj = phyDriveHelper.getState();
			}

			return selectedObj;
		}


		public Class<?> getColumnClass(int columnIndex)
		{
			if (columnIndex == 0)
			{
				// Reporting Boolean makes JTable draw and edit column 0 as a checkbox.
				return Boolean.class;
			}

			return super.getColumnClass(columnIndex);
		}


		public String getColumnName(int columnIndex)
		{
			// Column 0 has no header text, so it falls through and returns null.
			String columnName = null;

			if (columnIndex == 1)
			{
				columnName = Resource.getString("COL_NAME_AVAILABLE_DRIVES");
			}
			else if (columnIndex == 2)
			{
				columnName = Resource.getString("COL_NAME_TYPE");
			}
			else if (columnIndex == 3)
			{
				columnName = Resource.getString("COL_NAME_CAPACITY");
			}
			else if (columnIndex == 4)
			{
				columnName = Resource.getString("COL_NAME_STATUS");
			}

			return columnName;
		}


		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			// Only the checkbox column can be changed by the user.
			if (columnIndex == 0)
			{
				return true;
			}

			return false;
		}


		public void setValueAt(Object aValue, int rowIndex, int columnIndex)
		{
			// Edits to any other column are ignored and fire no event.
			if (columnIndex == 0)
			{
				m_selectedRows[rowIndex] = ((Boolean)aValue).booleanValue();
				fireTableCellUpdated(rowIndex, columnIndex);
			}
		}


		public int getSelectedRowCount()
		{
			int selectedRowCount = 0;

			for (int i = 0; i < m_selectedRows.length; i++)
			{
				if (m_selectedRows[i] == true)
				{
					selectedRowCount++;
				}
			}

			return selectedRowCount;
		}


		public PhysicalDriveHelper[] getSelectedPhysicalDrives()
		{
			PhysicalDriveHelper[] selectedPDHelpers = null;

			// Counts first to size the result exactly, then fills it in row order. For example,
			// flags {true, false, true} give a two-element array holding the helpers of rows 0 and
			// 2. With nothing checked, the array is empty.
			selectedPDHelpers = new PhysicalDriveHelper[getSelectedRowCount()];
			int selectionIndex = 0;

			for (int i = 0; i < m_selectedRows.length; i++)
			{
				if (m_selectedRows[i] == true)
				{
					selectedPDHelpers[selectionIndex++] = m_pdHelpers[i];
				}
			}

			return selectedPDHelpers;
		}
	}


	private class PDTableCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
		int row, int column)
		{
			JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// The icon is looked up by row in the drive list fetched again from m_ldHelper. Other
			// columns clear the icon, because the renderer component is reused for every cell.
			if (column == 1) // only for Available column, display an icon
			{
				Icon icon = null;
				icon = m_ldHelper.getPDListInLd()[row].getIcon();
				label.setIcon(icon);
			}
			else
			{
				label.setIcon(null);
			}

			return label;
		}
	}


	public void tableChanged(TableModelEvent e)
	{
	
		// Next is enabled only when at least one drive is checked and not all of them. With 4
		// drives, checking 2 enables it, while checking none or all 4 disables it.
		if ((m_drivesTableModel.getSelectedRowCount() > 0)
			&& (m_drivesTableModel.getSelectedRowCount() != m_ldHelper.getPDListInLd().length))
		{
			setNextButtonStatus(true);
		}
		else
		{
			setNextButtonStatus(false);
		}
		

	}

}
