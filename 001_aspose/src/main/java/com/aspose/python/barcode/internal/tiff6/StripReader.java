/*
 * Decodes JPEG-compressed TIFF strips or tiles into a Layouter sink. decode picks StripTileDecoder
 * for tiled images and StripRowDecoder otherwise. Both parse each strip or tile as its own JPEG
 * frame with tiled.JpegDecoder.parseJpeg, first loading Huffman and quantization tables from the
 * shared data bytes when they are set. Each pushes samples through a small sink that shifts
 * coordinates from the frame's local space to image space. setData must be called before decode
 * for the tables to apply, since decode passes the current array to the decoder it creates.
 */
package com.aspose.python.barcode.internal.tiff6;

import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.contexts.FrameContext;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.AreaProcessor;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.jpeg3.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg3.JpegOutputStream;
import com.aspose.python.barcode.internal.jpeg3.QuantTable;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Resettable;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiff7.TiffContext;
import com.aspose.python.barcode.internal.tiling.TileDecoder;
import com.aspose.python.barcode.internal.tiling.TileProcessor;

/**
 * Reads JPEG-compressed strips or tiles. Optional table data (Huffman and
 * quantization tables) is applied to every strip before it is decoded.
 */
public class StripReader extends com.aspose.python.barcode.internal.tiff4.StripReader implements com.aspose.python.barcode.internal.tiffargs.HeaderBytesArgs
{

    /**
     * Optional; when present, its tag is copied into each frame context before parsing.
     */
    private final ItemState config;

    /**
     * Table bytes shared by all strips; may be null.
     */
    private byte[] data;

    public StripReader(
        com.aspose.python.barcode.internal.imageoptions.TiffOptions options,
        int width,
        int height,
        ItemState config)
    {
        super(options, width, height);
        this.config = config;
    }

    public final byte[] getData()
    {
        return data;
    }

    public final void setData(byte[] value)
    {
        data = value;
    }

    /**
     * Number of JPEG components of a frame with the given photometric interpretation: gray 1,
     * separated (CMYK) 4, RGB, YCbCr and Lab 3.
     */
    static int channelCount(int photometric)
    {
        // Photometric 2 (RGB), 6 (YCbCr) and any other value not listed fall to the default of 3.
        switch (photometric)
        {
            case 0:
            case 1:
                return 1;
            case 5:
                return 4;
            default:
                return 3;
        }
    }

    @Override
    public void decode(TiffDataStream source, IntRect block, Layouter samples)
    {
        Resettable decoder;
        // The tiled flag from the base reader chooses the decoder; both receive the current data
        // array.
        if (tiled)
            decoder = new StripTileDecoder(this, source, samples, data);
        else
            decoder = new StripRowDecoder(this, source, samples, data);

        AreaProcessor.processWhole(block.copy(), decoder);
    }

    /**
     * Decodes tiled data: each tile is parsed as its own JPEG frame and its
     * samples are forwarded shifted by the tile position.
     */
    private static class StripTileDecoder implements TileDecoder, Resettable
    {
        private final Layouter sink;
        private final TiffDataStream source;
        private final long[] offsets;
        private final byte[] auxData;
        /**
         * Despite its name, this holds the photometric value from the options and is used only to
         * derive the channel count.
         */
        private final int bitsPerPixel;
        private final int tilesAcross;
        private final int tileWidth;
        private final int tileHeight;

        private final StripReader owner;

        public StripTileDecoder(
            StripReader owner,
            TiffDataStream source,
            Layouter sink,
            byte[] auxData)
        {
            this.source = source;
            this.sink = sink;
            this.auxData = auxData;
            this.offsets = owner.stripOffsets;
            // Holds the owner's width and is passed to TileProcessor as the first argument.
            this.tilesAcross = owner.getWidth();
            this.tileWidth = owner.tileWidth;
            this.tileHeight = owner.tileHeight;
            this.bitsPerPixel = owner.getOptions().getPhotometric();
            this.owner = owner;
        }

        @Override
        public final void reset(IntRect block)
        {
            // TileProcessor calls decodeTile for each tile that covers the block.
            new TileProcessor(tilesAcross, tileWidth, tileHeight, sink)
                .processTiles(block.copy(), this);
        }

