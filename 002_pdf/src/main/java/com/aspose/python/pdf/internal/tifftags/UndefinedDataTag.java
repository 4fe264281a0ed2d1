/*
 * Keeps raw bytes for a TIFF entry of field type 7, with no meaning given to their contents.
 * getCount is the byte length, and it decides the layout. Up to 4 bytes are written into the entry
 * by writeTagValueOrOffset and read back from it by readData. Longer data makes getDataSize
 * nonzero; writeTagValueOrOffset then writes the given offset, writeAdditionalData writes the
 * bytes, and readData follows the stored offset. The class is not final, so subclasses inherit
 * this layout.
 */
package com.aspose.python.pdf.internal.tifftags;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteArrayCopier;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.tiff.TiffTag;

public class UndefinedDataTag extends TiffTag {
    private byte[] data;

    public UndefinedDataTag(int tagId) {
        super(tagId);
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    @Override
    public long getCount() {
        // A null array counts as 0 bytes, so the null case never reaches the array's length.
        long count = 0;
        if (this.data != null) {
            count = ((long) this.data.length) & 4294967295L;
        }
        return count;
    }

    @Override
    public int getTagType() {
        return 7;
    }

    @Override
    public long getDataSize() {
        long count = getCount();
        // values of up to 4 bytes are stored inline in the entry
        if ((4294967295L & count) <= 4) {
            count = 0;
        }
        return count;
    }

    @Override
    public Object getValue() {
        return this.data;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstance(value, byte[].class)) {
            throw new ArgumentException("Only byte array is supported.");
        } else {
            this.data = TypeChecks.cast(value, byte[].class);
        }
    }

    @Override
    public long writeAdditionalData(BinaryWriter binaryWriter) {
        if (binaryWriter == null) {
            throw new ArgumentNullException("dataStream");
        }
        long writeBytes = 0;
        long length = getCount();
        // Uses getCount, so null data gives a length of 0 and is never passed to writeBytes here.
        // The returned size equals getDataSize.
        if (length > 4) {
            binaryWriter.writeBytes(this.data);
            writeBytes = length;
        }
        return writeBytes;
    }

    @Override
    protected void readData(BinaryReader binaryReader, long count, long length) {
        // Up to 4 bytes are read from the value field at position count.
        if (length <= 4) {
            this.data = binaryReader.readBytes(count, length);
        } else {
            // the entry holds an offset to the data
            long readUInt32 = binaryReader.readUInt32(count);
            // data is replaced only when offset plus length stays within the stream; otherwise the
            // previous array remains.
            if (readUInt32 + length <= binaryReader.getLength()) {
                this.data = binaryReader.readBytes(readUInt32, length);
            }
        }
    }

    @Override
    protected void writeTagValueOrOffset(BinaryWriter binaryWriter, long offset) {
        // Uses the same threshold as getDataSize, so an offset is written exactly when
        // writeAdditionalData will write the bytes.
        if ((4294967295L & getCount()) > 4) {
            binaryWriter.writeUInt32(offset & 4294967295L);
        } else if (this.data != null) {
            binaryWriter.writeBytes(this.data);
            // Short data is padded to fill the 4-byte field, so 2 bytes get 2 zero bytes.
            binaryWriter.writeBytes(new byte[(4 - this.data.length)]);
        } else {
            // Null data still fills the value field with 4 zero bytes.
            binaryWriter.writeBytes(new byte[4]);
        }
    }

    @Override
    protected TiffTag createInstance() {
        return new UndefinedDataTag(getTagId());
    }

    @Override
    protected void copyInstanceData(TiffTag tiffTag) {
        ((UndefinedDataTag) tiffTag).data = ByteArrayCopier.copy(this.data);
        super.copyInstanceData(tiffTag);
    }
}
