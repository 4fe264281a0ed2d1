package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

/**
 * Two bytes per element in the buffer's byte order; read fills the array's full length.
 */
class ShortArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        for (short c : (short[]) value)
            buffer.putShort(c);
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        short[] result = (short[]) value;
        for (int i = 0; i < result.length; i++) {
            result[i] = buffer.getShort();
        }
    }
}
