/*
 * Decodes compressed TIFF strips or tiles through a CompressedStripDecoder that initDecoder builds
 * for each geometry, carrying the data recovery flag fixed at construction.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff2;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.geometry.TileGeometry;
import com.aspose.python.pdf.internal.imaging.internal.compression.CompressedStripDecoder;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class TiffCompressedRaster extends TiffRasterBase {
    private final boolean dataRecovery;
    /**
     * Null until initDecoder runs, so decodeStrip needs seekTo or initDecoder first.
     */
    private CompressedStripDecoder decoder;
    private final ImageLoadOptions options;

    public TiffCompressedRaster(TiffOptions ifd, int width, int height, ImageLoadOptions options, boolean dataRecoveryMode) {
        super(ifd, width, height, options);
        this.dataRecovery = dataRecoveryMode;
        this.options = options;
    }

    @Override
    public void initDecoder(TileGeometry tileGeometry) {
        decoder = new CompressedStripDecoder(tileGeometry, dataRecovery);
    }

    @Override
    public DecodeResult decodeStrip(PixelBuffer pixels, int count) {
        // Null options give false; otherwise this is true only when the options' data recovery
        // mode equals 0, independent of the constructor flag.
        boolean skipRecovery = options != null && options.getDataRecoveryMode() == 0;
        // Decoding always writes from offset 0 of pixels.
        return decoder.decode(pixels, 0, count, skipRecovery);
    }
}
