package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.sources.ColorMap;

/**
 * Creates the reader of the image data for one color mode, compression and bit depth.
 */
public interface CipherSpecFactory {
    /**
     * The color mode, compression and bit depth the factory reads.
     */
    ColorCompressionKey getSpec();

    CipherStream create(OffsetStream stream, long startOffset, PsdHeader header, ColorPalette3 palette, ColorMap colorMap,
                        ColorMap alphaMap, ImageLoadOptions options);
}
