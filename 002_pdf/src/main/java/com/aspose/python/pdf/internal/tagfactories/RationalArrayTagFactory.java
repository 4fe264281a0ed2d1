/*
 * Implements TagFactory for RATIONAL fields, which TIFF stores as two LONGs (numerator, then
 * denominator): each call builds a new RationalArrayValue for the tag id.
 */
package com.aspose.python.pdf.internal.tagfactories;

import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiff4.RationalArrayValue;

/**
 * Makes RATIONAL entries (field type 5).
 */
public class RationalArrayTagFactory implements TagFactory {
    @Override
    public TiffDataType createTag(int tagId) {
        return new RationalArrayValue(tagId);
    }
}
