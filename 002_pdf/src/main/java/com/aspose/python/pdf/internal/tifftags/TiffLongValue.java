/*
 * Holds a TIFF LONG field (type 4, unsigned 32-bit) in a Java long array, so values above the int
 * range stay positive. One element fits the 4 inline bytes of a directory entry and is read and
 * written in place by readData and writeData. Longer arrays live at an offset and are written by
 * writeAdditionalData. TiffValue.getDataSize chooses the write path from 4 × count, while readData
 * chooses the read path from count alone.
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
/// Class for integer(UInt32) values.
/// </summary>
public final class TiffLongValue extends TiffValue {
    private long[] values;

    public final long[] getValues() {
        return values;
    }

    public final void setValues(long[] value) {
        values = value;
    }

    @Override
    public final SystemArray getArrayData() {
        return SystemArray.asArray(values);
    }

    @Override
    public final long getElementSize() {
        // With 4 bytes per element, getDataSize gives 4 for one value, which stays inline, and 8
        // or more for two or more, which go out of line.
        return 4L;
    }

    @Override
    public final int getTagType() {
        return 4;
    }

    @Override
    public final Object getValue() {
        return values;
    }

    @Override
    public final void setValue(Object value) {
        if (value == null || (TypeChecks.isInstance(value, long[].class)))
            values = TypeChecks.asType(value, long[].class);
        else
            throw new ArgumentException("Only uint array is supported.");
    }

    @Override
    public final long writeAdditionalData(BinaryWriter dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        long size = 0;

        // values.length is read directly, so values must be set before this is called.
        long count = values.length;
        // A single value was already written inline by writeData, so only counts above one write
        // here. Three values write 12 bytes and return 12, while one value returns 0.
        if (count > 1) {
            dataStream.writeUInt32s(values);
            size = count * 4;
        }

        return size;
    }

    @Override
    protected final void readData(BinaryReader dataStream, long position, long count) {
        // A count of one means the value itself sits in the 4-byte field at position. Any other
        // count, zero included, treats that field as an offset.
        if (count == 1)
            values = dataStream.readUInt32s(position, 1L);
        else {
            // Values are loaded only when offset + count × 4 stays within the stream: offset 40
            // with count 5 needs at least 60 bytes. Otherwise values is left as it was.
            long offset = dataStream.readUInt32(position);
            // Check the values position
            if (offset + count * 4 <= dataStream.getLength())
                this.values = dataStream.readUInt32s(offset, count);
        }

    }

    @Override
    protected final TiffTag createInstance() {
        return new TiffLongValue(getTagId());
    }

    @Override
    protected final void copyInstanceData(TiffTag tag) {
        ((TiffLongValue) tag).values =
                ByteArrayCopier.copy(values);
        super.copyInstanceData(tag);
    }

    @Override
    protected final void writeData(BinaryWriter writer) {
        writer.writeUInt32s(values);
        // Pads the 4-byte field with zeros: one value leaves 4 − 4 = 0 padding bytes, and an empty
        // array fills all 4.
        writer.writeBytes(new byte[4 - values.length * 4]);
    }

    public TiffLongValue(int tagId) {
        super(tagId);
    }
}
