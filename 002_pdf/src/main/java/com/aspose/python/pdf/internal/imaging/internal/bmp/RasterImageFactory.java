/*
 * Chooses the RasterImage subclass for a BMP header by its bit count, after checking that the
 * compression mode is one the loaders accept. Accepted modes are codes 0, 1, 2 and 3, or any
 * header whose isCompressed reports true. 1, 4 and 8-bit images get palette loaders; 16, 24 and
 * 32-bit images get loaders that take no palette. Any other bit count or compression raises
 * NotSupportedException.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.bmploaders.Bgr24Loader;
import com.aspose.python.pdf.internal.imaging.internal.bmploaders.Bgr32Loader;
import com.aspose.python.pdf.internal.imaging.internal.bmploaders.Palette1BitLoader;
import com.aspose.python.pdf.internal.imaging.internal.bmploaders.Palette4BitLoader;
import com.aspose.python.pdf.internal.imaging.internal.bmploaders.Palette8BitLoader;
import com.aspose.python.pdf.internal.imaging.internal.bmploaders.Rgb16Loader;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;

public final class RasterImageFactory {
    public static RasterImage create(OffsetStream stream, BitmapHeader header, ColorPalette3 palette,
                                     ImageLoadOptions loadOptions) {
        long compressionMode = header.getCompression();
        // RGB, bitfields, RLE8 and RLE4 compression modes
        if (compressionMode == 0L
                || compressionMode == 3L
                || compressionMode == 1L
                || compressionMode == 2L
                || header.isCompressed()
        ) {
            // The bit count is matched as stored, without the 16-bit mask used in RasterImage.
            // Only 1, 4, 8, 16, 24 and 32 produce a loader.
            switch (header.getBitCount()) {
                case 1:
                    return new Palette1BitLoader(header, stream, palette, loadOptions);
                case 4:
                    return new Palette4BitLoader(header, stream, palette, loadOptions);
                case 8:
                    return new Palette8BitLoader(header, stream, palette, loadOptions);
                case 16:
                    // The palette argument is not passed for 16, 24 and 32 bits.
                    return new Rgb16Loader(header, stream, loadOptions);
                case 24:
                    return new Bgr24Loader(header, stream, loadOptions);
                case 32:
                    return new Bgr32Loader(header, stream, loadOptions);
                default:
                    throw new NotSupportedException(StringHelper.format("The requested {0} bits count is not supported.", header.getBitCount()));
            }
        } else {
            throw new NotSupportedException("Compression other than RGB or Bitfields or RLE8 or DXT1 currently is not supported.");
        }
    }

    /**
     * Private constructor: the class only offers the static create method.
     */
    private RasterImageFactory() {
    }
}
