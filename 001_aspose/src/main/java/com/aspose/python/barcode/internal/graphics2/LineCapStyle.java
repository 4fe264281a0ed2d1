/*
 * Integer codes for the dash-end caps of a pen, each registered with EnumBase under a name when
 * the class loads.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * The cap codes of the dash ends of a pen (CacheEntry.getDashCap).
 */
public final class LineCapStyle extends EnumBase
{
    public final static int FLAT = 0;
    /**
     * No code 1 is defined; ROUND follows FLAT as 2.
     */
    public final static int ROUND = 2;
    public final static int TRIANGLE = 3;
    static
    {
        EnumBase.register(new PlainInfo(LineCapStyle.class, Integer.class) {{
                addValue("Flat", (long)FLAT);
                addValue("Round", (long)ROUND);
                addValue("Triangle", (long)TRIANGLE);
        }});
    }
}
