/*
 * Copies a boolean array to and from a ByteBuffer at one byte per element. Each call starts at the
 * buffer's current position and advances it.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

class BooleanArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        boolean[] array = (boolean[]) value;
        for (boolean a : array)
            buffer.put((byte) (a ? 1 : 0));
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        boolean[] array = (boolean[]) value;
        for (int i = 0; i < array.length; i++) {
            // Any nonzero byte reads back as true, not only 1.
            array[i] = buffer.get() != 0;
        }
    }
}
