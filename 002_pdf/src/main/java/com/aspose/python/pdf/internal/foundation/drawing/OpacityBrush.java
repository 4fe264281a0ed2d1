package com.aspose.python.pdf.internal.foundation.drawing;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * A brush that is painted with an opacity of its own and placed by a transform (gradients and
 * patterns); a solid ColorNode carries its opacity in its color instead.
 */
public abstract class OpacityBrush extends Brush2 {
    private float opacity = 1.0f;
    private Matrix2 transform = new Matrix2();

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float value) {
        opacity = value;
    }

    /** The live transform; changes through it move the brush. */
    public Matrix2 getTransform() {
        return transform;
    }

    public void setTransform(Matrix2 value) {
        transform = value != null ? value : new Matrix2();
    }
}
