/*
 * Converts three-component colour arrays in place between XYZ and Lab, and between their encoded
 * forms, while tracking which form an array is in as it passes from one TransformStage to the
 * next. The instance keeps the current colour space and whether the values are scaled Lab.
 * applyTransform converts to what a stage takes and then adopts that stage's output space, while
 * applyTransformTo does a final conversion without changing state. The static helpers chain range
 * decoding, the Lab formulas with a D50 or a given white point, and unit encoding, clamping
 * through RegionProcessor when rangeCheck is set.
 */
package com.aspose.python.pdf.internal.icc;

import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

class LabConverter
{
    /**
     * True when arrays hold Lab values in the scaled form that scaleUp16 undoes.
     */
    private boolean inLab;
    private long colorSpace;
    private static float[] D50_WHITE_POINT = {0.9642F, 1.0F, 0.8249F};

    /**
     * With the placeholder space and inLab false, the first applyTransform leaves the array
     * unchanged unless the stage takes encoded Lab, in which case only scaleDown16 runs.
     */
    public LabConverter()
    {
        inLab = false;
        // '????' signature
        colorSpace = 1061109567L;
    }

    /**
     * inLab becomes true only for a Lab space with applyInputTransform set; otherwise
     * applyTransform will not scale Lab input up.
     */
    public void setColorSpace(long colorSpace, boolean applyInputTransform)
    {
        inLab = (RegionProcessor.isLabSpace(colorSpace) && applyInputTransform);
        this.colorSpace = colorSpace;
    }

    /**
     * Example: the current space is XYZ, inLab is false, and the stage takes encoded Lab, so
     * xyzToLabEncoded and then scaleDown16 run. Colour-space conversions are made only between XYZ
     * and Lab; any other pair of differing spaces passes the values through.
     */
    public void applyTransform(float[] arr, TransformStage transformTarget)
    {
        long targetCS = transformTarget.getInputColorSpace();
        boolean targetInLab = transformTarget.isLabEncoded();
        // 1281450528 is 'Lab ', 1482250784 is 'XYZ '
        boolean targetIsLab = targetInLab && targetCS == 1281450528L;

        if (inLab && !targetIsLab)
        {
            scaleUp16(arr, true);

            if (targetCS == 1482250784L)
            {
                labToXyzEncoded(arr, true);
            }
        }
        else if (!inLab && targetIsLab)
        {
            if (colorSpace == 1482250784L)
            {
                xyzToLabEncoded(arr, true);
            }

            scaleDown16(arr, true);
        }
        else if (colorSpace != targetCS)
        {
            if (colorSpace == 1482250784L && targetCS == 1281450528L)
            {
                xyzToLabEncoded(arr, true);
            }
            if (colorSpace == 1281450528L && targetCS == 1482250784L)
            {
                labToXyzEncoded(arr, true);
            }
        }

        // Updating after the conversion makes each call start from the previous stage's output;
        // inLab is set only if that output is Lab and the stage is Lab-encoded.
        colorSpace = transformTarget.getOutputColorSpace();
        inLab = targetInLab && colorSpace == 1281450528L;
    }

    /**
     * Leaves colorSpace and inLab unchanged, so it can be applied to many arrays after the last
     * stage. When inLab is set, the values are scaled up even if targetCS is Lab, and are
     * converted only for an XYZ target.
     */
    public void applyTransformTo(float[] arr, long targetCS)
    {
        if (inLab)
        {
            scaleUp16(arr, true);

            if (targetCS == 1482250784L)
            {
                labToXyzEncoded(arr, true);
            }
        }
        else
        {
            if (colorSpace == targetCS)
            {
                return;
            }

            if (colorSpace == 1482250784L && targetCS == 1281450528L)
            {
                xyzToLabEncoded(arr, true);
            }

            if (colorSpace == 1281450528L && targetCS == 1482250784L)
            {
                labToXyzEncoded(arr, true);
            }
        }
    }

    /**
     * The order matters: the [0,1] Lab values are expanded to L in 0..100 and a, b in -128..127,
     * converted with the D50 point, and the XYZ result is then stored scaled by 32768/65535.
     */
    public static void labToXyzEncoded(float[] arr, boolean rangeCheck)
    {
        decodeLabRange(arr);
        labToXyz(arr);
        encodeUnitArray(arr);

        if (rangeCheck)
        {
            RegionProcessor.clampArray(arr);
        }
    }

