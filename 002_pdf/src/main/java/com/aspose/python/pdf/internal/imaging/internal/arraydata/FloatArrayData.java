/*
 * Stores a long-indexed run of floats in chunks kept by ArrayCopyHelper. Each access looks up a
 * float[] chunk and a position within it from the index.
 */
package com.aspose.python.pdf.internal.imaging.internal.arraydata;

import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;

/**
 * Chunked storage of floats (FloatArray's).
 */
public class FloatArrayData extends ArrayCopyHelper<Float> {
    public FloatArrayData(long length, ImageOptions context, Float fill) {
        // Each element takes 4 bytes; a null fill becomes 0f.
        super(length, context, float.class, 4, fill != null ? fill : Float.valueOf(0f));
    }

    public final float get(long index) {
        // Casts the array that chunkOf returns for the index to float[] and reads the element at
        // the position slotOf gives.
        return ((float[]) chunkOf(index))[slotOf(index)];
    }

    public final void set(long index, float value) {
        ((float[]) chunkOf(index))[slotOf(index)] = value;
    }
}
