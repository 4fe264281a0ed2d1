package com.aspose.python.pdf.internal.emfdata;

import com.aspose.python.pdf.internal.emfobjects.ColorMasks;
import com.aspose.python.pdf.internal.records.HeaderRecord;

/**
 * An EMF header record with its first extension (a header of 100 bytes or more).
 */
public class ExtendedBitmapData extends HeaderRecord {
    private final ColorMasks colorMasks = new ColorMasks();

    public ExtendedBitmapData(HeaderRecord other) {
        super(other);
    }

    public ColorMasks getColorMasks() {
        return colorMasks;
    }
}
