/*
 * Defines two palette sort modes, None (0) and Popularity (1), and registers them by name with
 * EnumBase when the class is first initialized. The private constructor means only the constants
 * are used.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PaletteSortMode extends EnumBase {
    /**
     * Not sorted
     */
    public static final int None = 0;

    /**
     * By color frequency
     */
    public static final int Popularity = 1;

    private static class PaletteSortModeRegistry extends EnumBuilder {

        public PaletteSortModeRegistry() {
            super(PaletteSortMode.class, Integer.class);

            addConstant("None", None);
            addConstant("Popularity", Popularity);
        }
    }

    private PaletteSortMode() {
    }

    static {
        EnumBase.register(new PaletteSortModeRegistry());
    }
}
