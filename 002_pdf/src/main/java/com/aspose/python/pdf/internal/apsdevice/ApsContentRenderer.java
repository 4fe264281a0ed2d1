package com.aspose.python.pdf.internal.apsdevice;

import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.imaging.ClipOptions;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * The APS device a converter renders a PDF page on: the device options of an APS content renderer
 * (format 1, clipped to the page box) that a page context is made with, and
 * the APS pages the page gave once processing.PageProcessor has rendered it.
 */
public class ApsContentRenderer extends ClipOptions {
    private GenericList<FontStretchValue> pages;

    public ApsContentRenderer() {
        super(1, true);
    }

    /** The APS pages of the rendered page; null before it is rendered. */
    public GenericList<FontStretchValue> getPages() {
        return pages;
    }

    public void setPages(GenericList<FontStretchValue> value) {
        pages = value;
    }
}
