package com.aspose.python.barcode.internal.ends;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.painters.ContourPainter;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

import java.awt.geom.AffineTransform;

/**
 * Round cap of a pen with a matrix: the half disc of radius total, two cubic quarter arcs in pen
 * space, mapped by the matrix.
 */
public class ArcTransformer implements ContourPainter {
    private static final float KAPPA = 0.5522848F;
    private final float total;
    private final AffineTransform matrix;

    public ArcTransformer(float total, AffineTransform matrix) {
        this.total = total;
        this.matrix = matrix;
    }

    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        addArc(target, seg, -1);
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        addArc(target, seg, 1);
    }

    private void addArc(PathConsumer target, MarginData seg, int sign) {
        double[] f = StraightEdge.penFrame(seg, sign, total, matrix);
        // From the normal n through the outward direction u to -n, in (u, n) coordinates.
        double[] p = {
                0, sign, KAPPA, sign, 1, sign * KAPPA, 1, 0,
                1, -sign * KAPPA, KAPPA, -sign, 0, -sign};
        float[] xy = new float[p.length];
        double[] q = new double[2];
        for (int i = 0; i < p.length; i += 2) {
            q[0] = p[i] * f[0] + p[i + 1] * f[2];
            q[1] = p[i] * f[1] + p[i + 1] * f[3];
            matrix.deltaTransform(q, 0, q, 0, 1);
            xy[i] = (float) (seg.start.getX() + q[0]);
            xy[i + 1] = (float) (seg.start.getY() + q[1]);
        }
        target.moveTo(xy[0], xy[1]);
        target.curveTo2(xy[2], xy[3], xy[4], xy[5], xy[6], xy[7]);
        target.curveTo2(xy[8], xy[9], xy[10], xy[11], xy[12], xy[13]);
        target.close();
    }
}
