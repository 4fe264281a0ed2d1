package com.aspose.python.pdf.printing;

import com.aspose.python.pdf.internal.printing.PrinterResolutionKind;

/**
 * Custom is 0 and the quality presets are negative, running from -1 (Draft) to -4 (High).
 * PrintPageSettings uses kind 0 for its default 150 x 150 dpi resolution.
 */
public class PdfPrinterResolutionKind {

    /**
     * The printer resolution is custom.
     */
    public static final int Custom = 0;

    /**
     * The printer resolution is draft-quality.
     */
    public static final int Draft = -1;

    /**
     * The printer resolution is high-quality.
     */
    public static final int High = -4;

    /**
     * The printer resolution is low-quality.
     */
    public static final int Low = -2;

    /**
     * The printer resolution is medium-quality.
     */
    public static final int Medium = -3;


    /**
     * The name is looked up in the internal PrinterResolutionKind type, not among the constants
     * declared here.
     */
    public static String toString(int value) {
        return PrinterResolutionKind.getName(PrinterResolutionKind.class, value);
    }

    public static String[] getNames() {
        return PrinterResolutionKind.getNames(PrinterResolutionKind.class).toArray(new String[0]);
    }
}
