package com.aspose.python.pdf.internal.imaging.internal.clipstate;

import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * The fill of a clip state: the solid colour of the group's brush.
 */
public final class Resources2 {
    private final Color2 color;

    public Resources2(Color2 color) {
        this.color = color;
    }

    public Color2 getColor() {
        return color;
    }
}
