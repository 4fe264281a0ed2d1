/*
 * Holds a TIFF entry of type 12 as an array of 8-byte doubles. Even one element exceeds four
 * bytes, so any non-empty array gets a nonzero external size. The value field then holds an
 * offset, and writeTo writes the values themselves. Reading calls writeAt and then reads count
 * doubles, with no inline case.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiffvalues;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.DoubleArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;

public final class TiffDoubleValue extends TiffArrayValue {
    private double[] values;

    public TiffDoubleValue(int tag) {
        super(tag);
    }

    public double[] getDoubles() {
        return this.values;
    }

    public void setDoubles(double[] values) {
        this.values = values;
    }

    @Override
    public SystemArray getByteData() {
        return SystemArray.asArray(this.values);
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public long getElementSize() {
        return 8;
    }

    @Override
    public Object getValue() {
        return this.values;
    }

    @Override
    public void setValue(Object obj) {
        // A null argument clears the value; any object other than a double[] is rejected with
        // ArgumentException.
        if (obj == null || TypeChecks.isOfType(obj, double[].class)) {
            this.values = TypeChecks.cast(obj, double[].class);
            return;
        }
        throw new ArgumentException("Only double array is supported.");
    }

    @Override
    public long writeTo(ExifStream exifStream) {
        if (exifStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        double[] toWrite = this.values;
        // A null or empty array is written as a single 0.0, so the external block is never empty
        // and 8 bytes are reported.
        if (this.values == null || this.values.length == 0) {
            toWrite = new double[]{0.0d};
        }
        exifStream.write(toWrite);
        // Bytes written are the element count times 8; for example, 3 doubles return 24.
        return TypeChecks.toLong(Long.valueOf(TypeChecks.toLong(Long.valueOf(TypeChecks.toLong(Integer.valueOf(toWrite.length), 9)), 10) * 8), 10);
    }

    @Override
    protected void readValue(ExifStream exifStream, long count) {
        // No inline branch exists because a double cannot fit the four-byte field; the masked
        // current position is passed to writeAt before the read.
        exifStream.writeAt(exifStream.getPosition() & 4294967295L, 0);
        this.values = exifStream.readDoubles(count);
    }

    @Override
    protected DirectoryEntry copy() {
        return new TiffDoubleValue(getTag());
    }

    @Override
    protected void assignTo(DirectoryEntry directoryEntry) {
        ((TiffDoubleValue) directoryEntry).values = DoubleArrayUtil.cloneArray(this.values);
        super.assignTo(directoryEntry);
    }

    @Override
    protected void writeInline(ExifStream exifStream) {
        // Doubles take 8 bytes each, so this type has no four-byte inline encoding.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }
}
