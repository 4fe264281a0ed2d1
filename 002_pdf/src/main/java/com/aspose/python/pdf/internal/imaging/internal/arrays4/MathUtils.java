package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import com.aspose.python.pdf.internal.ms.System.MathHelper;

/**
 * The imaging code's name for the .NET Math functions; they all come from MathHelper.
 */
public class MathUtils extends MathHelper {
    private MathUtils() {
    }
}
