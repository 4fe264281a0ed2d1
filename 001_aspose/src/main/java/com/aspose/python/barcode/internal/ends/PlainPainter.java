package com.aspose.python.barcode.internal.ends;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.painters.ContourPainter;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

/**
 * Arrow anchor: an arrow head whose tip is the line end, 4 half widths (at least 4) long and half
 * as wide, lying back along the line.
 */
public class PlainPainter implements ContourPainter {
    private static final double[][] ARROW = {{0, 0}, {-1, -0.5}, {-1, 0.5}};

    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.polygon(target, seg, -1, ARROW, CornerPainter.anchorScale(seg, 4));
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.polygon(target, seg, 1, ARROW, CornerPainter.anchorScale(seg, 4));
    }
}
