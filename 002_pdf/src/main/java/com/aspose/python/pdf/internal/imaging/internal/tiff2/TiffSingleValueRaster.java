/*
 * Decodes TIFF strips or tiles through a PackedStripDecoder that takes the predictor value set on
 * this object.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.compression.PackedStripDecoder;
import com.aspose.python.pdf.internal.imaging.internal.geometry.TileGeometry;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class TiffSingleValueRaster extends TiffRasterBase {
    /**
     * Read only in initDecoder, so setPredictor must come before seekTo; a later change affects
     * only the next strip or tile.
     */
    private int predictor;
    private PackedStripDecoder decoder;

    public TiffSingleValueRaster(TiffOptions ifd, int width, int height, ImageLoadOptions options) {
        super(ifd, width, height, options);
    }

    public final int getPredictor() {
        return predictor;
    }

    public final void setPredictor(int value) {
        predictor = value;
    }

    @Override
    public void initDecoder(TileGeometry tileGeometry) {
        decoder = new PackedStripDecoder(tileGeometry, predictor);
        // prepare is called once per decoder, before any decodeStrip call can reach it.
        decoder.prepare();
    }

    @Override
    public DecodeResult decodeStrip(PixelBuffer pixels, int count) {
        return decoder.decode(pixels, count);
    }
}
