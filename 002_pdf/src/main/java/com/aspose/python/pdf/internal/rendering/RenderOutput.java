package com.aspose.python.pdf.internal.rendering;

import com.aspose.python.pdf.internal.drawing2.RasterImage;

/**
 * A rendered page as the image devices write it (drawing.GraphicsRenderer is one).
 */
public interface RenderOutput {
    /** The page image. */
    RasterImage getImage();

    /** Releases the rendering. */
    void dispose();
}
