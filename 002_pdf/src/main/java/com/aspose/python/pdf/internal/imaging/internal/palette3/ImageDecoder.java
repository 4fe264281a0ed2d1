package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;

/**
 * The pixel data of an image as its loader sees it: ARGB pixels are read and written by area,
 * raw data is read where the source keeps it, and the palette the pixels are mapped to is kept
 * with them.
 */
public interface ImageDecoder extends ArgbPartialLoader, GroupCode {
    ColorPalette3 getPalette();

    void setPalette(ColorPalette3 value);
}
