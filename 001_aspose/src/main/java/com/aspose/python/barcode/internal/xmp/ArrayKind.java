/*
 * Lists the three XMP array kinds as int constants registered with EnumBase; ArrayTypeNames maps
 * each to its RDF container element name.
 */
package com.aspose.python.barcode.internal.xmp;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ArrayKind extends EnumBase {
    public static final int UNORDERED = 0;
    public static final int ORDERED = 1;
    public static final int ALTERNATIVE = 2;

    private ArrayKind() {
    }

    static {
        register(new PlainInfo(ArrayKind.class, Integer.class) {{
            addValue("UNORDERED", UNORDERED);
            addValue("ORDERED", ORDERED);
            addValue("ALTERNATIVE", ALTERNATIVE);

        }});

    }
}
