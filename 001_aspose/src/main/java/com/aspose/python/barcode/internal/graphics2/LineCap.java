/*
 * Registers line cap codes as a plain enumeration and maps a cap to its counterpart. Plain caps
 * use 0 to 3 and anchor caps 16 to 20. ANCHOR_MASK (240) selects the high nibble, so an anchor cap
 * such as ROUND_ANCHOR (18) gives 16 under the mask, while plain caps give 0.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class LineCap extends EnumBase
{

    public final static int ANCHOR_MASK = 240;
    public final static int ARROW_ANCHOR = 20;
    public final static int CUSTOM = 255;
    public final static int DIAMOND_ANCHOR = 19;
    public final static int FLAT = 0;
    public final static int NO_ANCHOR = 16;
    public final static int ROUND = 2;
    public final static int ROUND_ANCHOR = 18;
    public final static int SQUARE = 1;
    public final static int SQUARE_ANCHOR = 17;
    public final static int TRIANGLE = 3;
    static
    {
        EnumBase.register(new PlainInfo(LineCap.class, Integer.class) {{
                addValue("AnchorMask", (long)ANCHOR_MASK);
                addValue("ArrowAnchor", (long)ARROW_ANCHOR);
                addValue("Custom", (long)CUSTOM);
                addValue("DiamondAnchor", (long)DIAMOND_ANCHOR);
                addValue("Flat", (long)FLAT);
                addValue("NoAnchor", (long)NO_ANCHOR);
                addValue("Round", (long)ROUND);
                addValue("RoundAnchor", (long)ROUND_ANCHOR);
                addValue("Square", (long)SQUARE);
                addValue("SquareAnchor", (long)SQUARE_ANCHOR);
                addValue("Triangle", (long)TRIANGLE);
        }});
    }

    /**
     * Square and square anchor become ROUND, and round and round anchor become SQUARE. Every other
     * value, including TRIANGLE, the arrow and diamond anchors and CUSTOM, becomes FLAT, so the
     * result is never an anchor cap.
     */
    public static int getMirroredCap(int cap) {
        switch (cap) {
            case SQUARE:
            case SQUARE_ANCHOR:
                return ROUND;
            case ROUND:
            case ROUND_ANCHOR:
                return SQUARE;
            case FLAT:
            default:
                return FLAT;
        }
    }

}
