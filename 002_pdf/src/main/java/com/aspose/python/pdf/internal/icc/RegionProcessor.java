package com.aspose.python.pdf.internal.icc;

/**
 * Range helpers for colour values normalized to 0..1.
 */
final class RegionProcessor
{
    /**
     * One step of a 16-bit sample: values closer than this are taken as equal.
     */
    static final float EPSILON = 1.0F / 65535.0F;

    private RegionProcessor()
    {
    }

    /**
     * Whether the colour space signature is 'Lab '.
     */
    static boolean isLabSpace(long colorSpace)
    {
        return colorSpace == 1281450528L;
    }

    static float clampUnit(float value)
    {
        return value < 0 ? 0 : (value > 1 ? 1 : value);
    }

    static void clampArray(float[] values)
    {
        for (int i = 0; i < values.length; i++)
        {
            values[i] = clampUnit(values[i]);
        }
    }

    static boolean isNearOne(float value)
    {
        return Math.abs(value - 1.0F) <= EPSILON;
    }
}
