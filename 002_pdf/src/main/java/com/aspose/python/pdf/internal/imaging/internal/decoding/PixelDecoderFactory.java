package com.aspose.python.pdf.internal.imaging.internal.decoding;

import com.aspose.python.pdf.internal.imaging.internal.scanlines.ScanlineSource;
import com.aspose.python.pdf.internal.imaging.internal.scanlines.TileGeometry;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffRenderer;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Makes the decoder of a CCITT-coded frame for tiling's sources (tiff2.TiffRenderer reads compression
 * 2, 3 and 4; part 001's decoder picks the row coding from the compression and T4Options and refuses
 * any other).
 */
public final class PixelDecoderFactory {
    private PixelDecoderFactory() {
    }

    public static PixelDecoder create(TiffRenderer renderer, TileGeometry geometry, Rectangle2 region, ScanlineSource source) {
        return new PixelDecoder(geometry, source, renderer.getOptions().getPhotometric() == 0);
    }
}
