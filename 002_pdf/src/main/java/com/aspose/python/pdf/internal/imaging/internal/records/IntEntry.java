/*
 * Builds a descriptor item of type 'long' that holds one 32-bit int. Its overrides give the
 * DataItem base its type tag, a fixed 4-byte value size and the value bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * A descriptor item holding a 32-bit integer ('long').
 */
public class IntEntry extends DataItem {

    public static final int TYPE = 0x6C6F6E67; // 'long'

    private int value;

    public IntEntry(DescriptorKey key) {
        super(key);
    }

    /**
     * Sets the value after construction. For example, create(key, 7) gives an item whose value is
     * 7.
     */
    public static IntEntry create(DescriptorKey key, int value) {
        IntEntry entry = new IntEntry(key);
        entry.setValue(value);
        return entry;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected int getValueSize() {
        // This is fixed at four bytes, matching the single int that writeValueData writes.
        return 4;
    }

    @Override
    protected void writeValueData(OffsetStream stream) {
        stream.write(ByteConverter.toBytes(this.value));
    }
}
