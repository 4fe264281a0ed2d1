/*
 * Names the Panose letterform values 0 to 15 and registers each with EnumBase under a text name.
 * PanoseData.getLetterform returns byte 7 masked with 0xff, and toString hands that value with
 * Letterform.class to EnumBase.getName. The strings added below therefore decide how the field
 * appears, for example 9 as "Oblique_Contact".
 */
package com.aspose.python.pdf.internal.imaging.internal.panose;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies the letterform.
 */
public final class Letterform extends EnumBase {
    /**
     * Any.
     */
    public static final int ANY = 0;
    /**
     * No Fit.
     */
    public static final int NO_FIT = 1;
    /**
     * Normal. Contact.
     */
    public static final int NORMAL_CONTACT = 2;
    /**
     * Normal. Weighted.
     */
    public static final int NORMAL_WEIGHTED = 3;
    /**
     * Normal. Boxed.
     */
    public static final int NORMAL_BOXED = 4;
    /**
     * Normal. Flattened.
     */
    public static final int NORMAL_FLATTENED = 5;
    /**
     * Normal. Rounded.
     */
    public static final int NORMAL_ROUNDED = 6;
    /**
     * Normal. OffCenter.
     */
    public static final int NORMAL_OFF_CENTER = 7;
    /**
     * Normal. Square.
     */
    public static final int NORMAL_SQUARE = 8;
    /**
     * Oblique. Contact.
     */
    public static final int OBLIQUE_CONTACT = 9;
    /**
     * Oblique. Weighted.
     */
    public static final int OBLIQUE_WEIGHTED = 10;
    /**
     * Oblique. Boxed.
     */
    public static final int OBLIQUE_BOXED = 11;
    /**
     * Oblique. Flattened.
     */
    public static final int OBLIQUE_FLATTENED = 12;
    /**
     * Oblique. Rounded.
     */
    public static final int OBLIQUE_ROUNDED = 13;
    /**
     * Oblique. OffCenter.
     */
    public static final int OBLIQUE_OFF_CENTER = 14;
    /**
     * Oblique. Square.
     */
    public static final int OBLIQUE_SQUARE = 15;
    /**
     * The static block runs once per class initialization and registers all sixteen values in one
     * builder.
     */
    static
    {
        {
            // addConstant runs in the anonymous builder's instance initializer, so the builder is
            // filled before register takes it.
            EnumBase.register(new EnumBase.EnumBuilder(Letterform.class, Integer.class) {
                {
                    addConstant("Any", ANY);
                    addConstant("NoFit", NO_FIT);
                    // Values 2 to 8 are the Normal group and 9 to 15 repeat the same seven endings
                    // as Oblique, so matching forms differ by 7: Normal_Contact is 2 and
                    // Oblique_Contact is 9.
                    addConstant("Normal_Contact", NORMAL_CONTACT);
                    addConstant("Normal_Weighted", NORMAL_WEIGHTED);
                    addConstant("Normal_Boxed", NORMAL_BOXED);
                    addConstant("Normal_Flattened", NORMAL_FLATTENED);
                    addConstant("Normal_Rounded", NORMAL_ROUNDED);
                    // The registered name keeps OffCenter as one camel-case word, while the Java
                    // field splits it as NORMAL_OFF_CENTER.
                    addConstant("Normal_OffCenter", NORMAL_OFF_CENTER);
                    addConstant("Normal_Square", NORMAL_SQUARE);
                    addConstant("Oblique_Contact", OBLIQUE_CONTACT);
                    addConstant("Oblique_Weighted", OBLIQUE_WEIGHTED);
                    addConstant("Oblique_Boxed", OBLIQUE_BOXED);
                    addConstant("Oblique_Flattened", OBLIQUE_FLATTENED);
                    addConstant("Oblique_Rounded", OBLIQUE_ROUNDED);
                    addConstant("Oblique_OffCenter", OBLIQUE_OFF_CENTER);
                    addConstant("Oblique_Square", OBLIQUE_SQUARE);
                }
            }
            );
        }
    }

}
