/*
 * Integer codes for row filter choices, each also registered by name with EnumBase in a static
 * block. The class cannot be instantiated. Values 0 to 4 are the standard PNG per-row filter
 * codes, and Adaptive adds 5 beyond them.
 */
package com.aspose.python.pdf.internal.imaging.internal.png2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PngFilterType extends EnumBase {
    public static final int None = 0;
    public static final int Sub = 1;
    public static final int Up = 2;
    public static final int Avg = 3;
    public static final int Paeth = 4;
    public static final int Adaptive = 5;

    static {
        EnumBase.register(new EnumBase.EnumBuilder(PngFilterType.class, Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("Sub", 1L);
                addConstant("Up", 2L);
                addConstant("Avg", 3L);
                addConstant("Paeth", 4L);
                addConstant("Adaptive", 5L);
            }
        });
    }

    private PngFilterType() {
    }
}
