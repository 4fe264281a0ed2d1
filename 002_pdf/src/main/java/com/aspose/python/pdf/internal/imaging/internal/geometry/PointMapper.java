package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * Maps a point of a rectangle onto a parallelogram given by its origin corner, the lengths of its
 * two edges from that corner and their directions (radians): the point's relative position across
 * the rectangle's width moves along the first edge, its relative position down the height along
 * the second.
 */
public final class PointMapper {
    private PointMapper() {
    }

    public static FloatPoint mapPoint(RectangleF source, FloatPoint origin, double width, double height,
            double widthAngle, double heightAngle, FloatPoint point) {
        double[] r = map(source, origin.getX(), origin.getY(), width, height, widthAngle, heightAngle,
                point.getX(), point.getY());
        return new FloatPoint((float) r[0], (float) r[1]);
    }

    public static PointF mapPoint(RectangleF source, PointF origin, double width, double height,
            double widthAngle, double heightAngle, PointF point) {
        double[] r = map(source, origin.getX(), origin.getY(), width, height, widthAngle, heightAngle,
                point.getX(), point.getY());
        return new PointF((float) r[0], (float) r[1]);
    }

    private static double[] map(RectangleF source, double ox, double oy, double width, double height,
            double widthAngle, double heightAngle, double x, double y) {
        double u = source.getWidth() == 0 ? 0 : (x - source.getX()) / source.getWidth();
        double v = source.getHeight() == 0 ? 0 : (y - source.getY()) / source.getHeight();
        return new double[]{
                ox + u * width * Math.cos(widthAngle) + v * height * Math.cos(heightAngle),
                oy + u * width * Math.sin(widthAngle) + v * height * Math.sin(heightAngle)};
    }
}
