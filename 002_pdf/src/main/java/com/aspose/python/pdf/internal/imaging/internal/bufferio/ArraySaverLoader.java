package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

/**
 * The package-private constructor keeps subclasses in this package. Implementations size
 * everything from the array's own length, so the caller must size the array before read.
 */
public abstract class ArraySaverLoader {
    ArraySaverLoader() {}

    /**
     * Writes the array elements as a sequence of bytes to the specified buffer.
     * @param value The array of elements.
     * @param buffer The buffer that will receive the element data.
     */
    public abstract void write(Object value, ByteBuffer buffer);

    /**
     * Reads element data from the specified buffer and
     * writes it to the specified array.
     * @param value The array of elements.
     * @param buffer The buffer that contains the new element data.
     */
    public abstract void read(Object value, ByteBuffer buffer);
}
