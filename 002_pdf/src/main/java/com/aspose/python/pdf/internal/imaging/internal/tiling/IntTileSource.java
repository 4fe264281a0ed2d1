/*
 * Reads a tiled image region as int pixels. process builds an IntTileWalker from the image width
 * and tile size and hands it this object, and the walker calls getPixels for each piece. getPixels
 * points the decoder inherited from TileSource at that rectangle and decodes it.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiling;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.scanlines.ScanlineSource;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.IntTileWalker;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.TileArgbSource;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffRenderer;

public class IntTileSource extends TileSource implements TileArgbSource {
    private final TiffRenderer options;


    public IntTileSource(TiffRenderer options, BinaryReader reader, ArgbPixelProcessor processor, Rectangle2 region) {
        // The base constructor receives a clone, so the caller's rectangle object is not the one
        // passed on to the decoder factory.
        super(options, reader, processor, region.Clone());
        this.options = options;
    }

    @Override
    public void process(Rectangle2 region) {
        // Unlike the base class, this path makes no single whole-region decode; the walker pulls
        // pixels piece by piece through getPixels.
        IntTileWalker walker = new IntTileWalker(this.options.getWidth(), this.options.getTileWidth(), this.options.getTileHeight(), this.processor);

        walker.process(region, this);
    }

    @Override
    public final int[] getPixels(int plane, int x, int y, Rectangle2 rect) {
        // Every call rebinds the one shared decoder to a new source sized to the tile width, so
        // calls must not overlap. Here the planar flag tests for configuration 2 (separate planes).
        this.decoder.setSource(new ScanlineSource(rect, this.options.getTileWidth(), 0, this.options.getOptions().getPlanarConfiguration() == 2));
        this.decoder.setPlane(plane);

        return this.decoder.decodeInts(rect);
    }
}
