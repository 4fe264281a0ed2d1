package com.aspose.python.barcode.internal.geometry3;

import com.aspose.python.barcode.internal.graphics2.Matrix;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

/**
 * Matrix helpers of the renderer: shapes and points through a Matrix or AffineTransform, and the
 * decomposition of a matrix into its axis scale factors.
 */
public final class GeometryUtils {
    /**
     * Values closer to zero than this count as zero.
     */
    private static final double EPSILON = 1e-6;

    private GeometryUtils() {
    }

    public static boolean isZero(double value) {
        return Math.abs(value) < EPSILON;
    }

    public static boolean isIdentity(Matrix matrix) {
        return matrix.getTransform().isIdentity();
    }

    public static AffineTransform toAffine(Matrix matrix) {
        return matrix.getTransform();
    }

    /**
     * The shape mapped through the matrix, as a new shape.
     */
    public static Shape transform(Matrix matrix, Shape shape) {
        return transformShape(matrix.getTransform(), shape);
    }

    public static Shape transformShape(Matrix matrix, Shape shape) {
        return transformShape(matrix.getTransform(), shape);
    }

    public static Shape transformShape(AffineTransform transform, Shape shape) {
        return transform.createTransformedShape(shape);
    }

    /**
     * Maps the points in place.
     */
    public static void transformPoints(AffineTransform transform, Point2D[] points) {
        for (Point2D p : points) {
            transform.transform(p, p);
        }
    }

    /**
     * The inverse as a new matrix; a singular matrix throws ArgumentException.
     */
    public static Matrix inverse(Matrix matrix) {
        try {
            return Matrix.fromTransform(matrix.getTransform().createInverse());
        } catch (NoninvertibleTransformException e) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException(e.getMessage(), e);
        }
    }

    public static float getDeterminant(Matrix matrix) {
        return (float) matrix.getTransform().getDeterminant();
    }

    /**
     * The scale factors {x, y} of the matrix taken apart as scale x shear x rotation: x is the
     * length of the mapped x axis, y the determinant over it (negative for a mirrored matrix).
     * A matrix that maps the x axis to a point has no such factors: the result is empty.
     */
    public static float[] getScaleFactors(Matrix matrix) {
        AffineTransform t = matrix.getTransform();
        double sx = Math.hypot(t.getScaleX(), t.getShearY());
        if (isZero(sx)) {
            return new float[0];
        }
        return new float[]{(float) sx, (float) (t.getDeterminant() / sx)};
    }
}
