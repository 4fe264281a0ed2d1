/*
 * Derives scale factors from an affine transform and turns a miter limit and a stroke width into a
 * scale. The constructor fixes either two axis scales or a single fallback factor, and
 * computeScale only reads them.
 */
package com.aspose.python.barcode.internal.scaling;

import com.aspose.python.barcode.internal.geometry3.GeometryUtils;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.outline.StrokeSpec;

import java.awt.geom.AffineTransform;

public class TransformScaler {

    private final StrokeSpec stroke;

    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private boolean useFallback = false;
    private float fallbackFactor = 1.0f;

    private final float baseSize;

    public TransformScaler(
        AffineTransform transform,
        StrokeSpec stroke,
        boolean forceFallback
    ) {
        this(transform, stroke, forceFallback, 2.0f);
    }

    public TransformScaler(
        AffineTransform transform,
        StrokeSpec stroke,
        boolean forceFallback,
        float baseSize
    ) {
        this.stroke = stroke;
        this.baseSize = baseSize;

        // Decomposition runs when forced or when either raw axis scale is zero; otherwise the raw
        // scales are used, sign included.
        if (forceFallback || transform.getScaleX() == 0 || transform.getScaleY() == 0) {
            float[] scales = GeometryUtils.getScaleFactors(Matrix.fromTransform(transform));
            if (scales.length == 2) {
                this.scaleX = Math.abs(scales[0]);
                this.scaleY = Math.abs(scales[1]);
                return;
            }

            // No separable scale factors: fall back to a single factor
            this.useFallback = true;
            float determinant = GeometryUtils.getDeterminant(Matrix.fromTransform(transform));
            // A zero determinant leaves the factor at 1; a negative one yields a negative factor.
            if (Math.abs(determinant) > 0.0f) {
                this.fallbackFactor = baseSize / determinant;
            }
        } else {
            this.scaleX = (float) transform.getScaleX();
            this.scaleY = (float) transform.getScaleY();
        }
    }

    public float computeScale(float miterLimit) {
        float normalizedMiter = miterLimit <= 0.0f ? 1.0f : miterLimit;

        if (this.useFallback) {
            // Example: base 2, determinant 4, miter 3 gives factor 0.5 and result 3.
            return normalizedMiter * this.fallbackFactor * this.baseSize;
        }

        float width = this.stroke.getEffectiveWidth();

        // Uses the smaller of the two axis scales
        if (this.scaleX != this.scaleY && !(this.scaleX < this.scaleY)) {
            return this.baseSize * Math.max(normalizedMiter, this.baseSize / (this.scaleY * width));
        }

        return this.baseSize * Math.max(normalizedMiter, this.baseSize / (this.scaleX * width));
    }
}
