package com.aspose.python.barcode.internal.ends;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.painters.ContourPainter;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

/**
 * Square anchor: a square centred on the line end, turned with the line, 0.75 pen widths from its
 * centre to each side (the box of linecap.DoubleSideCap).
 */
public class CornerPainter implements ContourPainter {
    private static final double[][] SQUARE = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}};

    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.polygon(target, seg, -1, SQUARE, 1.5);
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.polygon(target, seg, 1, SQUARE, 1.5);
    }
}
