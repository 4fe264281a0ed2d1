package com.aspose.python.barcode.internal.ends;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.painters.ContourPainter;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

import java.awt.geom.AffineTransform;

/**
 * Square cap of a pen with a matrix: the square of half width total is laid in pen space and
 * mapped by the matrix.
 */
public class ScaledStraightEdge implements ContourPainter {
    private static final double[][] SQUARE = {{0, -1}, {1, -1}, {1, 1}, {0, 1}};
    private final float total;
    private final AffineTransform matrix;

    public ScaledStraightEdge(float total, AffineTransform matrix) {
        this.total = total;
        this.matrix = matrix;
    }

    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.transformedPolygon(target, seg, -1, SQUARE, total, matrix);
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.transformedPolygon(target, seg, 1, SQUARE, total, matrix);
    }
}
