/*
 * Defines the gray handling modes for color transformation as the int constants 0, 1 and 2. Each
 * is registered by name with EnumBase in a static initializer, so registration happens once, when
 * the class is first initialized.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specify the color transformation processing mode.
 *
 */
public final class GrayHandlingMode extends EnumBase {
    /**
     * Default processing.
     */
    public static final int Default = 0;

    /**
     * Skip grays.
     */
    public static final int SkipGrays = 1;

    public static final int AltGrays = 2;

    private static class GrayHandlingModeRegistry extends EnumBuilder {

        public GrayHandlingModeRegistry() {
            super(GrayHandlingMode.class, Integer.class);

            addConstant("Default", Default);
            addConstant("SkipGrays", SkipGrays);
            addConstant("AltGrays", AltGrays);
        }
    }

    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private GrayHandlingMode() {
    }

    static {
        EnumBase.register(new GrayHandlingModeRegistry());
    }
}
