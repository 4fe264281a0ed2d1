/*
 * Stores each Long as eight bytes in the buffer's byte order, so an array of 2 elements takes 16
 * bytes, and reads them back in order.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

class BoxedLongArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        Long[] array = (Long[]) value;
        // A null element throws NullPointerException when putLong unboxes it.
        for (Long a : array)
            buffer.putLong(a);
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        Long[] array = (Long[]) value;
        for (int i = 0; i < array.length; i++) {
            array[i] = buffer.getLong();
        }
    }
}
