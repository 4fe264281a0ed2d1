package com.aspose.python.pdf;

/**
 * Specifies the order in which the form fields are focused when the user presses the Tab key.
 */
public final class TabOrder extends com.aspose.python.pdf.internal.ms.System.EnumBase {
    /**
     * The default order as specified.
     */
    public final static int None = 0;

    /**
     * Tab order follows the rows of the page.
     */
    public final static int Row = 1;

    /**
     * Tab order follows the columns of the page.
     */
    public final static int Column = 2;

    /**
     * Tab order follows the underlying structure.
     */
    public final static int Default = 3;

    /**
     * Tab order follows the user order.
     */
    public final static int Manual = 4;

    static {
        // The names and values must match the constants. None (0) and Default (3) are distinct:
        // Default follows the structure, while None keeps the order as specified.
        com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(TabOrder.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Row", 1L);
                addValue("Column", 2L);
                addValue("Default", 3L);
                addValue("Manual", 4L);
            }
        });}

    /**
     * Initializes a new instance of the {@link TabOrder} class.
     */
    private TabOrder() { }
}
