/*
 * Defines three color-space state codes, enable 1, disable 2 and delete-transform 3, as int
 * constants and registers matching named entries with EnumBase in the static initializer.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ColorSpaceState
        extends EnumBase {
    private ColorSpaceState() {
    }

    private static final class ColorSpaceStateInfo
            extends EnumBuilder {
        /**
         * The builder passes Integer.class as the underlying type, which matches the int fields
         * below.
         */
        ColorSpaceStateInfo() {
            super(ColorSpaceState.class, Integer.class);
            addConstant("CS_ENABLE", 1L);
            addConstant("CS_DISABLE", 2L);
            addConstant("CS_DELETE_TRANSFORM", 3L);
        }
    }

    public static final int enable = 1;

    public static final int disable = 2;

    public static final int deleteTransform = 3;

    static {
        register(new ColorSpaceStateInfo());
    }
}
