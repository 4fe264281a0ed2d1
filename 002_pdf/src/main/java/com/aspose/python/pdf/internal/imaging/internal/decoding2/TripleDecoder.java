/*
 * Produces opaque 32-bit ARGB pixels. A PixelCodec reads each pixel, and red, green and blue come
 * from the first three bytes it returns. The codec is reset at each row start and receives the
 * spans given to onSpanCopy through its decode method.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.PixelCodec;

public class TripleDecoder extends PixelRowWriter {
    private final PixelCodec decoder;

    public TripleDecoder(int bitsPerPixel, int width, int height, Rectangle2 rectangle, PixelCodec decoder) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        this.decoder = decoder;
    }

    @Override
    protected void writeSpan(Object dst, int[] dstOffset, PixelBuffer src, int srcOffset, int srcBitOffset,
                             int count) {
        int[] dstArr = TypeChecks.cast(dst, int[].class);

        for (int i = 0; i < count; i++) {
            // encode moves the offset held in this one-element array past the bytes it read, and
            // the updated value becomes the start of the next pixel.
            int[] srcOffRef = new int[]{srcOffset};
            final byte[] encoded = decoder.encode(src, srcOffRef);
            srcOffset = srcOffRef[0];
            int r = (encoded[0] & 0xFF) << 16;
            int g = (encoded[1] & 0xFF) << 8;
            int b = encoded[2] & 0xFF;

            dstArr[dstOffset[0]++] = 0xFF000000 | r | g | b;
        }
    }

    @Override
    protected void onRowStart() {
        decoder.reset();
    }

    @Override
    protected void onSpanCopy(PixelBuffer src, int srcOffset, int srcBitOffset, int count) {
        decoder.decode(src, srcOffset, srcBitOffset, count);
    }
}
