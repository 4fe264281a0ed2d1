/*
 * Defines sixteen PANOSE serif-style codes, 0 through 15, as byte constants and registers the same
 * pairs with EnumBase under PAN_-prefixed names. Values 2 to 10 name serifed shapes, 11 to 13 are
 * sans variants, and 14 and 15 are the flared and rounded forms.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PanoseSerifStyle
        extends EnumBase {
    private PanoseSerifStyle() {
    }

    private static final class PanoseSerifStyleInfo
            extends EnumBuilder {
        /**
         * Byte is declared as the underlying type; the largest value, 15, is well within byte
         * range and matches the byte fields.
         */
        PanoseSerifStyleInfo() {
            super(PanoseSerifStyle.class, Byte.class);
            addConstant("PAN_ANY", 0L);
            addConstant("PAN_NO_FIT", 1L);
            addConstant("PAN_SERIF_COVE", 2L);
            addConstant("PAN_SERIF_OBTUSE_COVE", 3L);
            addConstant("PAN_SERIF_SQUARE_COVE", 4L);
            addConstant("PAN_SERIF_OBTUSE_SQUARE_COVE", 5L);
            addConstant("PAN_SERIF_SQUARE", 6L);
            addConstant("PAN_SERIF_THIN", 7L);
            addConstant("PAN_SERIF_BONE", 8L);
            addConstant("PAN_SERIF_EXAGGERATED", 9L);
            addConstant("PAN_SERIF_TRIANGLE", 10L);
            addConstant("PAN_SERIF_NORMAL_SANS", 11L);
            addConstant("PAN_SERIF_OBTUSE_SANS", 12L);
            addConstant("PAN_SERIF_PERP_SANS", 13L);
            addConstant("PAN_SERIF_FLARED", 14L);
            addConstant("PAN_SERIF_ROUNDED", 15L);
        }
    }

    public static final byte any = 0;

    public static final byte noFit = 1;

    public static final byte cove = 2;

    public static final byte obtuseCove = 3;

    public static final byte squareCove = 4;

    public static final byte obtuseSquareCove = 5;

    public static final byte square = 6;

    public static final byte thin = 7;

    public static final byte bone = 8;

    public static final byte exaggerated = 9;

    public static final byte triangle = 10;

    /**
     * normalSans starts the sans group at 11; its registered name is PAN_SERIF_NORMAL_SANS, so the
     * SERIF prefix stays in the string but not in the field.
     */
    public static final byte normalSans = 11;

    public static final byte obtuseSans = 12;

    public static final byte perpSans = 13;

    public static final byte flared = 14;

    public static final byte rounded = 15;

    static {
        register(new PanoseSerifStyleInfo());
    }
}
