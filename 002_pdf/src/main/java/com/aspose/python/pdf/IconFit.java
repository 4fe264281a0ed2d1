package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;

/**
 * How a button's icon is fitted into its rectangle (the IF entry of the widget's MK dictionary).
 */
public final class IconFit
{
    /** The widget annotation whose icon this describes. */
    private final ContentItem widget;

    IconFit(ContentItem widget)
    {
        this.widget = widget;
    }
}