    public static void labToXyzWithWhitePoint(float[] lab, boolean rangeCheck, float[] whitePoint)
    {
        decodeLabRange(lab);
        labToXyzWith(lab, whitePoint);
        encodeUnitArray(lab);

        if (rangeCheck)
        {
            RegionProcessor.clampArray(lab);
        }
    }

    /**
     * When rangeCheck is set, the input is clamped too, so out-of-range XYZ is limited before
     * decodeUnit expands it.
     */
    public static void xyzToLabEncoded(float[] xyz, boolean rangeCheck)
    {
        if (rangeCheck)
        {
            RegionProcessor.clampArray(xyz);
        }

        decodeUnitArray(xyz);
        xyzToLab(xyz);
        encodeLabRange(xyz);

        if (rangeCheck)
        {
            RegionProcessor.clampArray(xyz);
        }
    }

    public static void xyzToLabWithWhitePoint(float[] xyz, boolean rangeCheck, float[] whitePoint)
    {
        if (rangeCheck)
        {
            RegionProcessor.clampArray(xyz);
        }

        decodeUnitArray(xyz);
        xyzToLabWith(xyz, whitePoint);
        encodeLabRange(xyz);

        if (rangeCheck)
        {
            RegionProcessor.clampArray(xyz);
        }
    }

    /**
     * decodeLab and encodeLab are mirror pipelines: one scales up and then converts Lab to XYZ,
     * the other converts XYZ to Lab and then scales down. This pair differs from them only in the
     * reference white.
     */
    public static void decodeLabToXyz(float[] lab, boolean rangeCheck, float[] whitePoint)
    {
        scaleUp16(lab, rangeCheck);
        labToXyzWithWhitePoint(lab, rangeCheck, whitePoint);
    }

    public static void decodeLab(float[] lab, boolean rangeCheck)
    {
        scaleUp16(lab, rangeCheck);
        labToXyzEncoded(lab, rangeCheck);
    }

    public static void encodeLabFromXyz(float[] lab, boolean rangeCheck, float[] whitePoint)
    {
        xyzToLabWithWhitePoint(lab, rangeCheck, whitePoint);
        scaleDown16(lab, rangeCheck);
    }

    public static void encodeLab(float[] lab, boolean rangeCheck)
    {
        xyzToLabEncoded(lab, rangeCheck);
        scaleDown16(lab, rangeCheck);
    }

    /**
     * Multiplies by 65535/65280, so 0.99611 becomes 1.0; scaleDown16 multiplies back by
     * 65280/65535 and does no clamping.
     */
    public static void scaleUp16(float[] lab, boolean rangeCheck)
    {
        lab[0] = lab[0] * 65535.0F / 65280.0F;
        lab[1] = lab[1] * 65535.0F / 65280.0F;
        lab[2] = lab[2] * 65535.0F / 65280.0F;

        if (rangeCheck)
        {
            RegionProcessor.clampArray(lab);
        }
    }

    public static void scaleDown16(float[] lab, boolean rangeCheck)
    {
        lab[0] = lab[0] * 65280.0F / 65535.0F;
        lab[1] = lab[1] * 65280.0F / 65535.0F;
        lab[2] = lab[2] * 65280.0F / 65535.0F;
    }

    /**
     * L is divided by 100, and a and b are shifted by 128 and divided by 255, so L 50 gives 0.5, a
     * -128 gives 0 and a 127 gives 1; decodeLabRange is the inverse.
     */
    public static void encodeLabRange(float[] arr)
    {
        arr[0] /= 100.0F;
        arr[1] = (arr[1] + 128.0F) / 255.0F;
        arr[2] = (arr[2] + 128.0F) / 255.0F;
    }

    public static void decodeLabRange(float[] arr)
    {
        arr[0] *= 100;
        arr[1] = (arr[1] * 255) - 128;
        arr[2] = (arr[2] * 255) - 128;
    }

    /**
     * Example: a 0 and b -10 give C 10 and an atan2 angle of -90 degrees, wrapped to h 270; atan2
     * never returns below -180, so the loop adds 360 at most once.
     */
    public static float[] labToLch(float[] lab)
    {
        float[] lch = new float[3];
        float a = lab[1];
        float b = lab[2];
        float c = TypeHelper.toFloat(MathHelper.sqrt(a * a + b * b), 14);
        float h = TypeHelper.toFloat(MathHelper.atan2(b, a) * 180.0 / Math.PI, 14);

        while (h < 0)
        {
            h += 360.0f;
        }

        lch[0] = lab[0];
        lch[1] = c;
        lch[2] = h;

        return lch;
    }

