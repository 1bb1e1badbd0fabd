/*
 * Acts as a grouping node in a storage tree view. It wraps a parent helper together with a kind
 * code taken from the TYPE_CONTAINER_* constants, and that code picks the localized label and the
 * class-path icon. Each constructor also keeps whatever extra data its kind needs: a capacity
 * string, a spanned group count, or an array's hole index or hole data along with the array's
 * adapter. The rest of the interface methods return null, zero or false, or do nothing, so the
 * node has no parent, status, properties or operations of its own.
 */
package GUIHelper;

import SASKernel.ConfigurationHelpers.ArrayHoleData;
import SASKernel.ISASObject;
import SASKernel.Operations.OperationDetails;

import Utils.Resource;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.ImageIcon;

public class ContainerNodeHelper extends Observable implements GUIHelperInterface
{

    /**
     * The helper this node groups under. getText reads it back only for the spanned drive group
     * kind, where it must be an ArrayHelper.
     */
    private GUIHelperInterface m_object;
    /**
     * The kind code that both getText and getIcon switch on. Any value outside 1 to 9 gives an
     * empty label and a null icon.
     */
    private int CallerIdentifier;
    /**
     * Shown after a colon for the total free capacity and capacity kinds. The first and third
     * constructors leave it null, so those kinds would then read "...: null".
     */
    private String m_capacity;
    /**
     * Read only by the spanned drive group label.
     */
    private int spannedDriveGroupCount;
    private AdapterHelper m_adapter;
    private ArrayHelper m_arrayHelper = null;
    /**
     * Stays 0 unless the constructor that takes a hole index is used.
     */
    private int m_holeid = 0;
    private ArrayHoleData m_arrayHoleData;

    public static final int TYPE_CONTAINER_VIRTUALDRIVES = 1;
    public static final int TYPE_CONTAINER_DRIVES = 2;
    public static final int TYPE_CONTAINER_DEDICATEDHOTSPARES = 3;
    public static final int TYPE_CONTAINER_GLOBALHOTSPARES = 4;
    public static final int TYPE_CONTAINER_TOTAL_FREE_CAPACITY = 5;
    public static final int TYPE_CONTAINER_UNCONFIGUREDDRIVES = 6;
    public static final int TYPE_CONTAINER_SPANNEDDRIVEGROUP = 7;

    public static final int TYPE_CONTAINER_CAPACITY = 8;

    /*
     * Super Sized Cache Disks container
     */
    public static final int TYPE_CONTAINER_SSCD = 9;


    public ContainerNodeHelper(GUIHelperInterface object, int callerIdentifier)
    {
        m_object = object;
        this.CallerIdentifier = callerIdentifier;
    }

    public ContainerNodeHelper(GUIHelperInterface object, String capacity, int callerIdentifier)
    {
        m_object = object;
        m_capacity = capacity;
        this.CallerIdentifier = callerIdentifier;
    }

    public ContainerNodeHelper(GUIHelperInterface object, int spannedDriveGroupCount, int callerIdentifier)
    {
        m_object = object;
        this.spannedDriveGroupCount = spannedDriveGroupCount;
        this.CallerIdentifier = callerIdentifier;
    }

    /**
     * The wrapped object must be an ArrayHelper whose parent is an AdapterHelper, or the casts
     * throw ClassCastException.
     */
    public ContainerNodeHelper(GUIHelperInterface object, String capacity, int callerIdentifier, int holendx)
    {
        m_object = object;
        m_arrayHelper = (ArrayHelper)object;
        m_capacity = capacity;
        this.CallerIdentifier = callerIdentifier;
        m_adapter = (AdapterHelper)m_arrayHelper.getParent();
        m_holeid = holendx;
    }

    public ContainerNodeHelper(GUIHelperInterface object, String capacity, int callerIdentifier, ArrayHoleData arrayHoleData)
    {
        m_object = object;
        // 4 is the array node type
        if(object.getType() == 4) {
            m_arrayHelper = (ArrayHelper)object;
        }
        m_capacity = capacity;
        this.CallerIdentifier = callerIdentifier;
        // The adapter is read from the wrapped node's parent on every path, so this cast needs the
        // node to be an ArrayHelper even when m_arrayHelper was left null.
        m_adapter = (AdapterHelper)((ArrayHelper)object).getParent();
        m_arrayHoleData = arrayHoleData;
    }


    /**
     * Returns the label so that a default tree or list renderer, which calls toString, shows the
     * same text as getText.
     */
    public String toString()
    {
        return getText();
    }

    public String getDescription()
    {
        return getText();
    }

