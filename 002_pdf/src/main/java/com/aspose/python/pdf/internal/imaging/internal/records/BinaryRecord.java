package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;

/**
 * A descriptor item of a type no reader interprets: its type code and value bytes, written back
 * as they were read.
 */
public class BinaryRecord extends DataItem {

    private final int typeCode;

    private byte[] data = new byte[0];

    public BinaryRecord(DescriptorKey key, int typeCode) {
        super(key);
        this.typeCode = typeCode;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    @Override
    public int getType() {
        return this.typeCode;
    }

    @Override
    protected int getValueSize() {
        return this.data.length;
    }

    @Override
    protected void writeValueData(OffsetStream stream) {
        stream.write(this.data);
    }
}
