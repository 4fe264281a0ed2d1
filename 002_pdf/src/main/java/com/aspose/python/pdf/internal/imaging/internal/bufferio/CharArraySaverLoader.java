/*
 * Writes each char as two bytes in the buffer's byte order. Reading takes the same count back and
 * fills the given array in place.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

class CharArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        // An array of n chars advances the buffer position by 2n.
        for (char c : (char[])value)
            buffer.putChar(c);
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        char[] result = (char[])value;
        for (int i = 0; i < result.length; i++) {
            result[i] = buffer.getChar();
        }
    }
}
