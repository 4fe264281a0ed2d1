/*
 * Declares the two background mode codes, 1 and 2, and registers each under an upper-case name
 * when the class initializes; no code is defined for zero.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class BackgroundModes extends EnumBase {
    public static final int transparent = 1;
    public static final int opaque = 2;

    static {
        register(new ConstantsRegistrar());
    }

    private BackgroundModes() {
    }

    private static final class ConstantsRegistrar extends EnumBuilder {
        ConstantsRegistrar() {
            super(BackgroundModes.class, Integer.class);
            addConstant("TRANSPARENT", transparent);
            addConstant("OPAQUE", opaque);
        }
    }
}
