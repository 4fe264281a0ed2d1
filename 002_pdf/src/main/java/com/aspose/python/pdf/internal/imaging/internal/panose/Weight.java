/*
 * Names the Panose weight values 0 to 11 and registers them with EnumBase. PanoseData.getWeight
 * returns byte 2 masked with 0xff, and toString turns it into one of these names, so 8 appears as
 * "Bold".
 */
package com.aspose.python.pdf.internal.imaging.internal.panose;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies the stroke weight.
 */
public final class Weight extends EnumBase {
    /**
     * Any.
     */
    public static final int ANY = 0;
    /**
     * No Fit.
     */
    public static final int NO_FIT = 1;
    /**
     * Very Light.
     */
    public static final int VERY_LIGHT = 2;
    /**
     * Light.
     */
    public static final int LIGHT = 3;
    /**
     * Thin.
     */
    public static final int THIN = 4;
    /**
     * Book.
     */
    public static final int BOOK = 5;
    /**
     * Medium.
     */
    public static final int MEDIUM = 6;
    /**
     * Demi.
     */
    public static final int DEMI = 7;
    /**
     * Bold.
     */
    public static final int BOLD = 8;
    /**
     * Heavy.
     */
    public static final int HEAVY = 9;
    /**
     * Black.
     */
    public static final int BLACK = 10;
    /**
     * Nord.
     */
    public static final int NORD = 11;
    static
    {
        {
            // The builder's instance initializer adds all twelve pairs before register receives
            // it; Integer.class matches the int constants.
            EnumBase.register(new EnumBase.EnumBuilder(Weight.class, Integer.class) {
                {
                    addConstant("Any", ANY);
                    addConstant("NoFit", NO_FIT);
                    addConstant("VeryLight", VERY_LIGHT);
                    addConstant("Light", LIGHT);
                    // Values rise from VeryLight at 2 to Black at 10 in the order of these calls,
                    // and Nord follows Black at 11.
                    addConstant("Thin", THIN);
                    addConstant("Book", BOOK);
                    addConstant("Medium", MEDIUM);
                    addConstant("Demi", DEMI);
                    addConstant("Bold", BOLD);
                    addConstant("Heavy", HEAVY);
                    addConstant("Black", BLACK);
                    addConstant("Nord", NORD);
                }
            }
            );
        }
    }

}
