/*
 * Collects an image's pixels into a CompressedStripWriter, set up with a mapped photometric value
 * and a JpegFrameInfo, and emits the compressed result as one strip. The areas of the rectangles
 * passed to writeRow must add up exactly to width * height. Only the call that brings the count to
 * zero compresses, writes the bytes to the StripSink and advances it by the full height.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec6;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PhotometricMapper;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.CompressedStripWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.JpegFrameInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncoderOptions;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.StripSink;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class TiffStripEncoder {
    private final CompressedStripWriter compressor;
    private final int width;
    private final int height;
    private final StripSink sink;
    /**
     * Samples still expected before compression runs; it starts at width * height.
     */
    private int remainingSamples;

    public TiffStripEncoder(int width, int height, StripSink sink, TiffOptions options) {
        this.width = width;
        this.height = height;
        this.sink = sink;

        remainingSamples = this.height * this.width;

        EncoderOptions encoderOptions = new EncoderOptions();
        encoderOptions.setPhotometric(PhotometricMapper.map(options.getPhotometric()));
        this.compressor = new CompressedStripWriter(encoderOptions, width, height);
        this.compressor.setFrameInfo(new JpegFrameInfo());
    }

    public void writeRow(int[] samples, Rectangle2 rect) {
        this.compressor.writeSamples(rect.getStride(), samples);
        // Counts the rectangle's area, not samples.length.
        remainingSamples -= rect.getHeight() * rect.getWidth();

        // the compressed data is emitted only once the whole image has been received
        if (remainingSamples != 0) {
            return;
        }

        // dispose is in a finally block, so the stream is released even if compression or the sink
        // throws.
        ImageStream stream = new ImageStream();
        try {
            this.compressor.writeTo(stream);
            byte[] buf = stream.getBuffer();
            // Passes getLength as the byte count rather than the size of the array.
            this.sink.write(buf, (int) stream.getLength());
            this.sink.advance(this.height);
        } finally {
            stream.dispose();
        }
    }
}
