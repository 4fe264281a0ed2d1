/*
 * Holds a text value for a TIFF entry of field type 2, converting it to and from bytes in code
 * page 28591 with one terminating zero byte. getCount gives the encoded length plus that zero, and
 * this count picks the layout. Up to 4 bytes go inline through writeTagValueOrOffset. Longer text
 * makes getDataSize nonzero; writeTagValueOrOffset then emits the given offset and
 * writeAdditionalData writes the bytes. readData reverses this, reading the value field or
 * following a stored offset, while createInstance and copyInstanceData let a tag with the same id
 * and text be built.
 */
package com.aspose.python.pdf.internal.tifftags;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.tiff.TiffTag;

public final class AsciiTag extends TiffTag {
    private String text;

    public AsciiTag(int tagId) {
        super(tagId);
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String value) {
        this.text = value;
    }

    @Override
    public long getCount() {
        // one byte for the terminating zero
        long uInt32 = 1;
        // Example: "abcd" encodes to 4 bytes, giving a count of 5, while a null text still counts
        // 1 for the lone zero byte.
        if (this.text != null) {
            uInt32 = (1 & 4294967295L) + ((long) CodePageEncoding.getEncoding(28591).getByteCount(this.text));
        }
        return uInt32 & 4294967295L;
    }

    @Override
    public int getTagType() {
        return 2;
    }

    @Override
    public long getDataSize() {
        long count = getCount();
        // A count of 4 or less fits in the entry's own value field, so no separate data block is
        // reserved: "abc" (count 4) yields 0, "abcd" (count 5) yields 5.
        if ((4294967295L & count) <= 4) {
            count = 0;
        }
        return count;
    }

    @Override
    public Object getValue() {
        return this.text;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !(value instanceof String)) {
            throw new ArgumentException("Only string is supported.");
        } else {
            this.text = (String) value;
        }
    }

    @Override
    public long writeAdditionalData(BinaryWriter binaryWriter) {
        if (binaryWriter == null) {
            throw new ArgumentNullException("dataStream");
        }
        long writeString = 0;
        // Uses the same threshold as getDataSize, so the size returned equals the reserved size,
        // and 0 is returned without writing when the text fits inline.
        if ((4294967295L & getCount()) > 4) {
            writeString = writeString(binaryWriter);
        }
        return writeString;
    }

    @Override
    protected void readData(BinaryReader binaryReader, long count, long length) {
        byte[] bytes = null;
        // Text longer than 4 bytes is reached through a 32-bit offset, and it is read only if
        // offset plus length lies within the stream; otherwise text keeps its prior value.
        if (length > 4) {
            long readUInt32 = binaryReader.readUInt32(count);
            if (readUInt32 + length <= binaryReader.getLength()) {
                bytes = binaryReader.readBytes(readUInt32, length);
            }
        } else {
            // Short text is taken from the 4-byte value field itself, and length then limits how
            // much of it becomes text.
            bytes = binaryReader.readBytes(count, 4);
        }
        if (bytes != null) {
            // drop the terminating zero
            int textLength = ((int) length) - 1;
            // A length of 0 gives -1 here, which leaves text unchanged.
            if (textLength >= 0) {
                this.text = CodePageEncoding.getEncoding(28591).getString(bytes, 0, textLength);
            }
        }
    }

    @Override
    protected void writeTagValueOrOffset(BinaryWriter binaryWriter, long offset) {
        if ((4294967295L & getCount()) > 4) {
            binaryWriter.writeUInt32(offset & 4294967295L);
        } else {
            writeString(binaryWriter);
        }
    }

    @Override
    protected TiffTag createInstance() {
        return new AsciiTag(getTagId());
    }

    @Override
    protected void copyInstanceData(TiffTag tiffTag) {
        ((AsciiTag) tiffTag).text = this.text;
        super.copyInstanceData(tiffTag);
    }

    private long writeString(BinaryWriter binaryWriter) {
        long written;
        if (this.text != null) {
            byte[] bytes = CodePageEncoding.getEncoding(28591).getBytes(this.text);
            binaryWriter.writeBytes(bytes);
            // at least one zero byte, padded to 4 bytes
            int max = MathUtils.max(1, 4 - bytes.length);
            binaryWriter.writeBytes(new byte[max]);
            written = ((long) bytes.length) + ((long) max);
        } else {
            // A null text fills the value field with 4 zero bytes, which matches its count of 1.
            binaryWriter.writeBytes(new byte[4]);
            written = 4;
        }
        return written;
    }
}
