package com.aspose.python.pdf;

/**
 * Alignment of text string lines.
 */
public enum TextAlignment
{
    /**
     * Text strings inside paragraph are aligned to the left edge.
     */
    Left(0),
    // 1 Text strings inside paragraph are aligned to the center of the paragraph.
    Center(1),
    // 2 Text strings inside paragraph are aligned to the right edge.
    Right(2);

    /**
     * Numeric code of the alignment, 0 to 2 in declaration order.
     */
    private final int value;

    private TextAlignment(int newValue)
    {
        value = newValue;
    }

    public int getValue()
    {
        return value;
    }
}
