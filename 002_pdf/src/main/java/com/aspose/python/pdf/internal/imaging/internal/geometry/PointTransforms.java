/*
 * Converts points between Matrix2, FloatPoint and PointD forms, rotates 2D points about a center,
 * thins point lists and measures their bounds. pointFrom, pointFromMatrix and transformPoint all
 * finish in roundCoords, which rounds according to the precision code and negates Y. The rotation
 * methods all reduce to the same cosine and sine formula about a center.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.vectors.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.vectors.Matrix3;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.collections.ObjectList;

public final class PointTransforms {
    public static PointD pointFrom(FloatPoint point, int precision) {
        return roundCoords(point.getX(), point.getY(), 0.0d, precision);
    }

    public static PointD pointFromMatrix(Matrix2 matrix, int precision) {
        return transformPoint(matrix, null, null, precision);
    }

    /**
     * after is applied with multiply and then before with premultiply; a null matrix skips that
     * step.
     */
    public static PointD transformPoint(Matrix2 matrix, Matrix3 before, Matrix3 after, int precision) {
        if (after != null) {
            matrix.multiply(after);
        }
        if (before != null) {
            matrix.premultiply(before);
        }
        return roundCoords(matrix.getX(), matrix.getY(), matrix.getZ(), precision);
    }

    public static PointD rotatePoint(PointD point, double angle, PointD center, boolean isDegrees) {
        double radians = isDegrees ? GeometryUtil.toRadians(angle) : angle;
        return rotatePointAbout(point, MathUtils.sin(radians), MathUtils.cos(radians), center);
    }

    public static PointD rotatePointAbout(PointD point, double sine, double cosine, PointD center) {
        return rotateAround(point.getX(), point.getY(), sine, cosine, center);
    }

    /**
     * Subtracts the center, rotates, then adds the center back. Example: (2, 1) about (1, 1) with
     * sine 1 and cosine 0 gives (1, 2).
     */
    public static PointD rotateAround(double x, double y, double sine, double cosine, PointD center) {
        PointD result = new PointD();
        result.setX(((cosine * (x - center.getX())) - (sine * (y - center.getY()))) + center.getX());
        result.setY(((sine * (x - center.getX())) + (cosine * (y - center.getY()))) + center.getY());
        return result;
    }

    public static PointD rotateAroundXY(double x, double y, double sine, double cosine, double centerX, double centerY) {
        PointD result = new PointD();
        result.setX(((cosine * (x - centerX)) - (sine * (y - centerY))) + centerX);
        result.setY(((sine * (x - centerX)) + (cosine * (y - centerY))) + centerY);
        return result;
    }

    /**
     * Keeps every step-th point, with step growing from 1 up to 10 as the list passes 5, 10, 45,
     * 90 and 180 points.
     */
    public static ObjectList<PointD> simplifyPoints(ObjectList<PointD> points) {
        int step = 1;
        if (points.size() > 5) {
            step = 2;
        }
        if (points.size() > 10) {
            step = 4;
        }
        if (points.size() > 45) {
            step = 6;
        }
        if (points.size() > 90) {
            step = 8;
        }
        if (points.size() > 180) {
            step = 10;
        }

        ObjectList<PointD> result = new ObjectList<PointD>();

        int index;
        for (index = 0; index < points.size(); index += step) {
            result.addItem(points.get_Item(index));
        }

        // Make sure the last point is always kept.
        if (index - step != points.size() - 1) {
            result.addItem(points.get_Item(points.size() - 1));
        }

        return result;
    }

    /**
     * Precision 2 leaves the values as they are, 0 rounds them to 3 with MathUtils.round, and any
     * other value rounds them to 6.
     */
    private static PointD roundCoords(double x, double y, double z, int precision) {
        if (precision != 2) {
            int significantDigits = precision == 0 ? 3 : 6;
            x = MathUtils.round(x, significantDigits);
            y = MathUtils.round(y, significantDigits);
            z = MathUtils.round(z, significantDigits);
        }
        // The Y axis is flipped.
        return new PointD(x, -y, z);
    }

    /**
     * Returns {left, top, right, bottom} as minimum X, minimum Y, maximum X and maximum Y; an
     * empty array leaves the starting values of plus and minus Float.MAX_VALUE.
     */
    public static double[] boundsOf(PointD[] points) {
        double left = 3.4028234663852886E38d;
        double right = -3.4028234663852886E38d;
        double top = 3.4028234663852886E38d;
        double bottom = -3.4028234663852886E38d;

        for (PointD point : points) {
            left = MathUtils.min(left, point.getX());
            right = MathUtils.max(right, point.getX());
            top = MathUtils.min(top, point.getY());
            bottom = MathUtils.max(bottom, point.getY());
        }

        return new double[] { left, top, right, bottom };
    }

    private PointTransforms() {
    }
}
