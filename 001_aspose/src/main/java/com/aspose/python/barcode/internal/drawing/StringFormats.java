package com.aspose.python.barcode.internal.drawing;

import com.aspose.python.barcode.internal.graphics.StringFormat;

/**
 * Makes the string formats that captions are measured and laid out with.
 */
public final class StringFormats
{
    private StringFormats()
    {
    }

    /**
     * The plain format: no flags, near alignment both ways.
     */
    public static StringFormat createDefaultFormat()
    {
        return StringFormat.createDefault();
    }

    /**
     * The text is placed in its rectangle by the alignment: left, center or right gives near,
     * center or far, and top, middle or bottom the same for the lines. Text still wraps.
     */
    public static StringFormat createAligned(Alignment alignment)
    {
        final StringFormat format = new StringFormat();
        format.setAlignment(alignment.getHorizontal().getValue());
        format.setLineAlignment(alignment.getVertical().getValue());
        return format;
    }
}
