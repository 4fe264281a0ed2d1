package com.aspose.python.pdf;

/**
 * The corner of the content box a corner printer mark (trim or bleed mark) is drawn at.
 */
public enum PrinterMarkCornerPosition
{
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight
}
