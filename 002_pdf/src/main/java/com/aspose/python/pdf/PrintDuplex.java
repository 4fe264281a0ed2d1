package com.aspose.python.pdf;

/**
 * Specifies the printing side of the page in a printer that supports duplex
 * printing.
 */
public final class PrintDuplex extends com.aspose.python.pdf.internal.ms.System.EnumBase {
    /**
     * Simplex Printing (at least not duplex mode).
     */
    public static final int Simplex = 0;

    /**
     * Horizontal duplex printing.
     */
    public static final int DuplexFlipShortEdge = 1;

    /**
     * Vertical duplex printing.
     */
    public static final int DuplexFlipLongEdge = 2;

    static {
        // A plain value mapper, not a flags mapper: the three values are exclusive choices and
        // must not be combined.
        com.aspose.python.pdf.internal.ms.System.EnumBase
                .register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(PrintDuplex.class,
                        Integer.class) {
                    {
                        addValue("Simplex", 0L);
                        addValue("DuplexFlipShortEdge", 1L);
                        addValue("DuplexFlipLongEdge", 2L);
                    }
                });
    }

    /**
     * Private so only the constants are used.
     */
    private PrintDuplex() {
    }
}
