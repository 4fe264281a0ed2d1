/*
 * Decodes a tiled image whose tiles are separate JPEG streams and delivers raw channel bytes
 * instead of ARGB pixels. process builds a ByteTileWalker from the image and tile sizes, the
 * processor, the data settings and the raster's raw source, and passes this object to it as the
 * per-tile byte source. getBytes follows the same per-tile steps as the ARGB variant: it builds
 * the transform context, reads optional tables from iccData and parses the JPEG at the tile's
 * offset with the constructor's memory scope. It then calls loadRawData with the fallback settings
 * into a wrapper that shifts coordinates by the tile origin.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpegstrips;

import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder.IccStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ProfileTagSet;
import com.aspose.python.pdf.internal.imaging.internal.decoders.ImageLoadContext;
import com.aspose.python.pdf.internal.imaging.internal.decoders.JpegLoader;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.JpegScanDecoder;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BitDepthMapper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.ByteTileWalker;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.TileByteSource;
import com.aspose.python.pdf.internal.imaging.internal.transform.TransformContext;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffByteArrayRaster;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.AsyncAction;

public class RawIccTileSource implements TileByteSource, ImageLoadOptionsHolder, PixelSource {
    /**
     * Settings given to the walker when fallbackMask is null.
     */
    private final RawDataSettings primaryMask;
    /**
     * Preferred by the walker when non-null, and passed as given to loadRawData for every tile.
     */
    private final RawDataSettings fallbackMask;
    private final RawPixelProcessor rawProcessor;
    private final BinaryReader document;
    private final byte[] iccData;
    /**
     * Start offsets of each tile's JPEG data within the document, indexed by tileIndex.
     */
    private final long[] offsets;
    private final int channelCount;
    private final int imageWidth;
    private final int tileWidth;
    private final int tileHeight;
    private final TiffByteArrayRaster source;
    /**
     * Memory scope fixed at construction and used for every tile parse; setMemoryScope leaves it
     * unchanged.
     */
    private final MemoryScope settings;

    public RawIccTileSource(TiffByteArrayRaster raster, BinaryReader stream, byte[] iccBytes, RawDataSettings primaryMask, RawDataSettings fallbackMask, RawPixelProcessor sink, MemoryScope scope) {
        source = raster;
        document = stream;
        iccData = iccBytes;
        this.primaryMask = primaryMask;
        this.fallbackMask = fallbackMask;
        rawProcessor = sink;
        settings = scope;
        offsets = raster.getStripOffsets();
        this.imageWidth = raster.getImageWidth();
        this.tileWidth = raster.getTileWidth();
        this.tileHeight = raster.getTileHeight();
        this.channelCount = raster.getOptions().getSamplesPerPixel();
    }

    @Override
    public final MemoryScope getMemoryScope() {
        return settings;
    }

    @Override
    public final void setMemoryScope(MemoryScope options1) {
    }

    @Override
    public final void process(Rectangle2 bounds) {
        // Example: with fallbackMask null, the walker receives primaryMask.
        ByteTileWalker walker = new ByteTileWalker(imageWidth, tileWidth, tileHeight, rawProcessor, fallbackMask != null ? fallbackMask : primaryMask, source.getRawSource());
        walker.process(bounds, this);
    }

    @Override
    public final byte[] getBytes(int tileIndex, int tileCol, int tileRow, Rectangle2 clip) {
        // Tile origin in image pixels, e.g. tileRow 3 with 64-pixel tiles gives tileY 192.
        int tileX = tileCol * tileWidth;
        int tileY = tileRow * tileHeight;
        TransformContext context = new TransformContext();
        // The bit depth mapping is chosen from the raster's samples per pixel.
        context.setColorTransform(BitDepthMapper.forSampleCount(channelCount));
        if (iccData != null) {
            // Each table read gets its own stream over the same bytes, so each starts at the
            // beginning; both streams are closed even if reading fails.
            IccStreamReader stream1 = new IccStreamReader(new ImageStream(iccData), true);
            try {
                IccStreamReader stream2 = new IccStreamReader(new ImageStream(iccData), true);
                try {
                    HuffmanTable[] huffmanTables = JpegScanDecoder.readHuffmanTables(stream1);
                    ProfileTagSet[] quantTables = JpegScanDecoder.readQuantTables(stream2);
                    context.setHuffmanTables(huffmanTables);
                    context.setQuantizationTables(quantTables);
                } finally {
                    stream2.close();
                }
            } finally {
                stream1.close();
            }
        }
        // tile offsets are read as unsigned 32-bit values
        long offset = offsets[tileIndex] & 0xffffffffL;
        // The tile's JPEG is read from a sub-stream starting at that offset, which is closed in
        // the finally block.
        OffsetStream tileStream = document.createSubStream(offset);
        try {
            Object userData = null;
            AsyncAction handler = null;
            // Without a raw source, the context gets null user data and no progress handler.
            if (source.getRawSource() != null) {
                userData = source.getRawSource().getUserData();
                handler = source.getRawSource().getProgressEventHandler();
            }
            context.setUserData(userData);
            context.setProgressEventHandler(handler);
            // Parsed with the scope given at construction, which no later call can replace.
            ImageLoadContext parseResult = JpegLoader.parseImage(tileStream, context, settings);
            try {
                parseResult.getDecoder().initialize(source);
                RawIccTileSource.OffsetRawProcessor offsetSink = new RawIccTileSource.OffsetRawProcessor(new Point2(tileX, tileY), clip, rawProcessor);
                // Raw data for clip is decoded with fallbackMask and forwarded through the offset
                // wrapper.
                parseResult.getDecoder().loadRawData(clip, fallbackMask, offsetSink);
            } finally {
                // The parsed image and palette data are closed after each tile, even when decoding
                // throws.
                if (parseResult.getImage() != null && parseResult.getImage().getImageData() != null) {
                    parseResult.getImage().getImageData().close();
                }

                if (parseResult.getPalette() != null && parseResult.getPalette().getImageData() != null) {
                    parseResult.getPalette().getImageData().close();
                }
            }
        } finally {
            if (tileStream != null) {
                tileStream.close();
            }
        }
        return null;
    }

    /**
     * Moves the regions one tile delivers from tile-relative into image coordinates.
     */
    private static class OffsetRawProcessor implements RawPixelProcessor {
        private final Point2 offset = new Point2();
        private final RawPixelProcessor downstream;
        private final Rectangle2 clipRect = new Rectangle2();

        public OffsetRawProcessor(Point2 tilePos, Rectangle2 clip, RawPixelProcessor sink) {
            tilePos.CloneTo(offset);
            downstream = sink;
            clip.CloneTo(clipRect);
        }

        @Override
        public final void process(Rectangle2 rect, byte[] pixels, Point2 stride, Point2 bounds) {
            // The four-argument form forwards with null load options.
            this.process(rect, pixels, stride, bounds, null);
        }

        // shifts the delivered region by the tile origin before forwarding the data
        @Override
        public final void process(Rectangle2 rect, byte[] pixels, Point2 stride, Point2 bounds, ImageLoadOptions options) {
            // Example: with origin (256, 0), rect (0, 0, 16, 8) reaches the sink as rect (256, 0,
            // 16, 8) with points (256, 0) and (272, 8). The incoming stride and bounds points are
            // replaced by the shifted rect's corners.
            Rectangle2 shifted = rect.Clone();
            shifted.setX(rect.getX() + this.offset.getX());
            shifted.setY(rect.getY() + this.offset.getY());
            this.downstream.process(shifted, pixels, new Point2(shifted.getX(), shifted.getY()), new Point2(shifted.getX() + shifted.getWidth(), shifted.getY() + shifted.getHeight()), options);
        }
    }
}
