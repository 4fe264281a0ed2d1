/*
 * Holds a TIFF FLOAT field (type 11) as a float array of four-byte elements. Only a single float
 * fits the entry's four-byte slot, so one element is written there by writeBody. Two or more are
 * written as a separate block by readLength, and ValueEntry.writeValue puts their offset in the
 * slot. readValue takes one float from the slot when dataLength is 1, and otherwise seeks to the
 * slot's offset and reads dataLength floats.
 */
package com.aspose.python.pdf.internal.tiff4;

import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

public final class FloatArrayEntry extends ValueEntry {
    private float[] values;

    public FloatArrayEntry(int tag) {
        super(tag);
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    @Override
    public final long getElementSize() {
        return 4L;
    }

    @Override
    public final SystemArray getData() {
        return SystemArray.wrap(values);
    }

    @Override
    public final int getType() {
        return 11;
    }

    @Override
    public final Object getValue() {
        return values;
    }

    @Override
    public final void setValue(Object value) {
        // Null is accepted; any other object that is not a float[] raises ArgumentException2.
        if (value != null && !TypeHelper.isInstanceOf(value, float[].class)) {
            throw new ArgumentException2("Only float array is supported.");
        }
        this.values = TypeHelper.castAs(value, float[].class);
    }

    @Override
    public final long readLength(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException2("dataStream");
        }
        long length = 0L;
        // Two floats already need 8 bytes, so arrays of length 2 or more are written here; three
        // floats return 12. Null and single-element arrays write nothing and return 0.
        if (values != null && values.length > 1) {
            dataStream.writeFloats(values);
            length = TypeHelper.toUInt32(TypeHelper.toUInt32(TypeHelper.toUInt32(values.length, 9), 10) * 4L, 10);
        }
        return length;
    }

    @Override
    final protected void readValue(TiffStreamWriter dataStream, long dataLength) {
        // dataLength is passed as the element count, so 1 means the float sits in the slot itself.
        if (TypeHelper.toUInt32(Long.valueOf(dataLength), 10) == 1L) {
            values = dataStream.readFloatArray(1);
        } else {
            // Any other count means the slot holds an unsigned offset, and the stream is moved
            // there first.
            dataStream.seek(TypeHelper.toInt64(Long.valueOf(dataStream.readUInt()), 10), 0);
            values = dataStream.readFloatArray(dataLength);
        }
    }

    @Override
    protected TiffDataType newInstance() {
        return new FloatArrayEntry(getTagId());
    }

    @Override
    protected void writeBody(TiffStreamWriter dataStream) {
        dataStream.writeFloats(values);
        // One float fills the slot exactly, so no padding is added; an empty array gets four zero
        // bytes. ValueEntry.writeValue calls this only when getDataLength is zero.
        byte[] blank = new byte[4 - values.length * 4];
        dataStream.writeBytes(blank);
    }

    /**
     * Gives the new instance the array returned by ArrayUtils.copyFloats, then runs the base copy.
     */
    @Override
    protected void copyTagTo(TiffDataType tag) {
        ((FloatArrayEntry) tag).values = ArrayUtils.copyFloats(values);
        super.copyTagTo(tag);
    }
}
