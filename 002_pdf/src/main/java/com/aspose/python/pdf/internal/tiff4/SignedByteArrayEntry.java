/*
 * Holds a TIFF SBYTE field (type 6) as a byte array, one signed byte per element. Up to four
 * values fit the entry's four-byte slot and are written there by writeBody with zero padding.
 * Longer arrays are written as a separate block by readLength, and ValueEntry.writeValue stores
 * only their offset in the slot. readValue reads dataLength signed bytes either from the slot or,
 * for more than four, from the offset found in the slot.
 */
package com.aspose.python.pdf.internal.tiff4;

import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

public final class SignedByteArrayEntry extends ValueEntry {
    private byte[] values;

    public SignedByteArrayEntry(int tag) {
        super(tag);
    }

    public byte[] getValues() {
        return values;
    }

    public void setValues(byte[] values) {
        this.values = values;
    }

    @Override
    public final SystemArray getData() {
        return SystemArray.wrap(values);
    }

    @Override
    public final long getElementSize() {
        return 1L;
    }

    @Override
    public final int getType() {
        return 6;
    }

    @Override
    public final Object getValue() {
        return values;
    }

    @Override
    public final void setValue(Object value) {
        // Null is accepted; any other object that is not a byte[] raises ArgumentException2.
        if (value != null && !TypeHelper.isInstanceOf(value, byte[].class)) {
            throw new ArgumentException2("Only signed byte array is supported.");
        }
        values = TypeHelper.castAs(value, byte[].class);
    }

    @Override
    public final long readLength(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException2("dataStream");
        }
        long length = 0L;
        // Five or more values are written here with writeSBytes and their byte count is returned,
        // for example 7 for seven values. Null or shorter arrays write nothing and give 0.
        if (values != null && values.length > 4) {
            dataStream.writeSBytes(values);
            length = TypeHelper.toUInt32(values.length, 9);
        }
        return length;
    }

    @Override
    final protected void readValue(TiffStreamWriter dataStream, long dataLength) {
        // Both branches read dataLength signed bytes; they differ only in where the bytes are read
        // from.
        if (TypeHelper.toUInt32((dataLength), 10) <= 4L) {
            values = dataStream.readSBytes(dataLength);
        } else {
            // The slot holds an unsigned offset, and the stream is moved there before reading.
            dataStream.seek(TypeHelper.toInt64(Long.valueOf(dataStream.readUInt()), 10), 0);
            values = dataStream.readSBytes(dataLength);
        }
    }

    @Override
    protected TiffDataType newInstance() {
        return new SignedByteArrayEntry(getTagId());
    }

    @Override
    protected void writeBody(TiffStreamWriter dataStream) {
        dataStream.writeSBytes(values);
        // Pads to four bytes: two values get two zero bytes, and an empty array gets four.
        byte[] blank = new byte[4 - values.length];
        dataStream.writeBytes(blank);
    }

    /**
     * Gives the new instance the array returned by ArrayUtils.cloneBytes, then runs the base copy.
     */
    @Override
    protected void copyTagTo(TiffDataType tag) {
        ((SignedByteArrayEntry) tag).values = ArrayUtils.cloneBytes(values);
        super.copyTagTo(tag);
    }
}
