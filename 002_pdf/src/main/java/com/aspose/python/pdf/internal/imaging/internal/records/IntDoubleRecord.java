/*
 * Builds one descriptor item of type 'UntF' that holds a unit code and a double amount. Its three
 * overrides give the DataItem base the type tag, a fixed 12-byte value size and the value bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * A descriptor item holding a unit and a double ('UntF'): the int value is the unit code
 * ('#Ang' angle, '#Pxl' pixels, '#Prc' percent...), the double value the amount.
 */
public class IntDoubleRecord extends DataItem {

    /**
     * Packs the four tag characters into one int, with the first character in the high byte.
     */
    public static final int TYPE = 0x556E7446; // 'UntF'

    private int intValue;
    private double doubleValue;

    public IntDoubleRecord(DescriptorKey key) {
        super(key);
    }

    /**
     * Sets both values after construction. For example, create(key, unit, 12.5) gives an item
     * whose int is the unit and whose double is 12.5.
     */
    public static IntDoubleRecord create(DescriptorKey key, int unit, double value) {
        IntDoubleRecord record = new IntDoubleRecord(key);
        record.setIntValue(unit);
        record.setDoubleValue(value);
        return record;
    }

    public int getIntValue() {
        return this.intValue;
    }

    public void setIntValue(int value) {
        this.intValue = value;
    }

    public double getDoubleValue() {
        return this.doubleValue;
    }

    public void setDoubleValue(double value) {
        this.doubleValue = value;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected int getValueSize() {
        // This is four bytes for the int unit plus eight for the double. It must match what
        // writeValueData writes, or the declared size and the written bytes would differ.
        return 12;
    }

    @Override
    protected void writeValueData(OffsetStream stream) {
        // The unit is written first and the amount second, in the same order as the 4 + 8 split in
        // getValueSize.
        stream.write(ByteConverter.toBytes(this.intValue));
        stream.write(ByteConverter.toBytes(this.doubleValue));
    }
}
