/*
 * Holds one text value for a TIFF ASCII field (type 2) and converts it to and from bytes in code
 * page 28591, with a trailing zero byte. getCount gives the encoded length plus one, and
 * getDataLength turns that into zero when the text fits the entry's four-byte value slot. On
 * writing, short text goes into the slot through writeValue; longer text puts only an offset in
 * the slot, and readLength writes the bytes as a separate block. readValue does the reverse: it
 * reads from the slot or seeks to the stored offset, then drops the last byte.
 */
package com.aspose.python.pdf.internal.tiff4;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.tiff3.TiffDataType;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

/**
 Provides a convenient representation for data stored in an ASCII form.
*/


public final class AsciiEntry extends TiffDataType {
    /**
     * Null is allowed; it is counted as 1 and written as four zero bytes.
     */
    private String value;

    public AsciiEntry(int tag) {
        super(tag);
    }

    /**
     * Returns the same string as getValue, typed as String instead of Object.
     */
    public String getValue4() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // byte count of the text plus its terminating zero
    @Override
    public final long getCount() {
        long count = 1;
        if (this.value != null) {
            // For "abc" the encoder yields 3 bytes, so the count is 4. A null value keeps the
            // count at 1.
            count = TypeHelper.toUInt32(TypeHelper.toUInt32(count, 10) + TypeHelper.toUInt32(TypeHelper.toUInt32(CodePageEncoding.getEncoding(28591).getByteCount(value), 9), 10), 10);
        }
        return count;
    }

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final long getDataLength() {
        long count = getCount();
        // A count of 4 or less, as for "abc", means the text lives in the slot and no separate
        // data length is reported. "hello" gives 6 and is reported as 6.
        if (TypeHelper.toUInt32(count, 10) <= 4) {
            count = 0;
        }
        return count;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final void setValue(Object value) {
        // Null is accepted and clears the value. Any object that is not a String raises
        // ArgumentException2.
        if (value != null && !TypeHelper.isInstanceOf(value, String.class)) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("Only string is supported.");
        }
        this.value = TypeHelper.castAs(value, String.class);
    }

    @Override
    final protected void readValue(TiffStreamWriter dataStream, long dataLength) {
        byte[] buff;
        if (TypeHelper.toUInt32(dataLength, 10) > 4) {
            // longer values are stored at the offset read here
            dataStream.seek(TypeHelper.toInt64(Long.valueOf(dataStream.readUInt()), 10), 0);
            buff = dataStream.readBytes(dataLength);
        } else {
            // For short values all four slot bytes are read, even when fewer of them hold text.
            buff = new byte[4];
            dataStream.readFully(buff);
        }
        if (buff != null) {
            // Decodes dataLength minus one bytes, which drops the trailing zero. When dataLength
            // is 0 the length is -1 and value is left as it was.
            int length = TypeHelper.toInt32(dataLength, 10) - 1;
            if (length >= 0) {
                value = CodePageEncoding.getEncoding(28591).getString(buff, 0, length);
            }
        }
    }

    @Override
    public long readLength(TiffStreamWriter dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException2("dataStream");
        }
        long length = 0L;
        // Only text whose count exceeds 4 is written here, as the separate block. Shorter text is
        // written into the slot by writeValue, so this returns 0 for it.
        if (TypeHelper.toUInt32(getCount(), 10) > 4) {
            length = writeString(dataStream);
        }
        return length;
    }

    @Override
    protected void writeValue(TiffStreamWriter dataStream, long valueOffset) {
        // Agrees with readLength. A count over 4 puts only the offset in the slot. Otherwise the
        // padded text fills the slot exactly: a count of at most 4 means at most 3 text bytes,
        // plus at least 1 zero.
        if (TypeHelper.toUInt32(getCount(), 10) > 4) {
            dataStream.writeUInt(valueOffset);
        } else {
            writeString(dataStream);
        }
    }

    @Override
    protected TiffDataType newInstance() {
        return new AsciiEntry(getTagId());
    }

    /**
     * String is immutable, so the new instance can share the reference.
     */
    @Override
    protected void copyTagTo(TiffDataType tag) {
        ((AsciiEntry) tag).value = this.value;
        super.copyTagTo(tag);
    }

    private long writeString(TiffStreamWriter dataStream) {
        long result = 0L;
        if (this.value != null) {
            byte[] buffer = CodePageEncoding.getEncoding(28591).getBytes(value);
            dataStream.writeBytes(buffer);
            // pad to at least four bytes, always writing a terminating zero
            int blank = MathHelper.max(1, (4 - (buffer.length)));
            dataStream.writeBytes(new byte[blank]);
            // Returns the bytes written, which match getCount. "abcdef" gives 6 bytes plus 1 zero,
            // so 7; "ab" gives 2 bytes plus 2 zeros, so 4.
            result = TypeHelper.toUInt32(TypeHelper.toUInt32(TypeHelper.toUInt32(buffer.length, 9), 10) + TypeHelper.toUInt32(TypeHelper.toUInt32(blank, 9), 10), 10);
        } else {
            // A null value still fills the four-byte slot, all with zeros.
            dataStream.writeBytes(new byte[4]);
            result = 4;
        }
        return result;
    }
}
