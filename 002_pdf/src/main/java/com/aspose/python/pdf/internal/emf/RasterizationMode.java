/*
 * Declares four integer rasterization modes, from 0 to 3, and registers a descriptor that pairs
 * each value with its display name.
 */
package com.aspose.python.pdf.internal.emf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Rasterization mode that sets priority for methods to render content.
 */
public final class RasterizationMode extends EnumBase {
    public static final int AUTO = 0;
    public static final int EMF_ONLY = 1;
    public static final int EMF_PLUS_ONLY = 2;
    public static final int DUAL = 3;

    static {
        // Runs once, when the class is loaded.
        register(new ModeDescriptor());
    }

    /**
     * The private constructor keeps the class from being instantiated, so only its constants are
     * used.
     */
    private RasterizationMode() {
    }

    private static final class ModeDescriptor extends EnumBase.EnumBuilder {
        ModeDescriptor() {
            super(RasterizationMode.class, Integer.class);
            // Each name's long value must equal the matching int constant above, for example
            // "EmfOnly" with 1.
            addConstant("Auto", 0L);
            addConstant("EmfOnly", 1L);
            addConstant("EmfPlusOnly", 2L);
            addConstant("Dual", 3L);
        }
    }
}
