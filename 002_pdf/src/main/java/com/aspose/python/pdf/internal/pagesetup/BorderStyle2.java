/*
 * Defines nine integer constants for border styles, from NONE (0) to OUTSET (8), and pairs each
 * one with a name string in a ValueNameMapper that it registers with EnumBase. The private
 * constructor stops anyone creating instances.
 */
package com.aspose.python.pdf.internal.pagesetup;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class BorderStyle2 extends EnumBase {
    public static final int NONE = 0;
    public static final int DOTTED = 1;
    public static final int DASHED = 2;
    public static final int SOLID = 3;
    public static final int DOUBLE = 4;
    public static final int GROOVE = 5;
    public static final int RIDGE = 6;
    public static final int INSET = 7;
    public static final int OUTSET = 8;

    static {
        // Registration runs once, when the class is first initialized.
        register(new ValueNameMapper(BorderStyle2.class, Integer.class) {
            {
                addValue("None", NONE);
                addValue("Dotted", DOTTED);
                addValue("Dashed", DASHED);
                addValue("Solid", SOLID);
                addValue("Double", DOUBLE);
                addValue("Groove", GROOVE);
                addValue("Ridge", RIDGE);
                addValue("Inset", INSET);
                addValue("Outset", OUTSET);
            }
        });
    }

    private BorderStyle2() {}
}
