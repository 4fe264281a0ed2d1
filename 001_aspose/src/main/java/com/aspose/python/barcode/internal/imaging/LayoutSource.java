package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Resettable;

/**
 * Hands each area an area processor visits from a render source to a layouter (what PixelDataCallback does for a
 * whole image).
 */
public class LayoutSource implements Resettable {
    private final Acceptor source;
    private final Layouter layouter;

    public LayoutSource(Acceptor source, Layouter layouter) {
        this.source = source;
        this.layouter = layouter;
    }

    @Override
    public void reset(IntRect rect) {
        source.accept(rect.copy(), layouter);
    }
}
