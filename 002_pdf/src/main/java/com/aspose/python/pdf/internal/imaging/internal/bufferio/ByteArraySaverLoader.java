/*
 * Copies a byte array with one bulk put or get. If too few bytes remain, the call throws and
 * transfers nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

class ByteArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        buffer.put((byte[]) value);
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        buffer.get((byte[]) value);
    }
}
