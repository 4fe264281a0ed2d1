/*
 * Base class for BMP rasters that turns the stored pixel data of a requested rectangle into pixels
 * for a consumer. There are two outputs: raw bytes converted to a caller-chosen pixel format
 * (RowLoader), or 32-bit ARGB integers (ArgbLoader). Both loaders extend RowDecoder, which reads
 * the rectangle from the owner's stream in one of four ways: RLE8, RLE4, another compression mode
 * handled by CompressionUtils, or plain rows. The cached bitmap must be set with setCachedBitmap
 * before either load method runs, because both read it to get the image width and the memory
 * buffer settings. Subclasses supply per-format row decoding through decodeRows.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp;

import com.aspose.python.pdf.exceptions.IndexOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.bmploaders.Rgb16Loader;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageCodecBase;
import com.aspose.python.pdf.internal.imaging.internal.memory.SizeCalculator;
import com.aspose.python.pdf.internal.imaging.internal.compression.CompressionUtils;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.PixelConverterRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.MemoryLimits;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelLoader2;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SynchronizedStream;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.CustomColorConverter;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.IndexedMapFiller;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.bmp.BmpRaster;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.lang.ref.WeakReference;

public abstract class RasterImage extends StreamBitmapReader implements ArgbPartialLoader {
    /**
     * Starts as null and is only filled by setCachedBitmap. It is a weak reference, so the garbage
     * collector may clear it, and get() then returns null.
     */
    private WeakReference<BmpRaster> cachedBitmap;
    /**
     * Load options passed on to FrameEncoder.encode. Their user data becomes the converter tag;
     * may be null, which createConverter checks for.
     */
    private final ImageLoadOptions dataSource;

    protected RasterImage(BitmapHeader descriptor, OffsetStream stream, ColorPalette3 colorTable,
                          ImageLoadOptions dataSource) {
        super(descriptor, stream, colorTable);
        this.dataSource = dataSource;
    }

    public BmpRaster getCachedBitmap() {
        // Throws if setCachedBitmap was never called, because the field is still null. Returns
        // null if the bitmap has been collected.
        return cachedBitmap.get();
    }

    public void setCachedBitmap(BmpRaster cachedBitmap) {
        this.cachedBitmap = new WeakReference<>(cachedBitmap);
    }

    /**
     * Gets data necessary for pixels loading like pixel format, specific encoding rules (compression etc.) and other.
     *
     * @return data settings
     */
    @Override
    public RawDataSettings getRawDataSettings() {
        final RawDataSettings dataSettings = new RawDataSettings();
        final BitmapHeader info = this.getDescriptor();
        dataSettings.setColorPalette(this.getStream());
        dataSettings.setLineSize(info.getStride());

        // Masks the header's bit count to an unsigned 16-bit value before choosing the pixel
        // format, so a value stored as a negative short still matches its case.
        final int bitCount = Integer.valueOf(info.getBitCount()).intValue() & 65535;
        switch (bitCount) {
            case 1:
                dataSettings.setPixelDataFormat(PixelFormat.getRgbIndexed1Bpp());
                break;
            case 2:
                dataSettings.setPixelDataFormat(PixelFormat.getRgbIndexed2Bpp());
                break;
            case 4:
                dataSettings.setPixelDataFormat(PixelFormat.getRgbIndexed4Bpp());
                break;
            case 8:
                dataSettings.setPixelDataFormat(PixelFormat.getRgbIndexed8Bpp());
                break;
            case 16:
                // A 16-bit image must be an Rgb16Loader, or the cast fails. Its reversed flag
                // chooses the layout: true gives 5-6-5, false gives 5-5-5.
                dataSettings.setPixelDataFormat(TypeChecks.castTo(this, Rgb16Loader.class).getReversed() ? PixelFormat.getRgb16Bpp565() : PixelFormat.getRgb16Bpp555());
                break;
            case 24:
                dataSettings.setPixelDataFormat(PixelFormat.getRgb24Bpp());
                break;
            case 32:
                dataSettings.setPixelDataFormat(PixelFormat.getRgb32Bpp());
                break;
            default:
                // Any depth other than 1, 2, 4, 8, 16, 24 or 32 is rejected here, before the
                // settings are used.
                throw new NotSupportedException(StringHelper.concat("The ", IntFormatter.format(bitCount), " bits count is not supported."));
        }

        return dataSettings;
    }

    /**
     * Indicates that the image is not compressed and can be requested as raw data.
     *
     * @return True if the image is not compressed and can be requested as raw data.
     */
    @Override
    public boolean isRawDataAvailable() {
        return !this.getDescriptor().isCompressed();
    }

    /**
     * Loads raw pixels data of the specified region.
     *
     * @param area          the region.
     * @param loadingOptions data for image loading.
     * @param pixelConsumer  pixel consumer.
     */
    @Override
    public void loadRawData(Rectangle2 area, RawDataSettings loadingOptions, RawPixelProcessor pixelConsumer) {
        // Needs the cached bitmap still reachable. The loader takes its full row width from it,
        // and getPaletteRowBytes compares rectangles against that width.
        final BmpRaster cache = this.cachedBitmap.get();
        final RowLoader loader = new RowLoader(this, loadingOptions, pixelConsumer, cache.getWidth());
        // The loader's memory scope comes from the cached bitmap's buffer settings. The loader is
        // then handed to FrameEncoder.encode together with the area and the load options.
        loader.setMemoryScope(cache.getBufferSettings());
        FrameEncoder.encode(area, loader, this.dataSource);
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle2 area, ArgbPixelProcessor pixelConsumer) {
        final ArgbLoader loader = new ArgbLoader(this, pixelConsumer);
        // Same preconditions as loadRawData, but the output is ARGB integers and no pixel format
        // conversion settings are involved.
        loader.setMemoryScope(this.cachedBitmap.get().getBufferSettings());
        FrameEncoder.encode(area, loader, this.dataSource);
    }

    /**
     * Called by RowLoader.process with the freshly decoded bytes before conversion. It does
     * nothing here, so subclasses can override it to react to those bytes.
     */
    public void setRawPalette(byte[] rawPalette) {
        // noop
    }

    /**
     * Subclass hook used by ArgbLoader for uncompressed data. It fills destrgb with one ARGB value
     * per pixel of area from rawData, whose rows are lineSize bytes apart.
     */
    public abstract void decodeRows(int[] destrgb, byte[] rawData, Rectangle2 area, int lineSize);

    /**
     * Loader for the raw-data path. It decodes the rectangle in the source format, converts it to
     * the target format and settings taken from RawDataSettings, and passes the bytes to the
     * consumer.
     */
    private static class RowLoader extends RowDecoder implements PixelLoader2 {
        private final int width;
        private final RawPixelProcessor processor;
        private final PixelFormat pixelFormat;
        private final ColorPalette3 palette;
        private final int ditheringMethod;
        private final IndexedMapFiller indexedConverter;
        private final CustomColorConverter customConverter;
        private final int fallbackIndex;
        private final int lineSize;

        public RowLoader(RasterImage owner, RawDataSettings dataSettings, RawPixelProcessor consumer, int width) {
            super(owner);
            this.processor = consumer;
            this.width = width;
            this.pixelFormat = dataSettings.getPixelDataFormat();
            this.palette = dataSettings.getColorPalette();
            this.ditheringMethod = dataSettings.getDitheringMethod();
            this.indexedConverter = dataSettings.getIndexedColorConverter();
            this.customConverter = dataSettings.getCustomColorConverter();
            this.fallbackIndex = dataSettings.getFallbackIndex();
            this.lineSize = dataSettings.getLineSize();
        }

        @Override
        public final void process(Rectangle2 rectangle) {
            // Decoded bytes are still in the source bit depth; the converter below rewrites them
            // into fixedBuffer in the requested format.
            final byte[] bytes = decodeRaw(rectangle);
            this.owner.setRawPalette(bytes);

            final BitmapHeader dstHeader = new BitmapHeader();
            dstHeader.setDefaults();

            final BitmapHeader srcHeader = this.owner.getDescriptor();
            dstHeader.setWidth(srcHeader.getWidth());
            dstHeader.setBitCount(Integer.valueOf(this.pixelFormat.getBitsPerPixel()).intValue() & 65535);

            // Target buffer holds one target-format row per rectangle row. Its row length comes
            // from getPaletteRowBytes, the same value given to the converter as the destination
            // row size.
            final byte[] fixedBuffer = new byte[this.getPaletteRowBytes(rectangle) * rectangle.getHeight()];
            final ColorConverter converter = this.createConverter(srcHeader, rectangle);
            converter.convert(rectangle, bytes, 0, fixedBuffer, 0);
            // The consumer receives the converted bytes with the rectangle's top-left as the start
            // point and its right and bottom as the end point.
            this.processor.process(rectangle, fixedBuffer, rectangle.getLocation(),
                    new Point2(rectangle.getRight(), rectangle.getBottom()));
        }

        @Override
        public long getRegionSize(Rectangle2 rectangle) {
            // Estimate covers both buffers that process allocates: the decoded source rows
            // (byteSpan per row) and a converted copy sized by the stride of a full-width row at
            // the target bit depth.
            final RowSpan rowSpan = this.owner.getRowSpan(rectangle);

            // 1st conversion
            long result = SizeCalculator.sizeOf(byte.class, rowSpan.byteSpan * rectangle.getHeight());

            // 2nd conversion
            final BitmapHeader dstHeader = new BitmapHeader();
            dstHeader.setDefaults();
            BitmapHeader srcHeader = this.owner.getDescriptor();
            dstHeader.setWidth(srcHeader.getWidth());
            dstHeader.setBitCount(Integer.valueOf(this.pixelFormat.getBitsPerPixel()).intValue() & 65535);

            // The stride comes from a default header given only the source width and the target
            // bit count, so it is the full-image row length even when the rectangle is narrower.
            result += SizeCalculator.sizeOf(byte.class, dstHeader.getStride() * rectangle.getHeight());

            return result;
        }

        @Override
        public long getRowSize(Rectangle2 rectangle) {
            // 1st conversion row bytes
            final RowSpan rowSpan = this.owner.getRowSpan(rectangle);
            // Per-row form of getRegionSize: one source span plus one target stride.
            long result = SizeCalculator.sizeOf(byte.class, rowSpan.byteSpan);

            //2nd conversion row bytes

            BitmapHeader dstHeader = new BitmapHeader();
            dstHeader.setDefaults();
            BitmapHeader srcHeader = this.owner.getDescriptor();
            dstHeader.setWidth(srcHeader.getWidth());
            dstHeader.setBitCount(Integer.valueOf(this.pixelFormat.getBitsPerPixel()).intValue() & 65535);

            result += SizeCalculator.sizeOf(byte.class, dstHeader.getStride());
            return result;
        }

        @Override
        public long getBytesPerPixel() {
            // Returns the fixed sum 58 rather than deriving it from the pixel formats.
            return 32L + 24L + 2L;
        }

        private ColorConverter createConverter(final BitmapHeader srcHeader, final Rectangle2 rectangle) {
            Object tag = null;
            // Load options may be absent; the tag then stays null.
            if (this.owner.dataSource != null) {
                tag = this.owner.dataSource.getUserData();
            }

            final RowSpan rowSpan = this.owner.getRowSpan(rectangle);
            // The converter maps rows of rowSpan.byteSpan bytes in the source header's pixel
            // format into rows of getPaletteRowBytes bytes in the target format. It uses the
            // palette, dithering, indexed and custom converters and fallback index from the
            // settings.
            return PixelConverterRegistry.convert(
                    rectangle.getWidth(),
                    rectangle.getHeight(),
                    rowSpan.byteSpan,
                    this.owner.getStream(),
                    srcHeader.getPixelFormat(),
                    rectangle,
                    this.palette,
                    this.pixelFormat,
                    this.getPaletteRowBytes(rectangle),
                    this.ditheringMethod,
                    this.indexedConverter,
                    this.customConverter,
                    this.fallbackIndex,
                    tag);
        }

        /**
         * Byte length of one target row covering only the rectangle. For a full-width rectangle it
         * is the settings line size.
         */
        private int getPaletteRowBytes(Rectangle2 area) {
            final int left = area.getLeft();
            final int right = area.getRight();
            if (left != 0 || right != this.width) {
                final int bitCount = Integer.valueOf(this.pixelFormat.getBitsPerPixel()).intValue();
                final int leftOffset = bitCount * left / 8;
                // Example at 4 bits per pixel with left 3 and right 10: leftOffset is 12/8 = 1 and
                // rightOffset is (40+7)/8 = 5, giving 4 bytes. The right edge is rounded up so a
                // partly used byte is kept.
                final int rightOffset = (bitCount * right + 7) / 8;
                return rightOffset - leftOffset;
            }
            return this.lineSize;
        }
    }

    /**
     * Shared decoding for both loaders: reads the rectangle's stored bytes from the owner's stream
     * according to the header's compression mode.
     */
    private static class RowDecoder extends ImageCodecBase {
        protected final RasterImage owner;

        protected RowDecoder(RasterImage owner) {
            this.owner = owner;
        }

        /**
         * Output layout depends on the mode. RLE8 gives one byte per pixel, RLE4 gives packed
         * nibbles with (width+1)/2 bytes per row, and plain data gives rowSpan.byteSpan bytes per
         * row.
         */
        protected byte[] decodeRaw(Rectangle2 rectangle) {
            final BitmapHeader info = this.owner.getDescriptor();
            byte[] decodedBytes;

            // RLE8 compression
            if (info.getCompression() == 1L) {
                // Compression code 1 is RLE8, which is only valid with 8 bits per pixel.
                if ((info.getBitCount() & 65535) != 8) {
                    throw new NotSupportedException(StringHelper.format(
                            "BMP RLE 8-bit compression implies 8 bits per pixel. The actual number of bits {0} is not valid. Perhaps the file header is broken.",
                            info.getBitCount()));
                }

                // Each rectangle row occupies exactly its width in bytes. Pixels the stream never
                // writes stay zero.
                decodedBytes = new byte[rectangle.getWidth() * rectangle.getHeight()];
                int dy = 0;
                SynchronizedStream stream = new SynchronizedStream(this.owner.getStreamContainer().getBaseStream());
                try {
                    // Decoding starts wherever the base stream currently is, so the caller must
                    // have positioned it at the pixel data.
                    stream.setPosition(stream.getBaseStream().getPosition());
                    // A non-negative height means rows are stored bottom-up, so decoding starts at
                    // the last row and steps upward. A negative height means top-down storage
                    // starting at row 0.
                    if (info.getHeight() >= 0) {
                        dy = info.getHeight() - 1;
                        decodeRle8(stream, decodedBytes, rectangle, info.getWidth(), dy, -1);
                    } else {
                        dy = 0;
                        decodeRle8(stream, decodedBytes, rectangle, info.getWidth(), dy, 1);
                    }
                } finally {
                    stream.dispose();
                }
            // RLE4 compression
            } else if (info.getCompression() == 2L) {
                // Compression code 2 is RLE4, which is only valid with 4 bits per pixel.
                if ((info.getBitCount() & 65535) != 4) {
                    throw new NotSupportedException(StringHelper.format(
                            "BMP RLE 4-bit compression implies 4 bits per pixel. The actual number of bits {0} is not valid. Perhaps the file header is broken.",
                            info.getBitCount()));
                }

                // Two pixels per byte with the row length rounded up. Width 5 gives 3 bytes per
                // row. The buffer must start zeroed because the nibble writers OR into it.
                decodedBytes = new byte[(rectangle.getWidth() + 1) / 2 * rectangle.getHeight()];
                int dy = 0;
                SynchronizedStream stream = new SynchronizedStream(this.owner.getStreamContainer().getBaseStream());
                try {
                    stream.setPosition(stream.getBaseStream().getPosition());
                    if (info.getHeight() >= 0) {
                        dy = info.getHeight() - 1;
                        decodeRle4(stream, decodedBytes, rectangle.Clone(), info.getWidth(), dy, -1);
                    } else {
                        dy = 0;
                        decodeRle4(stream, decodedBytes, rectangle.Clone(), info.getWidth(), dy, 1);
                    }
                } finally {
                    stream.dispose();
                }
            } else {
                // Any other compressed mode is read as one block here and decompressed later in
                // ArgbLoader.decodeIndexed.
                if (info.isCompressed()) {
                    decodedBytes = this.readCompressedBytes(rectangle);
                } else {
                    final RowSpan rowSpan = this.owner.getRowSpan(rectangle);
                    // Uncompressed rows are read only for the rectangle's byte span and packed
                    // tightly, without the file's row padding.
                    decodedBytes = new byte[rowSpan.byteSpan * rectangle.getHeight()];
                    this.readRows(decodedBytes, rowSpan.byteSpan, rowSpan.byteOffset, rowSpan.stride, rectangle.getHeight());
                }
            }

            return decodedBytes;
        }

        /**
         * x and y are image coordinates, and y starts at startIndex and moves by step at each
         * end-of-line. Only pixels inside area are stored, at (y - top) * area width + (x - left).
         */
        private static void decodeRle8(ByteStream stream, byte[] bitmap, Rectangle2 area, int width, int startIndex, int step) {
            final int areaLeft = area.getLeft();
            final int areaBottom = area.getBottom();
            final int areaTop = area.getTop();
            int x = 0;
            int y = startIndex;

            // With step -1 the loop runs until y drops above the area's top; with step +1 it runs
            // until y passes the area's bottom. Once the rectangle is done, the rest of the stream
            // is not read.
            while ((step >= 0 || y >= areaTop) && (step <= 0 || y <= areaBottom)) {
                int byteCount = stream.readByte();
                final int firstIndex;
                if (byteCount != 0) {
                    // Run-length mode: repeat the next byte the specified number of times
                    firstIndex = byteCount & 255;
                    byte pixel = (byte) stream.readByte();

                    for (int i = 0; i < firstIndex && x != width; ++i) {
                        if (area.contains(x, y)) {
                            int idx = (y - areaTop) * area.getWidth() + (x - areaLeft);
                            bitmap[idx] = pixel;
                        }

                        ++x;
                    }
                } else {
                    byteCount = stream.readByte();
                    if (byteCount == 0) {
                        // End of line: reset x and start a new line
                        x = 0;
                        // End of line moves to the next stored row, which is the row above for
                        // bottom-up images.
                        y += step;
                    } else if (byteCount == 1) {
                        // End of bitmap
                        break;
                    } else if (byteCount == 2) {
                        // Delta: scan newX = newX + xDelta, newY = newY + yDelta
                        byteCount = stream.readByte();
                        firstIndex = stream.readByte();
                        // Delta moves right by the first byte and by the second byte rows in the
                        // scan direction. Landing at or beyond the width throws.
                        x += byteCount & 255;
                        y += (firstIndex & 255) * step;
                        if (x >= width) {
                            throw new IndexOutOfRangeException("X coordinate is out of bounds");
                        }
                    } else {
                        // Absolute mode: copy the bytes
                        firstIndex = byteCount & 255; // 0 <= n < 256

                        // Absolute runs are padded to an even byte count. For 3 pixels,
                        // (24+15)/16*2 = 4 bytes are read, so the stream stays aligned for the
                        // next code.
                        int byteCountAligned = (firstIndex * 8 + 15) / 16 * 2;  // round 2 bytes

                        byte[] buffer = new byte[byteCountAligned];
                        stream.read(buffer, 0, buffer.length);

                        // Only the first count bytes of the padded buffer are pixels. Writing
                        // stops early at the image width.
                        for (int i = 0; i < firstIndex && x != width; ++i) {
                            if (area.contains(x, y)) {
                                int idx = (y - areaTop) * area.getWidth() + (x - areaLeft);
                                bitmap[idx] = buffer[i];
                            }

                            ++x;
                        }
                    }
                }
            }
        }

        /**
         * Same traversal as decodeRle8, but pixels are nibbles. left tracks a bit position
         * advanced by 4 per pixel: when it is a multiple of 8 the pixel goes to the high nibble,
         * otherwise to the low one.
         */
        private static void decodeRle4(ByteStream stream, byte[] bitmap, Rectangle2 area, int width,
                                       int startIndex, int step) {
            int x = 0;
            int y = startIndex;
            int left = 0;

            while ((step >= 0 || y >= area.getTop()) && (step <= 0 || y <= area.getBottom())) {
                // Both bytes of the pair are always read up front: for a run they are count and
                // colours, for an escape they are zero and the escape code.
                int byte1 = stream.readByte();
                int byte2 = stream.readByte();
                if (byte1 != 0) {
                    // Run-length mode: repeat the next byte the specified number of times
                    final int[] xRef = new int[]{x};
                    final int[] leftRef = new int[]{left};
                    // Arrays of length one carry x and left back out of the helper, since it
                    // advances them.
                    writeRle4Nibbles(bitmap, area, width, byte1, byte2, xRef, y, leftRef);
                    x = xRef[0];
                    left = leftRef[0];
                } else {
                    if (byte2 == 0) {
                        // End of line: reset x and start a new line
                        x = 0;
                        // The nibble phase restarts at the high nibble at the start of every row.
                        left = 0;
                        y += step;
                    } else if (byte2 == 1) {
                        // End of bitmap
                        break;
                    } else if (byte2 != 2) {
                        // Absolute mode: copy the bytes
                        final int[] xRef = new int[]{x};
                        final int[] leftRef = new int[]{left};
                        decodeRle4Run(stream, bitmap, area, width, byte2, xRef, y, leftRef);
                        x = xRef[0];
                        left = leftRef[0];
                    } else {
                        // Delta: scan newX = newX + xDelta, newY = newY + yDelta
                        byte1 = stream.readByte();
                        byte2 = stream.readByte();
                        x += byte1 & 255;
                        y += (byte2 & 255) * step;
                        // The delta also advances the nibble phase by 4 bits per skipped pixel, so
                        // later writes pick the correct half of the byte.
                        left += 4 * (byte1 & 255);
                        if (x >= width) {
                            throw new IndexOutOfRangeException("X coordinate is out of bounds");
                        }
                    }
                }
            }
        }

        /**
         * Absolute RLE4 run of n pixels packed two per byte, high nibble first, with the byte
         * count padded to even.
         */
        private static void decodeRle4Run(ByteStream stream, byte[] bitmap, Rectangle2 area, int width, int byte1,
                                          int[] xRef, int y, int[] leftRef) {
            int n = byte1 & 255;

            int byteCount = (n * 4 + 15) / 16 * 2;  // round 2 bytes

            // Example n = 5: (20+15)/16*2 = 4 bytes are read, though only 3 hold pixels; the last
            // nibble of the third byte is ignored.
            byte[] buffer = new byte[byteCount];
            stream.read(buffer, 0, buffer.length);

            int counter = 0;

            // Each byte yields up to two pixels. The counter stops after n pixels even mid-byte,
            // and reaching the image width stops the run early.
            for (int i = 0; i < byteCount && xRef[0] != width; ++i) {
                byte nibble = (byte) ((buffer[i] & 255) >> 4);
                if (area.contains(xRef[0], y)) {
                    int ofs = (y - area.getTop()) * ((area.getWidth() + 1) / 2) + (xRef[0] - area.getLeft()) / 2;
                    if (leftRef[0] % 8 == 0) {
                        // ORs into the byte instead of assigning, so the other nibble of the same
                        // output byte survives. This relies on the buffer starting at zero.
                        bitmap[ofs] = (byte) ((nibble & 255) << 4 | bitmap[ofs] & 255);
                    } else {
                        bitmap[ofs] = (byte) (bitmap[ofs] & 255 | nibble & 255);
                    }
                }

                leftRef[0] += 4;
                ++xRef[0];
                ++counter;
                if (counter >= n) {
                    break;
                }

                nibble = (byte) (buffer[i] & 255 & 15);
                if (area.contains(xRef[0], y)) {
                    int offset = (y - area.getTop()) * ((area.getWidth() + 1) / 2) + (xRef[0] - area.getLeft()) / 2;
                    if (leftRef[0] % 8 == 0) {
                        bitmap[offset] = (byte) ((nibble & 255) << 4 | bitmap[offset] & 255);
                    } else {
                        bitmap[offset] = (byte) (bitmap[offset] & 255 | nibble & 255);
                    }
                }

                leftRef[0] += 4;
                ++xRef[0];
                ++counter;
                if (counter >= n) {
                    break;
                }
            }
        }

        private static void writeRle4Nibbles(byte[] bitmap, Rectangle2 area, int width, int byte1, int byte2,
                                             int[] xRef, int y, int[] leftRef) {
            // Encoded run: n pixels alternating between the high and low nibble of byte2. For
            // byte2 0x12 and n = 3 the pixels are 1, 2, 1.
            int n = byte1 & 255;
            byte nibble1 = (byte) (byte2 >> 4);
            byte nibble2 = (byte) (byte2 & 15);

            for (int i = 0; i < n && xRef[0] != width; ++i) {
                if (area.contains(xRef[0], y)) {
                    final int ofs = (y - area.getTop()) * ((area.getWidth() + 1) / 2) + (xRef[0] - area.getLeft()) / 2;
                    byte nibble = i % 2 == 0 ? nibble1 : nibble2;
                    if (leftRef[0] % 8 == 0) {
                        bitmap[ofs] = (byte) ((nibble & 255) << 4 | bitmap[ofs] & 255);
                    } else {
                        bitmap[ofs] = (byte) (bitmap[ofs] & 255 | nibble & 255);
                    }
                }

                leftRef[0] += 4;
                ++xRef[0];
            }

        }

        /**
         * Buffer size comes from CompressionUtils for the rectangle's dimensions. The bytes are
         * read from the base stream's current position in one read.
         */
        private byte[] readCompressedBytes(Rectangle2 rectangle) {
            final int bufferSize = CompressionUtils.getBufferSize(rectangle.getWidth(), rectangle.getHeight());
            final byte[] buffer = new byte[bufferSize];

            final SynchronizedStream stream = new SynchronizedStream(this.owner.getStreamContainer().getBaseStream());
            try {
                stream.setPosition(stream.getBaseStream().getPosition());
                stream.read(buffer, 0, buffer.length);
            } finally {
                stream.close();
            }

            return buffer;
        }

        /**
         * Reads each row's span from its own file offset, then advances by stride. Row i lands at
         * byteSpan*i, so the result is packed without padding.
         */
        private void readRows(byte[] destination, int byteSpan, long offset, long stride, int rowsCount) {
            final SynchronizedStream stream = new SynchronizedStream(this.owner.getStreamContainer().getBaseStream());
            try {
                for (int i = 0; i < rowsCount; ++i) {
                    stream.setPosition(offset);
                    stream.read(destination, byteSpan * i, byteSpan);
                    offset += stride;
                }
            } finally {
                stream.close();
            }
        }
    }

    /**
     * Loader for the ARGB path. It decodes the rectangle to stored bytes and then expands them to
     * one int per pixel.
     */
    private static class ArgbLoader extends RowDecoder implements PixelLoader2 {
        private final ArgbPixelProcessor consumer;

        public ArgbLoader(RasterImage owner, ArgbPixelProcessor consumer) {
            super(owner);
            this.consumer = consumer;
        }

        @Override
        public final void process(Rectangle2 rectangle) {
            int area = rectangle.getWidth() * rectangle.getHeight();
            int max = MemoryLimits.getLimit();
            // When a positive limit is set, a rectangle with more pixels than the limit fails
            // before the int array is allocated.
            if (max > 0 && area > max) throw new OutOfMemoryError();
            int[] argbPixels = new int[area];

            byte[] rawBytes = this.decodeRaw(rectangle);
            // Bytes per decoded row, derived from the buffer itself. This gives the width for
            // RLE8, (width+1)/2 for RLE4 and byteSpan for plain rows.
            int lineSize = rawBytes.length / rectangle.getHeight();
            decodeIndexed(argbPixels, rawBytes, rectangle.Clone(), lineSize);

            this.consumer.process(
                    rectangle,
                    argbPixels,
                    rectangle.getLocation(),
                    new Point2(rectangle.getRight(), rectangle.getBottom()));
        }

        @Override
        public long getRegionSize(Rectangle2 rectangle) {
            // Estimate covers the ARGB int array plus the decoded source bytes.
            long resul = SizeCalculator.sizeOf(int.class, rectangle.getWidth() * rectangle.getHeight());
            RowSpan rowSpan = this.owner.getRowSpan(rectangle);
            resul += SizeCalculator.sizeOf(byte.class, rowSpan.byteSpan * rectangle.getHeight());
            return resul;
        }

        @Override
        public long getRowSize(Rectangle2 rectangle) {
            long result = SizeCalculator.sizeOf(int.class, rectangle.getWidth());
            RowSpan rowSpan = this.owner.getRowSpan(rectangle);
            result += SizeCalculator.sizeOf(byte.class, rowSpan.byteSpan);
            return result;
        }

        @Override
        public long getBytesPerPixel() {
            // One int of output plus one byte of source per pixel.
            long result = SizeCalculator.sizeOf(int.class, 1);
            result += SizeCalculator.sizeOf(byte.class, 1);
            return result;
        }

        private void decodeIndexed(int[] pixels, byte[] rawData, Rectangle2 area, int lineSize) {
            BitmapHeader header = this.owner.getDescriptor();
            if (header.isCompressed()) {
                // Compressed data, including modes read through readCompressedBytes, is expanded
                // by CompressionUtils according to the header's compression code; uncompressed
                // rows go to the subclass's decodeRows.
                CompressionUtils.decompress(header.getCompression(), pixels, rawData, area.Clone());
            } else {
                this.owner.decodeRows(pixels, rawData, area, lineSize);
            }
        }
    }

}
