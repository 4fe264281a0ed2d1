package com.aspose.python.pdf.internal.imaging.internal.jpeg;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffPixelDataReader;

/**
 * The raw samples of a tiled old-style JPEG TIFF frame: the interchange stream covers the whole
 * image, so the tiles are decoded as the strips are.
 */
public class TiledByteSource extends StripByteSource {
    public TiledByteSource(BinaryReader reader, long jpegOffset, TiffPixelDataReader raster, RawDataSettings settings, RawPixelProcessor processor) {
        super(reader, jpegOffset, raster, settings, processor);
    }
}
