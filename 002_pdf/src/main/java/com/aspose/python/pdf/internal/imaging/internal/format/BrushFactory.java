package com.aspose.python.pdf.internal.imaging.internal.format;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;

/**
 * Turns the scene's outlines into the drawing layer's pens.
 */
public final class BrushFactory {
    private BrushFactory() {
    }

    /**
     * A copy of the scene pen that the caller owns and disposes. A zero width (the thinnest line)
     * becomes one device pixel under the given transform to the device; null gives null.
     */
    public static Pen createPen(Pen pen, Matrix2 transform) {
        if (pen == null) {
            return null;
        }
        Pen result = (Pen) pen.deepClone();
        if (result.getWidth() == 0 && transform != null) {
            float scale = transform.getScale();
            if (scale > 0) {
                result.setWidth(1 / scale);
            }
        }
        return result;
    }
}
