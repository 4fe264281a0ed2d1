package com.aspose.python.pdf.internal.l12h;

import com.aspose.python.pdf.internal.graphics.ImageContext;
import com.aspose.python.pdf.internal.l5p.SymbolCache;

/**
 * A raster page renderer as the code that renders with it sees it (drawing.GraphicsRenderer): its
 * symbol cache, the composed page image, and the reset of the soft mask in force.
 */
public interface RasterPageRenderer {
    /** The symbol cache (set up by the rendering options). */
    SymbolCache getSymbolCache();

    /** The composed page image. */
    ImageContext getComposedImage();

    /** Drops the soft mask in force. */
    void clearSoftMask();
}
