/*
 * Int constants for printer resolution quality. The named modes are negative, from DRAFT (-1) down
 * to HIGH (-4), and CUSTOM is 0. PrinterResolution.toString prints the mode name only when its
 * kind is not 0, and prints X and Y otherwise.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * Mode of device resolution.
 */
@Immutable
public final class PrinterResolutionMode
extends EnumBase {
    /**
     * Custom resolution.
     */
    public static final int CUSTOM = 0;
    /**
     * Draft quality resolution.
     */
    public static final int DRAFT = -1;
    /**
     * High quality resolution.
     */
    public static final int HIGH = -4;
    /**
     * Low quality resolution.
     */
    public static final int LOW = -2;
    /**
     * Medium quality resolution.
     */
    public static final int MEDIUM = -3;

    /**
     * The private constructor means the class is never instantiated, so only its static ints are
     * used.
     */
    private PrinterResolutionMode() {
    }

    static {
        // This registration lets EnumBase.getName turn a kind such as -3 into "Medium". That is
        // the mode Printer.getCurrentResolution uses, at 200 by 200, when it has no resolutions.
        EnumBase.register(new PlainInfo(PrinterResolutionMode.class, Integer.class) { {
            addValue("Custom", PrinterResolutionMode.CUSTOM);
            addValue("Draft", PrinterResolutionMode.DRAFT);
            addValue("High", PrinterResolutionMode.HIGH);
            addValue("Low", PrinterResolutionMode.LOW);
            addValue("Medium", PrinterResolutionMode.MEDIUM);
        } });
    }
}
