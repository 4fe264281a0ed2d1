/*
 * Holds a TIFF SHORT field (type 3, unsigned 16-bit) in an int array, so values up to 65535 stay
 * positive. Up to two elements fit the 4 inline bytes of a directory entry and are handled in
 * place by readData and writeData. Three or more sit at an offset and are written by
 * writeAdditionalData. TiffValue.getDataSize picks the write path from 2 × count, while readData
 * picks the read path from count alone.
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

import java.io.Serializable;

/// <summary>
/// Class for integer(UInt16) values.
/// </summary>
public final class TiffShortValue extends TiffValue implements Serializable {
    private int[] values;

    public final int[] getValues() {
        return values;
    }

    public final void setValues(int[] value) {
        values = value;
    }

    @Override
    public final int getTagType() {
        return 3;
    }

    @Override
    public final Object getValue() {
        return values;
    }

    @Override
    public final void setValue(Object value) {
        if (value == null || (TypeChecks.isInstance(value, int[].class)))
            values = TypeChecks.asType(value, int[].class);
        else
            throw new ArgumentException("Only int array is supported.");
    }

    @Override
    public final long getElementSize() {
        // Two bytes per element gives a data size of 4 for two values, which stay inline, and 6
        // for three, which go out of line.
        return 2L;
    }

    @Override
    public final SystemArray getArrayData() {
        return SystemArray.asArray(values);
    }

    @Override
    public final long writeAdditionalData(BinaryWriter dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        long size = 0;

        // values.length is read directly, so values must be set before this is called.
        long count = values.length;
        // One or two values were already written inline by writeData, so only larger counts write
        // here. Five values write 10 bytes and return 10.
        if (count > 2) {
            dataStream.writeUInt16s(values);
            size = count * 2;
        }

        return size;
    }

    @Override
    protected final void readData(BinaryReader dataStream, long tagDataPosition, long count) {
        // Two shorts fill exactly the 4-byte field, so counts up to two are read directly from
        // tagDataPosition.
        if (count <= 2)
            values = dataStream.readUInt16s(tagDataPosition, count);
        else {
            // For three or more values the field is an offset. Offset 50 with count 4 needs a
            // stream length of at least 58, or values is left unchanged.
            long offset = dataStream.readUInt32(tagDataPosition);
            // check the values position
            if (offset + count * 2 <= dataStream.getLength())
                this.values = dataStream.readUInt16s(offset, count);
        }

    }

    @Override
    protected final TiffTag createInstance() {
        return new TiffShortValue(getTagId());
    }

    @Override
    protected final void copyInstanceData(TiffTag tag) {
        ((TiffShortValue) tag).values =
                ByteArrayCopier.copy(values);
        super.copyInstanceData(tag);
    }

    @Override
    protected final void writeData(BinaryWriter writer) {
        writer.writeUInt16s(values);
        // Zero-pads the 4-byte field: one value adds 2 bytes, two values add none, and an empty
        // array adds 4.
        writer.writeBytes(new byte[(int) (4 - 2 * SystemArray.asArray(values).getLongLength())]);
    }

    public TiffShortValue() {
    }

    public TiffShortValue(int tagId) {
        super(tagId);
    }
}
