package com.aspose.python.barcode.internal.imaging2;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;

/**
 * Adapts a Layouter so it can be driven as a Renderer. Only plain rendering is supported.
 */
class RenderAdapter implements Renderer
{
    private final Layouter sink;
    private final int channels;

    RenderAdapter(Layouter sink, int channels)
    {
        this.sink = sink;
        this.channels = channels;
    }

    @Override
    public void render(IntRect sourceRect, byte[] data, IntPoint srcOffset, IntPoint size)
    {
        // Packed 24-bit RGB is stored B, G, R and becomes opaque ARGB; other layouts put their
        // channel bytes into one int from the highest byte down (CMYK: C in the top byte).
        int[] pixels = new int[data.length / channels];
        for (int i = 0, j = 0; j < pixels.length; j++, i += channels)
        {
            if (channels == 3)
            {
                pixels[j] = 0xFF000000 | ((data[i + 2] & 0xFF) << 16) | ((data[i + 1] & 0xFF) << 8) | (data[i] & 0xFF);
            }
            else
            {
                for (int c = 0; c < channels; c++)
                {
                    pixels[j] = (pixels[j] << 8) | (data[i + c] & 0xFF);
                }
            }
        }
        sink.layout(sourceRect.copy(), pixels, srcOffset.copy(), size.copy());
    }

    @Override
    public void renderWithStyle(IntRect sourceRect, byte[] data, IntPoint srcOffset, IntPoint size, ItemState settings)
    {
        // Styled rendering is unsupported and always throws.
        throw new NotImplementedException();
    }
}
