/*
 * Names the Panose proportion values 0 to 9 and registers them with EnumBase.
 * PanoseData.getProportion returns byte 3 masked with 0xff, and toString shows the name registered
 * here, so 9 appears as "Monospaced".
 */
package com.aspose.python.pdf.internal.imaging.internal.panose;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies font proportion.
 */
public final class Proportion extends EnumBase {
    /**
     * Any.
     */
    public static final int ANY = 0;
    /**
     * No Fit.
     */
    public static final int NO_FIT = 1;
    /**
     * Old Style.
     */
    public static final int OLD_STYLE = 2;
    /**
     * Modern.
     */
    public static final int MODERN = 3;
    /**
     * Even Width.
     */
    public static final int EVEN_WIDTH = 4;
    /**
     * Expanded.
     */
    public static final int EXPANDED = 5;
    /**
     * Condensed.
     */
    public static final int CONDENSED = 6;
    /**
     * Very Expanded.
     */
    public static final int VERY_EXPANDED = 7;
    /**
     * Very Condensed.
     */
    public static final int VERY_CONDENSED = 8;
    /**
     * Monospaced.
     */
    public static final int MONOSPACED = 9;
    static
    {
        {
            // addConstant runs inside the anonymous builder's instance initializer, so all ten
            // pairs exist before register is called.
            EnumBase.register(new EnumBase.EnumBuilder(Proportion.class, Integer.class) {
                {
                    addConstant("Any", ANY);
                    addConstant("NoFit", NO_FIT);
                    // The registered strings are what EnumBase.getName returns, so renaming one
                    // changes the PanoseData.toString text while the numeric value stays the same.
                    addConstant("OldStyle", OLD_STYLE);
                    addConstant("Modern", MODERN);
                    addConstant("EvenWidth", EVEN_WIDTH);
                    addConstant("Expanded", EXPANDED);
                    addConstant("Condensed", CONDENSED);
                    addConstant("VeryExpanded", VERY_EXPANDED);
                    addConstant("VeryCondensed", VERY_CONDENSED);
                    addConstant("Monospaced", MONOSPACED);
                }
            }
            );
        }
    }

}
