/*
 * Holds a TIFF field of type 12, whose elements are 8-byte IEEE doubles, in a double array. A
 * single element already needs more than the 4 bytes a directory entry can hold, so the entry
 * always carries a 32-bit offset instead of the data. readData follows that offset, and
 * writeAdditionalData writes the block that the offset points to. writeData refuses the inline
 * path. createInstance and copyInstanceData together produce a copy of the tag.
 */
package com.aspose.python.pdf.internal.tifftags;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteArrayCopier;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.tiff.TiffTag;

/// <summary>
/// Class for double values.
/// </summary>
public final class TiffDoubleValue extends TiffValue {
    private double[] values;

    public final double[] getValues() {
        return values;
    }

    public final void setValues(double[] value) {
        values = value;
    }

    @Override
    public final SystemArray getArrayData() {
        return SystemArray.asArray(values);
    }

    @Override
    public final int getTagType() {
        // Type 12 is the TIFF code for 8-byte IEEE double values.
        return 12;
    }

    @Override
    public final long getElementSize() {
        return 8L;
    }

    @Override
    public final Object getValue() {
        return values;
    }

    @Override
    public final void setValue(Object value) {
        // A null value is accepted and clears the array, and any type other than double[] is
        // rejected.
        if (value == null || (TypeChecks.isInstance(value, double[].class)))
            values = TypeChecks.asType(value, double[].class);
        else
            throw new ArgumentException("Only double array is supported.");
    }

    @Override
    public final long writeAdditionalData(BinaryWriter dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        double[] dataToWrite = values;
        // An empty or null array still writes one zero double, so the block is never empty and the
        // returned size matches the 8 bytes written.
        if (values == null || values.length == 0)
            dataToWrite = new double[]{0};

        dataStream.writeDoubles(dataToWrite);
        // Returns the number of bytes written; for example, three values give 3 × 8 = 24.
        return dataToWrite.length * 8L;
    }

    @Override
    protected final void readData(BinaryReader dataStream, long tagDataPosition, long count) {
        // The entry field holds an offset, not data. Values are loaded only when the whole block
        // lies inside the stream: offset 100 with count 3 needs a length of at least 124.
        // Otherwise values keeps its previous content.
        long offset = dataStream.readUInt32(tagDataPosition);
        if (offset + count * 8L <= dataStream.getLength())
            this.values = dataStream.readDoubles(offset, count);
    }

    @Override
    protected final TiffTag createInstance() {
        return new TiffDoubleValue(getTagId());
    }

    @Override
    protected final void copyInstanceData(TiffTag tag) {
        ((TiffDoubleValue) tag).values =
                ByteArrayCopier.copy(values);
        super.copyInstanceData(tag);
    }

    @Override
    protected final void writeData(BinaryWriter writer) {
        // With 8 bytes per element, getDataSize exceeds 4 for any non-empty array, so the base
        // class writes an offset and uses writeAdditionalData instead.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    public TiffDoubleValue(int tagId) {
        super(tagId);
    }
}
