/*
 * Shows the controller as a tree and offers its operations in one menu. refresh rebuilds both from
 * the AdapterHelper: buildTree asks it for drive groups, the SSC and loose drives, buildArrayNode
 * expands each group into containers, and addContainer drops empty ones. A menu click opens a
 * modal dialog or wizard, and refresh runs again once it returns. The cell renderer takes every
 * node's text and icon from its GUIHelperInterface user object.
 */
package GUI;

import GUI.venus.configuration.ModifySSC.ModifySSCWizard;

import GUIHelper.AdapterHelper;
import GUIHelper.ArrayHelper;
import GUIHelper.ContainerNodeHelper;
import GUIHelper.GUIHelperInterface;
import GUIHelper.PhysicalDriveHelper;

import SASKernel.ConfigurationHelpers.ArrayHoleData;

import Utils.Resource;

import Wizard.controllerSecurityWizard.SecurityBasedOperations;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

/* The main window: the controller's device tree and the Operations menu. */
public class VivaldiMainFrame extends JFrame implements ActionListener
{
	private AdapterHelper m_adapterHelper = null;
	private JTree m_tree = new JTree();
	private JMenu m_menuOperations = null;
	private JMenuItem m_itemDriveSecurity = null;
	private JMenuItem m_itemSwitchToLKM = null;
	private JMenuItem m_itemModifySSC = null;

