package com.aspose.python.pdf;

/**
 * Specify the current broken position of annotation field
 */
public final class TableBroken extends com.aspose.python.pdf.internal.ms.System.EnumBase {
    /**
     * No best break in header
     */
    public final static int None = 0;

    /**
     * Row broken Vertical with other pages and columns
     */
    public final static int Vertical = 1;

    /**
     * Row broken Vertical with other columns
     */
    public final static int VerticalInSamePage = 2;

    /**
     * Row IsInNextPage with other pages and columns forcelly
     */
    public final static int IsInNextPage = 3;

    static {
        // The names and values must match the constants above for name-based parsing and printing.
        com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(TableBroken.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Vertical", 1L);
                addValue("VerticalInSamePage", 2L);
                addValue("IsInNextPage", 3L);
            }
        });}

    /**
     * Initializes a new instance of the {@link TableBroken} class.
     */
    private TableBroken() { }
}
