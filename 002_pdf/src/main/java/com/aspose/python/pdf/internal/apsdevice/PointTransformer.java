/*
 * Wraps a TransformMatrix's six coefficients in a Matrix2 once, so that create builds the
 * transformer and transform then maps point arrays through it in place.
 */
package com.aspose.python.pdf.internal.apsdevice;

import com.aspose.python.pdf.internal.drawing.TransformMatrix;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * Maps points through a device's transform (a renderer's current matrix).
 */
public final class PointTransformer {
    private final Matrix2 matrix;

    private PointTransformer(Matrix2 matrix) {
        this.matrix = matrix;
    }

    public static PointTransformer create(TransformMatrix transform) {
        // The coefficients are read here, in a-to-f order, so later changes to transform do not
        // reach this transformer.
        return new PointTransformer(new Matrix2(transform.getA(), transform.getB(), transform.getC(), transform.getD(),
                transform.getE(), transform.getF()));
    }

    /** Maps the points in place. */
    public void transform(PointF[] points) {
        matrix.transformPoints(points);
    }
}
