/*
 * Adds a rounded end made of two cubic Bezier quarter arcs around the segment's start point. It
 * draws either a closed path on a PathConsumer or curves appended to one side of a StrokeOutline.
 * The arc starts at the (left, top) margin offset, passes through that offset turned by 90 degrees
 * and ends at the (right, bottom) offset. applyLeft negates all margins so the arc bulges the
 * other way.
 */
package com.aspose.python.barcode.internal.segments2;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.polynomial.PathSegment;
import com.aspose.python.barcode.internal.stroke.StrokeOutline;

public class ArcPainter implements SegmentPainter {
    // Control point factor for approximating a quarter circle with a cubic Bezier curve.
    private static final float KAPPA = 0.5522848F;

    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        addArc(target, seg.start.getX(), seg.start.getY(), -seg.margins.left, -seg.margins.top, -seg.margins.right, -seg.margins.bottom);
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
        addArc(target, seg.start.getX(), seg.start.getY(), seg.margins.left, seg.margins.top, seg.margins.right, seg.margins.bottom);
    }

    @Override
    public void applyLeft(StrokeOutline b, MarginData seg, PathSegment.RenderOptions params) {
        addArcTo(b, seg.start.getX(), seg.start.getY(), -seg.margins.left, -seg.margins.top, -seg.margins.right, -seg.margins.bottom, true);
    }

    @Override
    public void applyRight(StrokeOutline b, MarginData seg, PathSegment.RenderOptions params) {
        addArcTo(b, seg.start.getX(), seg.start.getY(), seg.margins.left, seg.margins.top, seg.margins.right, seg.margins.bottom, false);
    }

    private void addArc(PathConsumer target, float x, float y, float rx, float ry, float sx, float sy) {
        target.moveTo(x + rx, y + ry);
        // Example: centre (0, 0), (left, top) = (1, 0) and (right, bottom) = (-1, 0) give a start
        // at (1, 0) and a first arc to (0, 1) with controls (1, 0.55) and (0.55, 1). A second arc
        // then runs to (-1, 0) with controls (-0.55, 1) and (-1, 0.55), making a half circle of
        // radius 1.
        target.curveTo2(x + rx - KAPPA * ry, y + ry + KAPPA * rx, x - ry + KAPPA * rx, y + rx + KAPPA * ry, x - ry, y + rx);
        target.curveTo2(x + sy + KAPPA * sx, y - sx + KAPPA * sy, x + sx + KAPPA * sy, y + sy - KAPPA * sx, x + sx, y + sy);
        target.close();
    }

    /**
     * No moveTo or close here, since the curves continue the outline side chosen by line: true for
     * left, false for right.
     */
    private void addArcTo(StrokeOutline b, float x, float y, float rx, float ry, float sx, float sy, boolean line) {
        if (line) {
            b.leftCurveTo(x + rx - KAPPA * ry, y + ry + KAPPA * rx, x - ry + KAPPA * rx, y + rx + KAPPA * ry, x - ry, y + rx);
            b.leftCurveTo(x + sy + KAPPA * sx, y - sx + KAPPA * sy, x + sx + KAPPA * sy, y + sy - KAPPA * sx, x + sx, y + sy);
        } else {
            b.rightCurveTo(x + rx - KAPPA * ry, y + ry + KAPPA * rx, x - ry + KAPPA * rx, y + rx + KAPPA * ry, x - ry, y + rx);
            b.rightCurveTo(x + sy + KAPPA * sx, y - sx + KAPPA * sy, x + sx + KAPPA * sy, y + sy - KAPPA * sx, x + sx, y + sy);
        }
    }
}
