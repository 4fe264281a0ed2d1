/*
 * Implements TagFactory for BYTE fields: each call builds a new ByteArrayEntry for the given tag
 * id, so no two calls share an entry.
 */
package com.aspose.python.pdf.internal.tagfactories;

import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiff4.ByteArrayEntry;

/**
 * Makes BYTE entries (field type 1).
 */
public class ByteArrayTagFactory implements TagFactory {
    @Override
    public TiffDataType createTag(int tagId) {
        return new ByteArrayEntry(tagId);
    }
}
