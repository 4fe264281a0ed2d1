/*
 * Stores an array of bytes for a TIFF entry of field type 1, one byte per element, with the shared
 * array handling coming from TiffValue. Arrays of at most 4 bytes live in the entry's own value
 * field: readData reads them from there and writeData writes them there padded to 4 bytes. Longer
 * arrays sit elsewhere in the stream behind a 32-bit offset, which readData follows and
 * writeAdditionalData fills.
 */
package com.aspose.python.pdf.internal.tifftags;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteArrayCopier;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.tiff.TiffTag;

public final class ByteArrayTag extends TiffValue {
    private byte[] values;

    public ByteArrayTag(int tagId) {
        super(tagId);
    }

    public byte[] getValues() {
        return this.values;
    }

    public void setValues(byte[] value) {
        this.values = value;
    }

    @Override
    public SystemArray getArrayData() {
        return SystemArray.asArray(this.values);
    }

    @Override
    public long getElementSize() {
        return 1;
    }

    @Override
    public int getTagType() {
        return 1;
    }

    @Override
    public Object getValue() {
        return this.values;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstance(value, byte[].class)) {
            throw new ArgumentException("Only byte array is supported.");
        } else {
            this.values = TypeChecks.cast(value, byte[].class);
        }
    }

    @Override
    public long writeAdditionalData(BinaryWriter binaryWriter) {
        if (binaryWriter == null) {
            throw new ArgumentNullException("dataStream");
        }
        long writeBytes = 0;
        long length = (long) this.values.length;
        // Only arrays longer than 4 bytes are written here, and the byte count is returned;
        // shorter ones go through writeData, so this returns 0 for them.
        if (length > 4) {
            binaryWriter.writeBytes(this.values);
            writeBytes = length;
        }
        return writeBytes;
    }

    @Override
    protected void readData(BinaryReader binaryReader, long offset, long length) {
        // Up to 4 bytes are read directly from the value field at offset.
        if (length <= 4) {
            this.values = binaryReader.readBytes(offset, length);
            return;
        }
        long readUInt32 = binaryReader.readUInt32(offset);
        // Longer data is read only when the stored offset plus length stays inside the stream;
        // otherwise values keeps its previous array.
        if (readUInt32 + length <= binaryReader.getLength()) {
            this.values = binaryReader.readBytes(readUInt32, length);
        }
    }

    @Override
    protected TiffTag createInstance() {
        return new ByteArrayTag(getTagId());
    }

    @Override
    protected void copyInstanceData(TiffTag tiffTag) {
        ((ByteArrayTag) tiffTag).values = ByteArrayCopier.copy(this.values);
        super.copyInstanceData(tiffTag);
    }

    @Override
    protected void writeData(BinaryWriter binaryWriter) {
        binaryWriter.writeBytes(this.values);
        // Pads the value field to 4 bytes: 3 bytes get 1 zero byte, and an empty array gets 4.
        binaryWriter.writeBytes(new byte[(4 - this.values.length)]);
    }
}
