/*
 * Keeps doubles in chunks of the buffer size divided by eight, reading or writing one element
 * through its chunk cast to double[]; the int accessors widen to the long ones.
 */
package com.aspose.python.pdf.internal.imaging.internal.storage;

import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;

/**
 * Chunked storage of doubles (DoubleArray's).
 */
public class DoubleArrayStorage extends ArrayCopyHelper<Double> {
    public DoubleArrayStorage(long length, ImageOptions context, Double fill) {
        // A null fill becomes positive zero, so new chunks skip the filling loop; a fill of -0.0
        // would still be written into every slot.
        super(length, context, double.class, 8, fill != null ? fill : Double.valueOf(0d));
    }

    public final double getDouble(int index) {
        return getDoubleAt(index);
    }

    public final void setDouble(int index, double value) {
        setDoubleAt(index, value);
    }

    public final double getDoubleAt(long index) {
        return ((double[]) chunkOf(index))[slotOf(index)];
    }

    public final void setDoubleAt(long index, double value) {
        ((double[]) chunkOf(index))[slotOf(index)] = value;
    }
}
