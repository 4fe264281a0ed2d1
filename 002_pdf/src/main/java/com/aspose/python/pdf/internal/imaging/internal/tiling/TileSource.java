/*
 * Decodes a region of a tiled image into int pixels and passes them on in pieces. The constructor
 * sizes a TileGeometry from the image dimensions, compression and the first bits-per-sample entry,
 * finds the tile that holds the region's first row, and builds the shared decoder from these.
 * process decodes the whole region at once, then lets FrameEncoder drive a RegionCopier over it
 * with the image's load options, and the copier hands each sub-rectangle to the processor. The
 * size methods count 16 bytes per pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiling;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.scanlines.ScanlineSource;
import com.aspose.python.pdf.internal.imaging.internal.scanlines.TileGeometry;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.decoding.PixelDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding.PixelDecoderFactory;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelLoader2;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffRenderer;

/**
 Tile source.
 */
public class TileSource implements PixelLoader2, com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder {

    protected final ArgbPixelProcessor processor;
    private final ImageLoadOptions scheduler;
    protected final PixelDecoder decoder;
    private MemoryScope settings;


    /**
     Initializes a new instance of the {@link TileSource} class.

     @param source   The source.
     @param reader   The reader.
     @param processor   The processor.
     @param region  The region.
     */
    public TileSource(TiffRenderer source, BinaryReader reader, ArgbPixelProcessor processor, Rectangle2 region) {
        this.processor = processor;
        int bitsPerSample = source.getOptions().getBitsPerSample()[0];
        TileGeometry geometry = new TileGeometry(reader, source.getOptions(), source.getCompression(), source.getImageWidth(), source.getImageHeight(), bitsPerSample);
        int firstTile = geometry.getTileIndexForRow(region.getY());
        // The fourth argument is true for every planar configuration except 1, so an unexpected
        // value gets the same flag as configuration 2.
        ScanlineSource scanlineSource = new ScanlineSource(region, source.getWidth(), firstTile, source.getOptions().getPlanarConfiguration() != 1);
        // These load options come from the renderer's raw source and are handed to FrameEncoder in
        // process.
        this.scheduler = source.getRawSource();
        this.decoder = PixelDecoderFactory.create(source, geometry, region, scanlineSource);
    }


    /**
     @return The settings.
     */
    @Override
    public final MemoryScope getMemoryScope() {
        return this.settings;
    }

    @Override
    public final void setMemoryScope(MemoryScope value) {
        this.settings = value;
    }


    /**
     Processes the partially loaded image region.

     @param region
     */
    @Override
    public void process(Rectangle2 region) {
        // The whole region is decoded into one row-major array, with the region's width as the
        // stride, before any piece is passed on; RegionCopier's index arithmetic depends on that
        // layout.
        int[] pixels = this.decoder.decodeInts(region);
        FrameEncoder.process(region, new RegionCopier(pixels, this.processor, region), this.scheduler);
    }

    /**
     Gets the size of the region in bytes.

     @param region
     @return The total size of the region in bytes.
     */
    @Override
    public final long getRegionSize(Rectangle2 region) {
        // getRowSize returns a long, so the product is a long: a 100 by 10 region gives 10 * (100
        // * 16) = 16000 without int overflow.
        return region.getHeight() * this.getRowSize(region);
    }

    /**
     Gets the size of the row in bytes.

     @param region
     @return The size of the row in bytes.
     */
    @Override
    public final long getRowSize(Rectangle2 region) {
        return region.getWidth() * this.getBytesPerPixel();
    }

    /**
     @return The number of bytes to read a whole pixel.
     */
    @Override
    public final long getBytesPerPixel() {
        return 16;
    }

    private static class RegionCopier implements PixelSource {
        private final ArgbPixelProcessor processor;
        private final int[] pixels;
        /**
         * Own copy of the decoded region, filled by CloneTo, so later changes to the caller's
         * rectangle do not shift the bounds used for indexing.
         */
        private final Rectangle2 region = new Rectangle2();

        public RegionCopier(int[] pixels, ArgbPixelProcessor processor, Rectangle2 region) {
            this.processor = processor;
            this.pixels = pixels;
            region.CloneTo(this.region);
        }

        @Override
        public final void process(Rectangle2 region) {
            // A piece equal to the decoded region gets the whole array without copying; any other
            // piece must lie inside that region and is copied into a new buffer of width times
            // height.
            if (Rectangle2.op_Equality(region, this.region))
                this.processor.process(region, this.pixels, region.getLocation(), new Point2(region.getRight(), region.getBottom()));
            else   //copy pixels
            {
                int width = region.getWidth();
                int size = width * region.getHeight();
                int[] buffer = new int[size];
                int rowOffset = region.getTop() - this.region.getTop();
                int regionWidth = this.region.getWidth();
                // When the piece spans the full width, its rows are contiguous in the source, so
                // one copy is enough: with the region top at 10 and width 100, a piece starting at
                // row 15 with height 4 copies 400 values from index 500.
                if ((region.getLeft() == this.region.getLeft()) && (region.getRight() == this.region.getRight())) {
                    System.arraycopy(this.pixels, rowOffset * regionWidth, buffer, 0, size);
                } else {
                    int colOffset = region.getLeft() - this.region.getLeft();
                    int height = region.getHeight();
                    for (int row = 0; row < height; row++) {
                        // Each row starts at its row offset times the full width plus the column
                        // offset: with the stored region at left 0, top 0 and width 100, a piece
                        // at left 20, top 3 and width 30 reads from 320 and 420 into buffer
                        // positions 0 and 30.
                        int srcIndex = rowOffset++ * regionWidth + colOffset;
                        System.arraycopy(this.pixels, srcIndex, buffer, row * width, width);
                    }
                }
                this.processor.process(region, buffer, region.getLocation(), new Point2(region.getRight(), region.getBottom()));
            }
        }
    }
}
