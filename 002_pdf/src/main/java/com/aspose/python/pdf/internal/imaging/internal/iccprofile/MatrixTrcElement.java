/*
 * Converts three components through three per-channel tone curves and a 3x3 matrix built from the
 * red, green and blue column tags. The profile's connection space must be XYZ. read() loads and
 * prepares all of these. apply() runs curves then matrix in one direction, and gamma decoding,
 * matrix, then curves in the other.
 */
package com.aspose.python.pdf.internal.imaging.internal.iccprofile;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

class MatrixTrcElement extends ColorTransformElement
{
    /**
     * Row-major 3x3 matrix: the entry for row r and column c sits at index r*3+c.
     */
    private float[] matrix;
    private com.aspose.python.pdf.internal.icc.ToneCurve[] curves;

    MatrixTrcElement()
    {
        matrix = new float[9];
        curves = new com.aspose.python.pdf.internal.icc.ToneCurve[3];
    }

    @Override
    public void read()
    {
        // the profile connection space must be 'XYZ '
        if (getProfile().getHeader().pcs != 0x58595A20)
            throw new ProfileStateException();

        // The connection-space check runs before super.read(), so an unsuitable profile fails with
        // ProfileStateException before anything is loaded.
        super.read();
        // Each tag fills one column: red's X, Y and Z go to indices 0, 3 and 6, green's to 1, 4
        // and 7, and blue's to 2, 5 and 8.
        loadMatrixRow(TagSignature.redMatrixColumnTag, (byte)0, (byte)3, (byte)6);
        loadMatrixRow(TagSignature.greenMatrixColumnTag, (byte)1, (byte)4, (byte)7);
        loadMatrixRow(TagSignature.blueMatrixColumnTag, (byte)2, (byte)5, (byte)8);
        if (usesCurveTags())
        {
            curves[0] = readCurve(TagSignature.redTRCTag);
            curves[1] = readCurve(TagSignature.greenTRCTag);
            curves[2] = readCurve(TagSignature.blueTRCTag);
        }
        else
        {
            curves[0] = readParametricCurve(TagSignature.redTRCTag);
            curves[1] = readParametricCurve(TagSignature.greenTRCTag);
            curves[2] = readParametricCurve(TagSignature.blueTRCTag);
            // Only this branch checks that the matrix is invertible, throwing
            // ColorTransformException if it is not.
            if (!CurveUtil.isInvertible(matrix))
                throw new com.aspose.python.pdf.internal.imaging.internal.iccprofile.ColorTransformException();
        }

        // Unlike the gray and LUT elements, this element keeps linear curves, so apply() always
        // calls all three.
        curves[0].prepare();
        curves[1].prepare();
        curves[2].prepare();
    }

    private void loadMatrixRow(int tag, byte colX, byte colY, byte colZ)
    {
        // A missing tag throws TagNotFoundException; the cast assumes that a tag, when present, is
        // TagData.
        TagData data = (TagData)getProfile().getTag(tag);
        if (data == null)
            throw new TagNotFoundException();

        matrix[TypeChecks.castNumber(colX, 6)] = data.getValues().x;
        matrix[TypeChecks.castNumber(colY, 6)] = data.getValues().y;
        matrix[TypeChecks.castNumber(colZ, 6)] = data.getValues().z;
    }

    @Override
    public void apply(float[] colorComps)
    {
        prepareInput(colorComps);
        if (usesCurveTags())
        {
            float r = curves[0].apply(colorComps[0]);
            float g = curves[1].apply(colorComps[1]);
            float b = curves[2].apply(colorComps[2]);
            // Each output is one matrix row times the curved (r, g, b), clamped to 0..1. With an
            // identity matrix, the curved values pass through unchanged.
            colorComps[0] = MathUtil.clamp01(matrix[0] * r + matrix[1] * g + matrix[2] * b);
            colorComps[1] = MathUtil.clamp01(matrix[3] * r + matrix[4] * g + matrix[5] * b);
            colorComps[2] = MathUtil.clamp01(matrix[6] * r + matrix[7] * g + matrix[8] * b);
        }
        else
        {
            // Inputs are gamma-decoded before the matrix, and each row sum is clamped by CurveUtil
            // before its channel's curve is applied.
            float r = MathUtil.gammaDecode(colorComps[0]);
            float g = MathUtil.gammaDecode(colorComps[1]);
            float b = MathUtil.gammaDecode(colorComps[2]);
            colorComps[0] = curves[0].apply(CurveUtil.clamp(matrix[0] * r + matrix[1] * g + matrix[2] * b));
            colorComps[1] = curves[1].apply(CurveUtil.clamp(matrix[3] * r + matrix[4] * g + matrix[5] * b));
            colorComps[2] = curves[2].apply(CurveUtil.clamp(matrix[6] * r + matrix[7] * g + matrix[8] * b));
        }

        finishOutput(colorComps);
    }
}
