/*
 * Reads a region of a TIFF image through tile-source classes, for ARGB or raw output. For a tiled
 * image each source is built with a rectangle at the origin that is one tile in size; for strips
 * it gets the requested bounds. The source then goes to FrameEncoder.encode with the full bounds
 * and getRawSource().
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.raster2.ConvertingRasterSource;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffPixelDataReader;
import com.aspose.python.pdf.internal.imaging.internal.tiling.ByteTileEncoder;
import com.aspose.python.pdf.internal.imaging.internal.tiling.ByteTileSource;
import com.aspose.python.pdf.internal.imaging.internal.tiling.IntTileSource;
import com.aspose.python.pdf.internal.imaging.internal.tiling.TileSource;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class TiffRenderer extends TiffPixelDataReader {
    public TiffRenderer(TiffOptions ifd, int imageWidth, int imageHeight, ImageLoadOptions options) {
        super(ifd, imageWidth, imageHeight, options);
    }

    @Override
    public void decodeRegion(BinaryReader reader, Rectangle2 bounds, ArgbPixelProcessor processor) {
        // Example: with 256 by 256 tiles, tile is (0, 0, 256, 256) whatever bounds asks for; for
        // an untiled image, tile is the same object as bounds.
        Rectangle2 tile = isTiled() ? (new Rectangle2(0, 0, getTileWidth(), getTileHeight())) : bounds;
        TileSource source = isTiled() ? (new IntTileSource(this, reader, processor, tile)) : (new TileSource(this, reader, processor, bounds));
        // The source allocates within the options' memory scope.
        source.setMemoryScope(getOptionsHolder().getMemoryScope());
        FrameEncoder.encode(bounds, source, getRawSource());
    }

    @Override
    public void decodeRawRegion(BinaryReader reader, Rectangle2 bounds, RawDataSettings settings, RawPixelProcessor processor) {
        Rectangle2 tile = isTiled() ? (new Rectangle2(0, 0, getTileWidth(), getTileHeight())) : bounds;
        // Here the strip branch also gets tile, which for an untiled image is bounds itself.
        ConvertingRasterSource source = isTiled() ? (new ByteTileEncoder(this, reader, settings, processor, tile)) : (new ByteTileSource(this, reader, settings, processor, tile));
        // The raw source is disposed in finally, so it is released even when encoding throws.
        try {
            FrameEncoder.encode(bounds, source, getRawSource());
        } finally {
            source.dispose();
        }

    }
}
