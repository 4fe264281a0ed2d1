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
}
