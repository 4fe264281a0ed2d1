/*
 * Stores a single flag as a descriptor item and writes it as one byte after what the DataItem base
 * writes.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;

/**
 * A descriptor item holding a boolean ('bool'), one byte.
 */
public class BooleanRecord extends DataItem {

    public static final int TYPE = 0x626F6F6C; // 'bool'

    private boolean value;

    public BooleanRecord(DescriptorKey key) {
        super(key);
    }

    /**
     * A factory that builds the item with the key and sets the value in one call; the plain
     * constructor leaves the value false.
     */
    public static BooleanRecord create(DescriptorKey key, boolean value) {
        BooleanRecord record = new BooleanRecord(key);
        record.setValue(value);
        return record;
    }

    public boolean getValue() {
        return this.value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected int getValueSize() {
        return 1;
    }

    @Override
    protected void writeValueData(OffsetStream stream) {
        // True becomes 1 and false becomes 0, the single byte that getValueSize reports.
        stream.writeByte((byte) (this.value ? 1 : 0));
    }
}
