package com.aspose.python.pdf.internal.linebreak;

/**
 * The text of a segment while it is taken from its content operator (TextSegment): set whole from
 * the operator's raw text and read back as the segment's value.
 */
public class ContentStringBuilder {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
