/*
 * Holds the values of a TIFF BYTE field (type 1) as a byte array, one byte per element. Arrays of
 * up to four bytes fit the entry's four-byte slot and are written there by writeBody with zero
 * padding. Longer arrays are written as a separate block by readLength, and ValueEntry.writeValue
 * puts only their offset in the slot. readValue reads from the slot when dataLength is four or
 * less, and otherwise seeks to the offset stored in the slot.
 */
package com.aspose.python.pdf.internal.tiff4;

import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

public final class ByteArrayEntry extends ValueEntry {
    private byte[] values;

    public ByteArrayEntry(int tag) {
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
        return 1;
    }

    @Override
    public final Object getValue() {
        return values;
    }

    @Override
    public final void setValue(Object value) {
        // Null is accepted; any other object that is not a byte[] raises ArgumentException2.
        if (value != null && !TypeHelper.isInstanceOf(value, byte[].class)) {
            throw new ArgumentException2("Only byte array is supported.");
        }
        this.values = TypeHelper.castAs(value, byte[].class);
    }

    @Override
    public final long readLength(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException2("dataStream");
        }
        long length = 0L;
        // Five or more bytes cannot fit in the slot, so they are written here and their byte count
        // is returned, for example 6 for six values. Null or short arrays write nothing and give
        // 0.
        if (values != null && values.length > 4) {
            dataStream.writeBytes(values);
            length = TypeHelper.toUInt32(values.length, 9);
        }

        return length;
    }

    @Override
    final protected void readValue(TiffStreamWriter dataStream, long dataLength) {
        // dataLength is the number of bytes read from the slot; for 3, three bytes are read and
        // the fourth is left unread.
        if (TypeHelper.toUInt32(dataLength, 10) <= 4) {
            values = new byte[(int) TypeHelper.toUInt32(dataLength, 10)];
            dataStream.readFully(values);
        } else {
            // The slot holds an unsigned offset, and the stream is moved there before the bytes
            // are read.
            dataStream.seek(TypeHelper.toInt64(Long.valueOf(dataStream.readUInt()), 10), 0);
            values = dataStream.readBytes(dataLength);
        }
    }

    @Override
    protected TiffDataType newInstance() {
        return new ByteArrayEntry(getTagId());
    }

    @Override
    protected void writeBody(TiffStreamWriter dataStream) {
        dataStream.writeBytes(values);
        // Pads to the four-byte slot: three values get one zero byte, and an empty array gets
        // four.
        byte[] blank = new byte[4 - values.length];
        dataStream.writeBytes(blank);
    }

    /**
     * Gives the new instance the array returned by ArrayUtils.copyBytes, then runs the base copy.
     */
    @Override
    protected void copyTagTo(TiffDataType tag) {
        ((ByteArrayEntry) tag).values = ArrayUtils.copyBytes(values);
        super.copyTagTo(tag);
    }
}
