/*
 * Stores TIFF rational values (field type 5), each taking 8 bytes. Since no element fits the
 * entry's 4-byte value field, readData always follows a stored offset and writeData throws.
 * writeAdditionalData writes the whole array out of line and returns its byte length.
 * copyInstanceData gives a copy its own array through copyRationals.
 */
package com.aspose.python.pdf.internal.tifftags;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff.TiffTag;

public final class RationalArrayTag extends TiffValue {
    private Rational[] values;

    public RationalArrayTag(int tagId) {
        super(tagId);
    }

    public Rational[] getValues() {
        return this.values;
    }

    public void setValues(Rational[] value) {
        this.values = value;
    }

    @Override
    public SystemArray getArrayData() {
        return SystemArray.asArray((Object) this.values);
    }

    @Override
    public long getElementSize() {
        return 8;
    }

    @Override
    public int getTagType() {
        return 5;
    }

    @Override
    public Object getValue() {
        return this.values;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstance(value, Rational[].class)) {
            throw new ArgumentException("Only TiffRational array is supported.");
        } else {
            this.values = TypeChecks.cast(value, Rational[].class);
        }
    }

    @Override
    public long writeAdditionalData(BinaryWriter writer) {
        if (writer == null) {
            throw new ArgumentNullException("dataStream");
        }
        Rational[] values = this.values;
        // an empty value is written as a single default rational
        if (this.values == null || this.values.length == 0) {
            // An empty value is stored as one default Rational, so the entry still points at real
            // data.
            values = new Rational[1];
            values[0] = new Rational();
        }
        writer.writeRationals(values);
        // Example: 3 rationals write 24 bytes, while the null or empty case writes and reports 8.
        return values.length * 8L;
    }

    @Override
    protected void readData(BinaryReader reader, long offset, long length) {
        // The value field always holds a 32-bit offset here. values is set only when offset + 8 ×
        // length fits the stream, so 2 rationals at offset 40 need at least 56 bytes.
        long readUInt32 = reader.readUInt32(offset);
        if (readUInt32 + (8 * length) <= reader.getLength()) {
            this.values = reader.readRationals(readUInt32, length);
        }
    }

    @Override
    protected TiffTag createInstance() {
        return new RationalArrayTag(getTagId());
    }

    @Override
    protected void copyInstanceData(TiffTag tiffTag) {
        ((RationalArrayTag) tiffTag).values = copyRationals(this.values);
        super.copyInstanceData(tiffTag);
    }

    @Override
    protected void writeData(BinaryWriter writer) {
        // Every element is 8 bytes, which is more than the 4-byte field, so inline writing is not
        // supported.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Copies the array but not its elements, so the new array refers to the same Rational objects;
     * a null source gives null.
     */
    private static Rational[] copyRationals(Rational[] source) {
        Rational[] copy = null;
        if (source != null) {
            copy = new Rational[source.length];
            System.arraycopy(source, 0, copy, 0, source.length);
        }
        return copy;
    }
}
