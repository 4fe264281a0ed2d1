/*
 * Builds a 'tdta' descriptor item from a byte array. It writes a 4-byte length and then the bytes,
 * so its value size is always 4 plus the array length.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * A descriptor item holding raw data ('tdta'): the byte count, then the bytes.
 */
public class RawDataRecord extends DataItem {

    public static final int TYPE = 0x74647461; // 'tdta'

    /**
     * The data starts as an empty array, so an item that is never given data writes only a zero
     * length and has a value size of 4.
     */
    private byte[] data = new byte[0];

    public RawDataRecord(DescriptorKey key) {
        super(key);
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected int getValueSize() {
        // For a 10-byte array this gives 14: the 4-byte count prefix plus the 10 bytes.
        return 4 + this.data.length;
    }

    @Override
    protected void writeValueData(OffsetStream stream) {
        // The count goes first so that the item's extent is known before its bytes.
        stream.write(ByteConverter.toBytes(this.data.length));
        stream.write(this.data);
    }
}
