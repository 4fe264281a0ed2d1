/*
 * Decodes a rectangular region of one TIFF frame into an ARGB (or 64-bit wide) pixel array and
 * hands it to a Layouter. decode chooses one of three RegionTask implementations (per-tile,
 * interleaved-strip or per-plane-strip) and runs it through AreaProcessor, passing fresh copies of
 * the area. Each task follows the same order against the owner: seek a TileDecoder to a strip or
 * tile, call prepareStrip, then call decodeStrip into a byte buffer, whose Settings result carries
 * an enabled flag, a byte count and an error label. A RowSink from createRawConverter turns those
 * bytes into pixels. The static maxPixels cap and the owner's memory check run before any large
 * allocation. A corrupt strip either throws CodedDecodeException or, when the item state's index
 * is nonzero, is skipped and its rows are filled with a background colour.
 */
package com.aspose.python.barcode.internal.tiff6;

import com.aspose.python.barcode.internal.alloc.AllocatorFactory;
import com.aspose.python.barcode.internal.arrays.AsyncPredicate;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.lzw2.TileDecoder;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.AreaProcessor;
import com.aspose.python.barcode.internal.imaging.ColorUtils;
import com.aspose.python.barcode.internal.imaging.Settings;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.LongMapper;
import com.aspose.python.barcode.internal.pipeline.Resettable;
import com.aspose.python.barcode.internal.pipeline.WideLayouter;
import com.aspose.python.barcode.internal.tasks.RegionTask;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.strips.RowSink;
import com.aspose.python.barcode.internal.subsampling.Decoder;
import com.aspose.python.barcode.internal.subsampling.SubsamplingBase;
import com.aspose.python.barcode.internal.tiff4.StripReader;
import com.aspose.python.barcode.internal.tiff4.TiffColorConverter;
import com.aspose.python.barcode.internal.tiling.TileProcessor;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.ValueProvider;

// Base class for loading image strips from the TIFF file
abstract class StripLoader extends StripReader {
    /**
     * Static, so one cap is shared by every loader instance; checkPixelCount and the strip reset
     * paths test it only when it is positive.
     */
    private static int maxPixels;
    /**
     * Handed to every task; a nonzero getIndex() lets strip loaders skip corrupt strips instead of
     * throwing, isVisible() gates colour conversion, and getTransform() supplies the background
     * colour for skipped rows.
     */
    private final ItemState itemState;
    private int rowsPerStrip;
    private boolean enabled;
    /**
     * Held only through its accessors; no code shown here reads it.
     */
    private int predictor;
    private int fillOrder;
    /**
     * The chunky tile path multiplies the tile pixel count by this value to size its decode
     * buffer, so a value of zero yields an empty buffer.
     */
    private int orientation;

    // Gets maximum number of pixels allowed to decode at once; zero or less means no limit
    public static int getMaxPixels() {
        return maxPixels;
    }

    // Sets maximum number of pixels allowed to decode at once; zero or less means no limit
    public static void setMaxPixels(int value) {
        maxPixels = value;
    }

    // Gets maximum number of rows in each strip
    public final int getRowsPerStrip2() {
        return rowsPerStrip;
    }

    // Sets maximum number of rows in each strip
    public final void setRowsPerStrip(int value) {
        rowsPerStrip = value;
    }

    // Gets a value indicating presence of encoded bytes of a strip or tile
    public final boolean isEnabled2() {
        return enabled;
    }

    // Sets a value indicating presence of encoded bytes of a strip or tile
    public final void setEnabled2(boolean value) {
        enabled = value;
    }

    // Gets TIFF predictor
    public final int getPredictor() {
        return predictor;
    }

    // Sets TIFF predictor
    public final void setPredictor(int value) {
        predictor = value;
    }

    // Gets fill order
    public final int getFillOrder() {
        return fillOrder;
    }

    // Sets fill order
    public final void setFillOrder(int value) {
        fillOrder = value;
    }

    // Gets orientation
    public final int getOrientation() {
        return orientation;
    }

    // Sets orientation
    public final void setOrientation(int value) {
        orientation = value;
    }

    // Creates a new TIFF strip loader
    //
    // @param options Options to use within this frame
    // @param columns Number of columns in the frame
    // @param rows Number of rows in the frame
    // @param decoder Frame item state
    public StripLoader(TiffOptions options, int columns, int rows, ItemState decoder) {
        // The base StripReader keeps the options and frame size; the decoder argument is kept here
        // so the nested tasks can reach it through owner.itemState.
        super(options, columns, rows);
        this.itemState = decoder;
    }

    // Loads the frame to the provided TIFF loader with specified region to load
    //
    // @param dataStream    Stream to read encoded bytes from
    // @param area          Area to crop current frame
    // @param frame         TIFF loader to store pixels
    @Override
    public void decode(TiffDataStream dataStream, IntRect area, Layouter frame) {
        // The tiled flag is tested first, so tiled frames use PlanarTileLoader whatever their
        // planar configuration, and that loader branches on the configuration per tile. For
        // strips, the TIFF PlanarConfiguration value 1 (interleaved samples) selects
        // ChunkyStripLoader and any other value selects PlanarStripLoader. Each task and
        // AreaProcessor get their own area copy, so neither can change the caller's rectangle.
        int planarConfiguration = getOptions().getPlanarConfiguration();

        // Pick the loader matching the frame layout
        RegionTask job
                = tiled ? new PlanarTileLoader(this, dataStream, frame, area.copy())
                : (planarConfiguration == 1) ? new ChunkyStripLoader(this, dataStream, frame, area.copy())
                : (RegionTask) new PlanarStripLoader(this, dataStream, frame, area.copy());

        // Load the image by processing the area of the specified image frame
        AreaProcessor.processWhole(area.copy(), job);
    }

    // Abstract method to initialize the specified decoder with encoded strip
    protected abstract void prepareStrip(TileDecoder decoder);

    // Abstract method to load the image strip to the specified array of 8-bit color components
    protected abstract Settings decodeStrip(byte[] outBytes, int len);