	public VivaldiMainFrame(AdapterHelper adapterHelper)
	{
		m_adapterHelper = adapterHelper;
		m_menuOperations = new JMenu(Resource.getString("MENU_OPERATIONS", "Operations"));
		m_itemDriveSecurity = new JMenuItem(Resource.getString("MENU_DRIVE_SECURITY", "Drive Security..."));
		m_itemSwitchToLKM = new JMenuItem(Resource.getString("MENU_SWITCH_TO_LKM", "Switch to Local Key Management"));
		m_itemModifySSC = new JMenuItem(Resource.getString("MENU_MODIFY_SSC", "Modify SSC"));
		m_itemDriveSecurity.addActionListener(this);
		m_itemSwitchToLKM.addActionListener(this);
		m_itemModifySSC.addActionListener(this);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(m_menuOperations);
		setJMenuBar(menuBar);
		// refresh fills the menu with the items made above, so it must run after they exist; it
		// also sets the tree's first model.
		refresh();

		m_tree.setCellRenderer(new DefaultTreeCellRenderer()
		{
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
				boolean expanded, boolean leaf, int row, boolean hasFocus)
			{
				super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
				// Every node buildTree makes holds a GUIHelperInterface as user object, so the
				// cast holds; returning the renderer itself keeps the selection colours the super
				// call set.
				GUIHelperInterface helper = (GUIHelperInterface)((DefaultMutableTreeNode)value).getUserObject();
				setText(helper.getText());
				setIcon(helper.getIcon());
				return this;
			}
		});
		getContentPane().add(new JScrollPane(m_tree));
		setTitle(Resource.getString("TITLE_MAIN_WINDOW"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(600, 700);
	}

	public JTree getTree()
	{
		return m_tree;
	}

	/** Rebuilds the tree and the menu from the controller as it now is. */
	public void refresh()
	{
		m_tree.setModel(new DefaultTreeModel(buildTree()));
		// getRowCount grows as rows expand, so the loop also reaches the rows it has just revealed
		// and leaves the whole tree open.
		for (int row = 0; row < m_tree.getRowCount(); row++)
			m_tree.expandRow(row);

		// Exactly one security item is offered, Switch to LKM under external key management and
		// Drive Security otherwise; Modify SSC appears only when there is an SSC group, which
		// ModifySSCWizard relies on.
		m_menuOperations.removeAll();
		m_menuOperations.add(m_adapterHelper.isExternalKeyManagement() ? m_itemSwitchToLKM : m_itemDriveSecurity);
		if (m_adapterHelper.getSSCArrayHelper() != null)
			m_menuOperations.add(m_itemModifySSC);
	}

	public void actionPerformed(ActionEvent e)
	{
		// The dialogs are modal: each returns when it is closed.
		if (e.getSource() == m_itemDriveSecurity || e.getSource() == m_itemSwitchToLKM)
			new SecurityBasedOperations(m_adapterHelper, e.getSource() == m_itemSwitchToLKM);
		else
			new ModifySSCWizard(m_adapterHelper).run();
		// Runs after the modal dialog or wizard returns, finished or cancelled, so the tree and
		// menu show any change; the flag passed to SecurityBasedOperations is true only for the
		// switch-to-LKM item.
		refresh();
	}

	private DefaultMutableTreeNode buildTree()
	{
		// The controller is the root; its children in order are the drive groups, an SSC container
		// when there is an SSC, then global hot spares and unconfigured drives when there are any.
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(m_adapterHelper);
		ArrayHelper[] arrays = m_adapterHelper.getArrayHelpers();
		for (int i = 0; i < arrays.length; i++)
			root.add(buildArrayNode(arrays[i]));

		ArrayHelper ssc = m_adapterHelper.getSSCArrayHelper();
		if (ssc != null)
		{
			// Added directly, not through addContainer, because it always has exactly one child:
			// the SSC's drive group.
			DefaultMutableTreeNode sscNode = new DefaultMutableTreeNode(new ContainerNodeHelper(m_adapterHelper, ContainerNodeHelper.TYPE_CONTAINER_SSCD));
			sscNode.add(buildArrayNode(ssc));
			root.add(sscNode);
		}
		addContainer(root, new ContainerNodeHelper(m_adapterHelper, ContainerNodeHelper.TYPE_CONTAINER_GLOBALHOTSPARES), m_adapterHelper.getGlobalHotSpares());
		addContainer(root, new ContainerNodeHelper(m_adapterHelper, ContainerNodeHelper.TYPE_CONTAINER_UNCONFIGUREDDRIVES), m_adapterHelper.getUnconfiguredDrives());
		return root;
	}

	private DefaultMutableTreeNode buildArrayNode(ArrayHelper arrayHelper)
	{
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(arrayHelper);
		addContainer(node, new ContainerNodeHelper(arrayHelper, ContainerNodeHelper.TYPE_CONTAINER_VIRTUALDRIVES), arrayHelper.getLogicalDriveHelpers());

		PhysicalDriveHelper[][] spans = arrayHelper.getSpans();
		// One span lists its drives in a single container; with several, each span gets its own
		// container carrying its index, so spans of 2 and 3 drives give containers for spans 0 and
		// 1.
		if (spans.length == 1)
			addContainer(node, new ContainerNodeHelper(arrayHelper, ContainerNodeHelper.TYPE_CONTAINER_DRIVES), spans[0]);
		else
			for (int span = 0; span < spans.length; span++)
				addContainer(node, new ContainerNodeHelper(arrayHelper, span, ContainerNodeHelper.TYPE_CONTAINER_SPANNEDDRIVEGROUP), spans[span]);

		addContainer(node, new ContainerNodeHelper(arrayHelper, ContainerNodeHelper.TYPE_CONTAINER_DEDICATEDHOTSPARES), arrayHelper.getDedicatedHotSpares());

		// Each free segment becomes a node labelled with its size under a container labelled with
		// their sum: holes of 100 and 50 GB give 100 GB and 50 GB under 150 GB; with no holes the
		// container is left out.
		ArrayHoleData[] holes = arrayHelper.getArrayHoles();
		int freeCapacity = 0;
		GUIHelperInterface[] segments = new GUIHelperInterface[holes.length];
		for (int i = 0; i < holes.length; i++)
		{
			freeCapacity += holes[i].getCapacity();
			segments[i] = new ContainerNodeHelper(arrayHelper, holes[i].getCapacity() + " GB", ContainerNodeHelper.TYPE_CONTAINER_CAPACITY, holes[i]);
		}
		addContainer(node, new ContainerNodeHelper(arrayHelper, freeCapacity + " GB", ContainerNodeHelper.TYPE_CONTAINER_TOTAL_FREE_CAPACITY), segments);
		return node;
	}

	/** Adds the container with its children; a container with nothing in it is left out. */
	private static void addContainer(DefaultMutableTreeNode parent, ContainerNodeHelper container, GUIHelperInterface[] children)
	{
		if (children.length == 0)
			return;
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(container);
		for (int i = 0; i < children.length; i++)
			node.add(new DefaultMutableTreeNode(children[i]));
		parent.add(node);
	}
}
