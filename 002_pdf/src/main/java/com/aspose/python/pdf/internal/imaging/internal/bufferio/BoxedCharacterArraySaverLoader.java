/*
 * Stores each Character as two bytes in the buffer's byte order, so an array of n elements uses 2n
 * bytes, and reads them back in the same order.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

class BoxedCharacterArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        Character[] array = (Character[]) value;
        for (Character a : array)
            buffer.putChar(a);
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        Character[] array = (Character[]) value;
        for (int i = 0; i < array.length; i++) {
            // Reading gives the same values only if the buffer uses the byte order the writer
            // used.
            array[i] = buffer.getChar();
        }
    }
}
