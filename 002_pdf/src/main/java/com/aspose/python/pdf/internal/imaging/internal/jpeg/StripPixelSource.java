/*
 * Supplies an old-style JPEG TIFF frame's region as ARGB pixels. TiffSource.process parses the
 * stream and then calls decode here. The decoder loads the rectangle's 32-bit pixels straight into
 * the processor. TiledPixelSource reuses it unchanged for tiled frames.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.imaging.internal.decoders.ImageLoadContext;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffPixelDataReader;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The ARGB pixels of an old-style JPEG TIFF frame.
 */
public class StripPixelSource extends TiffSource {
    private final ArgbPixelProcessor processor;

    public StripPixelSource(BinaryReader reader, ArgbPixelProcessor processor, long jpegOffset, TiffPixelDataReader raster) {
        super(reader, jpegOffset, raster);
        this.processor = processor;
    }

    @Override
    protected void decode(ImageLoadContext parseResult, Rectangle2 rectangle) {
        // This runs under the stream's lock, and the image data is closed right after it returns.
        parseResult.getDecoder().loadPartialArgb32Pixels(rectangle, processor);
    }
}