    // Implements loading facade with per tile reading from the file
    private static class PlanarTileLoader extends RegionTask implements com.aspose.python.barcode.internal.tiling.TileDecoder, Resettable {
        /**
         * Source of options, frame geometry, tile size, the offset and byte-count arrays and the
         * abstract prepareStrip/decodeStrip hooks called for each tile.
         */
        private final StripLoader owner;
        private final Layouter loader;
        /**
         * A single decoder over every tile offset; decodeChunkyTile and decodePlanarTile
         * reposition it with seekStrip before each read.
         */
        private final TileDecoder reader;
        private final int stripRows;
        private final IntRect region;
        private final int bytesPerRow;
        private final int[][] lookupTable;
        private final ItemState itemState;
        private int resumeRow;
        private RowSink converter;
        private int stripBytes;
        private boolean restart;
        /**
         * Fixed at construction, so all tiles of one frame either go through the subsampler or are
         * converted directly.
         */
        private final boolean upsample;
        /**
         * Created only when upsample is true; the chunky tile path reads it for the expected byte
         * length and for decode.
         */
        private Decoder subsampler;

        public PlanarTileLoader(StripLoader owner, TiffDataStream dataStream, Layouter loader, IntRect area) {
            this.region = new IntRect();
            area.copyTo(this.region);

            // Initialize fields and data
            this.loader = loader;
            this.owner = owner;
            this.stripRows = this.owner.getRowsPerStrip();

            int bitsPerPixel = this.owner.getOptions().getBitsPerPixel();
            // Rounds the row's bit count up to whole bytes; for example a width of 10 at 1 bit per
            // pixel gives (10 + 7) / 8 = 2 bytes.
            this.bytesPerRow = (this.owner.getWidth() * bitsPerPixel + 7) / 8;

            // Initialize reader
            this.reader = new TileDecoder(dataStream, this.owner.getOptions(), this.owner.getHeight(), this.owner.stripOffsets, this.owner.stripByteCounts, this.stripRows);
            this.lookupTable = TiffColorConverter.createLookupTable(this.owner.getOptions());
            this.itemState = this.owner.itemState;
            // YCbCr data that is neither old-style nor new-style JPEG needs upsampling
            this.upsample = this.owner.getOptions().getPhotometric() == 6 && this.owner.getCompression() != 7 && this.owner.getCompression() != 6;
            if (this.upsample) {
                // Sized to a whole tile rather than the frame, because every decodeStrip call in
                // this loader covers exactly one tile.
                this.subsampler = SubsamplingBase.createDecoder(this.owner.getOptions(), this.owner.tileWidth, this.owner.tileHeight);
            }
        }

        @Override
        public void reset(IntRect area) {
            // Passes this object as the callback, so decodeTile below supplies the pixels for each
            // tile that TileProcessor cuts from the area.
            TileProcessor processor = new TileProcessor(this.owner.getWidth(), this.owner.tileWidth, this.owner.tileHeight, this.loader);
            processor.processTiles(area.copy(), this);
        }

        /**
         * Both branches receive a copy of outArea, so the converter and colour conversion can use
         * the rectangle without touching the processor's instance.
         */
        @Override
        public final int[] decodeTile(int index, int columns, int rows, IntRect outArea) {
            // Perform conversion for each planar configuration
            return this.owner.getOptions().getPlanarConfiguration() == 1 ? this.decodeChunkyTile(index, columns, rows, outArea.copy()) : this.decodePlanarTile(index, columns, rows, outArea.copy());
        }

        private int[] decodeChunkyTile(int index, int columns, int rows, IntRect tileArea) {
            // The pixel count comes from the tile area, which may be clipped, while the decode
            // buffer below is sized from the full tileWidth x tileHeight.
            int pixelCount = tileArea.getWidth() * tileArea.getHeight();
            long memory = pixelCount * NumberUtil.costOf(9);
            LongMapper mapper = NumberUtil.findService(this.loader, LongMapper.class);
            // When the loader exposes a LongMapper service, its extra estimate is added so
            // checkMemoryLimit sees the total cost before the pixel array is allocated.
            if (mapper != null) {
                memory += mapper.mapLong(memory);
            }

            this.owner.checkMemoryLimit(memory);
            checkPixelCount(pixelCount);
            // Create output array of pixels
            int[] pixels = new int[pixelCount];

            int offset = 0;
            // The multiplication is done in long, so a large tile size is checked before the int
            // casts below instead of wrapping; for example 256 x 256 gives 65536.
            long tilePixels = (long) this.owner.tileHeight * this.owner.tileWidth;
            checkPixelCount(tilePixels);
            // The orientation product is checked separately because it is the value cast to int
            // for the buffer size.
            checkPixelCount(tilePixels * this.owner.getOrientation());
            int bufferSize = (int) (tilePixels * this.owner.getOrientation());
            byte[] buffer = AllocatorFactory.shared(0).allocateBytes(bufferSize);

            // In the chunky layout each tile's samples sit in one encoded block, so the tile index
            // is used directly as the strip index.
            this.reader.seekStrip(index);

            // Prepare strip data
            this.owner.prepareStrip(this.reader);

            // Convert strip buffer to decompressed buffer
            int length = this.upsample ? (int) this.subsampler.totalBytes() : buffer.length;
            // With upsampling, the requested length is the subsampled byte total rather than the
            // buffer size. A decode whose result is not enabled aborts the whole tile with its
            // label, because this loader has no corrupt-tile skipping.
            Settings result = this.owner.decodeStrip(buffer, length).copy();

            if (!result.enabled) {
                throw new CodedDecodeException(result.label);
            }

            // Upsampled chroma is expanded to full resolution here, before the raw converter sees
            // the bytes.
            byte[] data = this.upsample ? this.subsampler.decode(buffer) : buffer;
            // A new converter is built for each tile with its own area and narrow (32-bit) output,
            // and advance(0) starts it at the tile's first row.
            this.converter = this.owner.createRawConverter(this.owner.getOptions(), this.lookupTable, tileArea.copy(), false);
            this.converter.advance(0);

            int[] position = {0};
            // The position array is an out-parameter: writeBytes stores how many pixels it filled.
            this.converter.writeBytes(data, data.length, pixels, pixelCount, position);

            int written = position[0];
            // Apply color conversion
            applyColorConversion(this.owner.getOptions(), pixels, tileArea.copy(), this.itemState);
            // Colour conversion runs first, and compositing over the background only when the
            // owner reports contiguous data.
            if (this.owner.isContiguous()) {
                this.owner.compositeOverBackground(pixels, 0, pixels.length);
            }

            return pixels;
        }

