package com.aspose.python.barcode.internal.joins;

import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.painting.PathContext;

/**
 * Extends both side edges until they meet. Where the tip would lie further from the vertex than
 * the pen's miter limit times the side offset, the corner is beveled instead.
 */
public class MiterJoin implements LineJoiner {
    private final float miterLimit;

    public MiterJoin(CacheEntry params) {
        this.miterLimit = params.getMiterLimit();
    }

    @Override
    public void join(PathConsumer sink, FloatPoint vertex, FloatPoint inDirection, FloatPoint outDirection,
                     MarginRect inNormal, MarginRect outNormal) {
        joinSide(sink, vertex, inDirection, outDirection, inNormal.left, inNormal.top, outNormal.left, outNormal.top);
        joinSide(sink, vertex, inDirection, outDirection, inNormal.right, inNormal.bottom, outNormal.right, outNormal.bottom);
    }

    private void joinSide(PathConsumer sink, FloatPoint vertex, FloatPoint in, FloatPoint out,
                          float inX, float inY, float outX, float outY) {
        float x = vertex.getX();
        float y = vertex.getY();
        double[] tip = tip(in, out, inX, inY, outX, outY);
        double offset = Math.hypot(inX, inY);
        if (tip == null || Math.hypot(tip[0], tip[1]) > miterLimit * offset) {
            clipped(sink, vertex, inX, inY, outX, outY, tip, offset);
            return;
        }
        PathContext.fillPolygon(sink, x, y, x + inX, y + inY, x + (float) tip[0], y + (float) tip[1], x + outX, y + outY);
    }

    /**
     * The corner used when the miter is too long: a bevel here.
     */
    protected void clipped(PathConsumer sink, FloatPoint vertex, float inX, float inY, float outX, float outY,
                           double[] tip, double offset) {
        float x = vertex.getX();
        float y = vertex.getY();
        PathContext.fillPolygon(sink, x, y, x + inX, y + inY, x + outX, y + outY);
    }

    protected float getMiterLimit() {
        return miterLimit;
    }

    /**
     * Where the incoming side edge, running on along its direction, meets the outgoing side edge,
     * relative to the vertex; null for parallel edges.
     */
    static double[] tip(FloatPoint in, FloatPoint out, float inX, float inY, float outX, float outY) {
        double cross = (double) in.getX() * out.getY() - (double) in.getY() * out.getX();
        if (Math.abs(cross) < 1e-9) {
            return null;
        }
        double t = ((outX - inX) * (double) out.getY() - (outY - inY) * (double) out.getX()) / cross;
        return new double[]{inX + t * in.getX(), inY + t * in.getY()};
    }
}
