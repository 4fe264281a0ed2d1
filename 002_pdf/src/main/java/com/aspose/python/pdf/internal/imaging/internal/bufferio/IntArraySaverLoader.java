/*
 * Writes each int as four bytes in the buffer's byte order. Reading takes the same count back and
 * fills the given array in place.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

class IntArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        // An array of n ints advances the position by 4n.
        for (int c : (int[]) value)
            buffer.putInt(c);
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        int[] result = (int[]) value;
        for (int i = 0; i < result.length; i++) {
            result[i] = buffer.getInt();
        }
    }
}
