/*
 * Wraps a path consumer so that each point it receives is mapped through an AffineTransform before
 * the same segment call reaches the target. wrap is the only entry point and decides whether any
 * wrapping is needed at all. The wrapper maps points in place in one scratch array and then
 * forwards them, so the target sees the same sequence of calls in the same order, only with
 * transformed coordinates.
 */
package com.aspose.python.barcode.internal.transform;

import com.aspose.python.barcode.internal.outline.PathConsumer;

import java.awt.geom.AffineTransform;

/**
 * Path sinks that map every point through a transform before handing the segment on.
 */
public class TransformSinks {
    /**
     * A null or identity transform hands the target back unwrapped.
     */
    public static PathConsumer wrap(AffineTransform transform, PathConsumer target) {
        // Skipping the wrapper for a null or identity transform saves a transform call on every
        // point, and callers get the very same target object back.
        if (transform == null || transform.isIdentity()) {
            return target;
        }
        return new TransformingSink(transform, target);
    }

    private static class TransformingSink implements PathConsumer {
        private final AffineTransform transform;
        private final PathConsumer target;
        /**
         * Scratch space for up to three points (x, y pairs), enough for a cubic segment; every
         * call overwrites it, so calls on one sink must not interleave.
         */
        private final float[] points = new float[6];

        TransformingSink(AffineTransform transform, PathConsumer target) {
            this.transform = transform;
            this.target = target;
        }

        /**
         * count is a number of points, not floats: map(3) transforms all six slots. Source and
         * destination are the same array, so the mapped values replace the inputs.
         */
        private void map(int count) {
            transform.transform(points, 0, points, 0, count);
        }

        @Override
        public void moveTo(float x, float y) {
            points[0] = x;
            points[1] = y;
            map(1);
            target.moveTo(points[0], points[1]);
        }

        @Override
        public void lineTo2(float x, float y) {
            points[0] = x;
            points[1] = y;
            map(1);
            target.lineTo2(points[0], points[1]);
        }

        @Override
        public void quadTo2(float cx, float cy, float x, float y) {
            // Control point first, then the end point, so one map(2) call transforms both and they
            // are forwarded in the same order.
            points[0] = cx;
            points[1] = cy;
            points[2] = x;
            points[3] = y;
            map(2);
            target.quadTo2(points[0], points[1], points[2], points[3]);
        }

        @Override
        public void curveTo2(float cx1, float cy1, float cx2, float cy2, float x, float y) {
            points[0] = cx1;
            points[1] = cy1;
            points[2] = cx2;
            points[3] = cy2;
            points[4] = x;
            points[5] = y;
            map(3);
            target.curveTo2(points[0], points[1], points[2], points[3], points[4], points[5]);
        }

        /**
         * close and finish carry no coordinates, so they pass straight through.
         */
        @Override
        public void close() {
            target.close();
        }

        @Override
        public void finish() {
            target.finish();
        }
    }
}
