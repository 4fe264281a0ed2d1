/*
 * A BufferProcessor that ignores every buffer it receives; Deflate uses it for the encoder output
 * it does not keep.
 */
package com.aspose.python.pdf.internal.imaging.internal.compression;

import com.aspose.python.pdf.internal.graphics.BufferProcessor;

public class NullSink implements BufferProcessor {
    @Override
    public final void processBuffer(byte[] bytes, int count) {
    }
}