        /**
         * Each sample plane is stored as its own run of tiles, so tile index within plane p is
         * found at p * tilesPerPlane + index. For example 3 samples and 12 offsets give 4 tiles
         * per plane, and tile 2 of plane 1 sits at entry 6.
         */
        private int[] decodePlanarTile(int index, int columns, int rows, IntRect tileArea) {
            int pixelCount = tileArea.getWidth() * tileArea.getHeight();
            long memory = pixelCount * NumberUtil.costOf(9);
            LongMapper mapper = NumberUtil.findService(this.loader, LongMapper.class);
            if (mapper != null) {
                memory += mapper.mapLong(memory);
            }

            this.owner.checkMemoryLimit(memory);
            checkPixelCount(pixelCount);
            // Create output array of pixels [ARGB ARGB ARGB ...]
            int[] pixels = new int[pixelCount];

            int offset = 0;
            long tilePixels = (long) this.owner.tileHeight * this.owner.tileWidth;
            checkPixelCount(tilePixels);
            int planeSize = (int) tilePixels;
            // The mask reads the samples-per-pixel value as an unsigned 16-bit number.
            int samples = this.owner.getOptions().getSamplesPerPixel() & 0xFFFF;
            // Checked in long before the interleave buffer of tilePixels * samples bytes is
            // allocated, since that size is cast to int.
            if (tilePixels * samples > Integer.MAX_VALUE) {
                throw new OutOfMemoryException();
            }
            byte[][] planes = new byte[samples][];
            SubsamplingBase planeSampler = null;
            if (this.upsample) {
                // One subsampler shared by both chroma planes of this tile.
                planeSampler = new SubsamplingBase(this.owner.getOptions(), this.owner.tileWidth, this.owner.tileHeight);
            }

            // Iterate via color channels
            int tilesPerPlane = this.owner.stripOffsets.length / samples;
            // Planes are read and decoded one after another into separate buffers before any
            // interleaving, so a failure in any plane aborts the tile with that plane's label.
            for (int plane = 0; plane < samples; plane++) {
                // Seek the tile of this plane
                this.reader.seekStrip(plane * tilesPerPlane + index);

                // Prepare strip data
                this.owner.prepareStrip(this.reader);

                int length = planeSize;
                // Planes 1 and 2 are treated as the subsampled chroma planes: with upsampling they
                // are read at blockCount size, and below they are expanded with upsample, while
                // every other plane is read at full plane size.
                if (plane == 1 || plane == 2) {
                    length = this.upsample ? planeSampler.blockCount() : planeSize;
                }

                // Initialize buffer
                byte[] buffer = AllocatorFactory.shared(0).allocateBytes(length);

                // Convert strip buffer to decompressed buffer
                Settings result = this.owner.decodeStrip(buffer, length).copy();

                if (!result.enabled) {
                    throw new CodedDecodeException(result.label);
                }

                if (plane != 1 && plane != 2) {
                    planes[plane] = buffer;
                }
                else {
                    planes[plane] = this.upsample ? planeSampler.upsample(buffer) : buffer;
                }
            }

            // Interleave the planes
            long size = planeSize;
            // Holds one byte per sample per pixel in pixel order.
            byte[] interleaved = AllocatorFactory.shared(0).allocateBytes((int) (size * samples));

            for (long row = 0L; row < size; row += 1L) {
                for (long sample = 0L; sample < samples; sample += 1L) {
                    // Gathers sample s of pixel r to index r * samples + s; with 3 samples the
                    // output runs plane0[0], plane1[0], plane2[0], plane0[1], and so on.
                    interleaved[(int) (row * samples + sample)] = planes[(int) sample][(int) row];
                }
            }

            // Create decoder
            this.converter = this.owner.createRawConverter(this.owner.getOptions(), this.lookupTable, tileArea.copy(), false);
            // As in the chunky path, a fresh narrow converter starts at row 0 of the tile's area.
            this.converter.advance(0);

            int[] position = {0};
            this.converter.writeBytes(interleaved, interleaved.length, pixels, pixelCount, position);

            int written = position[0];

            return pixels;
        }

        private static void checkPixelCount(long count) {
            // Rejects counts beyond the int range, and also counts above maxPixels when that cap
            // is positive, by throwing OutOfMemoryException.
            if (count > Integer.MAX_VALUE || (StripLoader.maxPixels > 0 && count > StripLoader.maxPixels)) {
                throw new OutOfMemoryException();
            }
        }
    }

    // Implements low-level loading from the file
    private static class PlanarStripLoader extends RegionTask implements Resettable {
        private final StripLoader owner;
        private final Layouter loader;
        /**
         * One decoder per sample plane, each over its own slice of the strip offsets, so planes
         * can be positioned and read independently.
         */
        private final TileDecoder[] readers;
        private final int stripRows;
        private final IntRect region;
        private final int bytesPerRow;
        private final int[][] lookupTable;
        private final ItemState itemState;
        /**
         * First row after a skipped corrupt strip; rows above it are filled with the background
         * colour instead of being decoded.
         */
        private int resumeRow;
        /**
         * Kept as a field, so pixels it has already decoded are drained with copyRow before more
         * strip bytes are read.
         */
        private RowSink converter;
        /**
         * Byte count of the current strip for one plane, compared with the converter's count to
         * detect when a strip is used up.
         */
        private int stripBytes;
        /**
         * Set after background filling so the next decoded row reopens its strip, reseeking every
         * plane reader and creating a fresh converter.
         */
        private boolean restart;
        /**
         * Rebuilt for each strip in decodeUpsampled, sized to the frame width and that strip's row
         * count.
         */
        private SubsamplingBase subsampler;

