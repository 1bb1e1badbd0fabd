/*
 * Common view of a device tree node: a type code, the parent node, label text and icon.
 */
package GUIHelper;

import javax.swing.ImageIcon;

/* A node of the controller's device tree. */
public interface GUIHelperInterface
{
    byte getType();

    GUIHelperInterface getParent();

    String getText();

    ImageIcon getIcon();
}
