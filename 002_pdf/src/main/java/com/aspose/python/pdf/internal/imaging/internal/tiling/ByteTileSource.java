package com.aspose.python.pdf.internal.imaging.internal.tiling;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.scanlines.ScanlineSource;
import com.aspose.python.pdf.internal.imaging.internal.scanlines.TileGeometry;
import com.aspose.python.pdf.internal.imaging.internal.decoding.PixelDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding.PixelDecoderFactory;
import com.aspose.python.pdf.internal.imaging.internal.raster2.ConvertingRasterSource;
import com.aspose.python.pdf.internal.imaging.internal.tiff.ImageMetrics;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffRenderer;

/**
 Tile source that decodes byte pixel data.
 */

public  class ByteTileSource extends ConvertingRasterSource {

    /**
     * Set once in the constructor. Subclasses may rebind its source and plane per request.
     */
    protected final PixelDecoder decoder ;


    /**
     Initializes a new instance of the {@link ByteTileSource} class.

     @param tiffRenderer The {@link TiffRenderer} instance.
     @param reader The reader.
     @param rawSettings The RasterImage info.
     @param processor   The processor.
     @param region  The region.
     */
    public ByteTileSource(TiffRenderer tiffRenderer, BinaryReader reader, RawDataSettings rawSettings,
                          RawPixelProcessor processor, Rectangle2 region) {
        // The base class is built first, so its formats and processor exist before the decoder is
        // created.
        super(reader, rawSettings, processor , tiffRenderer);
        int bitsPerSample = tiffRenderer.getOptions().getBitsPerSample()[0];
        TileGeometry geometry = new TileGeometry(reader, tiffRenderer.getOptions(), tiffRenderer.getCompression(),
                tiffRenderer.getImageWidth(), tiffRenderer.getImageHeight(), bitsPerSample);
        int firstTile = geometry.getTileIndexForRow(region.getY());
        // Starts the scanline decoder at the tile that holds the region's first row. The planar
        // flag is true for any configuration other than 1.
        this.decoder = PixelDecoderFactory.create(tiffRenderer, geometry, region,
                new ScanlineSource(region, tiffRenderer.getWidth(), firstTile, tiffRenderer.getOptions().getPlanarConfiguration() != 1));
    }


    /**
     Gets the number of bytes to read a whole pixel.

     @return {@code 8}.
     */
    @Override
    public long getBytesPerPixel() {
        // Half of the 16 bytes used by the int-based TileSource.
        return 8;
    }

    /**
     Reads data by coordinates into buffer.

     @param bounds The source rectangle.

     @return The pixels buffer.
     */
    @Override
    protected byte[] readSource(Rectangle2 bounds) {
        byte[] pixels = this.decoder.decodeBytes(bounds);
        // Samples are adjusted in place over the whole buffer before it reaches the base class.
        ImageMetrics.adjustSamples(pixels, 0, pixels.length);
        return pixels;
    }
}