        public PlanarStripLoader(StripLoader owner, TiffDataStream dataStream, Layouter loader, IntRect area) {
            this.region = new IntRect();
            area.copyTo(this.region);
            // Initialize fields and data
            this.loader = loader;
            this.owner = owner;
            // Read from the options rather than from the owner's arrays, because they are split
            // into per-plane slices below.
            long[] offsets = this.owner.getOptions().getLongTagValues(273);
            long[] byteCounts = this.owner.getOptions().getLongTagValues(279);

            this.stripRows = this.owner.getRowsPerStrip();

            int bitsPerPixel = this.owner.getOptions().getBitsPerPixel();
            this.bytesPerRow = (this.owner.getWidth() * bitsPerPixel + 7) / 8;

            int samples = this.owner.getOptions().getSamplesPerPixel() & 0xFFFF;
            // The strips are assumed to be grouped plane by plane, so each plane owns a contiguous
            // run of this many entries.
            int stripsPerPlane = offsets.length / samples;

            // Validate offset and byte counts
            if ((offsets.length % samples) != 0) {
                // An uneven split would give planes different strip counts; for example 7 offsets
                // with 3 samples throw here.
                throw new CodedDecodeException(StringHelper.format("Invalid strip offsets value {0} for samples count {1}",
                        new Object[]{Integer.valueOf(offsets.length), Integer.valueOf(this.owner.getOptions().getSamplesPerPixel())}));
            }
            else if ((byteCounts.length % samples) != 0) {
                throw new CodedDecodeException(StringHelper.format("Invalid strip bytes count {0} for samples count {1}",
                        new Object[]{Integer.valueOf(byteCounts.length), Integer.valueOf(this.owner.getOptions().getSamplesPerPixel())}));
            }

            // Initialize one reader per plane
            this.readers = new TileDecoder[samples];
            // Plane p copies entries p * stripsPerPlane up to (p + 1) * stripsPerPlane; with 3
            // samples and 6 offsets, plane 1 gets entries 2 and 3.
            for (int plane = 0; plane < samples; plane++) {
                // Offsets
                long[] planeOffsets = new long[stripsPerPlane];
                // Byte counts
                long[] planeByteCounts = new long[stripsPerPlane];
                SystemArray.copy(this.owner.getOptions().getLongTagValues(273), plane * stripsPerPlane, planeOffsets, 0, stripsPerPlane);
                SystemArray.copy(this.owner.getOptions().getLongTagValues(279), plane * stripsPerPlane, planeByteCounts, 0, stripsPerPlane);
                this.readers[plane] = new TileDecoder(dataStream, this.owner.getOptions(), this.owner.getHeight(), planeOffsets, planeByteCounts, this.stripRows);
            }

            // One table is built per loader and passed to every converter it creates.
            this.lookupTable = StripLoader.createLookupTable(this.owner.getOptions());
            this.itemState = this.owner.itemState;
        }

        // Checks whether the output supports 16-bit samples and every sample is 16 bits wide
        private boolean isWideOutput() {
            // Wide output is chosen only when the loader supports WideLayouter and every
            // bitsPerSample entry, read as unsigned 16-bit, equals 16; for example {16, 16, 8}
            // gives false.
            boolean wide = false;
            if (NumberUtil.supports(this.loader, WideLayouter.class)) {
                wide = true;
                int[] bitsPerSample = this.owner.getFrame().getFrameOptions().getBitsPerSample();
                for (int index = 0; index < bitsPerSample.length; index++) {
                    if ((bitsPerSample[index] & 0xFFFF) != 16) {
                        return false;
                    }
                }
            }

            return wide;
        }

        /**
         * YCbCr data compressed with neither JPEG scheme carries subsampled chroma that needs
         * expanding, so it takes the upsampling path; everything else is decoded plane by plane
         * directly.
         */
        @Override
        public void reset(IntRect area) {
            // Check photometric interpretation is YCbCr
            if (this.owner.getOptions().getPhotometric() == 6 && this.owner.getCompression() != 7 && this.owner.getCompression() != 6) {
                // Decompress with upsampling
                this.decodeUpsampled(area.copy());
            }
            else {
                // Perform simple decoding
                this.decodeStrips(area.copy());
            }
        }

