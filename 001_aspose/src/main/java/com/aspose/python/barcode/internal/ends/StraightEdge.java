package com.aspose.python.barcode.internal.ends;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.painters.ContourPainter;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

/**
 * Square cap: the box half a pen width deep beyond the line end, across the full pen width. Its
 * corners are the side offsets r and s and the same two points moved out along the line.
 */
public class StraightEdge implements ContourPainter {
    private static final double[][] SQUARE = {{0, -1}, {1, -1}, {1, 1}, {0, 1}};

    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        polygon(target, seg, -1, SQUARE, 1);
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        polygon(target, seg, 1, SQUARE, 1);
    }

    /**
     * Writes the closed polygon given in the frame of the segment end: x along the line, outward
     * (sign -1 for the start, which runs against the direction), y across it, both in half pen
     * widths (the length of the side offset) times scale.
     */
    static void polygon(PathConsumer target, MarginData seg, int sign, double[][] points, double scale) {
        double nx = seg.margins.left;
        double ny = seg.margins.top;
        double half = Math.hypot(nx, ny);
        double length = Math.hypot(seg.end.getX(), seg.end.getY());
        double ux = sign * seg.end.getX() / length * half;
        double uy = sign * seg.end.getY() / length * half;
        for (int i = 0; i < points.length; i++) {
            float x = (float) (seg.start.getX() + scale * (points[i][0] * ux + points[i][1] * nx));
            float y = (float) (seg.start.getY() + scale * (points[i][0] * uy + points[i][1] * ny));
            if (i == 0) {
                target.moveTo(x, y);
            } else {
                target.lineTo2(x, y);
            }
        }
        target.close();
    }

    /**
     * The polygon drawn in pen space: the frame is that of the direction taken back through the
     * pen matrix, each point is mapped forward again by it, around the segment end.
     */
    static void transformedPolygon(PathConsumer target, MarginData seg, int sign, double[][] points, float half,
                                   AffineTransform matrix) {
        double[] frame = penFrame(seg, sign, half, matrix);
        double[] p = new double[2];
        for (int i = 0; i < points.length; i++) {
            p[0] = points[i][0] * frame[0] + points[i][1] * frame[2];
            p[1] = points[i][0] * frame[1] + points[i][1] * frame[3];
            matrix.deltaTransform(p, 0, p, 0, 1);
            float x = (float) (seg.start.getX() + p[0]);
            float y = (float) (seg.start.getY() + p[1]);
            if (i == 0) {
                target.moveTo(x, y);
            } else {
                target.lineTo2(x, y);
            }
        }
        target.close();
    }

    /**
     * In pen space: the outward unit direction times half (ux, uy), then the left normal (uy, -ux)
     * of the line direction times half.
     */
    static double[] penFrame(MarginData seg, int sign, float half, AffineTransform matrix) {
        double[] d = {seg.end.getX(), seg.end.getY()};
        try {
            matrix.createInverse().deltaTransform(d, 0, d, 0, 1);
        } catch (NoninvertibleTransformException e) {
            // A flat pen matrix keeps the device direction.
        }
        double length = Math.hypot(d[0], d[1]);
        double dx = d[0] / length * half;
        double dy = d[1] / length * half;
        return new double[]{sign * dx, sign * dy, dy, -dx};
    }
}
