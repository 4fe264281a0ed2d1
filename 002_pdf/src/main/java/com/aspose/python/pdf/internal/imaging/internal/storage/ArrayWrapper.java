package com.aspose.python.pdf.internal.imaging.internal.storage;

import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;

/**
 * Chunked storage of objects of one element type (ObjectArray's); the chunks are arrays of that
 * type. An element counts as a reference (8 bytes) in the chunk size.
 */
public class ArrayWrapper<T> extends ArrayCopyHelper<T> {
    public ArrayWrapper(long length, ImageOptions context, Class<?> elementType, T fill) {
        super(length, context, elementType.isPrimitive() ? Object.class : elementType, 8, fill);
    }

    @SuppressWarnings("unchecked")
    public final T getItem(long index) {
        return (T) ((Object[]) chunkOf(index))[slotOf(index)];
    }

    public final void setItem(long index, T value) {
        ((Object[]) chunkOf(index))[slotOf(index)] = value;
    }
}
