/*
 * Segment whose bytes come from a FixedBuffer.
 */
package com.aspose.python.barcode.internal.rendering2;

public final class BufferedBytes extends Segment {
    private FixedBuffer buffer;

    /**
     * Returns the buffer's whole array, whether filled or not; throws NullPointerException before
     * setBuffer is called.
     */
    public final byte[] getBytes() {
        return buffer.getData();
    }

    public final FixedBuffer getBuffer() {
        return buffer;
    }

    public final void setBuffer(FixedBuffer value) {
        buffer = value;
    }
}
