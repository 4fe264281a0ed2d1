/*
 * Holds a TIFF entry of type 11 as an array of 4-byte floats. A single float fits the entry's
 * four-byte value field: readValue reads it from there when count is 1, and writeInline writes it
 * there. Larger arrays are read after the writeAt call and written externally by writeTo at four
 * bytes per element.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiffvalues;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.DoubleArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;

public final class TiffFloatValue extends TiffArrayValue {
    private float[] values;

    public TiffFloatValue(int tag) {
        super(tag);
    }

    public float[] getFloats() {
        return this.values;
    }

    public void setFloats(float[] values) {
        this.values = values;
    }

    @Override
    public long getElementSize() {
        return 4;
    }

    @Override
    public SystemArray getByteData() {
        return SystemArray.asArray(this.values);
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public Object getValue() {
        return this.values;
    }

    @Override
    public void setValue(Object obj) {
        // A null argument clears the value; any object other than a float[] is rejected with
        // ArgumentException.
        if (obj == null || TypeChecks.isOfType(obj, float[].class)) {
            this.values = TypeChecks.cast(obj, float[].class);
            return;
        }
        throw new ArgumentException("Only float array is supported.");
    }

    @Override
    public long writeTo(ExifStream exifStream) {
        if (exifStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        long written = 0;
        // One float fits inline, so only arrays of two or more are written here. For example, 3
        // floats write 12 bytes, while 1 float writes nothing and returns 0.
        if (this.values != null && this.values.length > 1) {
            exifStream.write(this.values);
            written = TypeChecks.toLong(Long.valueOf(TypeChecks.toLong(Long.valueOf(TypeChecks.toLong(Integer.valueOf(this.values.length), 9)), 10) * 4), 10);
        }
        return written;
    }

    @Override
    protected void readValue(ExifStream exifStream, long count) {
        // A count of 1 means the value sits in the field itself and is read as a one-element
        // array.
        if (TypeChecks.toLong(Long.valueOf(count), 10) == 1) {
            this.values = exifStream.readFloatArray(1);
        } else {
            // The masked current position is passed to writeAt before count floats are read.
            exifStream.writeAt(exifStream.getPosition() & 4294967295L, 0);
            this.values = exifStream.readFloats(count);
        }
    }

    @Override
    protected DirectoryEntry copy() {
        return new TiffFloatValue(getTag());
    }

    @Override
    protected void assignTo(DirectoryEntry directoryEntry) {
        ((TiffFloatValue) directoryEntry).values = DoubleArrayUtil.cloneArray(this.values);
        super.assignTo(directoryEntry);
    }

    @Override
    protected void writeInline(ExifStream exifStream) {
        exifStream.write(this.values);
        // Pads the field to four bytes: one float leaves 0 padding bytes, and an empty array would
        // get 4 zero bytes.
        exifStream.write(new byte[(4 - (this.values.length * 4))]);
    }
}
