/*
 * Implements TagFactory for SHORT fields: each call builds a new UnsignedShortArrayEntry for the
 * given tag id, whatever the Int in the class name suggests.
 */
package com.aspose.python.pdf.internal.tagfactories;

import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiff4.UnsignedShortArrayEntry;

/**
 * Makes SHORT entries (field type 3).
 */
public class IntArrayTagFactory implements TagFactory {
    @Override
    public TiffDataType createTag(int tagId) {
        return new UnsignedShortArrayEntry(tagId);
    }
}
