/*
 * Maps rectangles field by field between Rectangle2, RectI and RectangleF, keeping x, y, width and
 * height unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.render4;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public final class RectangleConverter {

    /**
     * Gets the rectangle based on rectangle structure.
     */
    public static RectI fromRect(Rectangle2 rect) {
        return new RectI(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    /**
     * Gets the rectangle F based on rectangle F structure.
     */
    public static RectangleF fromRectF(RectangleF rect) {
        // Returns a new RectangleF with the same values rather than the argument itself.
        return new RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }
    public static Rectangle2 toRect(RectI rect) {
        // Works in the reverse direction of fromRect, copying the same four values into a
        // Rectangle2.
        return new Rectangle2(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    private RectangleConverter() {}
}
