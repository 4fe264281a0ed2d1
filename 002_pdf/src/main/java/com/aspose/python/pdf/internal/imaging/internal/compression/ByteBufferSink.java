/*
 * Keeps a copy of the most recent buffer a BufferProcessor producer hands over, so a caller can
 * take the bytes after the producer finishes.
 */
package com.aspose.python.pdf.internal.imaging.internal.compression;

import com.aspose.python.pdf.internal.graphics.BufferProcessor;
import com.aspose.python.pdf.internal.imaging.internal.bufferutils.PaddingUtils;

public class ByteBufferSink implements BufferProcessor {
    /**
     * Null until processBuffer runs; each call replaces the previous array, so only the last
     * delivered block is kept.
     */
    private byte[] buffer;

    public final byte[] getBuffer() {
        return buffer;
    }

    @Override
    public final void processBuffer(byte[] bytes, int count) {
        // The new array is sized by PaddingUtils.alignedSize(count) and must be at least count
        // long for the copy to succeed; any bytes past count stay zero.
        buffer = new byte[PaddingUtils.alignedSize(count)];
        System.arraycopy(bytes, 0, getBuffer(), 0, count);
    }
}
