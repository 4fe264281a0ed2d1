package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * One item of a descriptor: its key, its four byte type code ('long', 'doub', 'Objc'...) and its
 * value. In a descriptor an item is written as key, type and value; in a list only as type and
 * value (see writeValue).
 */
public abstract class DataItem {

    private DescriptorKey key;

    protected DataItem(DescriptorKey key) {
        this.key = key;
    }

    public DescriptorKey getKey() {
        return this.key;
    }

    public void setKey(DescriptorKey value) {
        this.key = value;
    }

    /**
     * The four byte type code of the value.
     */
    public abstract int getType();

    /**
     * The bytes the value takes, without key and type.
     */
    protected abstract int getValueSize();

    /**
     * Writes the value alone.
     */
    protected abstract void writeValueData(OffsetStream stream);

    /**
     * The bytes the item takes in a descriptor: key, type and value.
     */
    public int getSize() {
        return this.key.getSize() + 4 + getValueSize();
    }

    public void write(OffsetStream stream) {
        this.key.write(stream);
        writeValue(stream);
    }

    /**
     * Writes the type and the value, as a list holds its items.
     */
    public void writeValue(OffsetStream stream) {
        stream.write(ByteConverter.toBytes(getType()));
        writeValueData(stream);
    }

    /**
     * The bytes writeValue writes.
     */
    public int getValueLength() {
        return 4 + getValueSize();
    }
}
