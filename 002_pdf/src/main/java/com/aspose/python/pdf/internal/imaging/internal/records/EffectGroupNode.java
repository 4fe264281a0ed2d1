/*
 * Writes a nested descriptor as one item: the Unicode name, the class key, the item count and then
 * every child written in full, key included. getValueSize and writeValueData walk the same fields
 * in the same order, so a change to one needs the same change to the other. getItems and
 * getChildren return the same array.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;

/**
 * A descriptor item holding a nested descriptor ('Objc'): its Unicode name, its class ID, the item
 * count, then each item with its key.
 */
public class EffectGroupNode extends DataItem {

    public static final int TYPE = 0x4F626A63; // 'Objc'

    private DescriptorKey classId;
    private String name;
    private DataItem[] items;

    public EffectGroupNode(DescriptorKey key, DescriptorKey classId, String name, DataItem[] items) {
        super(key);
        this.classId = classId;
        this.name = name;
        // A null item array becomes an empty one here, so a new node writes a zero count; setItems
        // does not do this.
        this.items = items == null ? new DataItem[0] : items;
    }

    public DescriptorKey getClassId() {
        return this.classId;
    }

    public void setClassId(DescriptorKey value) {
        this.classId = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public DataItem[] getItems() {
        return this.items;
    }

    /**
     * The items, as getItems.
     */
    public DataItem[] getChildren() {
        return this.items;
    }

    public void setItems(DataItem[] value) {
        this.items = value;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected int getValueSize() {
        // The name's encoded length from Encoding, the class key's size and four bytes for the
        // count. Each child then adds its full getSize to match the item.write call below, unlike
        // the value-only length that DoubleItemList adds.
        int size = Encoding.getByteLength(this.name) + this.classId.getSize() + 4;
        for (DataItem item : this.items) {
            size += item.getSize();
        }

        return size;
    }

    @Override
    protected void writeValueData(OffsetStream stream) {
        Encoding.writeString(stream, this.name);
        this.classId.write(stream);
        stream.write(ByteConverter.toBytes(this.items.length));
        for (DataItem item : this.items) {
            item.write(stream);
        }
    }
}
