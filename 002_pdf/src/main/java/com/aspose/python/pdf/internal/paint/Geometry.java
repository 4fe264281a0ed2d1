package com.aspose.python.pdf.internal.paint;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * Small geometry helpers of the gradient paints.
 */
public final class Geometry {
    /** Values closer to zero than this count as zero. */
    private static final double EPSILON = 1e-10;

    private Geometry() {
    }

    public static boolean isZero(double value) {
        return Math.abs(value) < EPSILON;
    }

    /**
     * Maps each point through the transform in place.
     */
    public static void transformPoints(AffineTransform transform, Point2D[] points) {
        transform.transform(points, 0, points, 0, points.length);
    }
}
