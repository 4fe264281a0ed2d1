/*
 * Stores each Double as eight bytes in the buffer's byte order, so an array of 3 elements takes 24
 * bytes, and reads them back in order.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

class BoxedDoubleArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        Double[] array = (Double[]) value;
        // A null element throws NullPointerException when putDouble unboxes it.
        for (Double a : array)
            buffer.putDouble(a);
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        Double[] array = (Double[]) value;
        for (int i = 0; i < array.length; i++) {
            array[i] = buffer.getDouble();
        }
    }
}
