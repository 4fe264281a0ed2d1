/*
 * Adapts a byte-based Renderer to a Layouter by packing each 3-byte pixel into an opaque int. It
 * forwards the rectangle, location and size unchanged, and styled rendering is not supported.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;

/// <summary>
/// Rgb-packed pixels adapter for the layout renderer.
/// </summary>
class RgbPixelAdapter implements Renderer {
    private final Layouter target;

    public RgbPixelAdapter(Layouter target) {
        this.target = target;
    }

    @Override
    public final void render(IntRect rect, byte[] data, IntPoint srcLoc, IntPoint size) {
        // A length not divisible by 3 is rejected before any packing.
        if ((data.length % 3) != 0) {
            throw new ArgumentException("Data must contain 3 bytes for each pixel.");
        }

        int[] pixels = new int[(data.length / 3)];
        int j = 0;
        for (int i = 0; i < data.length; i += 3) {
            // Alpha is forced to 0xFF and the first byte lands in the lowest bits, so bytes 10, 20
            // and 30 become 0xFF1E140A.
            pixels[j++] = 0xFF000000 | ((data[i + 2] & 0xFF) << 16) | ((data[i + 1] & 0xFF) << 8) | (data[i] & 0xFF);
        }

        target.layout(rect.copy(), pixels, srcLoc.copy(), size.copy());
    }

    @Override
    public final void renderWithStyle(IntRect rect, byte[] pixels, IntPoint location, IntPoint size, ItemState options)
    {
        throw new NotImplementedException();
    }
}
