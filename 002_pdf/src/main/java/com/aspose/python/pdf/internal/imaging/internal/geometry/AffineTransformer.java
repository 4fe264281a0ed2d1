package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

/**
 * Maps the rectangle (left, top, right, bottom) onto a quadrilateral by bilinear interpolation of
 * its four corners, given as x, y pairs in outline order: upper left, upper right, lower right,
 * lower left.
 */
public final class AffineTransformer {
    private final float left;
    private final float top;
    private final float width;
    private final float height;
    private final float[] corners;

    public AffineTransformer(float left, float top, float right, float bottom, float[] corners) {
        this.left = left;
        this.top = top;
        this.width = right - left;
        this.height = bottom - top;
        this.corners = corners.clone();
    }

    public FloatPoint transform(FloatPoint point) {
        double[] r = map(point.getX(), point.getY());
        return new FloatPoint((float) r[0], (float) r[1]);
    }

    public PointF mapPoint(PointF point) {
        double[] r = map(point.getX(), point.getY());
        return new PointF((float) r[0], (float) r[1]);
    }

    private double[] map(double x, double y) {
        double u = width == 0 ? 0 : (x - left) / width;
        double v = height == 0 ? 0 : (y - top) / height;
        double[] c = new double[8];
        for (int i = 0; i < 8; i++) {
            c[i] = corners[i];
        }
        double topX = c[0] + u * (c[2] - c[0]);
        double topY = c[1] + u * (c[3] - c[1]);
        double bottomX = c[6] + u * (c[4] - c[6]);
        double bottomY = c[7] + u * (c[5] - c[7]);
        return new double[]{topX + v * (bottomX - topX), topY + v * (bottomY - topY)};
    }
}
