package com.aspose.python.pdf.internal.imaging.internal.dicom3;

import com.aspose.python.pdf.internal.imaging.internal.dicom.TagDefinition;

/**
 * A data element to write: its tag and its value.
 */
public class TagEntry {

    private final TagDefinition tag;
    private final Object value;

    public TagEntry(TagDefinition tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    public TagDefinition getTag() {
        return tag;
    }

    public Object getValue() {
        return value;
    }
}
