package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;

/**
 * A data loader that keeps pixels mapped to its image's palette: told when the palette changes.
 */
public interface PaletteListener {
    void onPaletteChanged(ColorPalette3 newPalette);
}
