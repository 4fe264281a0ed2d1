/*
 * Base for TIFF directory entries whose value is an array of fixed-size elements. Subclasses
 * supply the array through getByteData, its element size and an inline writer. This class derives
 * the data and external sizes from them. writeValue uses the external size to choose whether the
 * entry's four-byte value field holds an offset, a zero, or the value itself.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiffvalues;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;

public abstract class TiffArrayValue extends DirectoryEntry {
    @Override
    public final long getDataSize() {
        // A null array counts as zero elements, so both sizes become 0.
        long count = 0;
        if (getByteData() != null) {
            count = TypeChecks.toLong(Integer.valueOf(getByteData().getLength()), 9);
        }
        return count;
    }

    @Override
    public final long getExternalSize() {
        long size = TypeChecks.toLong(Long.valueOf(TypeChecks.toLong(Long.valueOf(getElementSize()), 10) * TypeChecks.toLong(Long.valueOf(getDataSize()), 10)), 10);
        // Products of four bytes or less fit in the entry's own value field, so nothing is stored
        // externally. For example, two 1-byte elements give 2, which is reported as 0, while two
        // 4-byte elements give 8, which is kept.
        if (TypeChecks.toLong(Long.valueOf(size), 10) <= 4) {
            size = 0;
        }
        return size;
    }

    public abstract SystemArray getByteData();

    public abstract long getElementSize();

    protected TiffArrayValue(int tag) {
        super(tag);
    }

    @Override
    protected final void writeValue(ExifStream exifStream, long offset) {
        // Values larger than the four-byte field are stored elsewhere and referenced by offset.
        if (TypeChecks.toLong(Long.valueOf(getExternalSize()), 10) > 0) {
            exifStream.writeOffset(offset);
        } else if (getByteData() == null) {
            exifStream.writeInt(0);
        } else {
            writeInline(exifStream);
        }
    }

    protected abstract void writeInline(ExifStream exifStream);
}
