package GUIHelper;

/* The progress of an operation that runs on a device node. */
public class ProgressInfo
{
}
