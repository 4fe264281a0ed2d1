package com.aspose.python.barcode.internal.ends;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.painters.ContourPainter;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

/**
 * Arrow anchor: an equilateral triangle with sides of two pen widths, its apex on the line end and
 * its base back along the line (the triangle of linecap.TriangleJoin).
 */
public class PlainPainter implements ContourPainter {
    private static final double[][] ARROW = {{0, 0}, {-2 * Math.sqrt(3), -2}, {-2 * Math.sqrt(3), 2}};

    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.polygon(target, seg, -1, ARROW, 1);
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.polygon(target, seg, 1, ARROW, 1);
    }
}
