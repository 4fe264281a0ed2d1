package com.aspose.python.pdf.internal.imaging.internal.gradient;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The kinds of gradient, in the order of the 'GrdT' descriptor values ('Lnr ', 'Rdl ', 'Angl',
 * 'Rflc', 'Dmnd').
 */
public final class GradientType extends EnumBase {
    public static final int Linear = 0;
    public static final int Radial = 1;
    public static final int Angle = 2;
    public static final int Reflected = 3;
    public static final int Diamond = 4;

    static {
        EnumBase.register(new EnumBase.EnumBuilder(GradientType.class, Integer.class) {
            {
                addConstant("Linear", 0L);
                addConstant("Radial", 1L);
                addConstant("Angle", 2L);
                addConstant("Reflected", 3L);
                addConstant("Diamond", 4L);
            }
        });
    }

    private GradientType() {
    }
}
