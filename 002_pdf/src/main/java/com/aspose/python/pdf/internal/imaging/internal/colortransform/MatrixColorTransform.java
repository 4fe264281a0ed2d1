/*
 * Converts between RGB device values and an XYZ PCS using the profile's three colorant XYZ tags as
 * a 3x3 matrix and its three tone curves. prepare throws unless the PCS is XYZ, fills the matrix
 * with one colorant per column, and loads either the curves themselves (device to PCS) or sampled
 * inverse tables together with the inverted matrix (PCS to device). transform then runs curves
 * then matrix for device to PCS, or matrix then curves for PCS to device, converting through
 * LabConverter's fixed15 form on the PCS side.
 */
package com.aspose.python.pdf.internal.imaging.internal.colortransform;

import com.aspose.python.pdf.internal.imaging.internal.colormath.ColorMath;
import com.aspose.python.pdf.internal.imaging.internal.colormanagement.LabConverter;
import com.aspose.python.pdf.internal.imaging.internal.iccexceptions.InvalidProfileException;
import com.aspose.python.pdf.internal.imaging.internal.iccexceptions.MissingTagException;
import com.aspose.python.pdf.internal.imaging.internal.iccexceptions.ProfileMismatchException;
import com.aspose.python.pdf.internal.imaging.internal.icctags.IccCurve;
import com.aspose.python.pdf.internal.imaging.internal.icctags.IccTag;
import com.aspose.python.pdf.internal.imaging.internal.icctags.XyzTag;
import com.aspose.python.pdf.internal.imaging.internal.iccprofile.XyzNumber;

class MatrixColorTransform extends ColorTransform {
    private final float[] matrix = new float[9];
    private final IccCurve[] curves = new IccCurve[3];

    @Override
    public void prepare() {
        // Thrown before super.prepare, so a mismatched profile changes no scale or offset state.
        if (this.getColorSpace().getHeader().getConnectionSpace() != 1482250784L) // 'XYZ '
            throw new ProfileMismatchException();

        super.prepare();
        // Each colorant fills one column: red's X, Y and Z go to indices 0, 3 and 6, so row 0
        // gives X, row 1 Y and row 2 Z.
        this.loadMatrixChannel(1918392666 /* 'rXYZ' */, (byte) 0, (byte) 3, (byte) 6);
        this.loadMatrixChannel(1733843290 /* 'gXYZ' */, (byte) 1, (byte) 4, (byte) 7);
        this.loadMatrixChannel(1649957210 /* 'bXYZ' */, (byte) 2, (byte) 5, (byte) 8);

        if (this.isInverse()) {
            this.curves[0] = this.getCurve(1918128707 /* 'rTRC' */);
            this.curves[1] = this.getCurve(1733579331 /* 'gTRC' */);
            this.curves[2] = this.getCurve(1649693251 /* 'bTRC' */);
        } else {
            this.curves[0] = this.createLookupTable(1918128707);
            this.curves[1] = this.createLookupTable(1733579331);
            this.curves[2] = this.createLookupTable(1649693251);

            // Checked before inverting, so a singular matrix throws InvalidProfileException
            // instead of dividing by a zero determinant.
            if (!ColorMath.isInvertible(this.matrix))
                throw new InvalidProfileException();
            invertMatrix(this.matrix);
        }
        // Prepares whichever curves were chosen; the sampled tables are prepared here as well as
        // the source curves inside createLookupTable.
        this.curves[0].prepare();
        this.curves[1].prepare();
        this.curves[2].prepare();
    }

    @Override
    public void transform(float[] v) {
        this.applyScaleOffsetForward(v);

        if (this.isInverse()) {
            // Linearizes each channel first, then maps linear RGB to XYZ and converts the result
            // to fixed15.
            final float r = (float) this.curves[0].evaluate(v[0]);
            final float g = (float) this.curves[1].evaluate(v[1]);
            final float b = (float) this.curves[2].evaluate(v[2]);
            v[0] = LabConverter.toFixed15(this.matrix[0] * r + this.matrix[1] * g + this.matrix[2] * b);
            v[1] = LabConverter.toFixed15(this.matrix[3] * r + this.matrix[4] * g + this.matrix[5] * b);
            v[2] = LabConverter.toFixed15(this.matrix[6] * r + this.matrix[7] * g + this.matrix[8] * b);
        } else {
            // PCS input is taken out of fixed15 first; each inverted-matrix row is clamped by
            // ColorMath.clampLinear before its channel's table gives the device value.
            final float x = LabConverter.fromFixed15(v[0]);
            final float y = LabConverter.fromFixed15(v[1]);
            final float z = LabConverter.fromFixed15(v[2]);
            v[0] = (float) this.curves[0].evaluate(
                    ColorMath.clampLinear(this.matrix[0] * x + this.matrix[1] * y + this.matrix[2] * z));
            v[1] = (float) this.curves[1].evaluate(
                    ColorMath.clampLinear(this.matrix[3] * x + this.matrix[4] * y + this.matrix[5] * z));
            v[2] = (float) this.curves[2].evaluate(
                    ColorMath.clampLinear(this.matrix[6] * x + this.matrix[7] * y + this.matrix[8] * z));
        }

        this.applyScaleOffsetInverse(v);
    }

    /**
     * Reads one XYZ tag into the matrix at the three given indices; throws MissingTagException
     * when the tag is absent. The tag is cast to XyzTag without a type check.
     */
    private void loadMatrixChannel(final int tag, final byte row1, final byte row2, final byte row3) {
        IccTag xyzTag = this.getColorSpace().getTag(tag);
        if (xyzTag == null)
            throw new MissingTagException();

        XyzNumber xyz = ((XyzTag) xyzTag).getXyz();
        this.matrix[row1 & 0xFF] = (float) xyz.getX();
        this.matrix[row2 & 0xFF] = (float) xyz.getY();
        this.matrix[row3 & 0xFF] = (float) xyz.getZ();
    }

    /**
     * Inverts in place with the adjugate divided by the determinant, computed in double and stored
     * back as float. For diag(2, 4, 8) the determinant is 64, so m[0] = 32 / 64 = 0.5, m[4] = 16 /
     * 64 = 0.25 and m[8] = 8 / 64 = 0.125.
     */
    private static void invertMatrix(final float[] m) {
        final double a = m[0], b = m[1], c = m[2];
        final double d = m[3], e = m[4], f = m[5];
        final double g = m[6], h = m[7], i = m[8];
        final double det = a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
        m[0] = (float) ((e * i - f * h) / det);
        m[1] = (float) ((c * h - b * i) / det);
        m[2] = (float) ((b * f - c * e) / det);
        m[3] = (float) ((f * g - d * i) / det);
        m[4] = (float) ((a * i - c * g) / det);
        m[5] = (float) ((c * d - a * f) / det);
        m[6] = (float) ((d * h - e * g) / det);
        m[7] = (float) ((b * g - a * h) / det);
        m[8] = (float) ((a * e - b * d) / det);
    }
}
