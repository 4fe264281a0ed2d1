package com.aspose.python.barcode.internal.joins;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.painting.PathContext;

/**
 * Cuts the corner straight across: on each side, the triangle between the vertex and the two
 * segment corners.
 */
public class BevelJoin implements LineJoiner {
    @Override
    public void join(PathConsumer sink, FloatPoint vertex, FloatPoint inDirection, FloatPoint outDirection,
                     MarginRect inNormal, MarginRect outNormal) {
        float x = vertex.getX();
        float y = vertex.getY();
        PathContext.fillPolygon(sink, x, y, x + inNormal.left, y + inNormal.top, x + outNormal.left, y + outNormal.top);
        PathContext.fillPolygon(sink, x, y, x + inNormal.right, y + inNormal.bottom, x + outNormal.right, y + outNormal.bottom);
    }
}
