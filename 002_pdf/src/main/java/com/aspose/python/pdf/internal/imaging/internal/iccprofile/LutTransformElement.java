/*
 * Runs color components through the stages of a LUT-based tag: per-channel tone curves, an
 * optional color lookup table, an optional matrix, and further curves. read() prepares each curve
 * set and the matrix, and drops any curve set whose members are all linear. apply() then walks the
 * stages in one order for the A-to-B direction and in reverse order otherwise, skipping any stage
 * that is null.
 */
package com.aspose.python.pdf.internal.imaging.internal.iccprofile;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

class LutTransformElement extends ColorTransformElement
{
    private com.aspose.python.pdf.internal.imaging.internal.iccprofile.ILutTag lutTag;
    private com.aspose.python.pdf.internal.icc.ToneCurve[] outputCurves;
    private com.aspose.python.pdf.internal.icc.ToneCurve[] inputCurves;
    private com.aspose.python.pdf.internal.icc.ToneCurve[] clutCurves;

    public LutTransformElement(ProfileStream stream)
    {
        // The stream itself serves as the LUT tag; read() rejects a null result with
        // MissingLutException.
        lutTag = TypeChecks.castTo(stream, com.aspose.python.pdf.internal.imaging.internal.iccprofile.ILutTag.class);
        outputCurves = null;
        inputCurves = null;
        clutCurves = null;
    }

    @Override
    public void read()
    {
        super.read();

        if (lutTag == null)
            throw new MissingLutException();

        outputCurves = prepareCurves(lutTag.getOutputCurves());
        inputCurves = prepareCurves(lutTag.getInputCurves());
        clutCurves = prepareCurves(lutTag.getClutCurves());
        if (lutTag.getMatrix() != null)
            lutTag.getMatrix().prepare();
    }

    private static com.aspose.python.pdf.internal.icc.ToneCurve[] prepareCurves(com.aspose.python.pdf.internal.icc.ToneCurve[] curves)
    {
        // Returns null when the input is null, empty, or holds only linear curves, so applyCurves
        // skips that stage. Otherwise the whole set is kept, linear members included.
        if (curves != null)
        {
            for (com.aspose.python.pdf.internal.icc.ToneCurve curve : curves)
                curve.prepare();

            // keep the curves only if at least one of them is non-linear
            for (com.aspose.python.pdf.internal.icc.ToneCurve curve : curves)
            {
                if (!curve.isLinear())
                    return curves;
            }
        }

        return null;
    }

    @Override
    public void apply(float[] colorComps)
    {
        prepareInput(colorComps);

        if (lutTag.isAToB())
        {
            applyCurves(colorComps, inputCurves);
            // In this direction the lookup table and its curves are used only when the tag has
            // exactly three input channels.
            if (TypeChecks.castNumber(lutTag.getInputChannels(), 6) == 3)
            {
                applyClut(colorComps, lutTag.getClut());
                applyCurves(colorComps, clutCurves);
            }

            applyMatrix(colorComps, lutTag.getMatrix());
            applyCurves(colorComps, outputCurves);
        }
        else
        {
            // The reverse direction runs the stages backwards and applies the lookup table
            // whenever one is present, regardless of channel count.
            applyCurves(colorComps, outputCurves);
            applyMatrix(colorComps, lutTag.getMatrix());
            applyCurves(colorComps, clutCurves);
            applyClut(colorComps, lutTag.getClut());
            applyCurves(colorComps, inputCurves);
        }

        finishOutput(colorComps);
    }

    @Override
    public boolean usesClut()
    {
        return lutTag.hasClut();
    }

    private static void applyCurves(float[] colorComps, com.aspose.python.pdf.internal.icc.ToneCurve[] curves)
    {
        if (curves != null)
        {
            // Curve i maps component i, so colorComps must hold at least as many entries as the
            // curve set.
            for (int i = 0; i < curves.length; i++)
                colorComps[i] = curves[i].apply(colorComps[i]);
        }
    }

    private static void applyClut(float[] colorComps, com.aspose.python.pdf.internal.imaging.internal.iccprofile.ClutTransform clut)
    {
        if (clut != null)
            clut.apply(colorComps);
    }

    private static void applyMatrix(float[] colorComps, MatrixTransform matrix)
    {
        if (matrix != null)
            matrix.apply(colorComps);
    }
}
