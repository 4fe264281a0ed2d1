/*
 * A fill in a single color, which SizedElement.createElement returns.
 */
package com.aspose.python.barcode.internal.drawing;

import com.aspose.python.barcode.internal.graphics.Color2;

/**
 * A fill in one color.
 */
public class SolidBrush implements Element2 {
    private final Color2 color;

    public SolidBrush(Color2 color) {
        // Keeps the result of color.copy(), and getHandle returns that same object.
        this.color = color.copy();
    }

    public Color2 getHandle() {
        return color;
    }
}
