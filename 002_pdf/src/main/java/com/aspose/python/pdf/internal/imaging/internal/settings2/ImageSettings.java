/*
 * Holds a width, height, name, depth and an enabled flag through plain getters and setters with no
 * checks. Until they are set, the fields are 0, null and false.
 */
package com.aspose.python.pdf.internal.imaging.internal.settings2;

public class ImageSettings {
    /**
     * Any int is stored as given, including zero or negative sizes.
     */
    private int width;
    private int height;
    private String name;
    private int depth;
    private boolean enabled;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final int getDepth() {
        return depth;
    }

    public final void setDepth(int value) {
        depth = value;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }
}
