/*
 * Runs an image buffer through RleEncoder and returns the encoded bytes. The encoder is sized from
 * the rectangle's width and height, writes its main output to a ByteBufferSink and sends its
 * second stream to a NullSink, where it is dropped.
 */
package com.aspose.python.pdf.internal.imaging.internal.compression;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.encoders.RleEncoder;

public final class Deflate {
    public static byte[] compress(byte[] dataBuffer, Rectangle2 size) {
        // The encoder's working buffer size comes from the image dimensions only, not from the
        // length of dataBuffer.
        int bufferSize = RleEncoder.estimateSize(size.getWidth(), size.getHeight());
        ByteBufferSink buffer = new ByteBufferSink();
        NullSink slSink = new NullSink();
        // Height is passed twice, once as the image height and once as the row count to encode, so
        // the whole image is processed in one call.
        RleEncoder encoder = new RleEncoder(bufferSize, size.getWidth(), size.getHeight(), size.getHeight(), buffer, slSink, false);
        encoder.encode(dataBuffer, 0, dataBuffer.length);
        // Returns whatever the sink last received; if the encoder never delivered a buffer this is
        // null.
        return buffer.getBuffer();
    }

    private Deflate() {
    }
}
