package com.aspose.python.pdf.internal.imaging.internal.layerdata;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.psd.ColorCompressionKey;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdExportContext;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;

/**
 * Loads the pixel data of one color mode, bit depth and compression method, the key it is
 * registered under.
 */
public interface LayerLoader {
    ColorCompressionKey getKey();

    PsdExportContext load(OffsetStream stream, long offset, PsdHeader header, ColorPalette3 palette);
}