        /**
         * Fills the pixel array in order, with position as the next pixel index and row derived
         * from it. Each pass either fills skipped rows with background, or drains the converter,
         * decodes the next piece of every plane, interleaves the pieces and writes them through
         * the converter, until every pixel is set.
         */
        private void decodeStrips(IntRect area) {
            boolean wide = this.isWideOutput();
            int pixelCount = area.getWidth() * area.getHeight();
            if (wide) {
                // The wide branch charges 64-bit pixels and does not consult a LongMapper.
                long memory = pixelCount * NumberUtil.costOf(11);
                this.owner.checkMemoryLimit(memory);
            }
            else {
                long memory = pixelCount * NumberUtil.costOf(9);
                LongMapper mapper = NumberUtil.findService(this.loader, LongMapper.class);
                if (mapper != null) {
                    memory += mapper.mapLong(memory);
                }

                this.owner.checkMemoryLimit(memory);
            }

            if (StripLoader.maxPixels > 0 && pixelCount > StripLoader.maxPixels) {
                throw new OutOfMemoryException();
            }

            // The array type follows the output width, and later steps cast it back with
            // castArray.
            Object pixels = wide ? new long[pixelCount] : new int[pixelCount];
            int samples = this.owner.getOptions().getSamplesPerPixel() & 0xFFFF;
            int position = 0;
            int planeIndex = 0;

            // buffer holds one interleaved strip and each plane buffer a share of it; for example
            // a width of 100 at 24 bits gives 300 bytes per row, and 8 rows per strip give 2400
            // bytes, so 800 per plane.
            int bufferSize = this.bytesPerRow * this.stripRows;
            byte[] buffer = AllocatorFactory.shared(0).allocateBytes(bufferSize);
            byte[][] planeBuffers = new byte[samples][];

            // Create buffers for each sample
            for (int plane = 0; plane < samples; plane++) {
                planeBuffers[plane] = AllocatorFactory.shared(0).allocateBytes(bufferSize / samples);
            }

            // Background used for rows that cannot be decoded
            int background = this.itemState != null ? this.itemState.getTransform().toArgb() : Color2.defaultColor().toArgb();
            // The 32-bit background is expanded once so wide output fills with the same colour.
            long wideBackground = ColorUtils.expandToLong(background);

            while (position < pixelCount) {
                int count = 0;
                // Maps the linear index to a frame row; for example a width of 100, a top of 20
                // and position 250 give row 22.
                int row = position / area.getWidth() + area.getTop();

                // Rows before the resume row are filled with the background
                if (row < this.resumeRow) {
                    // Pixels already decoded are used first; if they complete the array the loop
                    // ends without filling.
                    if (this.converter != null) {
                        int[] cursor = new int[]{position};
                        this.converter.copyRow(pixels, pixelCount, cursor);
                        position = cursor[0];

                        if (position == pixelCount) {
                            continue;
                        }
                    }

                    // Fills up to the end of the strip containing row, as reported by the plane
                    // reader that last failed, but not past the array end. For example a top of 0,
                    // a width of 100 and an end row of 16 at position 800 give 800 background
                    // pixels.
                    int fill = MathHelper.min((this.readers[planeIndex].offsetAfter(row) - area.getTop()) * area.getWidth() - position, pixelCount - position);

                    if (wide) {
                        long[] widePixels = NumberUtil.castArray(pixels, long[].class);
                        for (int index = 0; index < fill; index++) {
                            widePixels[position++] = wideBackground;
                        }
                    }
                    else {
                        int[] argbPixels = NumberUtil.castArray(pixels, int[].class);
                        for (int index = 0; index < fill; index++) {
                            argbPixels[position++] = background;
                        }
                    }

                    this.restart = true;
                }
                else {
                    boolean done = false;

                    if (this.converter != null) {
                        count = this.converter.getCount();
                        done = this.converter.isDone();
                    }

                    boolean reopened = false;

                    // A new strip is opened after a skip, or when the converter has taken every
                    // byte of the current strip across all planes but does not report done.
                    if (this.restart == true || (count == this.stripBytes * samples && done == false)) {
                        reopened = true;

                        // Get strip data for each colour plane
                        int startRow = this.readers[0].seekIndex(row);

                        // Only reader 0 is seeked here to find the strip's first row; the other
                        // planes are seeked below once reopened is known.
                        this.converter = this.owner.createRawConverter(this.owner.getOptions(), this.lookupTable, this.region.copy(), wide);
                        // The last strip may be shorter: with a height of 100, startRow 96 and 8
                        // rows per strip, only 4 rows are counted.
                        this.stripBytes = MathHelper.min(this.owner.getHeight() - startRow, this.stripRows) * this.bytesPerRow / samples;

                        // Advance color converter
                        this.converter.advance(startRow);
                        this.restart = false;
                    }

                    // Load already decoded bytes
                    int[] cursor = new int[]{position};
                    this.converter.copyRow(pixels, pixelCount, cursor);
                    position = cursor[0];

                    if (position < pixelCount) {
                        // Load strips first
                        int[] consumed = new int[samples];
                        Settings[] results = this.newResults(samples);
                        // Bytes to request from each plane: what is left of the strip, capped by
                        // one plane buffer. For example a converter count of 1200 with 3 samples
                        // is 400 per plane; min(400 + 800, 800) - 400 = 400. It is held in a
                        // one-element array so the predicates below can read it.
                        final int[] expected = {MathHelper.min(this.converter.getCount() / samples + planeBuffers[0].length, this.stripBytes) - this.converter.getCount() / samples};
                        for (int plane = 0; plane < samples; plane++) {
                            if (reopened) {
                                this.readers[plane].seekIndex(row);
                            }

                            // prepareStrip runs for every plane before its decodeStrip, and the
                            // result is copied into that plane's own Settings.
                            this.owner.prepareStrip(this.readers[plane]);
                            this.owner.decodeStrip(planeBuffers[plane], expected[0]).copyInto(results[plane]);
                            consumed[plane] = results[plane].count;
                        }

                        // True only when every plane returned exactly the expected byte count.
                        boolean matched = !SystemArray.exists(SystemArray.wrap(consumed), new AsyncPredicate<Integer>() {
                            @Override
                            public boolean evaluate(Integer item) {
                                return item.intValue() != expected[0];
                            }
                        });

                        final int[] available = new int[]{expected[0]};
                        if (!matched) {
                            // Among the planes that came up short or long, sorting puts the
                            // smallest count first, and that count limits how many bytes per plane
                            // are interleaved.
                            Integer[] others = SystemArray.findAll(Integer.class, SystemArray.wrap(consumed), new AsyncPredicate<Integer>() {
                                @Override
                                public boolean evaluate(Integer item) {
                                    return item.intValue() != expected[0];
                                }
                            });

                            SystemArray.sort(SystemArray.wrap((Object) others));
                            available[0] = others[0];
                        }

                        // Re-order buffer bytes
                        boolean wideSamples = true;
                        // Unlike isWideOutput, this test uses the decoder options and ignores the
                        // loader, so 16-bit data is interleaved in byte pairs even when the output
                        // is narrow.
                        int[] bitsPerSample = this.owner.getOptions().getBitsPerSample();
                        for (int index = 0; index < bitsPerSample.length; index++) {
                            if ((bitsPerSample[index] & 0xFFFF) != 16) {
                                wideSamples = false;
                                break;
                            }
                        }

                        if (wideSamples) {
                            int target = 0;
                            // Copies two bytes per sample per plane in turn; with 3 planes the
                            // buffer runs p0[0], p0[1], p1[0], p1[1], p2[0], p2[1], then index 2.
                            for (int index = 0; index < available[0]; index += 2) {
                                for (int plane = 0; plane < samples; plane++) {
                                    buffer[target++] = planeBuffers[plane][index];
                                    buffer[target++] = planeBuffers[plane][index + 1];
                                }
                            }
                        }
                        else {
                            int target = 0;
                            // Byte-per-sample interleave: plane order repeats for each byte index
                            // up to the available count.
                            for (int index = 0; index < available[0]; index++) {
                                for (int plane = 0; plane < samples; plane++) {
                                    buffer[target++] = planeBuffers[plane][index];
                                }
                            }
                        }

                        // Load bytes to output via raw converter
                        cursor[0] = position;
                        // The converter receives interleaved bytes for all planes and advances
                        // position by the pixels it completes.
                        this.converter.writeBytes(buffer, samples * expected[0], pixels, pixelCount, cursor);
                        position = cursor[0];

                        if (matched == false) {
                            // The first plane whose count equals the smallest short count is
                            // blamed; its reader decides where a skip resumes and which strip the
                            // error names.
                            planeIndex = SystemArray.findIndex(SystemArray.wrap(consumed), new AsyncPredicate<Integer>() {
                                @Override
                                public boolean evaluate(Integer item) {
                                    return item.intValue() == available[0];
                                }
                            });

                            // Setting resumeRow past the failing strip and restart makes the next
                            // pass fill those rows with background and reopen at the following
                            // strip.
                            if (this.itemState != null && this.itemState.getIndex() != 0) {
                                // Skip the corrupt strip and continue after it
                                this.resumeRow = this.readers[planeIndex].offsetAfter(row);
                                this.restart = true;
                                continue;
                            }

                            // Without a nonzero item index, a corrupt strip stops the whole
                            // decode, reporting the strip index, plane and decoder label.
                            throw new CodedDecodeException(StringHelper.format("The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                    new Object[]{Integer.valueOf(this.readers[planeIndex].getIndex()), Integer.valueOf(planeIndex), results[planeIndex].label}));
                        }
                    }
                }
            }

            // Process as 64 or 32 bit
            if (wide) {
                // The cast is valid because wide is true only when isWideOutput found WideLayouter
                // support.
                long[] widePixels = NumberUtil.castArray(pixels, long[].class);

                // Wide pixels get no color conversion
                if (this.itemState != null && this.itemState.isVisible()) {
                }

                // 16-bit compositing over the background is applied only for contiguous data, as
                // in the narrow branch.
                if (this.owner.isContiguous()) {
                    this.owner.compositeOverBackground16(widePixels, 0, widePixels.length);
                }

                ((WideLayouter) this.loader).layoutWide(area.copy(), widePixels, area.getLocation().copy(), new IntPoint(area.getRight(), area.getBottom()));
            }
            else {
                int[] argbPixels = NumberUtil.castArray(pixels, int[].class);

                // A null item state counts as visible here, so colour conversion runs unless the
                // state says otherwise.
                if (this.itemState == null || this.itemState.isVisible()) {
                    // Apply color conversion
                    applyColorConversion(this.owner.getOptions(), argbPixels, area.copy(), this.itemState);
                }

                if (this.owner.isContiguous()) {
                    this.owner.compositeOverBackground(argbPixels, 0, argbPixels.length);
                }

                // The area, its top-left location and its right/bottom corner are passed, so the
                // loader places the block in frame coordinates.
                this.loader.layout(area.copy(), argbPixels, area.getLocation().copy(), new IntPoint(area.getRight(), area.getBottom()));
            }
        }

        /**
         * Follows the decodeStrips loop for 8-bit output, except that the chroma planes are read
         * at subsampled size and upsampled before interleaving, and the subsampler is rebuilt for
         * each strip.
         */
        private void decodeUpsampled(IntRect area) {
            // YCbCr upsampling is supported for 8-bit images only
            boolean wide = this.isWideOutput();
            if (wide) {
                // Wide output is refused up front, because upsampling here produces byte samples
                // only.
                throw new NotImplementedException("Upsampling 16-bit TIFF data is not supported at the moment. Please use IPartialArgb32PixelLoader instead.");
            }

            int pixelCount = area.getWidth() * area.getHeight();
            long memory = pixelCount * NumberUtil.costOf(9);
            LongMapper mapper = NumberUtil.findService(this.loader, LongMapper.class);
            if (mapper != null) {
                memory += mapper.mapLong(memory);
            }

            this.owner.checkMemoryLimit(memory);

            if (StripLoader.maxPixels > 0 && pixelCount > StripLoader.maxPixels) {
                throw new OutOfMemoryException();
            }

            int[] pixels = new int[pixelCount];

            int samples = this.owner.getOptions().getSamplesPerPixel() & 0xFFFF;
            int position = 0;
            int planeIndex = 0;

            int bufferSize = this.bytesPerRow * this.stripRows;

            // Create buffer for strip reading
            byte[] buffer = AllocatorFactory.shared(0).allocateBytes(bufferSize);
            byte[][] planeBuffers = new byte[samples][];

            // Create buffers for each sample
            for (int plane = 0; plane < samples; plane++) {
                planeBuffers[plane] = AllocatorFactory.shared(0).allocateBytes(bufferSize / samples);
            }

            while (position < pixelCount) {
                int count = 0;
                int row = position / area.getWidth() + area.getTop();

                // Rows before the resume row are filled with the background
                if (row < this.resumeRow) {
                    if (this.converter != null) {
                        int[] cursor = new int[]{position};
                        this.converter.copyRow(pixels, pixelCount, cursor);
                        position = cursor[0];

                        if (position == pixelCount) {
                            continue;
                        }
                    }

                    // This branch reads the background from the item state without a fallback
                    // colour.
                    int background = this.itemState.getTransform().toArgb();
                    int fill = MathHelper.min((this.readers[planeIndex].offsetAfter(row) - area.getTop()) * area.getWidth() - position, pixelCount - position);
                    for (int index = 0; index < fill; index++) {
                        pixels[position++] = background;
                    }

                    // Unlike decodeStrips, the loop restarts at once, so row and the converter
                    // state are recomputed after every fill.
                    this.restart = true;
                    continue;
                }

                boolean done = false;
                if (this.converter != null) {
                    count = this.converter.getCount();
                    done = this.converter.isDone();
                }

                boolean reopened = false;
                if (this.restart == true || (count == this.stripBytes * samples && done == false)) {
                    reopened = true;

                    // Get strip data for each color plane
                    int startRow = this.readers[0].seekIndex(row);

                    this.converter = this.owner.createRawConverter(this.owner.getOptions(), this.lookupTable, this.region.copy(), wide);
                    // Row count of the opened strip, clamped for the last strip, used for both
                    // stripBytes and the subsampler's size.
                    int rows = MathHelper.min(this.owner.getHeight() - startRow, this.stripRows);
                    this.stripBytes = rows * this.bytesPerRow / samples;

                    // Advance decoder
                    this.converter.advance(startRow);
                    this.restart = false;

                    // Sized to the frame width and this strip's rows, so blockCount and upsample
                    // match one strip's chroma data.
                    this.subsampler = new SubsamplingBase(this.owner.getOptions(), this.owner.getWidth(), rows);
                }

                // Load already decoded bytes
                int[] cursor = new int[]{position};
                this.converter.copyRow(pixels, pixelCount, cursor);
                position = cursor[0];

                if (position < pixelCount) {
                    // Load strips first
                    int[] consumed = new int[samples];
                    int[] requested = new int[samples];
                    Settings[] results = this.newResults(samples);
                    // Same limit as in decodeStrips: what is left of the strip per plane, capped
                    // by one plane buffer.
                    int expected = MathHelper.min(this.converter.getCount() / samples + planeBuffers[0].length, this.stripBytes) - this.converter.getCount() / samples;
                    for (int plane = 0; plane < samples; plane++) {
                        if (reopened) {
                            this.readers[plane].seekIndex(row);
                        }

                        this.owner.prepareStrip(this.readers[plane]);
                        // Chroma planes are subsampled
                        requested[plane] = (plane != 1 && plane != 2) ? expected : this.subsampler.blockCount();
                        // Luma and extra planes request the expected byte count; chroma planes
                        // request the subsampler's block count.
                        this.owner.decodeStrip(planeBuffers[plane], requested[plane]).copyInto(results[plane]);
                        consumed[plane] = results[plane].count;
                    }

                    boolean complete = true;
                    int failedPlane = 0;
                    // Each plane's count is compared with its own request; the first mismatch sets
                    // failedPlane and ends the check.
                    for (int plane = 0; plane < samples; plane++) {
                        if (consumed[plane] != requested[plane]) {
                            failedPlane = plane;
                            complete = false;
                            break;
                        }
                    }

                    // After a failure only the failing plane's byte count is interleaved.
                    int available = complete ? expected : consumed[failedPlane];

                    // Perform upsampling if necessary
                    byte[][] planeData = new byte[samples][];
                    for (int plane = 0; plane < samples; plane++) {
                        // Upsample expands chroma to one byte per pixel so all planes line up by
                        // index during interleaving.
                        planeData[plane] = (plane != 1 && plane != 2) ? planeBuffers[plane] : this.subsampler.upsample(planeBuffers[plane]);
                    }

                    // Interleave the planes
                    for (int index = 0; index < available; index++) {
                        for (int plane = 0; plane < samples; plane++) {
                            // Byte index times samples plus plane gives the interleaved position;
                            // with 3 samples, index 2 of plane 1 lands at 7.
                            buffer[index * samples + plane] = planeData[plane][index];
                        }
                    }

                    // Load bytes to output via raw converter
                    cursor[0] = position;
                    this.converter.writeBytes(buffer, samples * expected, pixels, pixelCount, cursor);
                    position = cursor[0];

                    if (complete == false) {
                        planeIndex = failedPlane;

                        // Only a nonzero item index allows skipping; a null state or index 0
                        // throws with the failing plane's strip index and label.
                        if (this.itemState == null || this.itemState.getIndex() == 0) {
                            throw new CodedDecodeException(StringHelper.format("The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                    new Object[]{Integer.valueOf(this.readers[planeIndex].getIndex()), Integer.valueOf(planeIndex), results[planeIndex].label}));
                        }

                        // Skip the corrupt strip and continue after it
                        this.resumeRow = this.readers[planeIndex].offsetAfter(row);
                        // Rows up to resumeRow are filled with background on the next pass, and
                        // the strip after them is reopened.
                        this.restart = true;
                    }
                }
            }

            if (this.itemState == null || this.itemState.isVisible()) {
                // Apply color conversion
                applyColorConversion(this.owner.getOptions(), pixels, area.copy(), this.itemState);
            }

            if (this.owner.isContiguous()) {
                this.owner.compositeOverBackground(pixels, 0, pixels.length);
            }

            this.loader.layout(area.copy(), pixels, area.getLocation().copy(), new IntPoint(area.getRight(), area.getBottom()));
        }

        /**
         * Gives each plane a fresh Settings object, so copyInto never mixes one plane's result
         * with another's.
         */
        private Settings[] newResults(int length) {
            Settings[] results = new Settings[length];
            for (int index = 0; index < length; index++) {
                results[index] = new Settings();
            }

            return results;
        }

        static {
            // Registers a factory with NumberUtil that creates a new Settings for each request; it
            // runs once when this nested class is initialised.
            NumberUtil.register(Settings.class, new ValueProvider() {
                @Override
                public Object get() {
                    return newResult();
                }

                public Settings newResult() {
                    return new Settings();
                }
            });
        }
    }

    // Implements low-level loading from the file (single plane images)
    private static class ChunkyStripLoader extends RegionTask implements Resettable {
        private final StripLoader owner;
        private final Layouter loader;
        /**
         * Built without explicit offset arrays, unlike the tile and planar readers, so a single
         * decoder covers every strip of the frame.
         */
        private final TileDecoder reader;
        private final int stripRows;
        private final IntRect region;
        private final int bytesPerRow;
        private final int[][] lookupTable;
        private final ItemState itemState;
        private int resumeRow;
        private boolean restart;
        private int stripBytes;
        private RowSink converter;
        /**
         * Recreated whenever a strip is opened, because its byte totals depend on that strip's row
         * count.
         */
        private Decoder subsampler;

        public ChunkyStripLoader(StripLoader owner, TiffDataStream dataStream, Layouter loader, IntRect area) {
            this.region = new IntRect();
            area.copyTo(this.region);

            // Initialize fields and data
            this.loader = loader;
            this.owner = owner;
            this.stripRows = this.owner.getRowsPerStrip();

            int bitsPerPixel = this.owner.getOptions().getBitsPerPixel();
            this.bytesPerRow = (this.owner.getWidth() * bitsPerPixel + 7) / 8;

            // Initialize reader
            this.reader = new TileDecoder(dataStream, this.owner.getOptions(), this.owner.getHeight(), this.stripRows);
            this.lookupTable = StripLoader.createLookupTable(this.owner.getOptions());
            this.itemState = this.owner.itemState;
        }

        // Checks whether the output supports 16-bit samples and every sample is 16 bits wide
        private boolean isWideOutput() {
            boolean wide = false;
            if (NumberUtil.supports(this.loader, WideLayouter.class)) {
                wide = true;
                int[] bitsPerSample = this.owner.getFrame().getFrameOptions().getBitsPerSample();
                for (int index = 0; index < bitsPerSample.length; index++) {
                    if ((bitsPerSample[index] & 0xFFFF) != 16) {
                        return false;
                    }
                }
            }

            return wide;
        }

        @Override
        public void reset(IntRect area) {
            // Check whether the stream is wide
            boolean wide = this.isWideOutput();
            // Same upsampling rule as the tile and planar loaders: YCbCr data compressed with
            // neither JPEG scheme.
            boolean upsample = this.owner.getOptions().getPhotometric() == 6 && this.owner.getCompression() != 7 && this.owner.getCompression() != 6;
            if (wide && upsample) {
                throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");
            }

            int pixelCount = area.getWidth() * area.getHeight();
            long memory;

            if (wide) {
                // Wide output charges 64-bit pixels and skips the LongMapper estimate used for
                // narrow output.
                memory = pixelCount * NumberUtil.costOf(11);
            }
            else {
                memory = pixelCount * NumberUtil.costOf(9);
                LongMapper mapper = NumberUtil.findService(this.loader, LongMapper.class);
                if (mapper != null) {
                    memory += mapper.mapLong(memory);
                }
            }

            this.owner.checkMemoryLimit(memory);

            if (StripLoader.maxPixels > 0 && pixelCount > StripLoader.maxPixels) {
                throw new OutOfMemoryException();
            }

            Object pixels = wide ? new long[pixelCount] : new int[pixelCount];
            int position = 0;

            // Load already decoded bytes to pixels
            if (this.converter != null) {
                // A converter left over from an earlier reset may still hold decoded rows; they
                // are copied before any new decoding.
                int[] cursor = new int[] {0};
                this.converter.copyRow(pixels, pixelCount, cursor);
                position = cursor[0];
            }

            if (position < pixelCount) {
                byte[] buffer;

                if (upsample) {
                    // When upsampling, the buffer must hold one whole subsampled strip, because
                    // each decodeStrip call below requests that full total.
                    this.subsampler = SubsamplingBase.createDecoder(this.owner.getOptions(), this.owner.getWidth(), this.stripRows);
                    buffer = AllocatorFactory.shared(0).allocateBytes((int) this.subsampler.totalBytes());
                }
                else {
                    buffer = AllocatorFactory.shared(0).allocateBytes(this.bytesPerRow * this.stripRows);
                }

                // Background used for rows that cannot be decoded
                int background = this.itemState != null ? this.itemState.getTransform().toArgb() : Color2.defaultColor().toArgb();
                // The wide form of the background is derived from the same ARGB value so both
                // output types fill alike.
                long wideBackground = ColorUtils.expandToLong(background);

                while (position < pixelCount) {
                    // Each pass first drains pending converter rows, so row below reflects the
                    // first pixel not yet written.
                    if (this.converter != null) {
                        int[] cursor = new int[] {position};
                        this.converter.copyRow(pixels, pixelCount, cursor);
                        position = cursor[0];
                    }

                    int row = position / area.getWidth() + area.getTop();

                    // Rows before the resume row are filled with the background
                    if (row < this.resumeRow) {
                        // Fills only up to resumeRow, clipped to the array; for example a top of
                        // 0, a width of 50, resumeRow 16 and position 400 give 400 pixels.
                        int fill = MathHelper.min((this.resumeRow - area.getTop()) * area.getWidth() - position, pixelCount - position);
                        if (wide) {
                            long[] widePixels = NumberUtil.castArray(pixels, long[].class);
                            for (int index = 0; index < fill; index++) {
                                widePixels[position++] = wideBackground;
                            }
                        }
                        else {
                            int[] argbPixels = NumberUtil.castArray(pixels, int[].class);
                            for (int index = 0; index < fill; index++) {
                                argbPixels[position++] = background;
                            }
                        }

                        this.restart = true;
                    }
                    else if (position < pixelCount) {
                        // Open the next strip when needed
                        if (this.converter == null || this.converter.getCount() == this.stripBytes || this.restart) {
                            // prepareStrip is called only when a strip is opened, so later passes
                            // keep reading the same strip with further decodeStrip calls until
                            // stripBytes are used up.
                            int startRow = this.reader.seekIndex(row);

                            this.owner.prepareStrip(this.reader);

                            // Clamped for the last strip; with a height of 30, startRow 24 and 8
                            // rows per strip, 6 rows remain.
                            int rows = MathHelper.min(this.owner.getHeight() - startRow, this.stripRows);

                            // Initialize color converter
                            this.stripBytes = rows * this.bytesPerRow;
                            // The converter starts at the strip's first row, so its pixel output
                            // lines up with the region's rows.
                            this.converter = this.owner.createRawConverter(this.owner.getOptions(), this.lookupTable, this.region.copy(), wide);
                            this.converter.advance(startRow);

                            if (upsample) {
                                this.subsampler = SubsamplingBase.createDecoder(this.owner.getOptions(), this.owner.getWidth(), rows);
                            }

                            this.restart = false;
                        }

                        // Without upsampling, requests what is left of the strip, capped by the
                        // buffer; for example stripBytes 2400, a count of 1600 and a buffer of
                        // 2400 give 800 bytes.
                        int length = upsample ? (int) this.subsampler.totalBytes() : MathHelper.min(this.stripBytes - this.converter.getCount(), buffer.length);

                        // Load bytes directly with decoder to buffer
                        Settings result = this.owner.decodeStrip(buffer, length).copy();

                        // Load bytes to output via raw converter
                        if (upsample) {
                            // Upsampled strips are converted only when the decode succeeded,
                            // because the subsampler needs the complete strip.
                            if (result.enabled) {
                                byte[] decoded = this.subsampler.decode(buffer);
                                int[] cursor = new int[] {position};
                                this.converter.writeBytes(decoded, decoded.length, pixels, pixelCount, cursor);
                                position = cursor[0];
                            }
                        }
                        else {
                            // Bytes decoded before a failure are still written, so rows preceding
                            // the corrupt data keep their pixels.
                            int read = result.count;
                            if (read > 0) {
                                int[] cursor = new int[]{position};
                                this.converter.writeBytes(buffer, read, pixels, pixelCount, cursor);
                                position = cursor[0];
                            }
                        }

                        if (result.enabled == false) {
                            // With a nonzero item index, resumeRow moves past the strip and the
                            // next pass fills the gap with background, which also sets restart so
                            // the following strip is reopened.
                            if (this.itemState != null && this.itemState.getIndex() != 0) {
                                // Skip the corrupt strip and continue after it
                                this.resumeRow = this.reader.offsetAfter(row);
                                continue;
                            }

                            // Otherwise decoding stops, naming the reader's current strip index
                            // and the decoder's label.
                            throw new CodedDecodeException(StringHelper.concatAll(new String[]{"The strip ",
                                    DigitFormat.toDigits(this.reader.getIndex()), " has corrupt data and cannot be decoded. Error: ", result.label}));
                        }
                    }
                }
            }

            // Process as 64 or 32 bit
            if (wide) {
                // The cast is valid because wide requires WideLayouter support from isWideOutput.
                long[] widePixels = NumberUtil.castArray(pixels, long[].class);

                // Wide pixels get no color conversion
                if (this.itemState != null && this.itemState.isVisible()) {
                }

                if (this.owner.isContiguous()) {
                    this.owner.compositeOverBackground16(widePixels, 0, widePixels.length);
                }

                ((WideLayouter) this.loader).layoutWide(area.copy(), widePixels, area.getLocation().copy(), new IntPoint(area.getRight(), area.getBottom()));
            }
            else {
                // The narrow output is coloured, composited when contiguous and laid out in the
                // same order as in the planar loader.
                int[] argbPixels = NumberUtil.castArray(pixels, int[].class);

                if (this.itemState == null || this.itemState.isVisible()) {
                    // Apply color conversion
                    applyColorConversion(this.owner.getOptions(), argbPixels, area.copy(), this.itemState);
                }

                if (this.owner.isContiguous()) {
                    this.owner.compositeOverBackground(argbPixels, 0, argbPixels.length);
                }

                // Placement uses the area's location and right/bottom corner, so the block lands
                // at its frame position.
                this.loader.layout(area.copy(), argbPixels, area.getLocation().copy(), new IntPoint(area.getRight(), area.getBottom()));
            }
        }
    }
}
