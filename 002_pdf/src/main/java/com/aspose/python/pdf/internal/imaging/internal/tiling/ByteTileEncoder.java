package com.aspose.python.pdf.internal.imaging.internal.tiling;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.scanlines.ScanlineSource;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.ByteTileWalker;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.ScanlineCopier;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.TileByteSource;
import com.aspose.python.pdf.internal.imaging.internal.tiff.ImageMetrics;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffRenderer;

/**
 Byte tile source that reads the pixels tile by tile.
 */

public class ByteTileEncoder  extends ByteTileSource implements TileByteSource {
    /**
     * Kept for the tile dimensions and image info used on every tile request.
     */
    private final TiffRenderer options;

    /**
     Initializes a new instance of the ByteTileEncoder class.

     @param tiffRenderer
     @param reader
     @param rawSettings The RasterImage info.
     @param processor   The processor.
     @param region  The region.
     */
    public ByteTileEncoder(TiffRenderer tiffRenderer,BinaryReader reader ,RawDataSettings rawSettings , RawPixelProcessor processor,
            Rectangle2 region) {
        super(tiffRenderer, reader, rawSettings, processor, region);
        this.options = tiffRenderer;
    }

    /**
     Processes the given region tile by tile.

     @param region
     */
    @Override
    public void process(Rectangle2 region) {
        // The source format is used when it is set. Otherwise the walker falls back to the target
        // format.
        ByteTileWalker walker = new ByteTileWalker(this.options.getWidth(), this.options.getTileWidth(),
                this.options.getTileHeight(), this.processor,
                this.sourceFormat != null ? this.sourceFormat : this.targetFormat,
                super.options);

        walker.process(region, this);
    }

    /**
     @param plane
     @param y
     @param height
     @param rect
     @return Read bytes from source region.
     */
    @Override
    public final byte[] getBytes(int plane, int y, int height, Rectangle2 rect) {
        // Rebinds the shared decoder for each tile, so calls must not overlap. The planar flag
        // tests for configuration 0.
        this.decoder.setSource(new ScanlineSource(rect, this.options.getTileWidth(), 0,
                this.options.getOptions().getPlanarConfiguration() == 0));
        this.decoder.setPlane(plane);

        // The order matters: decode, adjust samples in place, compact rows for the target format,
        // then convert the buffer.
        byte[] pixels = this.decoder.decodeBytes(rect);
        ImageMetrics.adjustSamples(pixels, 0, pixels.length);
        // Compacts the rows in place before conversion, using the target format rather than the
        // format given to the walker.
        ScanlineCopier.compactRows(pixels, rect, this.targetFormat, this.options);
        return this.convertBuffer(pixels, rect);
    }
}
