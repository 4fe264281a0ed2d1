/*
 * Stores signed 16-bit values for a TIFF entry of field type 8, two bytes per element. Two shorts
 * fill the entry's 4-byte value field, so counts of 0 to 2 are read and written inline by readData
 * and writeData. Larger counts live elsewhere behind a 32-bit offset, which readData follows and
 * writeAdditionalData fills. createInstance and copyInstanceData let a tag with the same id and
 * its own array be built.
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

public final class SignedShortArrayTag extends TiffValue {
    private short[] values;

    public SignedShortArrayTag(int tagId) {
        super(tagId);
    }

    public short[] getValues() {
        return this.values;
    }

    public void setValues(short[] value) {
        this.values = value;
    }

    @Override
    public SystemArray getArrayData() {
        return SystemArray.asArray(this.values);
    }

    @Override
    public long getElementSize() {
        return 2;
    }

    @Override
    public int getTagType() {
        return 8;
    }

    @Override
    public Object getValue() {
        return this.values;
    }

    @Override
    public void setValue(Object value) {
        if (value != null && !TypeChecks.isInstance(value, short[].class)) {
            throw new ArgumentException("Only signed short array is supported.");
        } else {
            this.values = TypeChecks.cast(value, short[].class);
        }
    }

    @Override
    public long writeAdditionalData(BinaryWriter binaryWriter) {
        if (binaryWriter == null) {
            throw new ArgumentNullException("dataStream");
        }
        long writeShorts = 0;
        long length = (long) this.values.length;
        // Two shorts already fill 4 bytes, so only three or more are written here; 3 shorts write
        // 6 bytes, and smaller arrays return 0.
        if (length > 2) {
            binaryWriter.writeShorts(this.values);
            writeShorts = 2 * length;
        }
        return writeShorts;
    }

    @Override
    protected void readData(BinaryReader binaryReader, long offset, long length) {
        // Up to two shorts are read from the value field at offset.
        if (length <= 2) {
            this.values = binaryReader.readShorts(offset, length);
            return;
        }
        long readUInt32 = binaryReader.readUInt32(offset);
        // Reading happens only if offset + 2 × length fits the stream; for 5 shorts at offset 100,
        // the stream must hold at least 110 bytes.
        if (readUInt32 + (2 * length) <= binaryReader.getLength()) {
            this.values = binaryReader.readShorts(readUInt32, length);
        }
    }

    @Override
    protected TiffTag createInstance() {
        return new SignedShortArrayTag(getTagId());
    }

    @Override
    protected void copyInstanceData(TiffTag tiffTag) {
        ((SignedShortArrayTag) tiffTag).values = ByteArrayCopier.copy(this.values);
        // The copy target gets the result of ByteArrayCopier.copy rather than this tag's array
        // reference.
        super.copyInstanceData(tiffTag);
    }

    @Override
    protected void writeData(BinaryWriter binaryWriter) {
        binaryWriter.writeShorts(this.values);
        // Pads to the 4-byte field: one short gets 2 zero bytes, two shorts get none, and an empty
        // array gets 4.
        binaryWriter.writeBytes(new byte[(int) (4 - (2 * SystemArray.asArray(this.values).getLongLength()))]);
    }
}
