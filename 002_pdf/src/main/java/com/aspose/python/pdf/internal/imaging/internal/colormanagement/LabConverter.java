/*
 * Converts pixel values between Lab and XYZ in the normalized encodings used between color
 * transform steps. ColorTransform calls setSpace once per pixel, applyStep before each step and
 * applyToSpace at the end. Between calls, the instance remembers the pixel's current space and
 * whether it holds linearized Lab that still needs encoding. Static helpers do the arithmetic in
 * place on the first three array elements: unit-range Lab to real Lab, CIE Lab formulas against a
 * white point, and rescaling by fixed factors, with optional clamping to 0..1.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormanagement;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;

public class LabConverter {
    /**
     * Reference white for the XYZ side, used whenever no white point is supplied.
     */
    private static final float[] d50WhitePoint = new float[]{0.9642F, 1.0F, 0.8249F};
    /**
     * True when the pixel holds Lab from a linearized source that must pass through encodeLab16
     * before a consumer that does not take linearized Lab.
     */
    private boolean labPending;
    /**
     * Space the pixel is currently in; it starts at the unset value.
     */
    private long lastSpace = 1061109567;

    public LabConverter() {
        this.labPending = false;
    }

    /**
     * Must be called before each pixel's first applyStep, since it replaces the state left by the
     * previous pixel.
     */
    public void setSpace(long space, boolean linearized) {
        this.labPending = ColorSpaceHelper.isLabSpace(space) && linearized;
        this.lastSpace = space;
    }

    // 1281450528 is the 'Lab ' signature, 1482250784 is 'XYZ '
    public void applyStep(float[] pixel, com.aspose.python.pdf.internal.imaging.internal.colortransforms.ProfileTransform step) {
        // Pending linearized Lab going to a step that does not take it is encoded, then turned
        // into XYZ if the step wants XYZ. A step wanting linearized Lab first gets XYZ turned into
        // Lab if needed, then decoded. Otherwise, plain XYZ/Lab conversion happens only when the
        // two spaces differ.
        long inputSpace = step.getInputSpace();
        boolean stepLinear = step.isLinearized();
        boolean linearLab = stepLinear && inputSpace == 1281450528;
        if (this.labPending && !linearLab) {
            encodeLab16(pixel, true);
            if (inputSpace == 1482250784) {
                labToXyz(pixel, true);
            }
        } else if (!this.labPending && linearLab) {
            if (this.lastSpace == 1482250784) {
                xyzToLab(pixel, true);
            }

            decodeLab16(pixel, true);
        } else if (this.lastSpace == 1482250784 && inputSpace == 1281450528) {
            xyzToLab(pixel, true);
        } else if (this.lastSpace == 1281450528 && inputSpace == 1482250784) {
            labToXyz(pixel, true);
        }

        // Records the step's output so the next call knows the pixel's space; pending is set only
        // when a linearized step produced Lab.
        this.lastSpace = step.getOutputSpace();
        this.labPending = stepLinear && this.lastSpace == 1281450528;
    }

    /**
     * Same decision as applyStep, with the target space as the consumer, which is never treated as
     * taking linearized Lab.
     */
    public void applyToSpace(float[] pixel, long space) {
        if (this.labPending) {
            encodeLab16(pixel, true);
            if (space == 1482250784) {
                labToXyz(pixel, true);
            }
        } else if (this.lastSpace == 1482250784 && space == 1281450528) {
            xyzToLab(pixel, true);
        } else if (this.lastSpace == 1281450528 && space == 1482250784) {
            labToXyz(pixel, true);
        }

    }

    /**
     * Example: unit input (1, 128/255, 128/255) becomes Lab (100, 0, 0), then XYZ equal to the
     * reference white (0.9642, 1, 0.8249), and each value is then scaled by 32768/65535, so Y
     * becomes about 0.500008.
     */
    public static void labToXyz(float[] pixel, boolean clamp) {
        scaleLabFromUnit(pixel);
        labToXyzArray(pixel);
        toFixed15Array(pixel);
        if (clamp) {
            ColorSpaceHelper.clamp01(pixel);
        }

    }

    /**
     * Same as labToXyz, except a null whitePoint falls back to the reference white.
     */
    public static void labToXyzWithWhite(float[] pixel, boolean clamp, float[] whitePoint) {
        scaleLabFromUnit(pixel);
        labToXyzUsing(pixel, whitePoint);
        toFixed15Array(pixel);
        if (clamp) {
            ColorSpaceHelper.clamp01(pixel);
        }

    }

    /**
     * Inverse of labToXyz: clamps, undoes the fixed scaling (Y of 0.5 becomes about 0.99998),
     * applies the Lab formula and maps the result back to unit range, clamping again.
     */
    public static void xyzToLab(float[] pixel, boolean clamp) {
        if (clamp) {
            ColorSpaceHelper.clamp01(pixel);
        }

        fromFixed15Array(pixel);
        xyzToLabArray(pixel);
        scaleLabToUnit(pixel);
        if (clamp) {
            ColorSpaceHelper.clamp01(pixel);
        }

    }

    public static void xyzToLabWithWhite(float[] pixel, boolean clamp, float[] whitePoint) {
        if (clamp) {
            ColorSpaceHelper.clamp01(pixel);
        }

        fromFixed15Array(pixel);
        xyzToLabUsing(pixel, whitePoint);
        scaleLabToUnit(pixel);
        if (clamp) {
            ColorSpaceHelper.clamp01(pixel);
        }

    }

    /**
     * Encodes first and then converts; denormalizeLab applies the two inverse steps in reverse
     * order.
     */
    public static void normalizeLab(float[] pixel, boolean clamp) {
        encodeLab16(pixel, clamp);
        labToXyz(pixel, clamp);
    }

    public static void normalizeLabWithWhite(float[] pixel, boolean clamp, float[] whitePoint) {
        encodeLab16(pixel, clamp);
        labToXyzWithWhite(pixel, clamp, whitePoint);
    }

    public static void denormalizeLab(float[] pixel, boolean clamp) {
        xyzToLab(pixel, clamp);
        decodeLab16(pixel, clamp);
    }

    public static void denormalizeLabWithWhite(float[] pixel, boolean clamp, float[] whitePoint) {
        xyzToLabWithWhite(pixel, clamp, whitePoint);
        decodeLab16(pixel, clamp);
    }

    /**
     * Scales each of the first three channels by 65535/65280, e.g. 0.5 becomes about 0.50195;
     * clamping keeps the results within 0..1.
     */
    public static void encodeLab16(float[] pixel, boolean clamp) {
        pixel[0] = pixel[0] * 65535.0F / 65280.0F;
        pixel[1] = pixel[1] * 65535.0F / 65280.0F;
        pixel[2] = pixel[2] * 65535.0F / 65280.0F;
        if (clamp) {
            ColorSpaceHelper.clamp01(pixel);
        }

    }

    /**
     * Inverse scaling of encodeLab16, e.g. 1.0 becomes about 0.99611.
     */
    public static void decodeLab16(float[] pixel, boolean clamp) {
        pixel[0] = pixel[0] * 65280.0F / 65535.0F;
        pixel[1] = pixel[1] * 65280.0F / 65535.0F;
        pixel[2] = pixel[2] * 65280.0F / 65535.0F;
    }

    /**
     * Maps L from 0..100 and a, b from -128..127 onto 0..1, e.g. (50, 0, 0) becomes (0.5, about
     * 0.502, about 0.502).
     */
    public static void scaleLabToUnit(float[] pixel) {
        pixel[0] = pixel[0] / 100.0F;
        pixel[1] = (pixel[1] + 128.0F) / 255.0F;
        pixel[2] = (pixel[2] + 128.0F) / 255.0F;
    }

    public static void scaleLabFromUnit(float[] pixel) {
        pixel[0] = pixel[0] * 100.0F;
        pixel[1] = pixel[1] * 255.0F - 128.0F;
        pixel[2] = pixel[2] * 255.0F - 128.0F;
    }

    /**
     * Hue is in degrees and is made non-negative by adding 360; e.g. a = 0, b = -1 gives an atan2
     * of -90, stored as 270, with chroma 1.
     */
    public static float[] labToLch(float[] lab) {
        float[] lch = new float[3];
        float c = (float) Math.sqrt((double) (lab[1] * lab[1] + lab[2] * lab[2]));

        float h;
        for (h = (float) (StrictMath.atan2((double) lab[2], (double) lab[1]) * 180.0D / 3.141592653589793D); h < 0.0F; h += 360.0F) {
        }

        lch[0] = lab[0];
        lch[1] = c;
        lch[2] = h;
        return lch;
    }

    /**
     * Inverse of labToLch, taking hue in degrees; it returns a new array and leaves the input as
     * it is.
     */
    public static float[] lchToLab(float[] lch) {
        float[] lab = new float[3];
        lab[0] = lch[0];
        lab[1] = (float) ((double) lch[1] * Math.cos((double) lch[2] * 3.141592653589793D / 180.0D));
        lab[2] = (float) ((double) lch[1] * Math.sin((double) lch[2] * 3.141592653589793D / 180.0D));
        return lab;
    }

    /**
     * Example: 1.0 maps to about 0.500008, and fromFixed15 maps it back.
     */
    public static float toFixed15(float value) {
        return value * 32768.0F / 65535.0F;
    }

    public static float fromFixed15(float value) {
        return value * 65535.0F / 32768.0F;
    }

    /**
     * Only indices 0 to 2 are touched: shorter arrays throw, and extra channels are left as they
     * are.
     */
    public static void toFixed15Array(float[] values) {
        for (int i = 0; i < 3; ++i) {
            values[i] = toFixed15(values[i]);
        }

    }

    public static void fromFixed15Array(float[] values) {
        for (int i = 0; i < 3; ++i) {
            values[i] = fromFixed15(values[i]);
        }

    }

    /**
     * Uses the reference white; e.g. Lab (100, 0, 0) gives fy = 1 and XYZ equal to that white.
     */
    public static void labToXyzArray(float[] data) {
        float fy = (data[0] + 16.0F) / 116.0F;
        data[0] = labInverse(fy + data[1] / 500.0F) * d50WhitePoint[0];
        data[1] = labInverse(fy) * d50WhitePoint[1];
        data[2] = labInverse(fy - data[2] / 200.0F) * d50WhitePoint[2];
    }

    /**
     * Reverse of labToXyzArray: the reference white itself yields (100, 0, 0).
     */
    public static void xyzToLabArray(float[] data) {
        float fx = labForward(data[0] / d50WhitePoint[0]);
        float fy = labForward(data[1] / d50WhitePoint[1]);
        float fz = labForward(data[2] / d50WhitePoint[2]);
        data[0] = 116.0F * fy - 16.0F;
        data[1] = 500.0F * (fx - fy);
        data[2] = 200.0F * (fy - fz);
    }

    public static void labToXyzUsing(float[] data, float[] whitePoint) {
        float[] wp = whitePoint != null ? whitePoint : d50WhitePoint;
        float fy = (data[0] + 16.0F) / 116.0F;
        data[0] = labInverse(fy + data[1] / 500.0F) * wp[0];
        data[1] = labInverse(fy) * wp[1];
        data[2] = labInverse(fy - data[2] / 200.0F) * wp[2];
    }

    public static void xyzToLabUsing(float[] data, float[] whitePoint) {
        float[] wp = whitePoint != null ? whitePoint : d50WhitePoint;
        float fx = labForward(data[0] / wp[0]);
        float fy = labForward(data[1] / wp[1]);
        float fz = labForward(data[2] / wp[2]);
        data[0] = 116.0F * fy - 16.0F;
        data[1] = 500.0F * (fx - fy);
        data[2] = 200.0F * (fy - fz);
    }

    /**
     * Cube root above the threshold and a linear segment below it; 1.0 maps to 1.0.
     */
    private static float labForward(float value) {
        return (double) value > 0.008856451679 ? (float) MathUtils.pow((double) value, 0.3333333333333333D) : (float) (7.787037037037037D * (double) value + 0.13793103448275862D);
    }

    /**
     * Inverse of labForward: the cube above the threshold, linear below it; 1.0 maps to 1.0.
     */
    private static float labInverse(float value) {
        return (double) value > 0.20689655172413793D ? value * value * value : (float) (((double) value - 0.13793103448275862D) * 0.128418459346D);
    }
}