        @Override
        public final int[] decodeTile(int index, int col, int row, IntRect block)
        {
            // Tile origin in image pixels; for example, column 1 and row 2 with 256x256 tiles
            // gives (256, 512).
            int xOffset = col * tileWidth;
            int yOffset = row * tileHeight;

            FrameContext fc = new FrameContext();
            fc.setCount(channelCount(bitsPerPixel));
            if (auxData != null)
            {
                // Huffman and quantization tables are read from two separate streams over the same
                // bytes, so each read starts at the first byte of the data. They are parsed again
                // for every tile.
                JpegOutputStream huffStr =
                    new JpegOutputStream(new ByteBuffer2(auxData), true);
                try
                {
                    JpegOutputStream quantStr =
                        new JpegOutputStream(new ByteBuffer2(auxData), true);
                    try
                    {
                        HuffmanTable[] huffTables =
                            com.aspose.python.barcode.internal.codec3.JpegDecoder.readHuffmanTables(huffStr);
                        QuantTable[] quantTables =
                            com.aspose.python.barcode.internal.codec3.JpegDecoder.readQuantTables(quantStr);
                        fc.setItems(huffTables);
                        fc.setEntries(quantTables);
                    }
                    finally
                    {
                        if (quantStr != null) quantStr.dispose();
                    }
                }
                finally
                {
                    if (huffStr != null) huffStr.dispose();
                }
            }

            // The offset is treated as unsigned 32 bits; for example, a stored -1 becomes
            // 4294967295.
            long seekBase = offsets[index] & 0xFFFFFFFFL;
            StreamContainer container = new StreamContainer(source.getStream(), seekBase, false);
            try
            {
                Object tag = null;
                if (owner.config != null)
                    tag = owner.config.getTag();
                fc.setTag(tag);

                TiffContext tc = com.aspose.python.barcode.internal.tiff7.JpegDecoder.parseJpeg(container, fc);
                try
                {
                    // The header gets the reader as its buffer and pushes the requested block to
                    // the tile sink, which moves samples to image coordinates.
                    tc.getHeader().setBuffer(owner);
                    TileOffsetSink tileSink =
                        new TileOffsetSink(
                            new IntPoint(xOffset, yOffset),
                            block.copy(),
                            sink);
                    tc.getHeader().accept(block.copy(), tileSink);
                }
                finally
                {
                    // Thumbnails that may have been created while parsing are disposed even when
                    // decoding fails.
                    if (tc.getResult() != null && tc.getResult().getThumbnail() != null)
                        tc.getResult().getThumbnail().dispose();
                    if (tc.getMetadata() != null && tc.getMetadata().getThumbnail() != null)
                        tc.getMetadata().getThumbnail().dispose();
                }
            }
            finally
            {
                if (container != null) container.dispose();
            }
            return null;
        }

        /**
         * Shifts the region and both points by the tile's offset and
         * forwards them to the next sink.
         */
        private static class TileOffsetSink implements Layouter
        {
            private final IntPoint offset = new IntPoint();
            private final Layouter next;
            private IntRect region = new IntRect();

            /**
             * The offset and region are copied into the sink's own instances, so later changes to
             * the caller's objects do not affect it.
             */
            public TileOffsetSink(IntPoint offset, IntRect region, Layouter next) {offset.copyTo(this.offset); this.next = next; region.copyTo(this.region);}

            @Override
            public final void layout(IntRect outer, int[] channelValues, IntPoint source, IntPoint destination)
            {
                // Shifts the received rectangle and both points in place, then forwards copies of
                // them; for example, point (10, 5) in the tile at (256, 512) becomes (266, 517).
                outer.offset(offset.copy());
                source.offsetBy(offset.copy());
                destination.offsetBy(offset.copy());
                next.layout(outer.copy(), channelValues, source.copy(), destination.copy());
            }
        }
    }

    /**
     * Decodes strips top-down, decoding only the part of each strip that
     * intersects the requested block.
     */
    private static class StripRowDecoder implements Resettable
    {
        private final Layouter sink;
        private final TiffDataStream source;
        private final byte[] auxData;
        private final int bitsPerPixel;

        private final StripReader owner;

        public StripRowDecoder(
            StripReader owner,
            TiffDataStream source,
            Layouter sink,
            byte[] auxData)
        {
            this.source = source;
            this.sink = sink;
            this.auxData = auxData;
            this.bitsPerPixel = owner.getOptions().getPhotometric();
            this.owner = owner;
        }

