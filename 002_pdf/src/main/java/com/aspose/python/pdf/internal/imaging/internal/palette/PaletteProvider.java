package com.aspose.python.pdf.internal.imaging.internal.palette;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;

/**
 * A frame of an indexed multi-frame image: the palette in effect for its pixels (its own or its
 * container's), its interlace flag and the reading of its data from a stream.
 */
public interface PaletteProvider {
    ColorPalette3 getEffectivePalette();

    boolean isInterlaced();

    void loadFromStream(ByteStream stream);
}
