package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * A descriptor item holding unit floats ('UnFl'): the unit code (see UnitType2), the count, then
 * the doubles.
 */
public class DoubleArrayRecord extends DataItem {

    public static final int TYPE = 0x556E466C; // 'UnFl'

    private int unit;
    private double[] values;

    public DoubleArrayRecord(DescriptorKey key, int unit, double[] values) {
        super(key);
        this.unit = unit;
        this.values = values;
    }

    public int getUnit() {
        return this.unit;
    }

    public void setUnit(int value) {
        this.unit = value;
    }

    public double[] getValues() {
        return this.values;
    }

    public void setValues(double[] value) {
        this.values = value;
    }

    /**
     * The number of values.
     */
    public int getCount() {
        return this.values.length;
    }

    /**
     * Resizes the values: kept up to the new count, zeros after the old one.
     */
    public void setCount(int value) {
        this.values = java.util.Arrays.copyOf(this.values, value);
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected int getValueSize() {
        return 8 + this.values.length * 8;
    }

    @Override
    protected void writeValueData(OffsetStream stream) {
        stream.write(ByteConverter.toBytes(this.unit));
        stream.write(ByteConverter.toBytes(this.values.length));
        for (double value : this.values) {
            stream.write(ByteConverter.toBytes(value));
        }
    }
}
