/*
 * Registers the four line join codes as a plain enumeration and maps a join to its counterpart.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class LineJoin extends EnumBase
{

    public final static int MITER = 0;
    public final static int BEVEL = 1;
    public final static int ROUND = 2;
    public final static int MITER_CLIPPED = 3;
    static
    {
        EnumBase.register(new PlainInfo(LineJoin.class, Integer.class) {{
                addValue("Miter", (long)MITER);
                addValue("Bevel", (long)BEVEL);
                addValue("Round", (long)ROUND);
                addValue("MiterClipped", (long)MITER_CLIPPED);
       }});
    }

    /**
     * BEVEL and ROUND swap; MITER, MITER_CLIPPED and any unknown code map to MITER, so clipped
     * miters lose their clipping.
     */
    public static int getMirroredJoin(int join) {
        switch (join) {
            case BEVEL:
                return ROUND;
            case ROUND:
                return BEVEL;
            case MITER_CLIPPED:
            case MITER:
            default:
                return MITER;
        }
    }

}
