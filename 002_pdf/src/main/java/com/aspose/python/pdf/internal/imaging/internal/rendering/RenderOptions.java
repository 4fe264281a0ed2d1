/*
 * Mutable settings object handed to handler probing. Its defaults are a white background, page
 * range 0 to 0, resolution 0 and no layer names, with auto-rotation and cropping to bounds both
 * on.
 */
package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.brushes.Color2;

public class RenderOptions {
    /**
     * The field is final, and setBackgroundColor copies the new colour into this same object, so a
     * reference from getBackgroundColor sees later changes.
     */
    private final Color2 backgroundColor = Color2.getWhite();
    private Object userData;
    private int firstPage = 0;
    private int lastPage = 0;
    private boolean cropToBounds = true;

    public final boolean getAutoRotate() {
        return autoRotate;
    }

    public final void setAutoRotate(boolean value) {
        autoRotate = value;
    }

    private boolean autoRotate = true;
    private String[] layerNames = new String[0];
    private int resolution = 0;

    public final int getResolution() {
        return resolution;
    }

    public final void setResolution(int value) {
        this.resolution = value;
    }

    public final String[] getLayerNames() {
        return layerNames;
    }

    public final void setLayerNames(String[] value) {
        // The array reference is stored as given, so later changes the caller makes to that array
        // show through here.
        this.layerNames = value;
    }

    public final int getFirstPage() {
        return firstPage;
    }

    public final void setFirstPage(int value) {
        this.firstPage = value;
    }

    public final int getLastPage() {
        return lastPage;
    }

    public final void setLastPage(int value) {
        this.lastPage = value;
    }

    public final Color2 getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundColor(Color2 value) {
        value.CloneTo(backgroundColor);
    }

    public final Object getUserData() {
        return userData;
    }

    public final void setUserData(Object value) {
        this.userData = value;
    }

    public final boolean getCropToBounds() {
        return this.cropToBounds;
    }

    public final void setCropToBounds(boolean value) {
        this.cropToBounds = value;
    }
}
