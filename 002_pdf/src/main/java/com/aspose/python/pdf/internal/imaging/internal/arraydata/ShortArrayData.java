/*
 * Stores a long-indexed run of shorts in chunks kept by ArrayCopyHelper. Each access looks up a
 * short[] chunk and a position within it from the index.
 */
package com.aspose.python.pdf.internal.imaging.internal.arraydata;

import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;
import com.aspose.python.pdf.internal.imaging.internal.storage.ArrayCopyHelper;

/**
 * Chunked storage of shorts (ShortArray's, which use it as ShortArrayData&lt;Short&gt;).
 */
public class ShortArrayData<T> extends ArrayCopyHelper<T> {
    /**
     * The type parameter T is passed through to ArrayCopyHelper, while the elements themselves are
     * always stored as short.
     */
    public ShortArrayData(long length, ImageOptions context, Short fill) {
        // Each element takes 2 bytes; a null fill becomes (short) 0.
        super(length, context, short.class, 2, fill != null ? fill : Short.valueOf((short) 0));
    }

    public final short get(long index) {
        // Casts the array that chunkOf returns for the index to short[] and reads the element at
        // the position slotOf gives.
        return ((short[]) chunkOf(index))[slotOf(index)];
    }

    public final void set(long index, short value) {
        ((short[]) chunkOf(index))[slotOf(index)] = value;
    }
}
