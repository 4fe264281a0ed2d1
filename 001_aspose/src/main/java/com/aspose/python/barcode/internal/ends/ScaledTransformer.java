/*
 * Draws a triangular cap for a pen with a matrix. StraightEdge.penFrame lays the points out in pen
 * space around the segment end, and the matrix's delta transform maps them back. The PathConsumer
 * overloads emit a closed triangle, while the StrokeOutline overloads extend one outline side by
 * the apex alone. Sign -1 selects the start, which runs against the direction, and 1 selects the
 * end.
 */
package com.aspose.python.barcode.internal.ends;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.polynomial.PathSegment;
import com.aspose.python.barcode.internal.segments2.SegmentPainter;
import com.aspose.python.barcode.internal.stroke.StrokeOutline;

import java.awt.geom.AffineTransform;

/**
 * Triangle cap of a pen with a matrix: the triangle of half width total laid in pen space and
 * mapped by the matrix; on an outline side only its apex is added.
 */
public class ScaledTransformer implements SegmentPainter {
    /**
     * In frame units, (1,0) is the apex one half width out along the line and (0,±1) are the base
     * corners on the side normals.
     */
    private static final double[][] TRIANGLE = {{0, -1}, {1, 0}, {0, 1}};
    private final float total;
    private final AffineTransform matrix;

    public ScaledTransformer(float total, AffineTransform matrix) {
        this.total = total;
        this.matrix = matrix;
    }

    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.transformedPolygon(target, seg, -1, TRIANGLE, total, matrix);
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.transformedPolygon(target, seg, 1, TRIANGLE, total, matrix);
    }

    @Override
    public void applyLeft(StrokeOutline b, MarginData seg, PathSegment.RenderOptions params) {
        float[] apex = apex(seg, -1);
        b.leftLineTo(apex[0], apex[1]);
    }

    @Override
    public void applyRight(StrokeOutline b, MarginData seg, PathSegment.RenderOptions params) {
        float[] apex = apex(seg, 1);
        b.rightLineTo(apex[0], apex[1]);
    }

    /**
     * The apex is the frame's first column, the outward direction times total, delta-transformed
     * and added to seg.start.
     */
    private float[] apex(MarginData seg, int sign) {
        double[] f = StraightEdge.penFrame(seg, sign, total, matrix);
        double[] q = {f[0], f[1]};
        matrix.deltaTransform(q, 0, q, 0, 1);
        return new float[]{(float) (seg.start.getX() + q[0]), (float) (seg.start.getY() + q[1])};
    }
}
