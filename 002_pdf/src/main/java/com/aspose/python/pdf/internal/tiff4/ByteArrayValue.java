/*
 * Holds a tag's value as a raw byte array and moves it between the object and a TIFF stream. Up to
 * four bytes travel inside the entry itself: getDataLength reports 0 for them, readValue reads
 * them in place and writeValue pads them to four bytes. Longer arrays go out of line, where
 * readLength writes them to the data stream and returns their length, and writeValue only calls
 * skip with the given position.
 */
package com.aspose.python.pdf.internal.tiff4;

import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

public final class ByteArrayValue extends TiffDataType {
    /**
     * Null means no value; getCount then gives 0 and writeValue emits four zero bytes.
     */
    private byte[] values;

    public ByteArrayValue(int tagId) {
        super(tagId);
    }

    public final byte[] getValues() {
        return values;
    }

    public final void setValues(byte[] value) {
        values = value;
    }

    @Override
    public final long getCount() {
        long count = 0L;
        if (values != null)
            count = TypeHelper.castToLong(values.length, 9);
        return count;
    }

    @Override
    public final int getType() {
        return 7;
    }

    @Override
    public final long getDataLength() {
        long length = getCount();
        // up to four bytes are stored inside the entry itself
        if (TypeHelper.castToLong(length, 10) <= 4L)
            length = 0L;
        return length;
    }

    @Override
    public final Object getValue() {
        return values;
    }

    @Override
    public final void setValue(Object value) {
        // A null argument is accepted and clears the value; any argument that is not a byte[]
        // throws ArgumentException.
        if (value != null && !TypeHelper.isInstanceOf(value, byte[].class))
            throw new ArgumentException("Only byte array is supported.");
        else
            values = TypeHelper.cast(value, byte[].class);
    }

    @Override
    public final long readLength(TiffStreamWriter dataStream) {
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");
        else {
            long length = 0L;
            // Arrays of four or fewer bytes are left to writeValue, so nothing is written and 0 is
            // returned; an array of 10 bytes is written here and 10 is returned.
            if (values != null && values.length > 4) {
                dataStream.writeBytes(values);
                length = TypeHelper.castToLong(values.length, 9);
            }
            return length;
        }
    }

    @Override
    protected final void readValue(TiffStreamWriter dataStream, long length) {
        // Inline values are read straight from the current position. Longer ones first seek to the
        // stream's current position as an absolute offset with origin 0, then read length bytes.
        if (TypeHelper.castToLong(length, 10) <= 4L) {
            values = new byte[(int) TypeHelper.castToLong(length, 10)];
            dataStream.readFully(values);
        } else {
            dataStream.seek(TypeHelper.castToInt(Long.valueOf(dataStream.getPosition()), 10), 0);
            values = dataStream.readBytes(length);
        }
    }

    @Override
    protected final void writeValue(TiffStreamWriter dataStream, long position) {
        if (TypeHelper.castToLong(getCount(), 10) > 4L)
            dataStream.skip(position);
        else if (values != null) {
            // Pads the inline value to exactly four bytes; three bytes are followed by one zero
            // byte.
            dataStream.writeBytes(values);
            dataStream.writeBytes(new byte[4 - values.length]);
        } else
            dataStream.writeBytes(new byte[4]);
    }


    @Override
    protected final TiffDataType newInstance() {
        return new ByteArrayValue(getTagId());
    }


    @Override
    protected final void copyTagTo(TiffDataType target) {
        ((ByteArrayValue) target).values = ArrayUtils.copyBytes(values);
        super.copyTagTo(target);
    }
}
