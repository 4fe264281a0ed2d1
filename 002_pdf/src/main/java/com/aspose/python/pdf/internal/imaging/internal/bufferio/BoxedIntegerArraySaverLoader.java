/*
 * Stores each Integer as four bytes in the buffer's byte order, so an array of 4 elements takes 16
 * bytes, and reads them back in order.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

class BoxedIntegerArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        Integer[] array = (Integer[]) value;
        // A null element throws NullPointerException when putInt unboxes it.
        for (Integer a : array)
            buffer.putInt(a);
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        Integer[] array = (Integer[]) value;
        for (int i = 0; i < array.length; i++) {
            array[i] = buffer.getInt();
        }
    }
}
