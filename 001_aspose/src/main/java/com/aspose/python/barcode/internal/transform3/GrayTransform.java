/*
 * Converts between one gray channel and a three-component PCS colour using a single tone curve and
 * a weight triple derived from the fixed default white point.
 */
package com.aspose.python.barcode.internal.transform3;

import com.aspose.python.barcode.internal.colormath.PcsConversion;
import com.aspose.python.barcode.internal.icctag.ToneCurve;

/**
 * Convert one-component transform.
 */
 class GrayTransform extends ColorTransform {
    private ToneCurve curve = null;

    /**
     * Starts as the default white XYZ. prepare normalizes it and, for PCS 1281450528, converts it
     * with xyzToLab.
     */
    private final float[] weights ={ ColorTransform.WHITE_X, ColorTransform.WHITE_Y, ColorTransform.WHITE_Z };

    @Override
    public void prepare() {
        super.prepare();

        // Inverse transforms use the curve as stored, while forward ones use its sampled inverse
        // from buildLut. An identity curve is dropped so that transform skips evaluating it.
        if (isInverse()) {
            curve = getCurve(1800688195);
        } else {
            curve = buildLut(1800688195);
        }

        curve.reset();

        if (curve.isIdentity()) {
            curve = null;
        }

        PcsConversion.normalize(weights);

        if (getProfile().getHeader().pcs == 1281450528L) {
            PcsConversion.xyzToLab(weights, false, getWhitePoint());
        }
    }

    @Override
    public void transform(float[] values) {
        applyPre(values);

        // Device to PCS: the gray value, after the curve, scales each weight; for example, gray
        // 0.5 yields half of each weight.
        if (isInverse()) {
            float gray = values[0];

            if (curve != null) {
                gray = curve.evaluate(gray);
            }

            values[0] = gray * weights[0];
            values[1] = gray * weights[1];
            values[2] = gray * weights[2];
        } else {
            // PCS to device: the gray level is channel 0 over weights[0] for PCS 1281450528, or
            // else channel 1 over weights[1]. Only values[0] receives the result, and channels 1
            // and 2 keep what they held.
            if (getProfile().getHeader().pcs == 1281450528L) {
                values[0] = values[0] / this.weights[0];
            } else {
                values[0] = values[1] / this.weights[1];
            }

            if (curve != null) {
                values[0] = curve.evaluate(values[0]);
            }
        }

        applyPost(values);
    }
}
