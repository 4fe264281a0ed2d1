/*
 * Packs pixels into 32-bit ARGB ints and leaves the reading of each pixel to a PixelCodec.
 * writeSpan asks the codec for one {r,g,b,a} byte array per pixel and reorders it to ARGB.
 * onSpanCopy hands a span to the codec's decode without writing output, and onRowStart resets the
 * codec. The codec's internal state is the only state the three hooks share.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.PixelCodec;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Decodificador genérico de píxeles ARGB empaquetados que obtiene cada píxel de un códec.
 */
public class ArgbDelegatingDecoder extends PixelRowWriter
{
    /**
     * Supplies every pixel and keeps its own state between calls; onRowStart is the only place it
     * is reset.
     */
    private final PixelCodec codec;

    public ArgbDelegatingDecoder(int bitsPerComponent,
                                 int componentCount,
                                 int channelCount,
                                 Rectangle2 bounds,
                                 PixelCodec codec)
    {
        super(bitsPerComponent, componentCount, channelCount, bounds.Clone());
        this.codec = codec;
    }

    @Override
    protected void writeSpan(Object target,
                             int[] targetIndex,
                             PixelBuffer buffer,
                             int bufferPos,
                             int y,
                             int width)
    {
        // Codec.encode regresa {r,g,b,a} - reensamblar a ARGB int.
        int[] argb = TypeChecks.cast(target, int[].class);

        for (int x = 0; x < width; x++)
        {
            // encode reports how far it read through this one-element array. Copying the value
            // back into bufferPos makes the next pixel start where this one ended, so the codec
            // sets the size of each pixel and there is no fixed stride.
            int[] outPos = { bufferPos };
            byte[] rgba = codec.encode(buffer, outPos);
            bufferPos = outPos[0];

            int r = (rgba[0] & 0xFF);
            int g = (rgba[1] & 0xFF);
            int b = (rgba[2] & 0xFF);
            int a = (rgba[3] & 0xFF);

            // Example: rgba {0x10, 0x20, 0x30, 0x80} packs to 0x80102030.
            int pixel = (a << 24)
                | (r << 16)
                | (g << 8)
                | b;

            argb[targetIndex[0]++] = pixel;
        }
    }

    @Override
    protected void onRowStart()
    {
        codec.reset();
    }

    @Override
    protected void onSpanCopy(PixelBuffer buffer,
                              int bufferPos,
                              int y,
                              int width)
    {
        // Passes the span to the codec without producing any pixels here.
        codec.decode(buffer, bufferPos, y, width);
    }
}
