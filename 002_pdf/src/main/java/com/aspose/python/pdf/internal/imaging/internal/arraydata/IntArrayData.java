/*
 * Stores a long-indexed run of ints in chunks kept by ArrayCopyHelper. Each access looks up an
 * int[] chunk and a position within it from the index.
 */
package com.aspose.python.pdf.internal.imaging.internal.arraydata;

import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;

/**
 * Chunked storage of ints (IntArray's).
 */
public class IntArrayData extends ArrayCopyHelper<Integer> {
    public IntArrayData(long length, ImageOptions context, Integer fill) {
        // Each element takes 4 bytes; a null fill becomes 0.
        super(length, context, int.class, 4, fill != null ? fill : Integer.valueOf(0));
    }

    public final int get(long index) {
        // Casts the array that chunkOf returns for the index to int[] and reads the element at the
        // position slotOf gives.
        return ((int[]) chunkOf(index))[slotOf(index)];
    }

    public final void set(long index, int value) {
        ((int[]) chunkOf(index))[slotOf(index)] = value;
    }
}
