/*
 * Wraps one enumerated descriptor value as a pair of keys. The DataItem base supplies the item's
 * own key; this class reports the type code, gives the byte size of the pair and writes the pair.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;

/**
 * A descriptor item holding an enumerated value ('enum'): the enumeration's type key and the
 * value's key, e.g. type 'BlnM', value 'Nrml' for a blend mode.
 */
public class BlendModeNode extends DataItem {

    public static final int TYPE = 0x656E756D; // 'enum'

    private DescriptorKey typeKey;
    private DescriptorKey value;

    public BlendModeNode(DescriptorKey key, DescriptorKey typeKey, DescriptorKey value) {
        super(key);
        this.typeKey = typeKey;
        this.value = value;
    }

    public DescriptorKey getTypeKey() {
        return this.typeKey;
    }

    public void setTypeKey(DescriptorKey value) {
        this.typeKey = value;
    }

    public DescriptorKey getValue() {
        return this.value;
    }

    public void setValue(DescriptorKey value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected int getValueSize() {
        // The value size is the sum of both keys' encoded sizes, so it must match what
        // writeValueData emits; change one and the other together.
        return this.typeKey.getSize() + this.value.getSize();
    }

    @Override
    protected void writeValueData(OffsetStream stream) {
        // Order matters: the type key is written before the value key, the same pair that is
        // summed in getValueSize.
        this.typeKey.write(stream);
        this.value.write(stream);
    }
}
