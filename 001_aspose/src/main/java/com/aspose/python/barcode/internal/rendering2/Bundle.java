/*
 * Decoration that holds an integer type code and an array of PointF parts.
 */
package com.aspose.python.barcode.internal.rendering2;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;

public final class Bundle extends Decoration {
    private int type;
    private PointF[] parts;

    public final int getType() {
        return type;
    }

    public final void setType(int value) {
        type = value;
    }

    public final PointF[] getParts() {
        return parts;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show through getParts.
     */
    public final void setParts(PointF[] value) {
        parts = value;
    }
}
