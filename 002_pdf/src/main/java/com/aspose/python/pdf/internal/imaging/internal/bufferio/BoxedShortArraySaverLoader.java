/*
 * Stores each Short as two bytes in the buffer's byte order, so an array of 6 elements takes 12
 * bytes, and reads them back in order.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

public class BoxedShortArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        Short[] array = (Short[]) value;
        // A null element throws NullPointerException when putShort unboxes it.
        for (Short a : array)
            buffer.putShort(a);
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        Short[] array = (Short[]) value;
        for (int i = 0; i < array.length; i++) {
            array[i] = buffer.getShort();
        }
    }
}
