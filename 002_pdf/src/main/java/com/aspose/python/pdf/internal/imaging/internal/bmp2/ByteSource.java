/*
 * Wraps one of two record types and hands out a copy of that record's bytes. The constructor that
 * was called decides which record is read, and getBytes uses the first kind whenever it is set.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp2;

import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EmfGdiCommentRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmfrecords.DibBitBltWideRecord;

public final class ByteSource {
    EmfGdiCommentRecord primarySource = null;
    DibBitBltWideRecord secondarySource = null;

    public ByteSource(EmfGdiCommentRecord record) {
        primarySource = record;
    }

    public ByteSource(DibBitBltWideRecord record) {
        secondarySource = record;
    }

    public byte[] getBytes() {
        byte[] source;
        if (primarySource != null) {
            source = primarySource.getBytes();
        } else {
            source = secondarySource.getBytes();
        }

        // Returning a clone means changes the caller makes to the result never reach the array the
        // record returned.
        return source.clone();
    }
}
