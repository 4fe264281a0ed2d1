/*
 * Converts one gray component to three profile-connection components, and back, using a single
 * gray tone curve and a fixed white point. read() must run before apply(), because it loads the
 * curve and adjusts the white point that apply() then uses.
 */
package com.aspose.python.pdf.internal.imaging.internal.iccprofile;

class GrayTrcElement extends ColorTransformElement
{
    private com.aspose.python.pdf.internal.icc.ToneCurve trcCurve = null;
    private float[] whitePoint = new float[] {0.9642f, 1.0f, 0.8249f};

    @Override
    public void read()
    {
        // The base read runs first because usesCurveTags() and the curve readers below depend on
        // the state it sets up.
        super.read();

        if (usesCurveTags())
            trcCurve = readCurve(TagSignature.grayTRCTag);
        else
            trcCurve = readParametricCurve(TagSignature.grayTRCTag);

        // remove the trc curve if it is effectively linear
        trcCurve.prepare();
        if (trcCurve.isLinear())
            trcCurve = null;

        // The white point is normalized on every read(), and for a Lab connection space it is
        // scaled further.
        MathUtil.normalize(whitePoint);
        // profile connection space 'Lab '
        if (getProfile().getHeader().pcs == 0x4C616220)
            MathUtil.scale(whitePoint, false);
    }

    @Override
    public void apply(float[] colorComps)
    {
        prepareInput(colorComps);

        if (usesCurveTags())
        {
            // Forward direction: the curved gray value is spread over three components in the
            // white point's proportions. With no curve, a gray of 0.5 gives 0.5 times each
            // white-point entry.
            float gray = colorComps[0];
            if (trcCurve != null)
                gray = trcCurve.apply(gray);
            colorComps[0] = gray * whitePoint[0];
            colorComps[1] = gray * whitePoint[1];
            colorComps[2] = gray * whitePoint[2];
        }
        else
        {
            // Reverse direction: for a Lab connection space the first component is divided by the
            // first white-point entry. Otherwise the second component, divided by the second
            // entry, becomes the gray value before the curve is applied.
            if (getProfile().getHeader().pcs == 0x4C616220)
                colorComps[0] /= whitePoint[0];
            else
                colorComps[0] = colorComps[1] / whitePoint[1];
            if (trcCurve != null)
                colorComps[0] = trcCurve.apply(colorComps[0]);
        }

        finishOutput(colorComps);
    }
}
