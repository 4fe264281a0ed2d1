/*
 * Names the Panose contrast values 0 to 9 and registers them with EnumBase. PanoseData.getContrast
 * returns byte 4 masked with 0xff, and toString looks that number up through EnumBase.getName with
 * Contrast.class, so a byte of 6 shows as "Medium".
 */
package com.aspose.python.pdf.internal.imaging.internal.panose;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Indicates the contrast between vertical and horizontal stems.
 */
public final class Contrast extends EnumBase {
    /**
     * Any.
     */
    public static final int ANY = 0;
    /**
     * No Fit.
     */
    public static final int NO_FIT = 1;
    /**
     * None.
     */
    public static final int NONE = 2;
    /**
     * Very Low.
     */
    public static final int VERY_LOW = 3;
    /**
     * Low.
     */
    public static final int LOW = 4;
    /**
     * Medium Low.
     */
    public static final int MEDIUM_LOW = 5;
    /**
     * Medium.
     */
    public static final int MEDIUM = 6;
    /**
     * Medium High.
     */
    public static final int MEDIUM_HIGH = 7;
    /**
     * High.
     */
    public static final int HIGH = 8;
    /**
     * Very High.
     */
    public static final int VERY_HIGH = 9;
    static
    {
        {
            // Each addConstant pair is added inside the builder's instance initializer, before
            // register is called; the string, not the Java field name, is the text getName gives
            // back.
            EnumBase.register(new EnumBase.EnumBuilder(Contrast.class, Integer.class) {
                {
                    addConstant("Any", ANY);
                    addConstant("NoFit", NO_FIT);
                    addConstant("None", NONE);
                    addConstant("VeryLow", VERY_LOW);
                    addConstant("Low", LOW);
                    addConstant("MediumLow", MEDIUM_LOW);
                    addConstant("Medium", MEDIUM);
                    addConstant("MediumHigh", MEDIUM_HIGH);
                    addConstant("High", HIGH);
                    addConstant("VeryHigh", VERY_HIGH);
                }
            }
            );
        }
    }

}
