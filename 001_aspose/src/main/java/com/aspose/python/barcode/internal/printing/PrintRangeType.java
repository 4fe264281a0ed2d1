/*
 * Lists the page ranges a print job can cover as int constants. Each one is registered with
 * EnumBase under a display name so its value can be turned into a name. Printer.setPrintRange
 * accepts only ALL_PAGES, SELECTION and SOME_PAGES and throws for CURRENT_PAGE.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * Defines which pages to print.
 */
@Immutable
public final class PrintRangeType
extends EnumBase {
    /**
     * Print all pages.
     */
    public static final int ALL_PAGES = 0;
    /**
     * Prints current selection.
     */
    public static final int SELECTION = 1;
    /**
     * Prints some pages.
     */
    public static final int SOME_PAGES = 2;
    /**
     * Print current page only.
     */
    public static final int CURRENT_PAGE = 4 << 20;

    static {
        EnumBase.register(new PlainInfo(PrintRangeType.class, Integer.class) { {
            addValue("AllPages", PrintRangeType.ALL_PAGES);
            addValue("Selection", PrintRangeType.SELECTION);
            addValue("SomePages", PrintRangeType.SOME_PAGES);
            // CURRENT_PAGE is 4 << 20, which is 4194304 (4 × 1048576), far from the other values 0
            // to 2.
            addValue("CurrentPage", PrintRangeType.CURRENT_PAGE);
        } });
    }
}
