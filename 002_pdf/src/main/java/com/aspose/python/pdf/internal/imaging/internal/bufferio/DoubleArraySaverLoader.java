/*
 * Writes each double as eight bytes in the buffer's byte order. Reading takes the same count back
 * and fills the given array in place.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

class DoubleArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        // An array of n doubles advances the position by 8n.
        for (double c : (double[])value)
            buffer.putDouble(c);
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        double[] result = (double[])value;
        for (int i = 0; i < result.length; i++) {
            result[i] = buffer.getDouble();
        }
    }
}
