/*
 * Enum-style set of int constants from 0 to 5, registered with EnumBase under display names so
 * that names and values can be mapped to each other. The class holds no behaviour beyond that
 * registration.
 */
package com.aspose.python.pdf.internal.imaging.internal.security;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class SecurityLevel extends EnumBase {
    public static final int extraLow = 0;
    public static final int low = 1;
    public static final int medium = 2;
    public static final int high = 3;
    public static final int extraHigh = 4;
    public static final int provable = 5;

    static {
        EnumBase.register(new EnumBuilder(SecurityLevel.class, Integer.class) {
            {
                addConstant("ExtraLow", extraLow);
                addConstant("Low", low);
                addConstant("Medium", medium);
                addConstant("High", high);
                addConstant("ExtraHigh", extraHigh);
                addConstant("Provable", provable);
            }
        });
    }
}
