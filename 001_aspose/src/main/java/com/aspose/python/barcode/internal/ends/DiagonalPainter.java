package com.aspose.python.barcode.internal.ends;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.painters.ContourPainter;
import com.aspose.python.barcode.internal.polynomial.PathSegment;

import java.awt.geom.AffineTransform;

/**
 * Diamond anchor: a square standing on its corner, centred on the line end, a pen width from its
 * centre to each corner; a pen of width 1 or less gets sqrt(4.5) times its width (the square of
 * linecap.SquareCap).
 */
public class DiagonalPainter implements ContourPainter {
    private static final double[][] DIAMOND = {{-1, 0}, {0, -1}, {1, 0}, {0, 1}};

    private final float width;

    public DiagonalPainter(AffineTransform transform, StrokeSpec style) {
        this.width = style.getParams().getWidth();
    }

    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.polygon(target, seg, -1, DIAMOND, scale(seg));
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        StraightEdge.polygon(target, seg, 1, DIAMOND, scale(seg));
    }

    /**
     * The corner distance in half widths of the segment's side offsets.
     */
    private double scale(MarginData seg) {
        double corner = width <= 1 ? width * Math.sqrt(4.5) : width;
        return corner / Math.hypot(seg.margins.left, seg.margins.top);
    }
}
