package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.RasterImage;

/**
 * A loader made before the image it loads for: RasterImage.attachLoader binds it to the image it
 * is attached to and keeps the loader bind returns.
 */
public interface DeferredLoader extends ArgbPartialLoader {
    ArgbPartialLoader bind(RasterImage image);
}
