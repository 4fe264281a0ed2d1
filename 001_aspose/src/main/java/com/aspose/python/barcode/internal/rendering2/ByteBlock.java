/*
 * Segment that carries three independent pieces: an IntList of info, a raw byte array and a
 * FixedBuffer, each set and read separately.
 */
package com.aspose.python.barcode.internal.rendering2;

public final class ByteBlock extends Segment {
    private IntList info;
    /**
     * Separate from the buffer, so setting one does not change the other.
     */
    private byte[] bytes;
    private FixedBuffer buffer;

    public final IntList getInfo() {
        return info;
    }

    public final void setInfo(IntList value) {
        info = value;
    }

    public final byte[] getBytes() {
        return bytes;
    }

    public final void setBytes(byte[] value) {
        bytes = value;
    }

    public final FixedBuffer getBuffer() {
        return buffer;
    }

    public final void setBuffer(FixedBuffer value) {
        buffer = value;
    }
}
