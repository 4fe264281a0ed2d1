/*
 * Stores each Float as four bytes in the buffer's byte order, so an array of 5 elements takes 20
 * bytes, and reads them back in order.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

class BoxedFloatArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        Float[] array = (Float[]) value;
        // A null element throws NullPointerException when putFloat unboxes it.
        for (Float a : array)
            buffer.putFloat(a);
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        Float[] array = (Float[]) value;
        for (int i = 0; i < array.length; i++) {
            array[i] = buffer.getFloat();
        }
    }
}
