package com.aspose.python.pdf.internal.imaging.internal.jpeg;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffPixelDataReader;

/**
 * The ARGB pixels of a tiled old-style JPEG TIFF frame: the interchange stream covers the whole
 * image, so the tiles are decoded as the strips are.
 */
public class TiledPixelSource extends StripPixelSource {
    public TiledPixelSource(BinaryReader reader, ArgbPixelProcessor processor, long jpegOffset, TiffPixelDataReader raster) {
        super(reader, processor, jpegOffset, raster);
    }
}
