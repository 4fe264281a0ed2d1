/*
 * Names the Panose midline values 0 to 13 and registers them with EnumBase. PanoseData.getMidline
 * returns byte 8 masked with 0xff, and toString turns that number into one of the strings below
 * through EnumBase.getName with Midline.class.
 */
package com.aspose.python.pdf.internal.imaging.internal.panose;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies the midline.
 */
public final class Midline extends EnumBase {
    /**
     * Any.
     */
    public static final int ANY = 0;
    /**
     * No Fit.
     */
    public static final int NO_FIT = 1;
    /**
     * Standard Trimmed.
     */
    public static final int STANDARD_TRIMMED = 2;
    /**
     * Standard Pointed.
     */
    public static final int STANDARD_POINTED = 3;
    /**
     * Standard Serifed.
     */
    public static final int STANDARD_SERIFED = 4;
    /**
     * High Trimmed.
     */
    public static final int HIGH_TRIMMED = 5;
    /**
     * High Pointed.
     */
    public static final int HIGH_POINTED = 6;
    /**
     * High Serifed.
     */
    public static final int HIGH_SERIFED = 7;
    /**
     * Constant Trimmed.
     */
    public static final int CONSTANT_TRIMMED = 8;
    /**
     * Constant Pointed.
     */
    public static final int CONSTANT_POINTED = 9;
    /**
     * Constant Serifed.
     */
    public static final int CONSTANT_SERIFED = 10;
    /**
     * Low Trimmed.
     */
    public static final int LOW_TRIMMED = 11;
    /**
     * Low Pointed.
     */
    public static final int LOW_POINTED = 12;
    /**
     * Low Serifed.
     */
    public static final int LOW_SERIFED = 13;
    /**
     * All fourteen pairs are registered once, when the class is initialized.
     */
    static
    {
        {
            // The builder is filled by its instance initializer before register receives it;
            // Integer.class matches the int constants.
            EnumBase.register(new EnumBase.EnumBuilder(Midline.class, Integer.class) {
                {
                    addConstant("Any", ANY);
                    addConstant("NoFit", NO_FIT);
                    // From 2 on, the values come in four groups of three (Standard, High,
                    // Constant, Low), each ordered Trimmed, Pointed, Serifed, so value = 2 + 3 ×
                    // group + ending; High_Pointed is 2 + 3 × 1 + 1 = 6.
                    addConstant("Standard_Trimmed", STANDARD_TRIMMED);
                    addConstant("Standard_Pointed", STANDARD_POINTED);
                    addConstant("Standard_Serifed", STANDARD_SERIFED);
                    addConstant("High_Trimmed", HIGH_TRIMMED);
                    addConstant("High_Pointed", HIGH_POINTED);
                    addConstant("High_Serifed", HIGH_SERIFED);
                    addConstant("Constant_Trimmed", CONSTANT_TRIMMED);
                    addConstant("Constant_Pointed", CONSTANT_POINTED);
                    addConstant("Constant_Serifed", CONSTANT_SERIFED);
                    addConstant("Low_Trimmed", LOW_TRIMMED);
                    addConstant("Low_Pointed", LOW_POINTED);
                    addConstant("Low_Serifed", LOW_SERIFED);
                }
            }
            );
        }
    }

}
