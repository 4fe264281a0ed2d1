/*
 * Computes the points on the ellipse inscribed in a rectangle at the start angle and at the start
 * plus sweep angle, and puts each into the first slot of an array the caller passes in. When the
 * sweep is a whole multiple of 360 degrees, both outputs get the rectangle's location instead.
 * Otherwise the degrees are turned into radians, scaled by the half-width and half-height about
 * the centre, and rounded.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry4;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.rounding.CoordinateRounding;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Computes the points on the ellipse inscribed in a rectangle at a start angle and at the start angle plus a sweep
 * angle (both in degrees).
 */
public final class RotationUtils {
    private RotationUtils() {
    }

    public static void computeRotatedCorners(Rectangle2 rect, float startAngle, float sweepAngle,
            Point2[] outStart, Point2[] outEnd) {
        // A sweep of 0, 360 or -720 takes this branch, so a full turn yields the rectangle's
        // corner point and not a point on the ellipse.
        if (sweepAngle % 360.0f == 0.0f) {
            Point2 origin = rect.getLocation();
            // CloneTo writes into the existing objects, so on this path both arrays must already
            // hold a Point2 at index 0, while the other path replaces that element.
            origin.CloneTo(outStart[0]);
            origin.CloneTo(outEnd[0]);
            return;
        }

        double halfWidth = rect.getWidth() / 2.0;
        double halfHeight = rect.getHeight() / 2.0;
        double startRad = startAngle * Math.PI / 180.0;
        double endRad = (startAngle + sweepAngle) * Math.PI / 180.0;
        double centerX = rect.getX() + halfWidth;
        double centerY = rect.getY() + halfHeight;

        // Example: rect (0, 0, 100, 50) with start 90 gives half sizes 50 and 25 and centre (50,
        // 25); cos is 0 and sin is 1, so the start point is (50, 50).
        double startX = halfWidth * MathUtils.cos(startRad) + centerX;
        double startY = halfHeight * MathUtils.sin(startRad) + centerY;
        double endX = halfWidth * MathUtils.cos(endRad) + centerX;
        double endY = halfHeight * MathUtils.sin(endRad) + centerY;

        outStart[0] = new Point2(CoordinateRounding.roundCoordinate(startX),
                CoordinateRounding.roundCoordinate(startY));
        outEnd[0] = new Point2(CoordinateRounding.roundCoordinate(endX),
                CoordinateRounding.roundCoordinate(endY));
    }
}
