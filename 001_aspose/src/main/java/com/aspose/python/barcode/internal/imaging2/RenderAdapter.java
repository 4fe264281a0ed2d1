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

    RenderAdapter(Layouter sink)
    {
        this.sink = sink;
    }

    @Override
    public void render(IntRect sourceRect, byte[] data, IntPoint srcOffset, IntPoint size)
    {
        // The pixel array is not forwarded; the layouter always receives null in its place.
        sink.layout(sourceRect.copy(), null, srcOffset.copy(), size.copy());
    }

    @Override
    public void renderWithStyle(IntRect sourceRect, byte[] data, IntPoint srcOffset, IntPoint size, ItemState settings)
    {
        // Styled rendering is unsupported and always throws.
        throw new NotImplementedException();
    }
}
