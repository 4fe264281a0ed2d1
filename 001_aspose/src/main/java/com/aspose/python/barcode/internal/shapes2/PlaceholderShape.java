package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.records2.ShortRecord;

/**
 * Record type 298.
 * Adds no playback behaviour of its own.
 */
public final class PlaceholderShape extends ShortRecord {

    /** Returns the record type identifier 298. */
    @Override
    public int getType() {
        // Only the type differs from ShortRecord; all data handling is inherited.
        return 298;
    }
}
