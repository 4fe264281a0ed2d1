/*
 * Keeps one double as a descriptor item; the DataItem base handles the key and type, and this
 * class adds the eight value bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * A descriptor item holding a double ('doub'), such as a colour component or a coordinate.
 */
public class ColorNode extends DataItem {

    public static final int TYPE = 0x646F7562; // 'doub'

    private double value;

    public ColorNode(DescriptorKey key) {
        super(key);
    }

    /**
     * A factory that creates the item and stores the value; the constructor alone leaves it 0.0.
     */
    public static ColorNode create(DescriptorKey key, double value) {
        ColorNode node = new ColorNode(key);
        node.setValue(value);
        return node;
    }

    public double getValue() {
        return this.value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected int getValueSize() {
        // A double always takes 8 bytes, and this size must equal the bytes that writeValueData
        // writes.
        return 8;
    }

    @Override
    protected void writeValueData(OffsetStream stream) {
        stream.write(ByteConverter.toBytes(this.value));
    }
}
