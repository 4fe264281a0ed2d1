/*
 * Stores unsigned 32-bit values for a TIFF entry of field type 13, each element taking 4 bytes.
 * Only one element fits the entry's 4-byte value field, so readData and writeData handle a count
 * of 1 inline. Larger arrays are reached through a 32-bit offset: readData follows it, and
 * writeAdditionalData writes the whole block and reports its size.
 */
package com.aspose.python.pdf.internal.tifftags;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteArrayCopier;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.tiff.TiffTag;

public final class LongArrayTag extends TiffValue {
    /**
     * Held as long so that each element can carry the full unsigned 32-bit range, which
     * writeUInt32s and readUInt32s exchange with the stream.
     */
    private long[] values;

    public LongArrayTag(int tagId) {
        super(tagId);
    }

    public long[] getValues() {
        return this.values;
    }

    public void setValues(long[] value) {
        this.values = value;
    }

    @Override
    public SystemArray getArrayData() {
        return SystemArray.asArray(this.values);
    }

    @Override
    public long getElementSize() {
        return 4;
    }

    @Override
    public int getTagType() {
        return 13;
    }

    @Override
    public Object getValue() {
        return this.values;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstance(value, long[].class)) {
            throw new ArgumentException("Only uint array is supported.");
        } else {
            this.values = TypeChecks.cast(value, long[].class);
        }
    }

    @Override
    public long writeAdditionalData(BinaryWriter binaryWriter) {
        if (binaryWriter == null) {
            throw new ArgumentNullException("dataStream");
        }
        long writeUInt32s = 0;
        long length = (long) this.values.length;
        // Two or more values are written out of line, e.g. 5 values write 20 bytes. A single value
        // returns 0 because writeData stores it in the field.
        if (length > 1) {
            binaryWriter.writeUInt32s(this.values);
            writeUInt32s = length * 4;
        }
        return writeUInt32s;
    }

    @Override
    protected void readData(BinaryReader binaryReader, long count, long length) {
        // A single value is read from the value field at position count.
        if (length == 1) {
            this.values = binaryReader.readUInt32s(count, 1);
            return;
        }
        // The stored offset is masked to its unsigned 32-bit value before the bounds check.
        long readUInt32 = binaryReader.readUInt32(count) & 4294967295L;
        // values is replaced only when offset + 4 × length stays within the stream; otherwise it
        // keeps its previous array.
        if (readUInt32 + (4 * length) <= binaryReader.getLength()) {
            this.values = binaryReader.readUInt32s(readUInt32, length);
        }
    }

    @Override
    protected TiffTag createInstance() {
        return new LongArrayTag(getTagId());
    }

    @Override
    protected void copyInstanceData(TiffTag tiffTag) {
        ((LongArrayTag) tiffTag).values = ByteArrayCopier.copy(this.values);
        super.copyInstanceData(tiffTag);
    }

    @Override
    protected void writeData(BinaryWriter binaryWriter) {
        binaryWriter.writeUInt32s(this.values);
        // One value fills the 4-byte field exactly, and an empty array gets 4 zero bytes.
        binaryWriter.writeBytes(new byte[(4 - (this.values.length * 4))]);
    }
}
