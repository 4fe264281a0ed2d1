package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * Rectangle helpers of the imaging path model.
 */
public final class RectangleHelper {
    private RectangleHelper() {
    }

    /**
     * The smallest rectangle holding all the given ones; an empty rectangle for none.
     */
    public static RectangleF union(RectangleF[] rectangles) {
        if (rectangles.length == 0) {
            return new RectangleF();
        }
        RectangleF result = rectangles[0];
        for (int i = 1; i < rectangles.length; i++) {
            result = RectangleF.union(result, rectangles[i]);
        }
        return new RectangleF(result.getX(), result.getY(), result.getWidth(), result.getHeight());
    }
}
