/*
 * Implements TagFactory for LONG fields, TIFF's 32-bit unsigned type: each call builds a new
 * UnsignedIntArrayEntry for the given tag id.
 */
package com.aspose.python.pdf.internal.tagfactories;

import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiff4.UnsignedIntArrayEntry;

/**
 * Makes LONG entries (field type 4).
 */
public class LongArrayTagFactory implements TagFactory {
    @Override
    public TiffDataType createTag(int tagId) {
        return new UnsignedIntArrayEntry(tagId);
    }
}
