/*
 * Converts between a three-channel device space and an XYZ PCS using a 3x3 matrix built from three
 * colorant tags and three per-channel tone curves. For the PCS-to-device direction, prepare
 * inverts both the matrix and the curves, so transform only decodes or encodes, multiplies and
 * evaluates.
 */
package com.aspose.python.barcode.internal.transform3;

import com.aspose.python.barcode.internal.colorerrors.ColorTransformException;
import com.aspose.python.barcode.internal.colorerrors.MissingTagException;
import com.aspose.python.barcode.internal.colorerrors.UnsupportedPcsException;
import com.aspose.python.barcode.internal.colormath.ColorMath;
import com.aspose.python.barcode.internal.colormath.PcsConversion;
import com.aspose.python.barcode.internal.icctag.ToneCurve;
import com.aspose.python.barcode.internal.icctag.XyzTag;

 class MatrixTrcTransform extends ColorTransform {
    /**
     * Row-major 3x3 whose rows are X, Y and Z and whose columns each come from one colorant tag;
     * after a forward prepare it holds the inverse.
     */
    private float[] matrix = new float[9];

    private final ToneCurve[] curves = new ToneCurve[3];

    @Override
    public void prepare() {

        // only an XYZ connection space is supported
        if (getProfile().getHeader().pcs != 1482250784L) {
            throw new UnsupportedPcsException();
        }

        // The PCS check comes before the base prepare, so an unsupported profile throws before
        // scale and offset are touched.
        super.prepare();
        // Each call fills one column; here the first tag's x, y and z go to indices 0, 3 and 6.
        readColorant(1918392666, (byte) 0, (byte) 3, (byte) 6);
        readColorant(1733843290, (byte) 1, (byte) 4, (byte) 7);
        readColorant(1649957210, (byte) 2, (byte) 5, (byte) 8);

        // Device to PCS uses the curves as stored. PCS to device uses their 2048-sample inverses
        // and the inverted matrix, and fails with ColorTransformException when the matrix cannot
        // be inverted.
        if (isInverse()) {
            curves[0] = getCurve(1918128707);
            curves[1] = getCurve(1733579331);
            curves[2] = getCurve(1649693251);
        } else {
            curves[0] = buildLut(1918128707);
            curves[1] = buildLut(1733579331);
            curves[2] = buildLut(1649693251);

            if (!ColorMath.invertInPlace(matrix)) {
                throw new ColorTransformException();
            }
        }

        curves[0].reset();
        curves[1].reset();
        curves[2].reset();
    }

    @Override
    public void transform(float[] values) {
        applyPre(values);

        // Linearizes each channel, multiplies by the colorant matrix to get XYZ, then encodes each
        // component with encodeXyz.
        if (isInverse()) {
            float[] cap = new float[3];

            cap[0] = curves[0].evaluate(values[0]);
            cap[1] = curves[1].evaluate(values[1]);
            cap[2] = curves[2].evaluate(values[2]);

            values[0] = PcsConversion.encodeXyz(matrix[0] * cap[0] + matrix[1] * cap[1] + matrix[2] * cap[2]);
            values[1] = PcsConversion.encodeXyz(matrix[3] * cap[0] + matrix[4] * cap[1] + matrix[5] * cap[2]);
            values[2] = PcsConversion.encodeXyz(matrix[6] * cap[0] + matrix[7] * cap[1] + matrix[8] * cap[2]);

        } else {

            // Decodes the PCS values, multiplies by the inverted matrix, clamps, then maps each
            // channel through its inverse curve.
            float[] cap = new float[3];
            cap[0] = PcsConversion.decodeXyz(values[0]);
            cap[1] = PcsConversion.decodeXyz(values[1]);
            cap[2] = PcsConversion.decodeXyz(values[2]);

            values[0] = curves[0].evaluate(ColorMath.clamp(matrix[0] * cap[0] + matrix[1] * cap[1] + matrix[2] * cap[2]));
            values[1] = curves[1].evaluate(ColorMath.clamp(matrix[3] * cap[0] + matrix[4] * cap[1] + matrix[5] * cap[2]));
            values[2] = curves[2].evaluate(ColorMath.clamp(matrix[6] * cap[0] + matrix[7] * cap[1] + matrix[8] * cap[2]));
        }
        applyPost(values);
    }

    /**
     * row1, row2 and row3 are matrix indices read as unsigned bytes; a missing tag throws
     * MissingTagException.
     */
    private void readColorant(int tag, byte row1, byte row2, byte row3) {
        XyzTag tagXyz = (XyzTag) getProfile().getTag(tag);

        if (tagXyz == null) {
            throw new MissingTagException();
        }

        matrix[row1 & 0xFF] = tagXyz.getXyz().x;
        matrix[row2 & 0xFF] = tagXyz.getXyz().y;
        matrix[row3 & 0xFF] = tagXyz.getXyz().z;
    }
}
