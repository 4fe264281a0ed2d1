/*
 * Defines four consecutive integer values, 0 to 3, for Scheme, Authority, Path and Query, and
 * registers each name and value with EnumBase through PlainInfo.
 */
package com.aspose.python.barcode.internal.arrays;

public final class UriSection extends EnumBase {

    public static final int Scheme = 0;

    public static final int Authority = 1;

    public static final int Path = 2;

    public static final int Query = 3;

    static {
        EnumBase.register(new EnumBase.PlainInfo(UriSection.class, Integer.class) {{
            addValue("Scheme", UriSection.Scheme);
            addValue("Authority", UriSection.Authority);
            addValue("Path", UriSection.Path);
            addValue("Query", UriSection.Query);
        }});
    }

}
