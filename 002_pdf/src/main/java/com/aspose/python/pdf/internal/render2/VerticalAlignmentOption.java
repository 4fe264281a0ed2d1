package com.aspose.python.pdf.internal.render2;

import com.aspose.python.pdf.VerticalAlignment;

/** Device option 15: the vertical placement of the page in the output area. */
public final class VerticalAlignmentOption {
    private final VerticalAlignment value;

    public VerticalAlignmentOption(VerticalAlignment value) {
        this.value = value;
    }

    public VerticalAlignment getValue() {
        return value;
    }
}
