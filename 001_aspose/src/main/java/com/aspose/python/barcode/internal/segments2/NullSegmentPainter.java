/*
 * Every one of the four methods returns at once without touching its target. This painter
 * therefore adds no end geometry to either a PathConsumer or a StrokeOutline, while still meeting
 * the SegmentPainter contract.
 */
package com.aspose.python.barcode.internal.segments2;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.polynomial.PathSegment;
import com.aspose.python.barcode.internal.stroke.StrokeOutline;

public class NullSegmentPainter implements SegmentPainter {
    @Override
    public void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
    }

    @Override
    public void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params) {
    }

    @Override
    public void applyLeft(StrokeOutline b, MarginData seg, PathSegment.RenderOptions params) {
    }

    @Override
    public void applyRight(StrokeOutline b, MarginData seg, PathSegment.RenderOptions params) {
    }
}
