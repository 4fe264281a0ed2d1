/*
 * Reflects shapes and points across the vertical and/or horizontal centre line of a bounding
 * rectangle. An axis is reflected only when it is enabled both in the constructor and in the call,
 * so the instance flags act as a mask over each request. Both public methods apply the same rule
 * and build the same matrix, and they return the input object itself when no axis applies.
 */
package com.aspose.python.barcode.internal.path;

import com.aspose.python.barcode.internal.geometry3.GeometryUtils;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Transformations for mirrored-shape calculations.
 */
public class MirrorTransform {
    private final boolean mirrorX;
    private final boolean mirrorY;

    public MirrorTransform(boolean mirrorX, boolean mirrorY) {
        this.mirrorX = mirrorX;
        this.mirrorY = mirrorY;
    }

    public Shape mirrorShape(Shape shape, Rectangle2D bounds, boolean isX, boolean isY) {
        // Both flags must be true for an axis to flip; for example, mirrorX set with isX false
        // leaves x untouched.
        boolean mirroredX = mirrorX && isX;
        boolean mirroredY = mirrorY && isY;
        if (!mirroredX && !mirroredY) {
            return shape;
        } else {
            return GeometryUtils.transform(createMirrorMatrix(bounds, mirroredX, mirroredY), shape);
        }
    }

    public FloatPoint mirrorPoint(FloatPoint point, Rectangle2D bounds, boolean isX, boolean isY) {
        boolean mirroredX = mirrorX && isX;
        boolean mirroredY = mirrorY && isY;
        if (!mirroredX && !mirroredY) {
            return point;
        } else {
            return GeometryUtil.transformPoint(point, createMirrorMatrix(bounds, mirroredX, mirroredY));
        }
    }

    private Matrix createMirrorMatrix(Rectangle2D bounds, boolean mirroredX, boolean mirroredY) {
        Matrix matrix = new Matrix();
        // Together with the -1 scale below, this maps x to 2·centerX − x, a reflection about the
        // centre. For example, bounds spanning x 10..30 (centre 20) send x = 12 to 28.
        matrix.translate(mirroredX ? (float) (2 * bounds.getCenterX()) : 0, mirroredY ? (float) (2 * bounds.getCenterY()) : 0);
        matrix.scale(mirroredX ? -1 : 1, mirroredY ? -1 : 1);
        return matrix;
    }
}
