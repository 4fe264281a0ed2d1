/*
 * Holds four math style levels as the even integers 0, 2, 4 and 6, each registered with a display
 * name when the class loads.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class MathStyle extends EnumBase {
    /**
     * The values step by two, which leaves each odd value in between without a registered name.
     */
    public static final int DISPLAY = 0;
    public static final int TEXT = 2;
    public static final int SCRIPT = 4;
    public static final int SCRIPT_SCRIPT = 6;

    private MathStyle() {
    }

    static {
        EnumBase.register(new ValueNameMapper(MathStyle.class, Integer.class) {
            {
                addValue("Display", DISPLAY);
                addValue("Text", TEXT);
                addValue("Script", SCRIPT);
                addValue("ScriptScript", SCRIPT_SCRIPT);
            }
        });
    }
}
