/*
 * Fills a 32-point polygon that approximates the pen's ellipse around each vertex. It ignores the
 * segment directions and side offsets it is given, so every corner gets the same shape.
 */
package com.aspose.python.barcode.internal.joins;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.painting.PathContext;

import java.awt.geom.AffineTransform;

/**
 * Rounds the corner with the pen's ellipse at the vertex: radii width and height, shaped by the
 * pen transform (its translation is left out).
 */
public class RoundJoin implements LineJoiner {
    private static final int STEPS = 32;
    private final float width;
    private final float height;
    private final AffineTransform transform;

    public RoundJoin(float width, float height, AffineTransform transform) {
        this.width = width;
        this.height = height;
        this.transform = transform;
    }

    @Override
    public void join(PathConsumer sink, FloatPoint vertex, FloatPoint inDirection, FloatPoint outDirection,
                     MarginRect inNormal, MarginRect outNormal) {
        // The offsets are built anew on each call, as x, y pairs.
        double[] offsets = new double[STEPS * 2];
        for (int i = 0; i < STEPS; i++) {
            // Points are 2π/32, or 11.25 degrees, apart. With width 2 and height 1, i = 8 gives
            // the offset (0, 1).
            double angle = 2 * Math.PI * i / STEPS;
            offsets[2 * i] = width * Math.cos(angle);
            offsets[2 * i + 1] = height * Math.sin(angle);
        }
        if (transform != null) {
            // deltaTransform applies only the linear part, so the ellipse stays centred on the
            // vertex, and a null transform leaves it axis-aligned.
            transform.deltaTransform(offsets, 0, offsets, 0, STEPS);
        }
        float[] points = new float[STEPS * 2];
        for (int i = 0; i < STEPS; i++) {
            points[2 * i] = (float) (vertex.getX() + offsets[2 * i]);
            points[2 * i + 1] = (float) (vertex.getY() + offsets[2 * i + 1]);
        }
        PathContext.fillPolygon(sink, points);
    }
}
