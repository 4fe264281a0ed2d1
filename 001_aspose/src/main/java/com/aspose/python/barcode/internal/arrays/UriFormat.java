/*
 * Three escaping modes for UriParser.format, which rejects values outside 1 to 3; UriEscaped uses
 * ParsedUri.escape, while Unescaped and SafeUnescaped call ParsedUri.unescape with false and true.
 */
package com.aspose.python.barcode.internal.arrays;

public final class UriFormat extends EnumBase {



    private UriFormat() {
    }

    public static final int UriEscaped = 1;

    public static final int Unescaped = 2;

    public static final int SafeUnescaped = 3;

    static {
        EnumBase.register(new EnumBase.PlainInfo(UriFormat.class, Integer.class) {{
            addValue("UriEscaped", UriFormat.UriEscaped);
            addValue("Unescaped", UriFormat.Unescaped);
            addValue("SafeUnescaped", UriFormat.SafeUnescaped);
        }});
    }

}
