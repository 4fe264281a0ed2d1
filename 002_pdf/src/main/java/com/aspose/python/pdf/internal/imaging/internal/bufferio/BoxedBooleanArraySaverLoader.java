/*
 * Uses the same one-byte encoding for Boolean arrays: true is stored as 1 and false as 0, and any
 * nonzero byte reads back as true.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import java.nio.ByteBuffer;

class BoxedBooleanArraySaverLoader extends ArraySaverLoader {
    @Override
    public void write(Object value, ByteBuffer buffer) {
        Boolean[] array = (Boolean[]) value;
        for (Boolean a : array) {
            // A null element throws NullPointerException when it is unboxed here, after the bytes
            // for earlier elements are already in the buffer.
            buffer.put((byte) (a ? 1 : 0));
        }
    }

    @Override
    public void read(Object value, ByteBuffer buffer) {
        Boolean[] array = (Boolean[]) value;
        for (int i = 0; i < array.length; i++) {
            array[i] = buffer.get() != 0;
        }
    }
}
