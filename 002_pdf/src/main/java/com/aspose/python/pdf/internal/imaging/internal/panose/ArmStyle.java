/*
 * Names the Panose arm-style values 0 to 11 and registers each with EnumBase under a text name.
 * PanoseData.getArmStyle returns byte 6 of its ten-byte array masked with 0xff, which gives 0 to
 * 255. Its toString passes that number with ArmStyle.class to EnumBase.getName, so the strings
 * added below are what the ArmStyle line of that text shows.
 */
package com.aspose.python.pdf.internal.imaging.internal.panose;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies the Panose arm style.
 */
public final class ArmStyle extends EnumBase {
    /**
     * Any.
     */
    public static final int ANY = 0;
    /**
     * No Fit.
     */
    public static final int NO_FIT = 1;
    /**
     * Straight arms. Horizontal.
     */
    public static final int STRAIGHT_ARMS_HORIZONTAL = 2;
    /**
     * Straight arms. Wedge.
     */
    public static final int STRAIGHT_ARMS_WEDGE = 3;
    /**
     * Straight arms. Vertical.
     */
    public static final int STRAIGHT_ARMS_VERTICAL = 4;
    /**
     * Straight arms. Single serif.
     */
    public static final int STRAIGHT_ARMS_SINGLE_SERIF = 5;
    /**
     * Straight arms. Double serif.
     */
    public static final int STRAIGHT_ARMS_DOUBLE_SERIF = 6;
    /**
     * Non-straight arms. Horizontal.
     */
    public static final int NON_STRAIGHT_ARMS_HORIZONTAL = 7;
    /**
     * Non-straight arms. Wedge.
     */
    public static final int NON_STRAIGHT_ARMS_WEDGE = 8;
    /**
     * Non-straight arms. Vertical.
     */
    public static final int NON_STRAIGHT_ARMS_VERTICAL = 9;
    /**
     * Non-straight arms. Single serif.
     */
    public static final int NON_STRAIGHT_ARMS_SINGLE_SERIF = 10;
    /**
     * Non-straight arms. Double serif.
     */
    public static final int NON_STRAIGHT_ARMS_DOUBLE_SERIF = 11;
    /**
     * The static block runs once, when the class is initialized, and registers all twelve values
     * in one builder.
     */
    static
    {
        {
            // The double-brace form puts the addConstant calls in the anonymous builder's instance
            // initializer, so every pair is in place before register receives the builder;
            // Integer.class matches the int type of the constants.
            EnumBase.register(new EnumBase.EnumBuilder(ArmStyle.class, Integer.class) {
                {
                    addConstant("Any", ANY);
                    addConstant("NoFit", NO_FIT);
                    // Values 2 to 6 are the straight-arm group and 7 to 11 repeat the same five
                    // endings for non-straight arms, so matching endings differ by 5: Horizontal
                    // is 2 and 7.
                    addConstant("StraightArms_Horizontal", STRAIGHT_ARMS_HORIZONTAL);
                    addConstant("StraightArms_Wedge", STRAIGHT_ARMS_WEDGE);
                    addConstant("StraightArms_Vertical", STRAIGHT_ARMS_VERTICAL);
                    addConstant("StraightArms_SingleSerif", STRAIGHT_ARMS_SINGLE_SERIF);
                    addConstant("StraightArms_DoubleSerif", STRAIGHT_ARMS_DOUBLE_SERIF);
                    addConstant("NonStraightArms_Horizontal", NON_STRAIGHT_ARMS_HORIZONTAL);
                    addConstant("NonStraightArms_Wedge", NON_STRAIGHT_ARMS_WEDGE);
                    addConstant("NonStraightArms_Vertical", NON_STRAIGHT_ARMS_VERTICAL);
                    addConstant("NonStraightArms_SingleSerif", NON_STRAIGHT_ARMS_SINGLE_SERIF);
                    addConstant("NonStraightArms_DoubleSerif", NON_STRAIGHT_ARMS_DOUBLE_SERIF);
                }
            }
            );
        }
    }

}
