package com.aspose.python.barcode.internal.joins;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.outline.PathConsumer;

/**
 * Fills the corner where two stroked segments meet. The stroke painter hands it the vertex, the
 * directions of the incoming and outgoing segments, and the side offsets (left = (left, top),
 * right = (right, bottom)) at the end of the incoming and the start of the outgoing segment.
 */
public interface LineJoiner {
    void join(PathConsumer sink, FloatPoint vertex, FloatPoint inDirection, FloatPoint outDirection,
              MarginRect inNormal, MarginRect outNormal);
}
