/*
 * Defines four trellis mode levels, 0 to 3, as int constants and registers each by name with
 * EnumBase when the class loads, so the values can be looked up by name.
 */
package com.aspose.python.pdf.internal.imaging.internal.modes;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Trellis mode enumeration.
 */
public final class TrellisModeConstants extends EnumBase {
    public static final int none = 0;
    public static final int basic = 1;
    public static final int trellis = 2;
    public static final int trellisAll = 3;

    static {
        register(new TrellisModeRegistrar());
    }

    /**
     * The private constructor allows no instances, so only the static constants are used.
     */
    private TrellisModeConstants() {
    }

    private static final class TrellisModeRegistrar extends EnumBuilder {
        TrellisModeRegistrar() {
            super(TrellisModeConstants.class, Integer.class);

            addConstant("None", (long) none);
            addConstant("Basic", (long) basic);
            addConstant("Trellis", (long) trellis);
            addConstant("TrellisAll", (long) trellisAll);
        }
    }
}
