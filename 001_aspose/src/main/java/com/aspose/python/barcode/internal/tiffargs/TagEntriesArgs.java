package com.aspose.python.barcode.internal.tiffargs;

import com.aspose.python.barcode.internal.tiff4.TiffEntry;

/**
 * A strip reader that takes the tags of its frame's directory (tiffio.TiffDataAssigner hands them on).
 */
public interface TagEntriesArgs {
    TiffEntry[] getEntries();

    void setEntries(TiffEntry[] value);
}
