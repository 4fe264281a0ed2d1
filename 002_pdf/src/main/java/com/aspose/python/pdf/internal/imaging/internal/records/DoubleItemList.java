/*
 * Writes a list of descriptor items as one item: a count followed by each element's type and
 * value, without the elements' keys. The size it reports must agree byte for byte with what it
 * writes, because the length of the item that holds it is taken from that size.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * A descriptor item holding a list ('VlLs'): the item count, then each item's type and value (the
 * items' own keys are not written).
 */
public class DoubleItemList extends DataItem {

    public static final int TYPE = 0x566C4C73; // 'VlLs'

    /**
     * Starts empty, so a new list writes only a zero count.
     */
    private DataItem[] items = new DataItem[0];

    public DoubleItemList(DescriptorKey key) {
        super(key);
    }

    public static DoubleItemList create(DescriptorKey key, DataItem[] items) {
        DoubleItemList list = new DoubleItemList(key);
        list.setItems(items);
        return list;
    }

    public DataItem[] getItems() {
        return this.items;
    }

    public int getCount() {
        return this.items.length;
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
        // Four bytes for the count, then each element's getValueLength, which matches the
        // writeValue call below rather than a full write with the key.
        int size = 4;
        for (DataItem item : this.items) {
            size += item.getValueLength();
        }

        return size;
    }

    @Override
    protected void writeValueData(OffsetStream stream) {
        stream.write(ByteConverter.toBytes(this.items.length));
        for (DataItem item : this.items) {
            item.writeValue(stream);
        }
    }
}
