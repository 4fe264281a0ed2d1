/*
 * Gathers the JPEG-related TIFF tag values from the directory entries and decodes JPEG-compressed
 * TIFF image data into a Layouter sink. setEntries has to run before decode, because both decoding
 * tasks read the captured offsets, lengths, table arrays and strip sizes back from this reader
 * through their owner reference. decode picks JpegTileTask for tiled images and JpegStripTask
 * otherwise, and AreaProcessor.processWhole hands the task the requested block. JpegTileTask
 * builds a JPEG decoder for each tile from the tile's byte range and the table offsets.
 * JpegStripTask decodes the embedded interchange stream at the JPEG offset, and when that stream
 * fails with a segment error it rebuilds the stream from the strip bytes and tries once more.
 */
package com.aspose.python.barcode.internal.tiff6;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.binary.BigEndianBinaryWriter;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.AreaProcessor;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.ReconstructedStream;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.jpeg3.CodecWriter;
import com.aspose.python.barcode.internal.jpeg3.JpegInputStream;
import com.aspose.python.barcode.internal.jpeg3.JpegOutputStream;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Resettable;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiffjpeg.TileBlockReader;
import com.aspose.python.barcode.internal.tiling.TileDecoder;
import com.aspose.python.barcode.internal.tiling.TileProcessor;

/**
 * Reads JPEG-encoded TIFF image data. Captures the JPEG-specific TIFF tags
 * (interchange format offset and length, restart interval, quantization and
 * Huffman table offsets, image width and length, rows per strip) and decodes
 * either tile by tile or the whole embedded JPEG stream at once.
 */
public class JpegImageReader extends com.aspose.python.barcode.internal.tiff4.StripReader implements com.aspose.python.barcode.internal.tiffargs.TagEntriesArgs
{

    /**
     * Passed unchanged to each CodecWriter that the tile task creates.
     */
    private final ItemState config;

    /**
     * TIFF tag 513, JPEGInterchangeFormat.
     */
    private long jpegOffset;

    /**
     * TIFF tag 519, JPEGQTables.
     */
    private long[] quantTables;

    /**
     * TIFF tag 520, JPEGDCTables.
     */
    private long[] dcTables;

    /**
     * TIFF tag 521, JPEGACTables.
     */
    private long[] acTables;

    /**
     * TIFF tag 514, JPEGInterchangeFormatLength.
     */
    private int jpegLength;

    /**
     * TIFF tag 515, JPEGRestartInterval.
     */
    private int restartInterval;

    /**
     * TIFF tag 256, ImageWidth.
     */
    private int imageWidth;

    /**
     * TIFF tag 257, ImageLength.
     */
    private int imageLength;

    /**
     * TIFF tag 278, RowsPerStrip.
     */
    private int rowsPerStrip;

    /**
     * Raw directory entries as last given to setEntries; the tag fields below are derived from
     * them.
     */
    private com.aspose.python.barcode.internal.tiff4.TiffEntry[] entries;

    public JpegImageReader(com.aspose.python.barcode.internal.imageoptions.TiffOptions options, int width, int height, ItemState config)
    {
        super(options, width, height);
        this.config = config;
    }

    public final com.aspose.python.barcode.internal.tiff4.TiffEntry[] getEntries()
    {
        return entries;
    }

