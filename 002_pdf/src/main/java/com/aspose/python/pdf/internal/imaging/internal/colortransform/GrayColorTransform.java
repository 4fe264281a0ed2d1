/*
 * Converts between a single gray channel and a three-channel PCS using the profile's 'kTRC' curve.
 * prepare must run first: it loads the curve and scales the D50 white into the form the PCS
 * expects. On the device-to-PCS path the gray value is spread over three channels; on the other
 * path one PCS channel is reduced to a gray value in v[0].
 */
package com.aspose.python.pdf.internal.imaging.internal.colortransform;

import com.aspose.python.pdf.internal.imaging.internal.colormanagement.LabConverter;
import com.aspose.python.pdf.internal.imaging.internal.icctags.IccCurve;

class GrayColorTransform extends ColorTransform {
    private IccCurve grayCurve = null;
    private final float[] whiteScale = {whitePointX, whitePointY, whitePointZ};

    @Override
    public void prepare() {
        // Runs first so the scale, offset and deferred steps are ready before the curve is loaded.
        super.prepare();

        // Device to PCS evaluates the curve directly; PCS to device uses a sampled inverse table
        // from createLookupTable.
        if (this.isInverse())
            this.grayCurve = this.getCurve(1800688195 /* 'kTRC' */);
        else
            this.grayCurve = this.createLookupTable(1800688195);

        this.grayCurve.prepare();
        // An identity curve is dropped so transform skips evaluating it.
        if (this.grayCurve.isIdentity())
            this.grayCurve = null;

        LabConverter.toFixed15Array(this.whiteScale);

        if (this.getColorSpace().getHeader().getConnectionSpace() == 1281450528L) // 'Lab '
            LabConverter.xyzToLabWithWhite(this.whiteScale, false, this.getSourceWhitePoint());
    }

    @Override
    public void transform(float[] v) {
        this.applyScaleOffsetForward(v);

        if (this.isInverse()) {
            float g = v[0];
            if (this.grayCurve != null)
                g = (float) this.grayCurve.evaluate(g);

            v[0] = g * this.whiteScale[0];
            v[1] = g * this.whiteScale[1];
            v[2] = g * this.whiteScale[2];
        } else {
            // In a Lab PCS the gray comes from the L channel, in XYZ from the Y channel; only v[0]
            // is written, and v[1] and v[2] keep their input values.
            if (this.getColorSpace().getHeader().getConnectionSpace() == 1281450528L)
                v[0] /= this.whiteScale[0];
            else
                v[0] = v[1] / this.whiteScale[1];

            if (this.grayCurve != null)
                v[0] = (float) this.grayCurve.evaluate(v[0]);
        }

        this.applyScaleOffsetInverse(v);
    }
}
