/*
 * Keeps bytes in chunks of buffer-size elements through ArrayCopyHelper, reading or writing one
 * byte through its chunk cast to byte[]; the int accessors pass on to the long ones.
 */
package com.aspose.python.pdf.internal.imaging.internal.storage;

import com.aspose.python.pdf.internal.imaging.internal.options.ImageOptions;

/**
 * Chunked storage of bytes (ByteArray's).
 */
public class ByteArrayStorage extends ArrayCopyHelper<Byte> {
    public ByteArrayStorage(long length, ImageOptions context, Byte fill) {
        // A null fill becomes zero, so new chunks keep the array's own zeros and skip the filling
        // loop.
        super(length, context, byte.class, 1, fill != null ? fill : Byte.valueOf((byte) 0));
    }

    public final byte getByte(int index) {
        return getByteAt(index);
    }

    public final void setByte(int index, byte value) {
        setByteAt(index, value);
    }

    public final byte getByteAt(long index) {
        return ((byte[]) chunkOf(index))[slotOf(index)];
    }

    public final void setByteAt(long index, byte value) {
        ((byte[]) chunkOf(index))[slotOf(index)] = value;
    }
}
