/*
 * Defines three plain integer values, 0 to 2, and registers each name with EnumBase through
 * PlainInfo; unlike UriComponents they are distinct values, not bits to combine.
 */
package com.aspose.python.barcode.internal.arrays;

public final class UriKind extends EnumBase {

    public static final int RelativeOrAbsolute = 0;

    public static final int Absolute = 1;

    public static final int Relative = 2;

    static {
        EnumBase.register(new EnumBase.PlainInfo(UriKind.class, Integer.class) {{
            addValue("RelativeOrAbsolute", UriKind.RelativeOrAbsolute);
            addValue("Absolute", UriKind.Absolute);
            addValue("Relative", UriKind.Relative);
        }});
    }

}
