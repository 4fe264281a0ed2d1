package com.aspose.python.barcode.internal.ends;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.painters.ContourPainter;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

/**
 * Square anchor: a square centred on the line end, 1.5 half widths (at least 1.5) from its centre
 * to each side, turned with the line.
 */
public class CornerPainter implements ContourPainter {
    private static final double[][] SQUARE = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}};

    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.polygon(target, seg, -1, SQUARE, anchorScale(seg, 1.5));
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.polygon(target, seg, 1, SQUARE, anchorScale(seg, 1.5));
    }

    /**
     * The anchor size in half widths: factor, or as many as give factor units on a pen thinner
     * than two units.
     */
    static double anchorScale(MarginData seg, double factor) {
        double half = Math.hypot(seg.margins.left, seg.margins.top);
        return Math.max(half * factor, factor) / half;
    }
}
