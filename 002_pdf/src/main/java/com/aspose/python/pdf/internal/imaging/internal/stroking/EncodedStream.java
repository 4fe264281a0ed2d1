package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.fileio.ByteStream;

import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * The image output stream an encoder writes to, over a byte stream: what is written reaches the
 * byte stream when the stream is flushed or closed.
 */
final class EncodedStream extends MemoryCacheImageOutputStream {
    EncodedStream(ByteStream stream) {
        super(stream.toOutputStream());
    }
}
