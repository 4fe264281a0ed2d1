/*
 * Writes each float as four bytes in the buffer's byte order. Reading takes the same count back
 * and fills the given array in place.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

class FloatArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        // An array of n floats advances the position by 4n.
        for (float c : (float[]) value)
            buffer.putFloat(c);
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        float[] result = (float[]) value;
        for (int i = 0; i < result.length; i++) {
            result[i] = buffer.getFloat();
        }
    }
}
