/*
 * Stores an array of 4-byte floats for a TIFF entry of field type 11. Because one float already
 * fills the entry's 4-byte value field, every method splits on a count of 1. A single float is
 * read from or written into the field itself by readData and writeData. Other counts are stored
 * elsewhere in the stream: readData follows the 32-bit offset and writeAdditionalData writes the
 * block.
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

public final class FloatArrayTag extends TiffValue {
    private float[] values;

    public FloatArrayTag(int tagId) {
        super(tagId);
    }

    public float[] getValues() {
        return this.values;
    }

    public void setValues(float[] value) {
        this.values = value;
    }

    @Override
    public long getElementSize() {
        return 4;
    }

    @Override
    public SystemArray getArrayData() {
        return SystemArray.asArray(this.values);
    }

    @Override
    public int getTagType() {
        return 11;
    }

    @Override
    public Object getValue() {
        return this.values;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstance(value, float[].class)) {
            throw new ArgumentException("Only float array is supported.");
        } else {
            this.values = TypeChecks.cast(value, float[].class);
        }
    }

    @Override
    public long writeAdditionalData(BinaryWriter binaryWriter) {
        if (binaryWriter == null) {
            throw new ArgumentNullException("dataStream");
        }
        long writeFloats = 0;
        // A null array counts as 0 and writes nothing. Only two or more floats go out of line, so
        // 3 floats write 12 bytes.
        long length = this.values != null ? (long) this.values.length : 0;
        if (length > 1) {
            binaryWriter.writeFloats(this.values);
            writeFloats = length * 4;
        }
        return writeFloats;
    }

    @Override
    protected void readData(BinaryReader binaryReader, long offset, long length) {
        // A single float is read straight from the value field at offset.
        if (length == 1) {
            this.values = binaryReader.readFloats(offset, 1);
            return;
        }
        // Any other count is treated as a 32-bit offset, and reading happens only if offset + 4 ×
        // length fits the stream; offset 100 with 3 floats needs at least 112 bytes.
        long readUInt32 = binaryReader.readUInt32(offset);
        if (readUInt32 + (4 * length) <= binaryReader.getLength()) {
            this.values = binaryReader.readFloats(readUInt32, length);
        }
    }

    @Override
    protected TiffTag createInstance() {
        return new FloatArrayTag(getTagId());
    }

    @Override
    protected void copyInstanceData(TiffTag tiffTag) {
        ((FloatArrayTag) tiffTag).values = ByteArrayCopier.copy(this.values);
        super.copyInstanceData(tiffTag);
    }

    @Override
    protected void writeData(BinaryWriter binaryWriter) {
        binaryWriter.writeFloats(this.values);
        // One float fills the field and needs no padding, while an empty array gets 4 zero bytes.
        binaryWriter.writeBytes(new byte[(4 - (this.values.length * 4))]);
    }
}
