package com.aspose.python.barcode.internal.tiff6;

import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.contexts.FrameContext;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.AreaProcessor;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.PixelLayout;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.jpeg3.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg3.JpegOutputStream;
import com.aspose.python.barcode.internal.jpeg3.QuantTable;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Resettable;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.StreamSource;
import com.aspose.python.barcode.internal.tiff7.TiffContext;
import com.aspose.python.barcode.internal.tiling.TileDecoder;
import com.aspose.python.barcode.internal.tiling.TileProcessor;

/**
 * Reads JPEG-compressed strips or tiles. Optional table data (Huffman and
 * quantization tables) is applied to every strip before it is decoded.
 */
public class StripReader extends com.aspose.python.barcode.internal.tiff4.StripReader
{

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

    @Override
    public void decode(StreamSource source, IntRect block, Layouter samples)
    {
        Resettable decoder;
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
        private final StreamSource source;
        private final long[] offsets;
        private final byte[] auxData;
        private final int bitsPerPixel;
        private final int tilesAcross;
        private final int tileWidth;
        private final int tileHeight;

        private final StripReader owner;

        public StripTileDecoder(
            StripReader owner,
            StreamSource source,
            Layouter sink,
            byte[] auxData)
        {
            this.source = source;
            this.sink = sink;
            this.auxData = auxData;
            this.offsets = owner.stripOffsets;
            this.tilesAcross = owner.getWidth();
            this.tileWidth = owner.tileWidth;
            this.tileHeight = owner.tileHeight;
            this.bitsPerPixel = owner.getOptions().getPhotometric();
            this.owner = owner;
        }

        @Override
        public final void reset(IntRect block)
        {
            new TileProcessor(tilesAcross, tileWidth, tileHeight, sink)
                .processTiles(block.copy(), this);
        }

        @Override
        public final int[] decodeTile(int index, int col, int row, IntRect block)
        {
            int xOffset = col * tileWidth;
            int yOffset = row * tileHeight;

            FrameContext fc = new FrameContext();
            fc.setCount(PixelLayout.channelCount(bitsPerPixel));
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

            long seekBase = offsets[index] & 0xFFFFFFFFL;
            StreamContainer container = source.openStream(seekBase);
            try
            {
                Object tag = null;
                if (owner.config != null)
                    tag = owner.config.getTag();
                fc.setTag(tag);

                TiffContext tc = com.aspose.python.barcode.internal.tiff7.JpegDecoder.parseFrame(container, fc);
                try
                {
                    tc.getHeader().setReader(owner);
                    TileOffsetSink tileSink =
                        new TileOffsetSink(
                            new IntPoint(xOffset, yOffset),
                            block.copy(),
                            sink);
                    tc.getHeader().decodeInto(block.copy(), tileSink);
                }
                finally
                {
                    if (tc.getResult() != null && tc.getResult().getStream() != null)
                        tc.getResult().getStream().dispose();
                    if (tc.getMetadata() != null && tc.getMetadata().getStream() != null)
                        tc.getMetadata().getStream().dispose();
                }
            }
            finally
            {
                if (container != null) container.dispose();
            }
            return null;
        }

        /**
         * Moves the stored region by the tile offset on every call and
         * forwards the samples to the next sink.
         */
        private static class TileOffsetSink implements Layouter
        {
            private final IntPoint offset = new IntPoint();
            private final Layouter next;
            private IntRect region = new IntRect();

            public TileOffsetSink(IntPoint offset, IntRect region, Layouter next) {offset.copyTo(this.offset); this.next = next; region.copyTo(this.region);}

            @Override
            public final void layout(IntRect outer, int[] channelValues, IntPoint source, IntPoint destination)
            {
                region.setX(region.getX() + offset.getX());
                region.setY(region.getY() + offset.getY());
                next.layout(
                    region.copy(),
                    channelValues,
                    offset.copy(),
                    new IntPoint(
                        offset.getX() + region.getWidth(),
                        offset.getY() + region.getHeight()));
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
        private final StreamSource source;
        private final byte[] auxData;
        private final int bitsPerPixel;

        private final StripReader owner;

        public StripRowDecoder(
            StripReader owner,
            StreamSource source,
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
            int offset = 0;
            for (int i = 0; i < owner.stripOffsets.length; i++)
            {
                long seekBase = owner.stripOffsets[i] & 0xFFFFFFFFL;

                FrameContext fc = new FrameContext();
                fc.setCount(PixelLayout.channelCount(bitsPerPixel));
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

                StreamContainer container = source.openStream(seekBase);
                try
                {
                    synchronized (container.getValue())
                    {
                        Object tag = null;
                        if (owner.config != null)
                            tag = owner.config.getTag();
                        fc.setTag(tag);

                        TiffContext tc = com.aspose.python.barcode.internal.tiff7.JpegDecoder.parseFrame(container, fc);
                        try
                        {
                            if (tc.getHeader().getCompression() == 2 &&
                                owner.getOptions().getPlanarConfiguration() == 2)
                            {
                                throw new NotSupportedException(
                                    "Separate planar configuration is not supported for strips compressed with lossless JPEG.");
                            }

                            IntRect source = new IntRect(0, offset, tc.getPageIndex(), tc.getRowCount());
                            StripOffsetSink stripSink =
                                new StripOffsetSink(new IntPoint(0, offset), sink);

                            if (source.intersects(block.copy()))
                            {
                                IntRect targetRect = IntRect.intersect(source.copy(), block.copy()).copy();
                                IntRect localRect = new IntRect(
                                    targetRect.getX(),
                                    targetRect.getLocation().getY() - offset,
                                    targetRect.getWidth(),
                                    targetRect.getHeight());
                                tc.getHeader().decodeInto(localRect.copy(), stripSink);
                            }
                        }
                        finally
                        {
                            if (tc.getResult() != null && tc.getResult().getStream() != null)
                                tc.getResult().getStream().dispose();
                            if (tc.getMetadata() != null && tc.getMetadata().getStream() != null)
                                tc.getMetadata().getStream().dispose();
                        }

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
                outer.offset(offset.copy());
                source.offsetBy(offset.copy());
                destination.offsetBy(offset.copy());
                next.layout(outer.copy(), channelValues, source.copy(), destination.copy());
            }
        }
    }
}
