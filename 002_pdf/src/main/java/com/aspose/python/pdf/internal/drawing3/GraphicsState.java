/*
 * Token gathering drawing-state values: three ints, a PointF held through the Ctm accessors, an
 * int dash array, a Container2 link and a Resources2 config.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

public final class GraphicsState extends Token {
    private int clipDepth;

    public final int getClipDepth() {
        return clipDepth;
    }

    public final void setClipDepth(int value) {
        clipDepth = value;
    }

    private int alphaMode;

    public final int getAlphaMode() {
        return alphaMode;
    }

    public final void setAlphaMode(int value) {
        alphaMode = value;
    }

    private int flagCount;

    public final int getFlagCount() {
        return flagCount;
    }

    public final void setFlagCount(int value) {
        flagCount = value;
    }

    /**
     * Final and allocated at construction, so getCtm returns this same PointF every time; setCtm
     * runs CloneTo on the argument into it and throws NullPointerException on null.
     */
    private final PointF rawCtm = new PointF();

    public final PointF getCtm() {
        return rawCtm;
    }

    public final void setCtm(PointF value) {
        value.CloneTo(rawCtm);
    }

    /**
     * Stored by reference, so later edits to the caller's array show up here.
     */
    private int[] dashArray;

    public final int[] getDashArray() {
        return dashArray;
    }

    public final void setDashArray(int[] value) {
        dashArray = value;
    }

    private Container2 link;

    public final Container2 getLink() {
        return link;
    }

    public final void setLink(Container2 value) {
        link = value;
    }

    private Resources2 config;

    public final Resources2 getConfig() {
        return config;
    }

    public final void setConfig(Resources2 value) {
        config = value;
    }
}
