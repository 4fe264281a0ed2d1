package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;

/**
 * Cached pixel data that keeps the palette its pixels are mapped to.
 */
public interface Cacheable {
    ColorPalette3 getColorModel();

    void setColorModel(ColorPalette3 value);
}
