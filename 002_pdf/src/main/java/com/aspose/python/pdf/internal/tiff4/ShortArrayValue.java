/*
 * Holds a tag's value as an array of shorts, two bytes per element, and exchanges it with a TIFF
 * stream through the hooks of ValueEntry. Up to two elements fit in the four-byte entry, where
 * readValue reads them in place and writeBody writes them padded with zeros. Longer arrays go out
 * of line: readLength writes them to the data stream and returns their byte length.
 */
package com.aspose.python.pdf.internal.tiff4;

import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

public final class ShortArrayValue extends ValueEntry {
    private short[] values;

    public ShortArrayValue(int tagId) {
        super(tagId);
    }

    public final short[] getValues() {
        return values;
    }

    public final void setValues(short[] value) {
        values = value;
    }

    @Override
    public final SystemArray getData() {
        return SystemArray.wrap(values);
    }

    @Override
    public final long getElementSize() {
        return 2L;
    }

    @Override
    public final int getType() {
        return 8;
    }

    @Override
    public final Object getValue() {
        return values;
    }

    @Override
    public final void setValue(Object value) {
        // A null argument is accepted and clears the value; any argument that is not a short[]
        // throws ArgumentException.
        if (value != null && !TypeHelper.isInstanceOf(value, short[].class))
            throw new ArgumentException("Only signed short array is supported.");
        else
            values = TypeHelper.cast(value, short[].class);
    }

    @Override
    public final long readLength(TiffStreamWriter dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");
        else {
            long length = 0L;
            // up to two shorts fit into the 4-byte entry and are written by writeBody
            if (values != null && values.length > 2) {
                dataStream.write(values);
                // Returns the element count times 2; five shorts give 10 bytes, while two or fewer
                // give 0 because nothing was written.
                length = TypeHelper.castToLong((TypeHelper.castToLong(TypeHelper.castToLong(values.length, 9), 10)) * 2L, 10);
            }
            return length;
        }
    }


    @Override
    protected final void readValue(TiffStreamWriter dataStream, long length) {
        // Counts of two or fewer are read directly at the current position; larger ones first seek
        // to the current position as an absolute offset with origin 0.
        if (TypeHelper.castToLong(length, 10) <= 2L)
            values = dataStream.readShorts(length);
        else {
            dataStream.seek(TypeHelper.castToInt(Long.valueOf(dataStream.getPosition()), 10), 0);
            values = dataStream.readShorts(length);
        }
    }

    @Override
    protected final com.aspose.python.pdf.internal.tiff3.TiffDataType newInstance() {
        return new ShortArrayValue(getTagId());
    }

    @Override
    protected final void copyTagTo(com.aspose.python.pdf.internal.tiff3.TiffDataType target) {
        ((ShortArrayValue) target).values = ArrayUtils.copyShorts(values);
        super.copyTagTo(target);
    }

    @Override
    protected final void writeBody(TiffStreamWriter dataStream) {
        dataStream.write(values);
        // Pads to four bytes after the shorts; one short is followed by two zero bytes, and two
        // shorts need none.
        dataStream.writeBytes(new byte[4 - values.length * 2]);
    }
}
