package com.aspose.python.pdf.internal.strokestyle;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies the style used for drawing lines.
 */
public final class DashStyle extends EnumBase {
    /**
     * No line.
     */
    public static final int NONE = 0;
    /**
     * A solid line.
     */
    public static final int SOLID = 1;
    /**
     * A dash.
     */
    public static final int DASH = 2;

    static {
        // Runs once when the class loads, which makes the constant names available to the EnumBase
        // lookups.
        register(new DashStyleRegistrar());
    }

    private DashStyle() {
    }

    private static final class DashStyleRegistrar extends EnumBuilder {
        /**
         * Registers the constant names and values.
         */
        DashStyleRegistrar() {
            super(DashStyle.class, Integer.class);
            // The registered numbers must stay equal to the NONE, SOLID and DASH int constants
            // above.
            addConstant("None", 0L);
            addConstant("Solid", 1L);
            addConstant("Dash", 2L);
        }
    }
}
