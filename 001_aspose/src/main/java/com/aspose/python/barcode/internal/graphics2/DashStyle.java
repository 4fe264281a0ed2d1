/*
 * Integer codes for a pen's dash style, each registered with EnumBase under a name by a static
 * block that runs when the class is loaded.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * The dash style codes of a pen (CacheEntry.getDashStyle); 5 is a custom dash pattern.
 */
public final class DashStyle extends EnumBase
{
    public final static int SOLID = 0;
    public final static int DASH = 1;
    public final static int DOT = 2;
    public final static int DASH_DOT = 3;
    public final static int DASH_DOT_DOT = 4;
    public final static int CUSTOM = 5;
    static
    {
        // A new style needs both a constant and an addValue entry here, or its name is absent from
        // the registration.
        EnumBase.register(new PlainInfo(DashStyle.class, Integer.class) {{
                addValue("Solid", (long)SOLID);
                addValue("Dash", (long)DASH);
                addValue("Dot", (long)DOT);
                addValue("DashDot", (long)DASH_DOT);
                addValue("DashDotDot", (long)DASH_DOT_DOT);
                addValue("Custom", (long)CUSTOM);
        }});
    }
}
