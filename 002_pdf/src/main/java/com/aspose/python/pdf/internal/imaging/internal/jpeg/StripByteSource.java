/*
 * Supplies an old-style JPEG TIFF frame's region as raw samples. TiffSource.process opens and
 * parses the JPEG stream, then calls decode here. The decoder loads the rectangle in the stored
 * settings' format and hands it to the processor. TiledByteSource reuses it unchanged for tiled
 * frames.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging.internal.decoders.ImageLoadContext;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffPixelDataReader;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The raw samples of an old-style JPEG TIFF frame, in the requested settings' format.
 */
public class StripByteSource extends TiffSource {
    private final RawDataSettings settings;
    private final RawPixelProcessor processor;

    public StripByteSource(BinaryReader reader, long jpegOffset, TiffPixelDataReader raster, RawDataSettings settings, RawPixelProcessor processor) {
        super(reader, jpegOffset, raster);
        this.settings = settings;
        this.processor = processor;
    }

    @Override
    protected void decode(ImageLoadContext parseResult, Rectangle2 rectangle) {
        // This runs inside TiffSource's lock on the stream and before the parsed image data is
        // closed, so the decoder must finish with the region in this call.
        parseResult.getDecoder().loadRawData(rectangle, settings, processor);
    }
}
