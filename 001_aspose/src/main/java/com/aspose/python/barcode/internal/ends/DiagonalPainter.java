package com.aspose.python.barcode.internal.ends;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.painters.ContourPainter;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

import java.awt.geom.AffineTransform;

/**
 * Diamond anchor: a square standing on its corner, centred on the line end, a pen width (at least
 * 2) from its centre to each corner.
 */
public class DiagonalPainter implements ContourPainter {
    private static final double[][] DIAMOND = {{-1, 0}, {0, -1}, {1, 0}, {0, 1}};

    /**
     * The anchor is sized from the side offsets of the segment, which already carry the pen width
     * and transform.
     */
    public DiagonalPainter(AffineTransform transform, StrokeSpec style) {
    }

    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.polygon(target, seg, -1, DIAMOND, CornerPainter.anchorScale(seg, 2));
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.polygon(target, seg, 1, DIAMOND, CornerPainter.anchorScale(seg, 2));
    }
}
