package com.aspose.python.pdf;

/**
 * The page layout when the document is opened (the catalog PageLayout).
 */
public enum PageLayout {
    /**
     * One page at a time.
     */
    SinglePage(0),

    /**
     * Pages in one column.
     */
    OneColumn(1),

    /**
     * Pages in two columns, odd pages on the left.
     */
    TwoColumnLeft(2),

    /**
     * Pages in two columns, odd pages on the right.
     */
    TwoColumnRight(3);

    private final int value;

    PageLayout(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
