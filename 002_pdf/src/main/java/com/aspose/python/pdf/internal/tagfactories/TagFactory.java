package com.aspose.python.pdf.internal.tagfactories;

import com.aspose.python.pdf.internal.tiff3.TiffDataType;

/**
 * Makes an empty TIFF entry of one field type for a tag; TiffOptions compares its type with the
 * stored entry's before it reuses that one.
 */
public interface TagFactory {
    TiffDataType createTag(int tagId);
}
