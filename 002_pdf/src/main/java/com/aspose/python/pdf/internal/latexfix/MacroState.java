/*
 * Lists six macro states numbered 0 to 5 and registers each name with EnumBase when the class
 * loads.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class MacroState extends EnumBase {
    public static final int NORMAL = 0;
    public static final int SKIPPING = 1;
    public static final int DEFINING = 2;
    public static final int MATCHING = 3;
    public static final int ALIGNING = 4;
    public static final int ABSORBING = 5;

    private MacroState() {
    }

    static {
        // Each constant is tied to its name only through this registration, so a new state needs
        // both a constant and a matching addValue entry.
        EnumBase.register(new ValueNameMapper(MacroState.class, Integer.class) {
            {
                addValue("Normal", NORMAL);
                addValue("Skipping", SKIPPING);
                addValue("Defining", DEFINING);
                addValue("Matching", MATCHING);
                addValue("Aligning", ALIGNING);
                addValue("Absorbing", ABSORBING);
            }
        });
    }
}
