/*
 * Widens ContourPainter with overloads that take a StrokeOutline instead of a PathConsumer. One
 * painter can then either emit a standalone end shape or extend the left or right side of an
 * existing outline.
 */
package com.aspose.python.barcode.internal.segments2;

import com.aspose.python.barcode.internal.margins.MarginData;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.painters.ContourPainter;
import com.aspose.python.barcode.internal.polynomial.PathSegment;
import com.aspose.python.barcode.internal.stroke.StrokeOutline;

public interface SegmentPainter extends ContourPainter {
    void applyLeft(PathConsumer target, MarginData seg, PathSegment.RenderOptions params);

    void applyRight(PathConsumer target, MarginData seg, PathSegment.RenderOptions params);

    void applyLeft(StrokeOutline b, MarginData seg, PathSegment.RenderOptions params);

    void applyRight(StrokeOutline b, MarginData seg, PathSegment.RenderOptions params);
}
