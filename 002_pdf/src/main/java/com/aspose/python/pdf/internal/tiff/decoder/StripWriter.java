/*
 * Accumulates pixel rectangles into one JpegImage whose color type follows the options'
 * photometric value, then saves it and hands the encoded bytes to the sink in a single write,
 * advancing the sink by the full image height. Nothing reaches the sink until the received
 * rectangles add up to the image's pixel count.
 */
package com.aspose.python.pdf.internal.tiff.decoder;

import com.aspose.python.pdf.internal.imaging5.PhotometricConverter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.jpeg2.JfifData;
import com.aspose.python.pdf.internal.jpeg2.JpegImage;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.raster.StripSink;
import com.aspose.python.pdf.internal.tiff5.EncodeOptions;
import com.aspose.python.pdf.internal.tiff5.TiffOptions;

public class StripWriter {
    private final StripSink sink;
    private final JpegImage decoder;
    private final int height;
    private final int width;

    private int remaining;

    public StripWriter(int width, int height, StripSink sink,
                       TiffOptions options) {
        this.width = width;
        this.height = height;

        this.sink = sink;
        // Counts pixels, not rows: a 100 by 50 image waits for 5000.
        this.remaining = this.width * this.height;

        final EncodeOptions encodeOptions = new EncodeOptions();
        encodeOptions.setColorType(PhotometricConverter
                .toColorType(options.getPhotometric()));

        decoder = new JpegImage(encodeOptions, this.width, this.height);
        decoder.setJfifData(new JfifData());
    }

    public void writeRow(int[] samples, Rectangle2 rect) {
        decoder.savePixels(rect.copy(), samples);
        // Fed as ten 100 by 5 rectangles, the 100 by 50 example reaches 0 on the tenth call.
        remaining -= rect.getWidth() * rect.getHeight();

        // The whole image is written out once every pixel has been received.
        if (remaining == 0) {
            MemoryStream stream = new MemoryStream();
            try {
                decoder.save(stream);

                final byte[] bytes = stream.toArray();
                sink.writeBytes(bytes, bytes.length);
                sink.advance(height);
            } finally {
                // The stream is disposed even when saving or writing throws.
                if (stream != null) {
                    stream.dispose();
                }
            }
        }
    }
}
