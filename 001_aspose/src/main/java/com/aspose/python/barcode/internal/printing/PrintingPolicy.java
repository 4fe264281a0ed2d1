/*
 * Int constants for printing permission levels, from NO_PRINTING (0) up to ALL_PRINTING (3),
 * registered with EnumBase so each value can be turned into its display name.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * Levels of printing permission.
 */
@Immutable
public final class PrintingPolicy
extends EnumBase {
    /**
     * Allows printing to all printers.
     */
    public static final int ALL_PRINTING = 3;
    /**
     * Default printing level.
     */
    public static final int DEFAULT_PRINTING = 2;
    /**
     * Disallows printing.
     */
    public static final int NO_PRINTING = 0;
    /**
     * Allows safe printing only.
     */
    public static final int SAFE_PRINTING = 1;

    static {
        // The names are added in alphabetical order, not by value. Each name maps to its own
        // distinct int.
        EnumBase.register(new PlainInfo(PrintingPolicy.class, Integer.class) { {
            addValue("AllPrinting", PrintingPolicy.ALL_PRINTING);
            addValue("DefaultPrinting", PrintingPolicy.DEFAULT_PRINTING);
            addValue("NoPrinting", PrintingPolicy.NO_PRINTING);
            addValue("SafePrinting", PrintingPolicy.SAFE_PRINTING);
        } });
    }
}
