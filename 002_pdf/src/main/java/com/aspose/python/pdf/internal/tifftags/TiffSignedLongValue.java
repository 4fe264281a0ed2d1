/*
 * Holds a TIFF SLONG field (type 9, signed 32-bit) in an int array. A single value fits the 4
 * inline bytes of a directory entry and is read and written in place by readData and writeData.
 * Two or more values are read through an offset and written by writeAdditionalData.
 * TiffValue.getDataSize decides the write side from 4 × count, while readData decides the read
 * side from count alone.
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

/// <summary>
/// Class for signed integer values.
/// </summary>
public final class TiffSignedLongValue extends TiffValue {
    private int[] values;

    public final int[] getValues() {
        return values;
    }

    public final void setValues(int[] value) {
        values = value;
    }

    @Override
    public final SystemArray getArrayData() {
        return SystemArray.asArray(values);
    }

    @Override
    public final long getElementSize() {
        return 4L;
    }

    @Override
    public final int getTagType() {
        // Type 9 is the TIFF code for signed 32-bit integers.
        return 9;
    }

    @Override
    public final Object getValue() {
        return values;
    }

    @Override
    public final void setValue(Object value) {
        // Only non-null values of another type are rejected; null passes the check and is handed
        // to asType.
        if (value != null && !(TypeChecks.isInstance(value, int[].class)))
            throw new ArgumentException("Only signed integer array is supported.");

        values = TypeChecks.asType(value, int[].class);
    }

    @Override
    public final long writeAdditionalData(BinaryWriter dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        long size = 0;

        // values.length is read directly, so values must be set before this is called.
        long count = values.length;
        // One value went inline through writeData, so only counts above one are written here. Two
        // values write 8 bytes and return 8.
        if (count > 1) {
            dataStream.writeInts(values);
            size = 4 * count;
        }

        return size;
    }

    @Override
    protected final void readData(BinaryReader dataStream, long tagDataPosition, long count) {
        // A count of one is read as a signed value directly from the field. Every other count,
        // zero included, treats the field as an offset.
        if (count == 1)
            values = dataStream.readInts(tagDataPosition, 1L);
        else {
            // The block is read only when offset + count × 4 fits in the stream: offset 16 with
            // count 3 needs at least 28 bytes. Otherwise values keeps its previous content.
            long offset = dataStream.readUInt32(tagDataPosition);
            // check the values position
            if (offset + count * 4 <= dataStream.getLength())
                this.values = dataStream.readInts(offset, count);
        }

    }

    @Override
    protected final TiffTag createInstance() {
        return new TiffSignedLongValue(getTagId());
    }

    @Override
    protected final void copyInstanceData(TiffTag tag) {
        ((TiffSignedLongValue) tag).values =
                ByteArrayCopier.copyIntArray(values);
        super.copyInstanceData(tag);
    }

    @Override
    protected final void writeData(BinaryWriter writer) {
        writer.writeInts(values);
        // Zero-pads the 4-byte field: one value adds 4 − 4 = 0 bytes, and an empty array adds all
        // 4.
        writer.writeBytes(new byte[(int) (4 - 4 * SystemArray.asArray(values).getLongLength())]);
    }

    public TiffSignedLongValue(int tagId) {
        super(tagId);
    }
}
