/*
 * Holds a TIFF entry of type 4 in a long[] whose elements count as 4 bytes each. A single element
 * fits the entry's four-byte value field, so readValue reads it from there when count is 1, and
 * writeInline writes it there. Longer arrays are read after the writeAt call and written
 * externally by writeTo. The reported size is four bytes per element.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiffvalues;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.DoubleArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;

public final class TiffLongValue extends TiffArrayValue {
    private long[] values;

    public TiffLongValue(int tag) {
        super(tag);
    }

    public long[] getLongs() {
        return this.values;
    }

    public void setLongs(long[] values) {
        this.values = values;
    }

    @Override
    public SystemArray getByteData() {
        return SystemArray.asArray(this.values);
    }

    @Override
    public long getElementSize() {
        return 4;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public Object getValue() {
        return this.values;
    }

    @Override
    public void setValue(Object obj) {
        // A null argument clears the value; any object other than a long[] is rejected with
        // ArgumentException.
        if (obj == null || TypeChecks.isOfType(obj, long[].class)) {
            this.values = TypeChecks.cast(obj, long[].class);
            return;
        }
        throw new ArgumentException("Only uint array is supported.");
    }

    @Override
    public long writeTo(ExifStream exifStream) {
        if (exifStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        long written = 0;
        // One element fits inline, so only arrays of two or more are written here. For example, 5
        // values report 20 bytes, while a single value returns 0.
        if (this.values != null && this.values.length > 1) {
            exifStream.write(this.values);
            written = TypeChecks.toLong(Long.valueOf(TypeChecks.toLong(Long.valueOf(TypeChecks.toLong(Integer.valueOf(this.values.length), 9)), 10) * 4), 10);
        }
        return written;
    }

    @Override
    protected void readValue(ExifStream exifStream, long count) {
        // A count of 1 means the value is held in the field itself and is read as a one-element
        // array.
        if (TypeChecks.toLong(Long.valueOf(count), 10) == 1) {
            this.values = exifStream.readLongArray(1);
        } else {
            // The masked current position is passed to writeAt before count values are read.
            exifStream.writeAt(exifStream.getPosition() & 4294967295L, 0);
            this.values = exifStream.readLongs(count);
        }
    }

    @Override
    protected DirectoryEntry copy() {
        return new TiffLongValue(getTag());
    }

    @Override
    protected void assignTo(DirectoryEntry directoryEntry) {
        ((TiffLongValue) directoryEntry).values = DoubleArrayUtil.cloneArray(this.values);
        super.assignTo(directoryEntry);
    }

    @Override
    protected void writeInline(ExifStream exifStream) {
        exifStream.write(this.values);
        // Padding is sized as if each element took 4 bytes, so one value leaves 0 padding bytes.
        exifStream.write(new byte[(4 - (this.values.length * 4))]);
    }
}
