package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import com.aspose.python.pdf.internal.ms.System.MathHelper;

/**
 * The imaging code's name for the .NET Math functions; they all come from MathHelper.
 */
public class MathUtils extends MathHelper {
    private MathUtils() {
    }

    /**
     * The bits needed to write a non-negative value: 0 for 0, 8 for 255, 9 for 256.
     */
    public static int bitsRequired(int value) {
        return 32 - Integer.numberOfLeadingZeros(value);
    }

    /**
     * Two coverages (0-255) laid over each other: a + b - a * b / 255, never below the larger one;
     * 255 stays 255.
     */
    public static int combine(int a, int b) {
        return a + b - (a * b + 127) / 255;
    }

    /**
     * The alpha of one layer over another, by the same rule as combine.
     */
    public static byte combineAlpha(byte a, byte b) {
        return (byte) combine(a & 0xFF, b & 0xFF);
    }

    /**
     * A channel value kept within 0 to 255, not rounded: 127.5 stays 127.5, 300 gives 255.
     */
    public static double clamp(double value) {
        return value < 0 ? 0 : value > 255 ? 255 : value;
    }
}
