/*
 * Names the Panose serif-style values 0 to 15 and registers each with EnumBase under a text name.
 * PanoseData.getSerifStyle returns byte 1 of its array masked with 0xff. Its toString hands that
 * value with SerifStyle.class to EnumBase.getName, so a byte of 11 shows as "NormalSans".
 */
package com.aspose.python.pdf.internal.imaging.internal.panose;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies the serif style.
 */
public final class SerifStyle extends EnumBase {
    /**
     * Any.
     */
    public static final int ANY = 0;
    /**
     * No Fit.
     */
    public static final int NO_FIT = 1;
    /**
     * Cove.
     */
    public static final int COVE = 2;
    /**
     * Obtuse Cove.
     */
    public static final int OBTUSE_COVE = 3;
    /**
     * Square Cove.
     */
    public static final int SQUARE_COVE = 4;
    /**
     * Obtuse Square Cove.
     */
    public static final int OBTUSE_SQUARE_COVE = 5;
    /**
     * Square.
     */
    public static final int SQUARE = 6;
    /**
     * Thin.
     */
    public static final int THIN = 7;
    /**
     * Bone.
     */
    public static final int BONE = 8;
    /**
     * Exaggerated.
     */
    public static final int EXAGGERATED = 9;
    /**
     * Triangle.
     */
    public static final int TRIANGLE = 10;
    /**
     * Normal Sans.
     */
    public static final int NORMAL_SANS = 11;
    /**
     * Obtuse Sans.
     */
    public static final int OBTUSE_SANS = 12;
    /**
     * Perp Sans.
     */
    public static final int PERP_SANS = 13;
    /**
     * Flared.
     */
    public static final int FLARED = 14;
    /**
     * Rounded.
     */
    public static final int ROUNDED = 15;
    /**
     * The static block runs once, at class initialization, and registers all sixteen values 0 to
     * 15 through one builder.
     */
    static
    {
        {
            // The double-brace form puts the addConstant calls in the anonymous builder's instance
            // initializer, so they finish before register gets the builder.
            EnumBase.register(new EnumBase.EnumBuilder(SerifStyle.class, Integer.class) {
                {
                    addConstant("Any", ANY);
                    addConstant("NoFit", NO_FIT);
                    addConstant("Cove", COVE);
                    addConstant("ObtuseCove", OBTUSE_COVE);
                    addConstant("SquareCove", SQUARE_COVE);
                    addConstant("ObtuseSquareCove", OBTUSE_SQUARE_COVE);
                    addConstant("Square", SQUARE);
                    addConstant("Thin", THIN);
                    addConstant("Bone", BONE);
                    addConstant("Exaggerated", EXAGGERATED);
                    addConstant("Triangle", TRIANGLE);
                    // Values 11 to 13 are the sans forms, named without underscores like every
                    // string in this class.
                    addConstant("NormalSans", NORMAL_SANS);
                    addConstant("ObtuseSans", OBTUSE_SANS);
                    addConstant("PerpSans", PERP_SANS);
                    addConstant("Flared", FLARED);
                    addConstant("Rounded", ROUNDED);
                }
            }
            );
        }
    }

}
