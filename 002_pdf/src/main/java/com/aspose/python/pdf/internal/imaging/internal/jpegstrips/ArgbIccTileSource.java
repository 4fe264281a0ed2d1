/*
 * Decodes a tiled image whose tiles are separate JPEG streams and delivers the result as 32-bit
 * ARGB pixels. process hands the image and tile sizes to an IntTileWalker, together with this
 * object as its per-tile source. getPixels builds a transform context, with tables read from the
 * iccData bytes when present, and parses the JPEG at that tile's offset. The decoder then pushes
 * the clip's pixels into a wrapper that moves tile-relative coordinates into image coordinates
 * before they reach the processor given at construction.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpegstrips;

import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder.IccStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ProfileTagSet;
import com.aspose.python.pdf.internal.imaging.internal.decoders.ImageLoadContext;
import com.aspose.python.pdf.internal.imaging.internal.decoders.JpegLoader;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.JpegScanDecoder;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageCodecBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BitDepthMapper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.TileArgbSource;
import com.aspose.python.pdf.internal.imaging.internal.tiling2.IntTileWalker;
import com.aspose.python.pdf.internal.imaging.internal.transform.TransformContext;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffByteArrayRaster;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.AsyncAction;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class ArgbIccTileSource extends ImageCodecBase implements TileArgbSource, PixelSource {
    private final ArgbPixelProcessor processor;
    private final BinaryReader document;
    /**
     * Start offsets of each tile's JPEG data within the document, indexed by tileIndex.
     */
    private final long[] offsets;
    /**
     * Optional bytes from which Huffman and quantization tables are read for every tile; null
     * skips that step.
     */
    private final byte[] iccData;
    private final int channelCount;
    private final int imageWidth;
    private final int tileWidth;
    private final int tileHeight;
    /**
     * Supplies the user data and progress handler for each decode and initializes each tile's
     * decoder.
     */
    private final TiffByteArrayRaster source;

    public ArgbIccTileSource(TiffByteArrayRaster raster, BinaryReader stream, ArgbPixelProcessor sink, byte[] iccBytes) {
        document = stream;
        processor = sink;
        iccData = iccBytes;
        offsets = raster.getStripOffsets();
        this.imageWidth = raster.getImageWidth();
        this.tileWidth = raster.getTileWidth();
        this.tileHeight = raster.getTileHeight();
        this.channelCount = raster.getOptions().getSamplesPerPixel();
        source = raster;
    }

    @Override
    public final void process(Rectangle2 bounds) {
        IntTileWalker walker = new IntTileWalker(imageWidth, tileWidth, tileHeight, processor);
        walker.process(bounds, this);
    }

    @Override
    public final int[] getPixels(int tileIndex, int tileCol, int tileRow, Rectangle2 clip) {
        // Tile origin in image pixels, e.g. tileCol 2 with 256-pixel tiles gives tileX 512.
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
            // Parsed with the memory scope inherited from ImageCodecBase.
            ImageLoadContext parseResult = JpegLoader.parseImage(tileStream, context, getMemoryScope());
            try {
                parseResult.getDecoder().initialize(source);
                // Pixels are decoded only for clip and handed to a wrapper that shifts them by the
                // tile origin.
                ArgbIccTileSource.OffsetArgbProcessor offsetSink = new ArgbIccTileSource.OffsetArgbProcessor(new Point2(tileX, tileY), clip, processor);
                parseResult.getDecoder().loadPartialArgb32Pixels(clip, offsetSink);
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
     * Wraps the final processor for one tile so that the decoder can report tile-relative
     * positions.
     */
    private static class OffsetArgbProcessor implements ArgbPixelProcessor {
        private final Point2 tileOrigin = new Point2();
        private final ArgbPixelProcessor downstream;
        private final Rectangle2 clipRect = new Rectangle2();

        public OffsetArgbProcessor(Point2 tilePos, Rectangle2 region, ArgbPixelProcessor sink) {
            tilePos.CloneTo(tileOrigin);
            downstream = sink;
            region.CloneTo(clipRect);
        }

        // shifts the incoming bounds and points by the tile origin before forwarding the pixels
        @Override
        public final void process(Rectangle2 bounds, int[] pixels, Point2 location, Point2 offset) {
            // Example: with origin (256, 0), bounds at x 10, y 5 reach the sink at x 266, y 5; the
            // location and offset points get the same shift.
            Rectangle2 shifted = new Rectangle2();
            bounds.CloneTo(shifted);
            shifted.setX(bounds.getX() + tileOrigin.getX());
            shifted.setY(bounds.getY() + tileOrigin.getY());
            downstream.process(shifted, pixels, new Point2(location.getX() + tileOrigin.getX(), location.getY() + tileOrigin.getY()), new Point2(offset.getX() + tileOrigin.getX(), offset.getY() + tileOrigin.getY()));
        }
    }
}
