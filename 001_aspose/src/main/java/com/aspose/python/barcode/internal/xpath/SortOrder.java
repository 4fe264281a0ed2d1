/*
 * Two sort directions as int constants, registered with EnumBase under the names Ascending and
 * Descending. The registered values 1 and 2 are separate literals and must match ASCENDING and
 * DESCENDING.
 */
package com.aspose.python.barcode.internal.xpath;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class SortOrder extends EnumBase
{
    public static final int ASCENDING = 1;
    public static final int DESCENDING = 2;

    private SortOrder() {
    }

    static {
        register(new PlainInfo(SortOrder.class, Integer.class) {
            {
                addValue("Ascending", 1L);
                addValue("Descending", 2L);
            }
        });
    }
}
