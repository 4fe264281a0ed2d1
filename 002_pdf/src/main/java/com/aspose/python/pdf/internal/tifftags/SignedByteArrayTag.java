/*
 * Stores an array of signed bytes for a TIFF entry of field type 6, one byte per element. Arrays
 * of at most 4 bytes live in the entry's own value field, read by readData and written by
 * writeData with zero padding. Longer arrays are reached through a 32-bit offset, which readData
 * follows and writeAdditionalData fills using writeBlock. TiffValue supplies the shared array
 * handling.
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

public final class SignedByteArrayTag extends TiffValue {
    private byte[] values;

    public SignedByteArrayTag(int tagId) {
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
        return 6;
    }

    @Override
    public Object getValue() {
        return this.values;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstance(value, byte[].class)) {
            throw new ArgumentException("Only signed byte array is supported.");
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
        // Only arrays longer than 4 bytes are written out of line, and their length is returned;
        // shorter ones return 0 because writeData places them inline.
        if (length > 4) {
            binaryWriter.writeBlock(this.values);
            writeBytes = length;
        }
        return writeBytes;
    }

    @Override
    protected void readData(BinaryReader binaryReader, long offset, long length) {
        // Up to 4 bytes are read with readByteArray from the value field at offset.
        if (length <= 4) {
            this.values = binaryReader.readByteArray(offset, length);
            return;
        }
        long readUInt32 = binaryReader.readUInt32(offset);
        // Longer data is read only when the stored offset plus length stays inside the stream,
        // e.g. 10 bytes at offset 200 need a stream of at least 210 bytes; otherwise values is
        // unchanged.
        if (readUInt32 + length <= binaryReader.getLength()) {
            this.values = binaryReader.readByteArray(readUInt32, length);
        }
    }

    @Override
    protected TiffTag createInstance() {
        return new SignedByteArrayTag(getTagId());
    }

    @Override
    protected void copyInstanceData(TiffTag tiffTag) {
        ((SignedByteArrayTag) tiffTag).values = ByteArrayCopier.copySigned(this.values);
        super.copyInstanceData(tiffTag);
    }

    @Override
    protected void writeData(BinaryWriter binaryWriter) {
        binaryWriter.writeBlock(this.values);
        // Pads the value field to 4 bytes: 1 byte gets 3 zero bytes, and an empty array gets 4.
        binaryWriter.writeBytes(new byte[(4 - this.values.length)]);
    }
}
