/*
 * Holds a TIFF SLONG field (type 9) as an int array of four-byte signed elements. Only one value
 * fits the entry's four-byte slot, so a single element is written there by writeBody. Two or more
 * are written as a separate block by readLength, and ValueEntry.writeValue stores their offset in
 * the slot. readValue reads one int from the slot when dataLength is 1, and otherwise seeks to the
 * slot's offset and reads dataLength ints.
 */
package com.aspose.python.pdf.internal.tiff4;

import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

public final class SignedIntArrayEntry extends ValueEntry {
    private int[] values;

    public SignedIntArrayEntry(int tag) {
        super(tag);
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    @Override
    public final SystemArray getData() {
        return SystemArray.wrap(values);
    }

    @Override
    public final long getElementSize() {
        return 4L;
    }

    @Override
    public final int getType() {
        return 9;
    }

    @Override
    public final Object getValue() {
        return values;
    }

    @Override
    public final void setValue(Object value) {
        // Null is accepted; any other object that is not an int[] raises ArgumentException2.
        if (value != null && !TypeHelper.isInstanceOf(value, int[].class)) {
            throw new ArgumentException2("Only signed integer array is supported.");
        }
        this.values = TypeHelper.castAs(value, int[].class);
    }

    @Override
    public final long readLength(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException2("dataStream");
        }
        long length = 0L;
        // Two ints need 8 bytes, so arrays of length 2 or more are written here; five values
        // return 20. Null and single-element arrays write nothing and return 0.
        if (values != null && values.length > 1) {
            dataStream.writeInt32Array(values);
            length = TypeHelper.toUInt32(TypeHelper.toUInt32(TypeHelper.toUInt32(values.length, 9), 10) * 4L, 10);
        }
        return length;
    }

    @Override
    final protected void readValue(TiffStreamWriter dataStream, long dataLength) {
        // dataLength is used as the element count; 1 means the value occupies the slot itself.
        if (TypeHelper.toUInt32(Long.valueOf(dataLength), 10) == 1L) {
            values = dataStream.readInt32Array(1);
        } else {
            // Otherwise the slot holds an unsigned offset, and the stream is moved there first.
            dataStream.seek(TypeHelper.toInt64(Long.valueOf(dataStream.readUInt()), 10), 0);
            values = dataStream.readInt32Array(dataLength);
        }
    }

    @Override
    protected TiffDataType newInstance() {
        return new SignedIntArrayEntry(getTagId());
    }

    @Override
    protected void writeBody(TiffStreamWriter dataStream) {
        dataStream.writeInt32Array(values);
        // A single int fills the slot, so no padding is added; an empty array gets four zero
        // bytes.
        byte[] blank = new byte[4 - values.length * 4];
        dataStream.writeBytes(blank);
    }

    /**
     * Gives the new instance the array returned by ArrayUtils.cloneInts, then runs the base copy.
     */
    @Override
    protected void copyTagTo(TiffDataType tag) {
        ((SignedIntArrayEntry) tag).values = ArrayUtils.cloneInts(values);
        super.copyTagTo(tag);
    }
}
