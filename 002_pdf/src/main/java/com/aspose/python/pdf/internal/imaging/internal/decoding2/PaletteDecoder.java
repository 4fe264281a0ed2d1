/*
 * Maps each pixel to a 32-bit palette entry. A PixelCodec reads the pixel from the source, and the
 * first byte it returns is the palette index. The codec is reset at each row start and receives
 * the spans given to onSpanCopy through its decode method.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.PixelCodec;

public class PaletteDecoder extends PixelRowWriter {
    private final int[] palette;
    private final PixelCodec decoder;

    public PaletteDecoder(int bitsPerPixel, int width, int height, int[] palette, Rectangle2 rectangle,
                          PixelCodec decoder) {
        super(bitsPerPixel, width, height, rectangle.Clone());
        this.palette = palette;
        this.decoder = decoder;
    }

    @Override
    protected void writeSpan(Object dst, int[] dstOffset, PixelBuffer src, int srcOffset, int srcBitOffset,
                             int count) {
        int[] dstArr = TypeChecks.cast(dst, int[].class);
        // One-element array through which encode moves the source offset past the bytes it read;
        // the new value is copied back before the next pixel.
        int[] srcOffRef = new int[1];
        for (int i = 0; i < count; i++) {
            srcOffRef[0] = srcOffset;
            final byte[] encoded = decoder.encode(src, srcOffRef);
            srcOffset = srcOffRef[0];
            // Masking gives an index of 0..255 whatever the byte's sign, so the palette is read
            // only within that range.
            int palIdx = encoded[0] & 0xFF;
            dstArr[dstOffset[0]++] = palette[palIdx];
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
