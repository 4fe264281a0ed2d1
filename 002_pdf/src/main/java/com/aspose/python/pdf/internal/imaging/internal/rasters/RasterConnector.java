package com.aspose.python.pdf.internal.imaging.internal.rasters;

import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffPixelDataReader;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffByteArrayRaster;

/**
 * Lets a codec made for one read share the compressed-data buffer of the frame's main codec, so
 * the buffer is not loaded again for every read.
 */
public final class RasterConnector {
    private RasterConnector() {
    }

    /**
     * Gives the target the main codec's compressed-data buffer when both keep one (the JPEG
     * strip and tile readers, TiffByteArrayRaster); other codecs hold no such buffer. The last two
     * arguments are not read: every caller passes null for them.
     */
    public static void connect(TiffPixelDataReader target, TiffPixelDataReader main, Object unusedFirst,
                               Object unusedSecond) {
        if (target instanceof TiffByteArrayRaster && main instanceof TiffByteArrayRaster) {
            ((TiffByteArrayRaster) target).setData(((TiffByteArrayRaster) main).getData());
        }
    }
}
