/*
 * Implements TagFactory for ASCII fields: each call builds a new AsciiEntry for the given tag id,
 * so no two calls share an entry.
 */
package com.aspose.python.pdf.internal.tagfactories;

import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiff4.AsciiEntry;

/**
 * Makes ASCII entries (field type 2).
 */
public class StringTagFactory implements TagFactory {
    @Override
    public TiffDataType createTag(int tagId) {
        return new AsciiEntry(tagId);
    }
}
