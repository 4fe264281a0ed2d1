package com.aspose.python.pdf.internal.render2;

import com.aspose.python.pdf.PageCoordinateType;

/** Device option 2: the page box that is rendered and clipped to. */
public final class ContentBoxOption {
    private final PageCoordinateType value;

    public ContentBoxOption(PageCoordinateType value) {
        this.value = value;
    }

    public PageCoordinateType getValue() {
        return value;
    }
}
