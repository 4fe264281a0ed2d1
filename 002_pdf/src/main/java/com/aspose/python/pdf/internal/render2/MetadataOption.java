package com.aspose.python.pdf.internal.render2;

/** Device option 3: the document metadata handed to the output device. */
public final class MetadataOption {
    private final Object value;

    public MetadataOption(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
