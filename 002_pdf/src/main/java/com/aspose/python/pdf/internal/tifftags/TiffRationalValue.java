/*
 * Holds a TIFF SRATIONAL field (type 10) as an array of SRational, each stored in 8 bytes. A
 * single element is too large for the 4 inline bytes of a directory entry, so the entry always
 * holds an offset. readData follows that offset and writeAdditionalData writes the block, while
 * writeData is not supported. createInstance and copyInstanceData copy the tag, and copyArray
 * duplicates the value array.
 */
package com.aspose.python.pdf.internal.tifftags;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.tiff.SRational;
import com.aspose.python.pdf.internal.tiff.TiffTag;

/// <summary>
/// Class for SRational values.
/// </summary>
public final class TiffRationalValue extends TiffValue {
    private SRational[] values;

    public final SRational[] getValues() {
        return values;
    }

    public final void setValues(SRational[] value) {
        values = value;
    }

    @Override
    public final SystemArray getArrayData() {
        return SystemArray.asArray((Object) values);
    }

    @Override
    public final long getElementSize() {
        // Eight bytes per element means getDataSize is above 4 for any non-empty array, so the tag
        // never takes the inline path.
        return 8L;
    }

    @Override
    public final int getTagType() {
        // Type 10 is the TIFF code for signed rationals, a signed 32-bit numerator followed by a
        // signed 32-bit denominator.
        return 10;
    }

    @Override
    public final Object getValue() {
        return values;
    }

    @Override
    public final void setValue(Object value) {
        // A null value is accepted and clears the array, and any type other than SRational[] is
        // rejected.
        if (value == null || (TypeChecks.isInstance(value, SRational[].class)))
            values = TypeChecks.asType(value, SRational[].class);
        else
            throw new ArgumentException("Only TiffSRational array is supported.");
    }

    @Override
    public final long writeAdditionalData(BinaryWriter dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        SRational[] dataToWrite = values;
        // An empty or null array writes one default SRational, so the out-of-line block is never
        // empty and the returned size is 8.
        if (values == null || values.length == 0)
            dataToWrite = new SRational[]{new SRational()};

        dataStream.writeSRationals(dataToWrite);
        // Returns the bytes written; for example, two rationals give 16.
        return 8L * dataToWrite.length;
    }

    @Override
    protected final void readData(BinaryReader dataStream, long tagDataPosition, long count) {
        // The field at tagDataPosition is an offset. Values are read only when the whole block
        // fits: offset 200 with count 2 needs a stream length of at least 216. Otherwise values
        // stays unchanged.
        long offset = dataStream.readUInt32(tagDataPosition);
        if (offset + count * 8 <= dataStream.getLength())
            this.values = dataStream.readSRationals(offset, count);
    }

    @Override
    protected final TiffTag createInstance() {
        return new TiffRationalValue(getTagId());
    }

    @Override
    protected final void copyInstanceData(TiffTag tag) {
        ((TiffRationalValue) tag).values =
                copyArray(values);
        // The value array is assigned first, then the base class copies the remaining tag data.
        super.copyInstanceData(tag);
    }

    @Override
    protected final void writeData(BinaryWriter writer) {
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Returns null for null input. Otherwise it builds a new array of the same length holding the
     * same element references, so the two arrays can be changed separately but the SRational
     * objects are shared.
     */
    private static SRational[] copyArray(SRational[] input) {
        SRational[] results = null;
        if (input != null) {
            results = new SRational[input.length];
            {
                System.arraycopy(input, 0, results, 0, input.length);
            }
        }

        return results;
    }

    public TiffRationalValue(int tagId) {
        super(tagId);
    }
}
