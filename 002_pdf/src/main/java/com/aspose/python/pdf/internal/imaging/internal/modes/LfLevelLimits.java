/*
 * Registers three integer limits in the EnumBase name table when the class loads, so they can be
 * looked up by name as well as used as int constants.
 */
package com.aspose.python.pdf.internal.imaging.internal.modes;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * LF level limits enumeration.
 */
public final class LfLevelLimits extends EnumBase {
    public static final int maxLfLevels = 64;
    /**
     * Worked out, 64 + 3 = 67.
     */
    public static final int maxVariableLevel = maxLfLevels + 3;
    /**
     * Equals 2047, the largest value that fits in 11 unsigned bits.
     */
    public static final int maxLevel = (1 << 11) - 1;

    static {
        register(new LimitsRegistrar());
    }

    private LfLevelLimits() {
    }

    private static final class LimitsRegistrar extends EnumBuilder {
        LimitsRegistrar() {
            super(LfLevelLimits.class, Integer.class);

            addConstant("MaxLfLevels", (long) maxLfLevels);
            addConstant("MaxVariableLevel", (long) maxVariableLevel);
            addConstant("MaxLevel", (long) maxLevel);
        }
    }
}
