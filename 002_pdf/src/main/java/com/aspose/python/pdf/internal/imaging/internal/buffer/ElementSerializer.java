package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SynchronizedStream;

/**
 * Reads and writes fixed-size elements of type T at byte offsets of a stream, one at a time or in
 * ranges of an array (the storage of the stream-backed lists).
 */
public abstract class ElementSerializer<T> {
    /**
     * The number of bytes one element takes.
     */
    public abstract int getElementSize();

    public abstract T readObject(ByteStream stream, long offset);

    public abstract void writeObject(T value, ByteStream stream, long offset);

    /**
     * Reads count elements from position into the array (a primitive or object array) from offset on.
     */
    public abstract void readInto(ByteStream stream, long position, Object array, int offset, int count);

    /**
     * Writes count elements of the array from index on at position; a null array writes default
     * (zero) elements.
     */
    public abstract void writeRange(Object array, long index, long count, ByteStream stream, long position);

    /**
     * The lock that serializes access to the stream: its own sync root when it has one, else the
     * stream itself.
     */
    protected static Object getSyncRoot(ByteStream stream) {
        return SynchronizedStream.resolveSyncRootOr(stream, stream);
    }
}
