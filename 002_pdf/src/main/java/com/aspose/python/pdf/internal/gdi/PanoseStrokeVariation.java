/*
 * Defines nine PANOSE stroke-variation codes, 0 to 8, as byte constants and registers matching
 * named entries with EnumBase. After the any (0) and no-fit (1) codes come the gradual variations
 * at 2 to 5, the rapid ones at 6 and 7, and instantVert alone at 8.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PanoseStrokeVariation
        extends EnumBase {
    private PanoseStrokeVariation() {
    }

    private static final class PanoseStrokeVariationInfo
            extends EnumBuilder {
        PanoseStrokeVariationInfo() {
            super(PanoseStrokeVariation.class, Byte.class);
            addConstant("PAN_ANY", 0L);
            addConstant("PAN_NO_FIT", 1L);
            addConstant("PAN_STROKE_GRADUAL_DIAG", 2L);
            addConstant("PAN_STROKE_GRADUAL_TRAN", 3L);
            addConstant("PAN_STROKE_GRADUAL_VERT", 4L);
            addConstant("PAN_STROKE_GRADUAL_HORZ", 5L);
            addConstant("PAN_STROKE_RAPID_VERT", 6L);
            addConstant("PAN_STROKE_RAPID_HORZ", 7L);
            addConstant("PAN_STROKE_INSTANT_VERT", 8L);
        }
    }

    public static final byte any = 0;

    public static final byte noFit = 1;

    public static final byte gradualDiag = 2;

    public static final byte gradualTran = 3;

    public static final byte gradualVert = 4;

    public static final byte gradualHorz = 5;

    public static final byte rapidVert = 6;

    public static final byte rapidHorz = 7;

    /**
     * The highest value, 8, has no horizontal counterpart in either list.
     */
    public static final byte instantVert = 8;

    static {
        register(new PanoseStrokeVariationInfo());
    }
}
