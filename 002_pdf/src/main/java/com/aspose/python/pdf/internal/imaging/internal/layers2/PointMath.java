package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * Plane geometry of the gradient painter, in image coordinates (y down) with angles in degrees
 * counter-clockwise as seen on the image (90 points up).
 */
public final class PointMath {
    private PointMath() {
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    /**
     * The direction from (centerX, centerY) to (x, y), in 0..360.
     */
    public static double angleFrom(double centerX, double centerY, double x, double y) {
        double angle = Math.toDegrees(Math.atan2(centerY - y, x - centerX));
        return angle < 0 ? angle + 360 : angle;
    }

    /**
     * Where the ray from the centre of a width x height box in the given direction leaves the box.
     */
    public static PointF pointOnBounds(double angle, double width, double height) {
        double dx = Math.cos(Math.toRadians(angle));
        double dy = -Math.sin(Math.toRadians(angle));
        double t = Double.MAX_VALUE;
        if (Math.abs(dx) > 1e-12) {
            t = width / 2.0 / Math.abs(dx);
        }

        if (Math.abs(dy) > 1e-12) {
            t = Math.min(t, height / 2.0 / Math.abs(dy));
        }

        return new PointF((float) (width / 2.0 + t * dx), (float) (height / 2.0 + t * dy));
    }

    /**
     * The point (along, across) of the frame at (originX, originY) whose first axis points to
     * (x, y) and whose second axis is that one turned a quarter.
     */
    public static PointF rotatePoint(double originX, double originY, double x, double y, double along, double across) {
        double length = distance(originX, originY, x, y);
        double ux = length == 0 ? 1 : (x - originX) / length;
        double uy = length == 0 ? 0 : (y - originY) / length;
        return new PointF((float) (originX + along * ux - across * uy), (float) (originY + along * uy + across * ux));
    }

    /**
     * The corners of the diamond of a width x height box: where the rays from the centre in the
     * given direction (the first corner, the given bounds point) and in the three directions a
     * quarter turn apart leave the box, in order around.
     */
    public static PointF[] computeDiamondPoints(double angle, double width, double height, PointF bounds) {
        return new PointF[] {
            bounds.Clone(),
            pointOnBounds(angle + 90, width, height),
            pointOnBounds(angle + 180, width, height),
            pointOnBounds(angle + 270, width, height)
        };
    }

    /**
     * The distance of the point from the segment; the nearest point of the segment goes to
     * closest[0].
     */
    public static double distanceToSegment(PointF point, PointF start, PointF end, PointF[] closest) {
        double dx = end.getX() - start.getX();
        double dy = end.getY() - start.getY();
        double lengthSquared = dx * dx + dy * dy;
        double t = lengthSquared == 0 ? 0
                : ((point.getX() - start.getX()) * dx + (point.getY() - start.getY()) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        closest[0] = new PointF((float) (start.getX() + t * dx), (float) (start.getY() + t * dy));
        return distance(point.getX(), point.getY(), closest[0].getX(), closest[0].getY());
    }

    /**
     * The crossing of the segments a1-a2 and b1-b2, or no value when they do not cross.
     */
    public static Nullable<PointF> intersect(PointF a1, PointF a2, PointF b1, PointF b2) {
        double rx = a2.getX() - a1.getX();
        double ry = a2.getY() - a1.getY();
        double sx = b2.getX() - b1.getX();
        double sy = b2.getY() - b1.getY();
        double denominator = rx * sy - ry * sx;
        if (denominator == 0) {
            return new Nullable<PointF>();
        }

        double qx = b1.getX() - a1.getX();
        double qy = b1.getY() - a1.getY();
        double t = (qx * sy - qy * sx) / denominator;
        double u = (qx * ry - qy * rx) / denominator;
        double epsilon = 1e-9;
        if (t < -epsilon || t > 1 + epsilon || u < -epsilon || u > 1 + epsilon) {
            return new Nullable<PointF>();
        }

        return new Nullable<PointF>(new PointF((float) (a1.getX() + t * rx), (float) (a1.getY() + t * ry)));
    }
}
