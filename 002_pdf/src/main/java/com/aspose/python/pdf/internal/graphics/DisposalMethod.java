/*
 * Holds the GIF frame disposal methods as int constants and registers them with EnumBase when the
 * class loads through a nested builder. The registered names are "Preserve", "Background" and
 * "Previous", not the upper-case field names.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The disposal method types for GIF
 */
public final class DisposalMethod extends EnumBase {
    /**
     * The disposal method "Preserve".
     */
    public static final int PRESERVE = 0;

    /**
     * The disposal method "RestoreBackground".
     */
    public static final int BACKGROUND = 1;

    /**
     * The disposal method "RestorePrevious"
     */
    public static final int PREVIOUS = 2;

    static {
        // Registration runs once when the class loads.
        register(new DisposalMethodInfo());
    }

    /**
     * Private so the class only holds constants.
     */
    private DisposalMethod() {

    }

    private final static class DisposalMethodInfo extends EnumBuilder {
        DisposalMethodInfo() {
            super(DisposalMethod.class, Integer.class);
            // Name strings and values must stay in step with the fields above.
            addConstant("Preserve", 0L);
            addConstant("Background", 1L);
            addConstant("Previous", 2L);
        }
    }
}
