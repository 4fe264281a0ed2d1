package com.aspose.python.pdf.internal.gradient;

import com.aspose.python.pdf.internal.drawing2.RasterImage;

/**
 * A paint backed by an image: BasePaint draws it through a texture brush spanning the whole image.
 */
public interface TextureSource {
    RasterImage getImage();
}
