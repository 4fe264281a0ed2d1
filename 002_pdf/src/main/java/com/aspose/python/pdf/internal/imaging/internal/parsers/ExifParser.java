package com.aspose.python.pdf.internal.imaging.internal.parsers;

import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;
import com.aspose.python.pdf.internal.collections.ObjectList;

interface ExifParser
{

    /**
     Adds the parsed entries to result[0]; returns false if the data could not be parsed.
    */
    boolean parse(byte[] exifData, boolean isIntel, ObjectList<DirectoryEntry>[] result);
}
