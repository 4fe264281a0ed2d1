/*
 * Fallbacks used by PrintSettingsBuilder: a 200 x 200 resolution when the printer lists none, and
 * A4 paper when it lists no sizes.
 */
package com.aspose.python.barcode.internal.printing;

public class PrintConstants {
    public static final int DEFAULT_DPI_X = 200;
    public static final int DEFAULT_DPI_Y = 200;
    public static final int DEFAULT_RESOLUTION_TYPE = -3;
    public static final String DEFAULT_PAPER_NAME = "A4";
    public static final int A4_WIDTH = 827;
    public static final int A4_HEIGHT = 1169;
    public static final int A4_PAPER_CODE = 9;
}
