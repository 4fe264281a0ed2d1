package com.aspose.python.barcode.internal.joins;

import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.painting.PathContext;

/**
 * A miter whose tip, where it would pass the miter limit, is cut off at the limit distance instead
 * of falling back to a bevel.
 */
public class MiterClippedJoin extends MiterJoin {
    public MiterClippedJoin(CacheEntry params) {
        super(params);
    }

    @Override
    protected void clipped(PathConsumer sink, FloatPoint vertex, float inX, float inY, float outX, float outY,
                           double[] tip, double offset) {
        if (tip == null) {
            super.clipped(sink, vertex, inX, inY, outX, outY, tip, offset);
            return;
        }
        // Both miter edges are cut where the tip's distance from the vertex reaches the limit.
        double tipLength = Math.hypot(tip[0], tip[1]);
        double t = tipLength > offset ? (getMiterLimit() * offset - offset) / (tipLength - offset) : 0;
        t = Math.max(0, Math.min(1, t));
        float x = vertex.getX();
        float y = vertex.getY();
        PathContext.fillPolygon(sink, x, y, x + inX, y + inY,
                x + (float) (inX + (tip[0] - inX) * t), y + (float) (inY + (tip[1] - inY) * t),
                x + (float) (outX + (tip[0] - outX) * t), y + (float) (outY + (tip[1] - outY) * t),
                x + outX, y + outY);
    }
}