        @Override
        public final void reset(IntRect block)
        {
            // Running count of image rows covered by earlier strips, which gives each strip its
            // vertical position.
            int offset = 0;
            // Every strip is parsed, even one outside the block, because its row count is needed
            // to place the strips after it.
            for (int i = 0; i < owner.stripOffsets.length; i++)
            {
                long seekBase = owner.stripOffsets[i] & 0xFFFFFFFFL;

                FrameContext fc = new FrameContext();
                fc.setCount(channelCount(bitsPerPixel));
                if (auxData != null)
                {
                    JpegOutputStream huffStr =
                        new JpegOutputStream(new ByteBuffer2(auxData), true);
                    try
                    {
                        JpegOutputStream quantStr =
                            new JpegOutputStream(new ByteBuffer2(auxData), true);
                        try
                        {
                            HuffmanTable[] huffTables =
                                com.aspose.python.barcode.internal.codec3.JpegDecoder.readHuffmanTables(huffStr);
                            QuantTable[] quantTables =
                                com.aspose.python.barcode.internal.codec3.JpegDecoder.readQuantTables(quantStr);
                            fc.setItems(huffTables);
                            fc.setEntries(quantTables);
                        }
                        finally
                        {
                            if (quantStr != null) quantStr.dispose();
                        }
                    }
                    finally
                    {
                        if (huffStr != null) huffStr.dispose();
                    }
                }

                StreamContainer container = new StreamContainer(source.getStream(), seekBase, false);
                try
                {
                    // Holds the lock on the container's value for the whole parse and decode of
                    // the strip.
                    synchronized (container.getValue())
                    {
                        Object tag = null;
                        if (owner.config != null)
                            tag = owner.config.getTag();
                        fc.setTag(tag);

                        TiffContext tc = com.aspose.python.barcode.internal.tiff7.JpegDecoder.parseJpeg(container, fc);
                        try
                        {
                            // A frame whose source kind is 2 cannot be combined with planar
                            // configuration 2; the combination throws NotSupportedException.
                            if (tc.getHeader().getSourceKind() == 2 &&
                                owner.getOptions().getPlanarConfiguration() == 2)
                            {
                                throw new NotSupportedException(
                                    "Separate planar configuration is not supported for strips compressed with lossless JPEG.");
                            }

                            // The strip's area in image rows, using the parsed page index as the
                            // width and the parsed row count as the height. This local variable
                            // hides the source field.
                            IntRect source = new IntRect(0, offset, tc.getPageIndex(), tc.getRowCount());
                            StripOffsetSink stripSink =
                                new StripOffsetSink(new IntPoint(0, offset), sink);

                            // For example, with 16-row strips the third strip covers rows 32 to
                            // 48; a block covering rows 40 to 60 intersects it at rows 40 to 48,
                            // which is local row 8 with height 8.
                            if (source.intersects(block.copy()))
                            {
                                IntRect targetRect = IntRect.intersect(source.copy(), block.copy()).copy();
                                IntRect localRect = new IntRect(
                                    targetRect.getX(),
                                    targetRect.getLocation().getY() - offset,
                                    targetRect.getWidth(),
                                    targetRect.getHeight());
                                // Only the intersecting part is decoded, and StripOffsetSink adds
                                // the strip offset back so the samples land on image rows.
                                tc.getHeader().accept(localRect.copy(), stripSink);
                            }
                        }
                        finally
                        {
                            if (tc.getResult() != null && tc.getResult().getThumbnail() != null)
                                tc.getResult().getThumbnail().dispose();
                            if (tc.getMetadata() != null && tc.getMetadata().getThumbnail() != null)
                                tc.getMetadata().getThumbnail().dispose();
                        }

                        // Advanced only after a strip is decoded, so the next strip starts
                        // directly below this one.
                        offset += tc.getRowCount();
                    }
                }
                finally
                {
                    if (container != null) container.dispose();
                }
            }
        }

        /**
         * Shifts the region and both points by the strip's row offset and
         * forwards them to the next sink.
         */
        private static class StripOffsetSink implements Layouter
        {
            private final IntPoint offset = new IntPoint();
            private final Layouter next;

            public StripOffsetSink(IntPoint offset, Layouter next) {offset.copyTo(this.offset); this.next = next;}

            @Override
            public final void layout(IntRect outer, int[] channelValues, IntPoint source, IntPoint destination)
            {
                // Shifts the received rectangle and both points by (0, offset) in place, then
                // forwards copies; for example, local row 8 in a strip at row 32 becomes row 40.
                outer.offset(offset.copy());
                source.offsetBy(offset.copy());
                destination.offsetBy(offset.copy());
                next.layout(outer.copy(), channelValues, source.copy(), destination.copy());
            }
        }
    }
}
