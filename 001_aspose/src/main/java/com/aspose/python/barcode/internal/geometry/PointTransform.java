package com.aspose.python.barcode.internal.geometry;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.RectF;

/**
 * Maps points of a rectangle onto a parallelogram.
 */
public final class PointTransform {
    private PointTransform() {
    }

    /**
     * The point's position in bounds, as fractions u (across) and v (down), placed on the
     * parallelogram at origin whose top edge is (aboveX, leftY) and whose left edge is
     * (nextX, rightY).
     */
    public static FloatPoint transform(RectF bounds, FloatPoint origin, double aboveX, double nextX,
                                       double leftY, double rightY, FloatPoint point) {
        double u = (point.getX() - bounds.getX()) / bounds.getWidth();
        double v = (point.getY() - bounds.getY()) / bounds.getHeight();
        return new FloatPoint((float) (origin.getX() + u * aboveX + v * nextX),
                (float) (origin.getY() + u * leftY + v * rightY));
    }
}
