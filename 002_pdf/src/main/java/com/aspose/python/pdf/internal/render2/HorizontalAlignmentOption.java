package com.aspose.python.pdf.internal.render2;

import com.aspose.python.pdf.HorizontalAlignment;

/** Device option 8: the horizontal placement of the page in the output area. */
public final class HorizontalAlignmentOption {
    private final HorizontalAlignment value;

    public HorizontalAlignmentOption(HorizontalAlignment value) {
        this.value = value;
    }

    public HorizontalAlignment getValue() {
        return value;
    }
}
