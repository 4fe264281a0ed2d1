/*
 * Holds a TIFF SHORT field (type 3) as an int array, each element written as two bytes. Two values
 * fit the entry's four-byte slot and are written there by writeBody with padding. Three or more
 * are written as a separate block by readLength, with ValueEntry.writeValue storing their offset
 * in the slot. readValue reads dataLength values from the slot when there are at most two, and
 * otherwise seeks to the offset found in the slot.
 */
package com.aspose.python.pdf.internal.tiff4;

import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

public final class UnsignedShortArrayEntry extends ValueEntry {
    /**
     * Elements are ints so they can carry unsigned 16-bit values; getElementSize reports two bytes
     * each.
     */
    private int[] values;

    public UnsignedShortArrayEntry(int tag) {
        super(tag);
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    @Override
    public final long getElementSize() {
        return 2L;
    }

    @Override
    public final SystemArray getData() {
        return SystemArray.wrap(values);
    }

    @Override
    public final int getType() {
        return 3;
    }

    @Override
    public final Object getValue() {
        return values;
    }

    @Override
    public final void setValue(Object value) {
        // Null is accepted; any other object that is not an int[] raises ArgumentException2.
        if (value != null && !TypeHelper.isInstanceOf(value, int[].class)) {
            throw new ArgumentException2("Only ushort array is supported.");
        }
        this.values = TypeHelper.castAs(value, int[].class);
    }

    @Override
    public final long readLength(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException2("dataStream");
        }
        long length = 0L;
        // Three values need 6 bytes, so arrays of length 3 or more are written here and their byte
        // count returned, 6 in that case. Null and shorter arrays write nothing and return 0.
        if (values != null && values.length > 2) {
            dataStream.writeUInt16Array(values);
            length = TypeHelper.toUInt32(TypeHelper.toUInt32(TypeHelper.toUInt32(values.length, 9), 10) * 2L, 10);
        }
        return length;
    }

    @Override
    final protected void readValue(TiffStreamWriter dataStream, long dataLength) {
        // Both branches read dataLength values; one or two are taken from the slot itself.
        if (TypeHelper.toUInt32((dataLength), 10) <= 2L) {
            values = dataStream.readUInt16Array(dataLength);
        } else {
            // More than two means the slot holds an unsigned offset, and the stream is moved there
            // first.
            dataStream.seek(TypeHelper.toInt64(Long.valueOf(dataStream.readUInt()), 10), 0);
            values = dataStream.readUInt16Array(dataLength);
        }
    }

    @Override
    protected TiffDataType newInstance() {
        return new UnsignedShortArrayEntry(getTagId());
    }

    @Override
    protected void writeBody(TiffStreamWriter dataStream) {
        dataStream.writeUInt16Array(values);
        // Pads to four bytes: one value gets two zero bytes, two values get none, and an empty
        // array gets four.
        byte[] blank = new byte[4 - values.length * 2];
        dataStream.writeBytes(blank);
    }

    /**
     * Gives the new instance the array returned by ArrayUtils.copyInts, then runs the base copy.
     */
    @Override
    protected void copyTagTo(TiffDataType tag) {
        ((UnsignedShortArrayEntry) tag).values = ArrayUtils.copyInts(values);
        super.copyTagTo(tag);
    }
}
