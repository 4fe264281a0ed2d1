/*
 * Defines the twelve PANOSE arm-style codes, 0 to 11, as byte constants and registers the same
 * name-value pairs with EnumBase. Values 0 and 1 are the any and no-fit codes; 2 to 6 are
 * straight-arm styles, and 7 to 11 are the bent-arm counterparts in the same order.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PanoseArmStyle
        extends EnumBase {
    private PanoseArmStyle() {
    }

    private static final class PanoseArmStyleInfo
            extends EnumBuilder {
        PanoseArmStyleInfo() {
            // Byte.class as the underlying type matches the byte fields, and every value fits in a
            // byte since the largest is 11.
            super(PanoseArmStyle.class, Byte.class);
            addConstant("PAN_ANY", 0L);
            addConstant("PAN_NO_FIT", 1L);
            addConstant("PAN_STRAIGHT_ARMS_HORZ", 2L);
            addConstant("PAN_STRAIGHT_ARMS_WEDGE", 3L);
            addConstant("PAN_STRAIGHT_ARMS_VERT", 4L);
            addConstant("PAN_STRAIGHT_ARMS_SINGLE_SERIF", 5L);
            addConstant("PAN_STRAIGHT_ARMS_DOUBLE_SERIF", 6L);
            addConstant("PAN_BENT_ARMS_HORZ", 7L);
            addConstant("PAN_BENT_ARMS_WEDGE", 8L);
            addConstant("PAN_BENT_ARMS_VERT", 9L);
            addConstant("PAN_BENT_ARMS_SINGLE_SERIF", 10L);
            addConstant("PAN_BENT_ARMS_DOUBLE_SERIF", 11L);
        }
    }

    public static final byte any = 0;

    public static final byte noFit = 1;

    public static final byte straightArmsHorz = 2;

    public static final byte straightArmsWedge = 3;

    public static final byte straightArmsVert = 4;

    public static final byte straightArmsSingleSerif = 5;

    public static final byte straightArmsDoubleSerif = 6;

    /**
     * Each bent style is its straight style plus 5: straightArmsHorz 2 becomes bentArmsHorz 7, and
     * straightArmsDoubleSerif 6 becomes bentArmsDoubleSerif 11.
     */
    public static final byte bentArmsHorz = 7;

    public static final byte bentArmsWedge = 8;

    public static final byte bentArmsVert = 9;

    public static final byte bentArmsSingleSerif = 10;

    public static final byte bentArmsDoubleSerif = 11;

    static {
        register(new PanoseArmStyleInfo());
    }
}
