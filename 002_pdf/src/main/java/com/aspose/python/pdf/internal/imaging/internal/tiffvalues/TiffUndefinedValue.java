/*
 * Holds a TIFF entry of type 7 as raw bytes, extending DirectoryEntry directly, so it computes its
 * own sizes and value-field layout. The data size is the byte length, and the external size is
 * that length when above four, otherwise 0. writeValue writes an offset for more than four bytes,
 * otherwise the bytes padded to four, or four zero bytes when there is no data. writeTo emits only
 * the external bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiffvalues;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.DoubleArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;

public final class TiffUndefinedValue extends DirectoryEntry {
    private byte[] data;

    public TiffUndefinedValue(int tag) {
        super(tag);
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public long getDataSize() {
        long size = 0;
        if (this.data != null) {
            size = TypeChecks.toLong(Integer.valueOf(this.data.length), 9);
        }
        return size;
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public long getExternalSize() {
        long dataSize = getDataSize();
        // Up to four bytes fit in the value field, so a 3-byte value reports 0 while a 9-byte
        // value reports 9.
        if (TypeChecks.toLong(Long.valueOf(dataSize), 10) <= 4) {
            dataSize = 0;
        }
        return dataSize;
    }

    @Override
    public Object getValue() {
        return this.data;
    }

    @Override
    public void setValue(Object obj) {
        // A null argument clears the value; any object other than a byte[] is rejected with
        // ArgumentException.
        if (obj == null || TypeChecks.isOfType(obj, byte[].class)) {
            this.data = TypeChecks.cast(obj, byte[].class);
            return;
        }
        throw new ArgumentException("Only byte array is supported.");
    }

    @Override
    public long writeTo(ExifStream exifStream) {
        if (exifStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        long written = 0;
        // Only data longer than four bytes is written here, matching the external size; shorter
        // data returns 0.
        if (this.data != null && this.data.length > 4) {
            exifStream.write(this.data);
            written = TypeChecks.toLong(Integer.valueOf(this.data.length), 9);
        }
        return written;
    }

    @Override
    protected void readValue(ExifStream exifStream, long count) {
        // Counts up to four are read directly from the value field at the current position.
        if (TypeChecks.toLong(Long.valueOf(count), 10) <= 4) {
            this.data = new byte[((int) TypeChecks.toLong(Long.valueOf(count), 10))];
            exifStream.read(this.data);
        } else {
            // The masked current position is passed to writeAt before count bytes are read.
            exifStream.writeAt(exifStream.getPosition() & 4294967295L, 0);
            this.data = exifStream.readBytes(count);
        }
    }

    @Override
    protected void writeValue(ExifStream exifStream, long offset) {
        if (TypeChecks.toLong(Long.valueOf(getDataSize()), 10) > 4) {
            exifStream.writeOffset(offset);
        } else if (this.data != null) {
            exifStream.write(this.data);
            // Zero-pads the field to four bytes; for example, 2 data bytes get 2 padding bytes.
            exifStream.write(new byte[(4 - this.data.length)]);
        } else {
            // With no data, the field is four zero bytes.
            exifStream.write(new byte[4]);
        }
    }

    @Override
    protected DirectoryEntry copy() {
        return new TiffUndefinedValue(getTag());
    }

    @Override
    protected void assignTo(DirectoryEntry directoryEntry) {
        ((TiffUndefinedValue) directoryEntry).data = DoubleArrayUtil.cloneArray(this.data);
        super.assignTo(directoryEntry);
    }
}
