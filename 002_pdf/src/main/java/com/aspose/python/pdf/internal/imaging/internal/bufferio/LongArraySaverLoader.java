/*
 * Writes each long as eight bytes in the buffer's byte order. Reading takes the same count back
 * and fills the given array.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

class LongArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        // An array of n longs advances the position by 8n.
        for (long c : (long[]) value)
            buffer.putLong(c);
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        long[] result = (long[]) value;
        for (int i = 0; i < result.length; i++) {
            result[i] = buffer.getLong();
        }
    }
}