    /**
     * Inverse of labToLch: C 10 and h 270 give a of about 0 and b of -10, and L is copied
     * unchanged.
     */
    public static float[] lchToLab(float[] lch)
    {
        float[] lab = new float[3];
        lab[0] = lch[0];
        lab[1] = TypeHelper.toFloat(lch[1] * MathHelper.cos(lch[2] * Math.PI / 180.0), 14);
        lab[2] = TypeHelper.toFloat(lch[1] * MathHelper.sin(lch[2] * Math.PI / 180.0), 14);

        return lab;
    }

    /**
     * 1.0 encodes to about 0.50001; decodeUnit multiplies back, so the two round-trip apart from
     * float error.
     */
    public static float encodeUnit(float value)
    {
        return value * 32768.0F / 65535.0F;
    }

    public static float decodeUnit(float value)
    {
        return value * 65535.0F / 32768.0F;
    }

    public static void encodeUnitArray(float[] arr)
    {
        for (int i = 0; i < 3; i++)
        {
            arr[i] = encodeUnit(arr[i]);
        }
    }

    public static void decodeUnitArray(float[] arr)
    {
        for (int i = 0; i < 3; i++)
        {
            arr[i] = decodeUnit(arr[i]);
        }
    }

    /**
     * y is computed from L first, and each line reads its own a or b slot before overwriting it,
     * so the in-place update works only in this order. L 100 with a = b = 0 gives y 1 and returns
     * the D50 point itself.
     */
    public static void labToXyz(float[] lab)
    {
        float y = (lab[0] + 16.0f) / 116.0f;
        lab[0] = labInverse(y + lab[1] / 500.0f) * D50_WHITE_POINT[0];
        lab[1] = labInverse(y) * D50_WHITE_POINT[1];
        lab[2] = labInverse(y - lab[2] / 200.0f) * D50_WHITE_POINT[2];
    }

    /**
     * fx, fy and fz are all computed before any slot is written, because the outputs reuse the
     * input array. The D50 point gives f = 1 for all three, hence L 100, a 0 and b 0.
     */
    public static void xyzToLab(float[] xyz)
    {
        float fx = labForward(xyz[0] / D50_WHITE_POINT[0]);
        float fy = labForward(xyz[1] / D50_WHITE_POINT[1]);
        float fz = labForward(xyz[2] / D50_WHITE_POINT[2]);

        xyz[0] = 116.0f * fy - 16.0f;
        xyz[1] = 500.0f * (fx - fy);
        xyz[2] = 200.0f * (fy - fz);
    }

    /**
     * Works like labToXyz with a caller's white point; null falls back to D50, and xyzToLabWith
     * does the same.
     */
    public static void labToXyzWith(float[] lab, float[] whitePoint)
    {
        if (whitePoint == null)
        {
            whitePoint = D50_WHITE_POINT;
        }

        float y = (lab[0] + 16.0f) / 116.0f;
        lab[0] = labInverse(y + lab[1] / 500.0f) * whitePoint[0];
        lab[1] = labInverse(y) * whitePoint[1];
        lab[2] = labInverse(y - lab[2] / 200.0f) * whitePoint[2];
    }

    public static void xyzToLabWith(float[] xyz, float[] whitePoint)
    {
        if (whitePoint == null)
        {
            whitePoint = D50_WHITE_POINT;
        }

        float fx = labForward(xyz[0] / whitePoint[0]);
        float fy = labForward(xyz[1] / whitePoint[1]);
        float fz = labForward(xyz[2] / whitePoint[2]);

        xyz[0] = 116.0f * fy - 16.0f;
        xyz[1] = 500.0f * (fx - fy);
        xyz[2] = 200.0f * (fy - fz);
    }

    /**
     * Takes the cube root above the small threshold and follows a linear segment below it; x = 0
     * gives 0.13793, which the L formula maps to 116 × 0.13793 − 16 = 0.
     */
    private static float labForward(float x)
    {
        if (x > 0.008856451679)
        {
            return TypeHelper.toFloat(MathHelper.pow(x, 0.3333333333333333), 14);
        }

        return TypeHelper.toFloat((7.787037037037037 * x) + 0.13793103448275862, 14);
    }

    /**
     * Inverts labForward piece by piece: a cube above the upper cutoff, the linear inverse between
     * the two cutoffs, and 0 at or below 0.13793, so no negative component comes out.
     */
    private static float labInverse(float x)
    {
        if (x > 0.20689303448275861)
        {
            return x * x * x;
        }

        if (x > 0.13793103448275862)
        {
            return TypeHelper.toFloat((x - 0.13793103448275862) / 7.787037037037037, 14);
        }

        return 0;
    }
}
