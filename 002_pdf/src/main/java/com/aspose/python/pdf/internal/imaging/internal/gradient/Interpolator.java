package com.aspose.python.pdf.internal.imaging.internal.gradient;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/**
 * A piecewise linear function through points given in order of x: between two points the value
 * runs linearly, before the first and after the last it stays at their values. Of points with the
 * same x the later one wins beyond them.
 */
public class Interpolator {
    private PointF[] points = new PointF[0];

    public final void setPoints(PointF[] value) {
        points = value;
    }

    public final double interpolate(double x) {
        if (points.length == 0) {
            return 0;
        }

        if (x <= points[0].getX()) {
            return points[0].getY();
        }

        for (int i = 1; i < points.length; i++) {
            PointF start = points[i - 1];
            PointF end = points[i];
            if (x < end.getX()) {
                return start.getY() + (end.getY() - start.getY()) * (x - start.getX()) / (end.getX() - start.getX());
            }
        }

        return points[points.length - 1].getY();
    }
}
