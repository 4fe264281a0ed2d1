/*
 * Copies an integer Size2 into a float SizeF with the same width and height.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.graphics.Size2;

public final class SizeConverter {
    private SizeConverter() {
    }

    public static SizeF toSize(Size2 size) {
        return new SizeF(size.getWidth(), size.getHeight());
    }
}
