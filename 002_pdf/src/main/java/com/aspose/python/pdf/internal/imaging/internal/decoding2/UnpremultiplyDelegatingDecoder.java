/*
 * Gets each pixel as {r,g,b,a} bytes from a PixelCodec and writes straight 32-bit ARGB ints after
 * dividing the colours by alpha. writeSpan advances the buffer position by however many bytes
 * encode consumed. onSpanCopy passes a span to the codec's decode without output, and onRowStart
 * resets the codec. The codec's state is what links the three hooks.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.PixelCodec;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Como ArgbDelegatingDecoder, obtiene cada píxel {r,g,b,a} del códec y luego
 * desmultiplica los canales de color por el alfa.
 */
public class UnpremultiplyDelegatingDecoder extends PixelRowWriter
{
    /**
     * Reads the pixels and keeps its own state between calls; onRowStart is the only place it is
     * reset.
     */
    private final PixelCodec codec;

    public UnpremultiplyDelegatingDecoder(int bitsPerComponent,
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
        int[] argb = TypeChecks.cast(target, int[].class);

        for (int x = 0; x < width; x++)
        {
            // encode updates this one-element cursor. Copying it back makes the next pixel start
            // where this one ended.
            int[] outPos = { bufferPos };
            byte[] decoded = codec.encode(buffer, outPos);
            bufferPos = outPos[0];

            // Only the first four bytes of the array are used, in the order red, green, blue,
            // alpha.
            int a = decoded[3] & 0xFF;
            if (a == 0)
            {
                // Píxel totalmente transparente: se escribe 0.
                argb[targetIndex[0]++] = 0;
            }
            else
            {
                // Desmultiplicar los canales de color por el alfa.
                float factor = 255f / a;
                // With alpha 128 and red 64: 64 * 1.992 = 127.5, which rounds to 128. A colour
                // larger than its alpha goes above 255, hence the clamps.
                int r = TypeChecks.round((decoded[0] & 0xFF) * factor);
                int g = TypeChecks.round((decoded[1] & 0xFF) * factor);
                int b = TypeChecks.round((decoded[2] & 0xFF) * factor);
                // Alpha 51 gives a factor of 5, so colours 10, 20, 30 become 50, 100, 150. A
                // colour of 60 at the same alpha gives 300 and is capped at 255.
                if (r > 255) r = 255;
                if (g > 255) g = 255;
                if (b > 255) b = 255;
                // With alpha 51 and those colours, the packed value is 0x33326496.
                argb[targetIndex[0]++] = (a << 24) | (r << 16) | (g << 8) | b;
            }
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
        // Lets the codec consume a span without producing any pixels here.
        codec.decode(buffer, bufferPos, y, width);
    }
}
