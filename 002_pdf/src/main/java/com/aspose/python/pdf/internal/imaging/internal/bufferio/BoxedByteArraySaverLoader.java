/*
 * Copies a Byte array to and from a ByteBuffer one element at a time, one byte each, advancing the
 * buffer's position.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

class BoxedByteArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        Byte[] array = (Byte[]) value;
        for (Byte a : array)
            buffer.put(a);
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        Byte[] array = (Byte[]) value;
        for (int i = 0; i < array.length; i++) {
            // Reads exactly array.length bytes; if fewer remain, get throws
            // BufferUnderflowException partway through the fill.
            array[i] = buffer.get();
        }
    }
}