    public String getText()
    {
        switch (CallerIdentifier)
        {
            case TYPE_CONTAINER_VIRTUALDRIVES:
                return Resource.getString("VIRTUAL_DRIVES_TEXT","Virtual Drives");
            case TYPE_CONTAINER_DRIVES:
                return Resource.getString("DRIVES_TEXT","Drives");
            case TYPE_CONTAINER_DEDICATEDHOTSPARES:
                return Resource.getString("DEDICATED_HOT_SPARES_TEXT","Dedicated Hot Spares");
            case TYPE_CONTAINER_GLOBALHOTSPARES:
                return Resource.getString("GLOBAL_HOT_SPARES_TEXT","Global Hot Spares");
            case TYPE_CONTAINER_TOTAL_FREE_CAPACITY:
                // When the key resolves to its given default, a capacity of "136.5 GB" yields
                // "Total Free Capacity: 136.5 GB".
                return Resource.getString("TOTAL_FREE_CAPACITY_TEXT","Total Free Capacity") + ": " +m_capacity ;
            case TYPE_CONTAINER_UNCONFIGUREDDRIVES:
                return Resource.getString("UNCONFIGURED_DRIVES_TEXT","Unconfigured Drives");

            case TYPE_CONTAINER_SPANNEDDRIVEGROUP:
                ArrayHelper arrayHelper = (ArrayHelper)m_object;
                // The array is fetched again on each call, so the RAID level shown follows the
                // array's current logical drives.
                LogicalDriveHelper logicalDriveHelper[] = arrayHelper.getLogicalDriveHelpers();

                int RAIDLevel = 0;
                // Takes the RAID level from the first logical drive only, so the array must have
                // at least one logical drive helper.
                RAIDLevel = logicalDriveHelper[0].getRAIDLevel();

                // For example, a count of 2 and a RAID level of 5 give "Spanned Drive Group: 2,
                // RAID 5" with the default texts.
                return Resource.getString("SPANNED_DRIVE_GROUP_TEXT","Spanned Drive Group") + ": " + spannedDriveGroupCount + ", " + Resource.getString("RAID_LEVEL_TEXT","RAID") + " " + RAIDLevel;

            case TYPE_CONTAINER_CAPACITY:
                return Resource.getString("CAPACITY_TEXT","Capacity") + ": " +m_capacity ;

            case TYPE_CONTAINER_SSCD:
                return Resource.getString("SSCD_TEXT","Super Sized Cache Disks");
            default:
                return "";
        }
    }


    public byte getType()
    {
        // 11 is the container node type
        return 11;
    }


    public ImageIcon getIcon()
    {
        // Each kind maps to an image name looked up through Resource and then loaded with
        // getImageIcon, which may return null if the image cannot be loaded.
        switch (CallerIdentifier)
        {
            case TYPE_CONTAINER_VIRTUALDRIVES:
                return getImageIcon(Resource.getString("VOLUMES_IMAGE","volumes.png"));
            case TYPE_CONTAINER_DRIVES:
                return getImageIcon(Resource.getString("CONFIGURED_DRIVES_IMAGE","configured_drives.png"));
            case TYPE_CONTAINER_DEDICATEDHOTSPARES:
                return getImageIcon(Resource.getString("HOTSPARES_IMAGE","hotspares.png"));
            case TYPE_CONTAINER_GLOBALHOTSPARES:
                return getImageIcon(Resource.getString("HOTSPARES_GLOBAL_IMAGE","hotspares_global.png"));
            case TYPE_CONTAINER_TOTAL_FREE_CAPACITY:
                return getImageIcon(Resource.getString("FREE_CAPACITY_TOTAL_IMAGE","free_capacity_total.png"));
            case TYPE_CONTAINER_UNCONFIGUREDDRIVES:
                return getImageIcon(Resource.getString("UNCONFIGURED_DRIVES_IMAGE","unconfigured_drives.png"));
            case TYPE_CONTAINER_SPANNEDDRIVEGROUP:
                return getImageIcon(Resource.getString("ARRAY_IMAGE","array.png"));

            case TYPE_CONTAINER_CAPACITY:
                return getImageIcon(Resource.getString("FREE_CAPACITY_IMAGE","free_capacity.png"));
            case TYPE_CONTAINER_SSCD:
                return getImageIcon(Resource.getString("SSC_GROUP_IMAGE","sscds_group.png"));
            default:
                return null;
        }
    }



    public ImageIcon getStatusIcon()
    {
        return null;
    }


    public ISASObject getDeviceObject()
    {
        return null;
    }


    public ProgressInfo getProgressInfo() throws Exception
    {
        return null;
    }


    public ArrayList getPropertyList()
    {
        return null;
    }


    public GUIHelperInterface getParent()
    {
        return null;
    }


    public void setStatus(int status)
    {
        return;
    }


    public int getStatus()
    {
        return 0;
    }


    public void issueOperation(OperationDetails operationDetails)
    {
        return;
    }


    public ArrayList getOperationList()
    {
        return null;
    }


    /**
     * Observable notifications are ignored. getText rebuilds its label on every call, so no cached
     * state needs refreshing.
     */
    public void update(Observable o, Object obj)
    {
        return;
    }

    /**
     * Returns the container kind this node was created for.
     * @return int CallerIdentifier
     */
    public int getCallerIdentifier()
    {
        return CallerIdentifier;
    }

    public boolean isOperationAllowed(int operation)
    {
        // Container nodes permit no operation, whatever code is passed in.
        return false;
    }

    /**
     * Null unless one of the two constructors that take an array was used.
     */
    public AdapterHelper getAdapterHelper() {
        return m_adapter;
    }

    /**
     * Set only by the constructor that takes ArrayHoleData; otherwise null.
     */
    public ArrayHoleData getArrayHoleData() {
        return m_arrayHoleData;
    }

    public ArrayHelper getArrayHelper() {
        return m_arrayHelper;
    }

    public int getHoleid() {
        return m_holeid;
    }

    /** Returns an ImageIcon, or null if it cannot be loaded. */
    public static ImageIcon getImageIcon(String path)
    {
        try
        {
            // The path is resolved through the system class loader, so icon names are relative to
            // the class path, not to the file system.
            return new ImageIcon(Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource(path)));
        }
        catch(Exception e)
        {
            return null;
        }
    }

}
