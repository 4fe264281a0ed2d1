/*
 * Adds a pointed end built from straight lines around the segment's start point: a closed triangle
 * on a PathConsumer, or a single tip point on one side of a StrokeOutline. The tip is the (left,
 * top) margin offset turned by 90 degrees; applyLeft negates the margins so the tip points the
 * other way.
 */
package com.aspose.python.barcode.internal.segments2;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.polynomial.PathSegment;
import com.aspose.python.barcode.internal.stroke.StrokeOutline;

public class LinePainter implements SegmentPainter {
    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        addLine(target, seg.start.getX(), seg.start.getY(), -seg.margins.left, -seg.margins.top, -seg.margins.right, -seg.margins.bottom);
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        addLine(target, seg.start.getX(), seg.start.getY(), seg.margins.left, seg.margins.top, seg.margins.right, seg.margins.bottom);
    }

    @Override
    public void applyLeft(StrokeOutline b, MarginData seg, PathSegment.RenderOptions params) {
        addLineTo(b, seg.start.getX(), seg.start.getY(), -seg.margins.left, -seg.margins.top, true);
    }

    @Override
    public void applyRight(StrokeOutline b, MarginData seg, PathSegment.RenderOptions params) {
        addLineTo(b, seg.start.getX(), seg.start.getY(), seg.margins.left, seg.margins.top, false);
    }

    private void addLine(PathConsumer target, float x, float y, float rx, float ry, float sx, float sy) {
        // Example: centre (0, 0), (left, top) = (1, 0) and (right, bottom) = (-1, 0) give the
        // triangle (1, 0), (0, 1), (-1, 0).
        target.moveTo(x + rx, y + ry);
        target.lineTo2(x - ry, y + rx);
        target.lineTo2(x + sx, y + sy);
        target.close();
    }

    /**
     * Adds only the tip; right and bottom are not passed, and line picks the left side when true.
     */
    private void addLineTo(StrokeOutline b, float x, float y, float rx, float ry, boolean line) {
        if (line) {
            b.leftLineTo(x - ry, y + rx);
        } else {
            b.rightLineTo(x - ry, y + rx);
        }
    }
}
