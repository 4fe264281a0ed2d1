package com.aspose.python.pdf.internal.imaging.internal.chunks;

import java.lang.reflect.Array;

/**
 * A run of elements in one chunk of an array storage: the chunk's array, the index of the run's
 * first element in that array and the number of elements. A storage's chunk list hands out one
 * per chunk (the whole chunk, its array allocated on first fill or flush); a range hands out the
 * runs that cover it.
 */
public class ArrayChunk {
    private Object array;
    public final long offset;
    public final long length;

    public ArrayChunk(Object array, long offset, long length) {
        this.array = array;
        this.offset = offset;
        this.length = length;
    }

    /**
     * The chunk's array (byte[], int[], Object[] ...), or null while a chunk is not allocated.
     */
    public Object getArray() {
        return array;
    }

    public void setArray(Object value) {
        this.array = value;
    }

    /**
     * Whether the run is the whole array, so that it can be used in place as a packed buffer
     * starting at index 0.
     */
    public boolean isDirect() {
        return offset == 0 && array != null && length == Array.getLength(array);
    }

    /**
     * The object to lock while the run is in use: the chunk's array, shared by all runs of it.
     */
    public Object getSyncRoot() {
        return array;
    }
}
