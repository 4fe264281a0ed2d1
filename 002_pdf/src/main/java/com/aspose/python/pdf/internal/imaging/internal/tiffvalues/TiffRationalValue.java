/*
 * Holds a TIFF entry of type 5 as an array of Rational values, each counted as 8 bytes. As with
 * doubles, any non-empty array exceeds the four-byte value field. The field therefore holds an
 * offset, and writeTo emits the values externally. Reading always calls writeAt first and then
 * reads count rationals. assignTo gives the target a fresh array through copyRationals.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiffvalues;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;
import com.aspose.python.pdf.internal.tiff.Rational;

public final class TiffRationalValue extends TiffArrayValue {
    private Rational[] values;

    public TiffRationalValue(int tag) {
        super(tag);
    }

    public Rational[] getRationals() {
        return this.values;
    }

    public void setRationals(Rational[] values) {
        this.values = values;
    }

    @Override
    public SystemArray getByteData() {
        return SystemArray.asArray((Object) this.values);
    }

    @Override
    public long getElementSize() {
        return 8;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public Object getValue() {
        return this.values;
    }

    @Override
    public void setValue(Object obj) {
        // A null argument clears the value; any object other than a Rational[] is rejected with
        // ArgumentException.
        if (obj == null || TypeChecks.isOfType(obj, Rational[].class)) {
            this.values = TypeChecks.cast(obj, Rational[].class);
            return;
        }
        throw new ArgumentException("Only TiffRational array is supported.");
    }

    @Override
    public long writeTo(ExifStream exifStream) {
        if (exifStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        Rational[] toWrite = this.values;
        if (this.values == null || this.values.length == 0) {
            // A null or empty array is written as one default Rational, so 8 bytes are still
            // reported.
            toWrite = new Rational[]{new Rational()};
        }
        exifStream.write(toWrite);
        // Bytes written are the element count times 8; for example, 2 rationals return 16.
        return TypeChecks.toLong(Long.valueOf(TypeChecks.toLong(Long.valueOf(TypeChecks.toLong(Integer.valueOf(toWrite.length), 9)), 10) * 8), 10);
    }

    @Override
    protected void readValue(ExifStream exifStream, long count) {
        exifStream.writeAt(exifStream.getPosition() & 4294967295L, 0);
        // There is no inline case because one rational already exceeds four bytes.
        this.values = exifStream.readRationals(count);
    }

    @Override
    protected DirectoryEntry copy() {
        return new TiffRationalValue(getTag());
    }

    @Override
    protected void assignTo(DirectoryEntry directoryEntry) {
        ((TiffRationalValue) directoryEntry).values = copyRationals(this.values);
        super.assignTo(directoryEntry);
    }

    @Override
    protected void writeInline(ExifStream exifStream) {
        // Rationals take 8 bytes each, so this type has no four-byte inline encoding.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Builds a new array of the same length and copies each element reference into it. The arrays
     * are therefore distinct but share the same Rational objects, and a null source gives null.
     */
    private static Rational[] copyRationals(Rational[] source) {
        Rational[] copy = null;
        if (source != null) {
            copy = new Rational[source.length];
            for (long index = 0; TypeChecks.toLong(Long.valueOf(index), 10) < source.length; index++) {
                copy[(int) index] = source[(int) index];
            }
        }
        return copy;
    }
}
