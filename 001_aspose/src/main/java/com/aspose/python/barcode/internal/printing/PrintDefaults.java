package com.aspose.python.barcode.internal.printing;

/**
 * Printing related default values collection.
 */
public class PrintDefaults {

    /**
     * Default limit value.
     */
    public static final int LIMIT = 100;
}
