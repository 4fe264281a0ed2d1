/*
 * Picks a scale for an outlined path: paths with a stroke path use a miter-based estimate, and all
 * others use a TransformScaler built once from the transform and stroke.
 */
package com.aspose.python.barcode.internal.scaling;

import com.aspose.python.barcode.internal.graphics2.OutlinedPath;
import com.aspose.python.barcode.internal.outline.StrokeSpec;

import java.awt.geom.AffineTransform;

public class ElementScaler {

    private final StrokeSpec stroke;

    private TransformScaler scaler;

    public ElementScaler(
        AffineTransform transform,
        StrokeSpec stroke
    ) {
        this.transform = transform;
        this.stroke = stroke;
    }

    private final AffineTransform transform;

    public float scaleFor(OutlinedPath path) {
        if (path.hasStrokePath()) {
            return fallbackScale(path);
        }

        // Created lazily; always derives the scale from the decomposed transform
        if (this.scaler == null) {
            this.scaler = new TransformScaler(transform, stroke, true);
        }

        return this.scaler.computeScale(path.getMiterLimit());
    }

    private float fallbackScale(OutlinedPath path) {
        // Uses the raw miter limit, before a non-positive limit is replaced by 1.
        float estimatedWidth = this.stroke.getOriginalWidth() * path.getMiterLimit();
        float miterLimit = path.getMiterLimit();

        if (miterLimit <= 0.0f) {
            miterLimit = 1.0f;
        }

        // Example: width 2, miter 4, minimum 5 gives an estimate of 8, so 8 is returned; below the
        // minimum it would be 4.
        if (estimatedWidth >= this.stroke.getMinWidth()) {
            return miterLimit * 2.0f;
        }

        return miterLimit;
    }
}
