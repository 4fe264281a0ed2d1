/*
 * Decodes strips through a ZlibInflater while the AbstractStripPage base supplies the reader and
 * buffers. setupDecoder builds and resets a new inflater over the given reader with the
 * byteAligned flag, and decodeStrip hands it each buffer. setupDecoder must run first, because
 * decodeStrip uses the decoder field it sets.
 */
package com.aspose.python.barcode.internal.ccitt;

import com.aspose.python.barcode.internal.faxcoding.StreamReader;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DecodeResult;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.rle.ZlibInflater;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;

public class FlaggedStripDecoder extends AbstractStripPage {
    /**
     * Fixed at construction and given to every inflater that setupDecoder builds.
     */
    private final boolean byteAligned;
    private ZlibInflater decoder;

    public FlaggedStripDecoder(TiffOptions tiffOptions, int width, int compression, PixelSettings settings, boolean byteAligned) {
        super(tiffOptions, width, compression, settings);
        this.byteAligned = byteAligned;
    }

    @Override
    protected void setupDecoder(StreamReader reader) {
        // A new inflater for each reader, so no state is kept from a previous one.
        this.decoder = new ZlibInflater(reader, this.byteAligned);
        this.decoder.reset();
    }

    @Override
    protected DecodeResult decodeStrip(byte[] buffer, int length) {
        return this.decoder.decode(buffer, 0, length);
    }
}
