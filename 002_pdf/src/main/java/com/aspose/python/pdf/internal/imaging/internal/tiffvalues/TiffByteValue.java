/*
 * Holds a TIFF entry of type 1 as a raw byte array, one byte per element. Reading takes up to four
 * bytes straight from the value field, and larger counts are read after the writeAt call. On
 * writing, arrays longer than four bytes go to the external data through writeTo. Shorter ones are
 * padded to four bytes by writeInline, which the base class's writeValue selects.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiffvalues;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.DoubleArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;

public final class TiffByteValue extends TiffArrayValue {
    private byte[] data;

    public TiffByteValue(int tag) {
        super(tag);
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public SystemArray getByteData() {
        return SystemArray.asArray(this.data);
    }

    @Override
    public long getElementSize() {
        return 1;
    }

    @Override
    public int getType() {
        return 1;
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
        // Arrays of four bytes or fewer live in the entry's value field, so nothing is written
        // here and 0 is returned. A 6-byte array writes 6 bytes and returns 6.
        if (this.data != null && this.data.length > 4) {
            exifStream.write(this.data);
            written = TypeChecks.toLong(Integer.valueOf(this.data.length), 9);
        }
        return written;
    }

    @Override
    protected void readValue(ExifStream exifStream, long count) {
        // Counts up to four are read from the value field's bytes at the current stream position.
        if (TypeChecks.toLong(Long.valueOf(count), 10) <= 4) {
            this.data = new byte[((int) TypeChecks.toLong(Long.valueOf(count), 10))];
            exifStream.read(this.data);
        } else {
            // The current position, masked to its low 32 bits, is passed to writeAt before count
            // bytes are read.
            exifStream.writeAt(exifStream.getPosition() & 4294967295L, 0);
            this.data = exifStream.readBytes(count);
        }
    }

    @Override
    protected DirectoryEntry copy() {
        // Only the tag is carried over here; the data array is filled in by assignTo.
        return new TiffByteValue(getTag());
    }

    @Override
    protected void assignTo(DirectoryEntry directoryEntry) {
        ((TiffByteValue) directoryEntry).data = DoubleArrayUtil.cloneArray(this.data);
        super.assignTo(directoryEntry);
    }

    @Override
    protected void writeInline(ExifStream exifStream) {
        exifStream.write(this.data);
        // Pads with zero bytes so the field totals four; for example, 3 data bytes get 1 padding
        // byte. This path is reached only for arrays of at most four bytes, since longer ones go
        // external.
        exifStream.write(new byte[(4 - this.data.length)]);
    }
}