    /**
     * Stores the entries and picks up the JPEG related tag values from them.
     */
    public final void setEntries(com.aspose.python.barcode.internal.tiff4.TiffEntry[] value)
    {
        // Entries are scanned in order, so a tag that appears twice keeps the value of its last
        // occurrence. A tag whose conversion returns null leaves its field at the previous value,
        // which is zero or null if it was never set.
        entries = value;
        for (int i = 0; i < entries.length; i++)
        {
            switch (entries[i].getRawTag())
            {
                case 256:
                {
                    // Only the first converted value is used, masked to its low 16 bits; for
                    // example, 65537 becomes 1.
                    int[] values = com.aspose.python.barcode.internal.util3.NumberUtil.convert(entries[i].getValue(), int[].class);
                    if (values != null)
                        this.imageWidth = values[0] & 0xFFFF;
                    break;
                }

                case 257:
                {
                    int[] values = com.aspose.python.barcode.internal.util3.NumberUtil.convert(entries[i].getValue(), int[].class);
                    if (values != null)
                        this.imageLength = values[0] & 0xFFFF;
                    break;
                }

                case 278:
                {
                    int[] values = com.aspose.python.barcode.internal.util3.NumberUtil.convert(entries[i].getValue(), int[].class);
                    if (values != null)
                        this.rowsPerStrip = values[0] & 0xFFFF;
                    break;
                }

                case 513:
                {
                    // The mask keeps the offset as an unsigned 32-bit value; getJpegOffset later
                    // narrows it to int.
                    long[] values = com.aspose.python.barcode.internal.util3.NumberUtil.convert(entries[i].getValue(), long[].class);
                    if (values != null)
                        this.jpegOffset = values[0] & 0xFFFFFFFFL;
                    break;
                }

                case 514:
                {
                    long[] values = com.aspose.python.barcode.internal.util3.NumberUtil.convert(entries[i].getValue(), long[].class);
                    // The length is narrowed straight to int with no mask, unlike the offset
                    // above.
                    if (values != null)
                        this.jpegLength = (int) values[0];
                    break;
                }

                case 515:
                {
                    long[] values = com.aspose.python.barcode.internal.util3.NumberUtil.convert(entries[i].getValue(), long[].class);
                    // A restart interval of zero makes buildJpegStream fall back to the rounded
                    // strip area.
                    if (values != null)
                        this.restartInterval = (int) values[0];
                    break;
                }

                case 519:
                {
                    long[] values = com.aspose.python.barcode.internal.util3.NumberUtil.convert(entries[i].getValue(), long[].class);
                    if (values != null)
                    {
                        // The table offsets go into a new array of their own length, so the field
                        // does not share the converted array.
                        this.quantTables = new long[values.length];
                        com.aspose.python.barcode.internal.arrays.SystemArray.copy(values, this.quantTables, this.quantTables.length);
                    }
                    break;
                }

                case 520:
                {
                    long[] values = com.aspose.python.barcode.internal.util3.NumberUtil.convert(entries[i].getValue(), long[].class);
                    if (values != null)
                    {
                        this.dcTables = new long[values.length];
                        com.aspose.python.barcode.internal.arrays.SystemArray.copy(values, this.dcTables, this.dcTables.length);
                    }
                    break;
                }

                case 521:
                {
                    long[] values = com.aspose.python.barcode.internal.util3.NumberUtil.convert(entries[i].getValue(), long[].class);
                    if (values != null)
                    {
                        this.acTables = new long[values.length];
                        com.aspose.python.barcode.internal.arrays.SystemArray.copy(values, this.acTables, this.acTables.length);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }

    public final int getImageWidth()
    {
        return imageWidth;
    }

    public final int getImageLength()
    {
        return imageLength;
    }

    public final int getRowsPerStrip3()
    {
        return rowsPerStrip;
    }

    public final int getJpegLength()
    {
        return jpegLength;
    }

    /**
     * Narrows the unsigned offset to int, so an offset above Integer.MAX_VALUE comes back
     * negative.
     */
    public final int getJpegOffset()
    {
        return (int) jpegOffset;
    }

    public final int getRestartInterval()
    {
        return restartInterval;
    }

    public final long[] getAcTables()
    {
        return acTables;
    }

    public final long[] getDcTables()
    {
        return dcTables;
    }

    public final long[] getQuantTables()
    {
        return quantTables;
    }

    @Override
    public void decode(TiffDataStream source, IntRect block, Layouter samples)
    {
        // The tiled flag from the base reader chooses the task; both tasks read the directory
        // values through this reader rather than copying them.
        Resettable decoder;
        if (tiled)
            decoder = new JpegTileTask(source, samples, jpegOffset, this);
        else
            decoder = new JpegStripTask(source, samples, jpegOffset, this);

        // A copy of the block is passed, so the caller's rectangle is not the one the task
        // receives.
        AreaProcessor.processWhole(block.copy(), decoder);
    }

    /**
     * Decodes tiled data: each tile is read through a {@link TileBlockReader}
     * built from the owner's tables, offsets and byte counts.
     */
    static class JpegTileTask implements TileDecoder, Resettable
    {
        private final Layouter sink;
        private final long offset;
        private final TiffDataStream source;

        private final JpegImageReader owner;

        public JpegTileTask(TiffDataStream source, Layouter sink, long offset, JpegImageReader owner)
        {
            this.source = source;
            this.sink = sink;
            this.offset = offset;
            this.owner = owner;
        }

        @Override
        public final void reset(IntRect block)
        {
            // TileProcessor walks the tiles that cover the block and calls decodeTile for each
            // one, passing the tile's index, column and row.
            new TileProcessor(
                owner.getWidth(),
                owner.tileWidth,
                owner.tileHeight,
                sink)
                .processTiles(block.copy(), this);
        }

        @Override
        public final int[] decodeTile(int index, int col, int row, IntRect block)
        {
            // Pixel position of the tile's top-left corner; for example, column 2 and row 1 with
            // 256x256 tiles gives (512, 256).
            int xOffset = col * owner.tileWidth;
            int yOffset = row * owner.tileHeight;

            // For tiled data the strip offset and byte count arrays are indexed by the tile index,
            // and each entry gives that tile's byte range in the file.
            int srcOff = (int) owner.stripOffsets[index];
            int srcLen = (int) owner.stripByteCounts[index];

            // Reduces the photometric value to the small index that createPredictor understands.
            int channels = colorModelIndex(owner.getOptions().getPhotometric());

            // The container starts at position 0 of the source stream, so the absolute tile offset
            // given to TileBlockReader can be used as it is.
            JpegOutputStream _baseStr = new JpegOutputStream(new StreamContainer(source.getStream(), 0L, false).getBaseStream());
            try
            {
                JpegInputStream instream = new JpegInputStream(_baseStr);

                com.aspose.python.barcode.internal.jpeg3.DecoderState state = new com.aspose.python.barcode.internal.jpeg3.DecoderState(instream);
                // The three table-offset arrays are passed in the fixed order quantization, DC,
                // AC, together with this tile's offset and length.
                state.setBlockReader(
                    new TileBlockReader(
                        _baseStr,
                        owner.getOptions(),
                        owner.tileWidth,
                        owner.tileHeight,
                        srcOff,
                        srcLen,
                        new long[][] {owner.quantTables, owner.dcTables, owner.acTables}));

                RawDataSettings settings = new RawDataSettings();
                // The color model chosen from the photometric index tells the JPEG decoder how to
                // interpret the decoded components.
                settings.setSettings(createPredictor(channels));

                com.aspose.python.barcode.internal.codec3.JpegDecoder decoder = new com.aspose.python.barcode.internal.codec3.JpegDecoder();
                decoder.setImageInfo(state);
                decoder.setFrame(settings);

                // The writer gets the reader as its buffer and the tile's pixel offset, so the
                // samples it produces land at image coordinates in the sink.
                CodecWriter writer = new CodecWriter(decoder, owner.config);
                writer.setBuffer(owner);
                writer.setOffset(new IntPoint(xOffset, yOffset));
                writer.accept(block.copy(), sink);
            }
            finally
            {
                // The JPEG output stream is released even when decoding throws.
                if (_baseStr != null) _baseStr.dispose();
            }
            // Samples reach the sink through the writer, so no array is returned.
            return null;
        }

        /**
         * The createPredictor index of a TIFF photometric: 0 and 1 gray, 6 YCbCr, 5 separated
         * (CMYK), others RGB.
         */
        private static int colorModelIndex(int photometric)
        {
            // For example, photometric 1 gives 0 (grayscale), 6 gives 1 (YCbCr), and 2 falls to
            // the default 4, which createPredictor maps to RGB24.
            switch (photometric)
            {
                case 0:
                case 1:
                    return 0;
                case 6:
                    return 1;
                case 5:
                    return 2;
                default:
                    return 4;
            }
        }

        private ColorModel2 createPredictor(int channels)
        {
            // Index 4, or any index not listed, selects 24-bit RGB.
            switch (channels)
            {
                case 0:
                    return ColorModel2.getGrayscale();

                case 1:
                    return ColorModel2.getYCbCr();

                case 2:
                    return ColorModel2.getCMYK32();

                case 3:
                    return ColorModel2.getYCCK();

                default:
                    return ColorModel2.getRGB24();
            }
        }
    }

    /**
     * Decodes the embedded JPEG stream as one image. When the stream lacks
     * scan data, the scan segment is rebuilt from the strips and decoding is
     * retried.
     */
    static class JpegStripTask implements Resettable
    {
        private final Layouter sink;
        private final long offset;
        private final TiffDataStream source;

        private final JpegImageReader owner;

        public JpegStripTask(TiffDataStream source, Layouter sink, long offset, JpegImageReader owner)
        {
            this.source = source;
            this.sink = sink;
            this.offset = offset;
            this.owner = owner;
        }

        @Override
        public final void reset(IntRect block)
        {
            // Decodes the whole interchange stream starting at the JPEG offset and lays out only
            // the requested block. If the first try fails, the recovery below runs only when the
            // inner exception is a SegmentException with code 1. Any other failure, or a recovery
            // that cannot rebuild a stream, rethrows the original exception.
            com.aspose.python.barcode.internal.tiff7.JpegDecoder decoder = new com.aspose.python.barcode.internal.tiff7.JpegDecoder();

            com.aspose.python.barcode.internal.jpeg3.JpegImage jpegImg = null;
            try
            {
                // The container begins at the JPEG interchange offset captured from tag 513.
                StreamContainer stream = new StreamContainer(source.getStream(), offset, false);
                try
                {
                    try
                    {
                        jpegImg = (com.aspose.python.barcode.internal.jpeg3.JpegImage) decoder.createImage(stream, null);

                        int[] sample = jpegImg.readPixelValues(block.copy());

                        // The samples are laid out with the block's top-left and bottom-right
                        // corners as the source and destination points.
                        sink.layout(
                            block.copy(),
                            sample,
                            new IntPoint(block.getX(), block.getY()),
                            new IntPoint(block.getRight(), block.getBottom()));
                    }
                    catch (com.aspose.python.barcode.internal.errors.ImageException _ge)
                    {
                        if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstanceOf(
                                _ge.getInnerException(),
                                com.aspose.python.barcode.internal.jpeg2.SegmentException.class))
                        {
                            com.aspose.python.barcode.internal.jpeg2.SegmentException segmentException = com.aspose.python.barcode.internal.util3.NumberUtil.convert(_ge.getInnerException(), com.aspose.python.barcode.internal.jpeg2.SegmentException.class);
                            // Code 1 is the one case that triggers the rebuild; other segment
                            // codes fall through to the rethrow.
                            if (segmentException.getCode() == 1)
                            {
                                // Looks up the offsets the first decoder recorded for marker -38.
                                // The rebuild is tried only when none were found.
                                com.aspose.python.barcode.internal.collections2.GenericList2 markerOffsets3 =
                                    com.aspose.python.barcode.internal.tiff7.JpegDecoder.getMarkers(
                                        (byte) -38,
                                        decoder.getMarkerOffsets());

                                if (markerOffsets3 == null || markerOffsets3.size() == 0)
                                {
                                    // The exception's segment components are passed along, and
                                    // buildJpegStream uses them to size the restart interval.
                                    StreamContainer _tmp = buildJpegStream(
                                        stream,
                                        (byte) -38,
                                        segmentException.getSegments());
                                    if (_tmp != null)
                                    {
                                        try
                                        {
                                            // A fresh decoder parses the rebuilt stream, so
                                            // nothing from the failed attempt is reused.
                                            jpegImg = (com.aspose.python.barcode.internal.jpeg3.JpegImage) new com.aspose.python.barcode.internal.tiff7.JpegDecoder().createImage(_tmp, null);

                                            int[] sample2 = jpegImg.readPixelValues(block.copy());

                                            sink.layout(
                                                block.copy(),
                                                sample2,
                                                new IntPoint(block.getX(), block.getY()),
                                                new IntPoint(block.getRight(), block.getBottom()));
                                        }
                                        finally
                                        {
                                            // The rebuilt stream is disposed whether or not the
                                            // second decode succeeds.
                                            _tmp.dispose();
                                        }
                                        // Returning here skips the rethrow; if the second decode
                                        // throws, that new exception propagates instead of the
                                        // original.
                                        return;
                                    }
                                }
                            }
                        }

                        // Rethrows the original exception unchanged when recovery does not apply
                        // or buildJpegStream returns null.
                        throw _ge;
                    }
                }
                finally
                {
                    // The stream container is released before the outer finally disposes the
                    // image.
                    if (stream != null) stream.dispose();
                }
            }
            finally
            {
                if (jpegImg != null) jpegImg.dispose();
            }
        }

        /**
         * Rebuilds a JPEG stream whose scan data is assembled from the strips,
         * separated by the marker entries. Returns null for other markers or
         * when the required tag values are missing.
         */
        private StreamContainer buildJpegStream(
            StreamContainer stream,
            byte marker,
            com.aspose.python.barcode.internal.jpeg3.ComponentInfo[] components)
        {
            // Stays null, which makes reset rethrow, for any marker other than -38 or when a
            // required value is missing.
            StreamContainer result = null;
            switch (marker)
            {
                case -38:
                    // The JPEG offset and length must be nonzero and both strip arrays must be
                    // set; otherwise nothing is rebuilt.
                    if (owner.getJpegOffset() != 0 &&
                        owner.getJpegLength() != 0 &&
                        owner.stripOffsets != null &&
                        owner.stripByteCounts != null)
                    {
                        // The rebuilt segment is written to an in-memory buffer through a
                        // big-endian writer.
                        StreamContainer jpegStream = new StreamContainer(new com.aspose.python.barcode.internal.io.ByteBuffer2(), true);
                        BigEndianBinaryWriter writer = new BigEndianBinaryWriter(jpegStream);

                        // Starts at 1 and takes the largest DC and AC table ids across the
                        // components, which then act as the horizontal and vertical block
                        // multipliers below.
                        int maxh = 1;
                        int maxv = 1;
                        if (components != null)
                        {
                            for (com.aspose.python.barcode.internal.jpeg3.ComponentInfo componentInfo : components)
                            {
                                maxh = MathHelper.max(componentInfo.getDcTableId(), maxh);
                                maxv = MathHelper.max(componentInfo.getAcTableId(), maxv);
                            }
                        }

                        // Rounds the width and the rows per strip up to whole blocks. For example,
                        // width 100 with maxh 2 gives (100 + 15) / 16 * 16 = 112, and 20 rows with
                        // maxv 1 gives 24, so s = 2688 when the restart interval is zero.
                        int sw = (owner.getImageWidth() + maxh * 8 - 1) / (maxh * 8) * (maxh * 8);
                        int sh = (owner.getRowsPerStrip3() + maxv * 8 - 1) / (maxv * 8) * (maxv * 8);
                        int s = owner.getRestartInterval() == 0 ? sw * sh : owner.getRestartInterval();

                        writer.write(new byte[] {});

                        // Writes a 16-bit length of 4 followed by the low 16 bits of s; for
                        // example, s = 70000 is written as 4464.
                        writer.writeUInt16(4);
                        writer.writeUInt16(s & 0xFFFF);

                        // Eight separator entries are used in turn between consecutive strips.
                        com.aspose.python.barcode.internal.collections2.GenericList2<byte[]> tags = new com.aspose.python.barcode.internal.collections2.GenericList2<byte[]>();
                        tags.add3(new byte[] {});
                        tags.add3(new byte[] {});
                        tags.add3(new byte[] {});
                        tags.add3(new byte[] {});
                        tags.add3(new byte[] {});
                        tags.add3(new byte[] {});
                        tags.add3(new byte[] {});
                        tags.add3(new byte[] {});

                        // Writing strip data
                        long[] offsets = owner.stripOffsets;
                        long[] tagSizes = owner.stripByteCounts;

                        // t selects the next separator and wraps after index 7.
                        int t = 0;
                        int tMax = 7;
                        int idx = 0;
                        int len = offsets.length;
                        // Reads the strips from the same underlying source stream, starting from
                        // position 0 so that the absolute strip offsets apply.
                        StreamContainer buffered = new StreamContainer(source.getStream(), 0L, false);
                        while (idx < len)
                        {
                            long size = tagSizes[idx];
                            // Strip byte counts must fit a non-negative int before being narrowed;
                            // otherwise the rebuild fails with an ImageException that wraps a
                            // TruncatedException.
                            if (size < 0 || size > Integer.MAX_VALUE)
                            {
                                throw new com.aspose.python.barcode.internal.errors.ImageException(
                                    StringHelper.format(
                                        "Invalid strip byte count {0}",
                                        new Object[] {Long.valueOf(size)}),
                                    new com.aspose.python.barcode.internal.errors.TruncatedException(
                                        "Failed to reconstruct JPEG scan data segment"));
                            }
                            int sz = (int) size;

                            // Holding the lock on the stream's value keeps setPosition and the
                            // reads that follow together for other code that locks the same
                            // object.
                            synchronized (buffered.getValue())
                            {
                                // The strip offset is narrowed to int before seeking.
                                buffered.setPosition((int) offsets[idx]);
                                int total = 0;
                                while (total < sz)
                                {
                                    // Copies in chunks of at most 0x10000 bytes; for example, a
                                    // 150000-byte strip is read as 65536, 65536 and 18928 bytes.
                                    byte[] buff = new byte[Math.min(sz - total, 0x10000)];
                                    int bytesRead = buffered.readInto(buff, 0, buff.length);
                                    // A short read aborts the rebuild; the message reports the
                                    // bytes read so far, counting a negative read as zero.
                                    if (buff.length != bytesRead)
                                    {
                                        throw new com.aspose.python.barcode.internal.errors.ImageException(
                                            StringHelper.format(
                                                "Failed to read strip data. Bytes read = {0} from {1}",
                                                new Object[] {Integer.valueOf(total + Math.max(bytesRead, 0)), Integer.valueOf(sz)}),
                                            new com.aspose.python.barcode.internal.errors.TruncatedException(
                                                "Failed to reconstruct JPEG scan data segment"));
                                    }
                                    writer.write(buff);
                                    total += bytesRead;
                                }
                            }

                        // A separator goes between strips but not after the last one, so n strips
                        // get n - 1 separators.
                        if (idx != len - 1)
                            writer.write(tags.getAt(t));

                        // For example, with 10 strips the nine separators use entries 0 through 7
                        // and then 0 again.
                        t = t == tMax ? 0 : t + 1;

                        idx++;
                        }

                        // Wraps the original stream together with the rebuilt buffer and the JPEG
                        // length, and reset then decodes that combined stream.
                        result = new ReconstructedStream(stream, true);
                        ((ReconstructedStream) result).initialize(owner.jpegLength, jpegStream, true);
                    }
                    break;

                default:
                    break;
            }
            return result;
        }
    }
}
