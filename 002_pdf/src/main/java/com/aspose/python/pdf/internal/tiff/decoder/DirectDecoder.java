/*
 * Packs ARGB sample rows into TIFF byte rows through one unpacker chosen at construction and
 * passes the bytes to the sink; the rectangle argument is not used.
 */
package com.aspose.python.pdf.internal.tiff.decoder;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.raster.StripSink;
import com.aspose.python.pdf.internal.tiff5.TiffOptions;

public class DirectDecoder extends PixelDecoder {
    private final SampleUnpacker unpacker;

    public DirectDecoder(TiffOptions options, int width, int height) {
        super(options, width, height);
        this.unpacker = createUnpacker(getOptions(), width, height, getRowsPerStrip());
    }

    @Override
    public void decode(int[] samples, Rectangle2 rect, StripSink sink) {
        // A null sample array writes nothing and leaves the unpacker's row position unchanged.
        if (samples == null) {
            return;
        }

        unpacker.decodeRows(samples, sink);
    }
}
