/*
 * Keeps a fixed width-by-height raster of 4-byte pixels in one of three backings: an int array, a
 * byte array or a temporary cache stream. Each constructor picks the backing, either through
 * allocateBuffer or, for an image outside storage mode 1, by adopting the converted pixel array,
 * and then installs a RegionLoader as the image source. writePixels stores rectangles into the
 * backing, and the loader reads rectangles back out to a PixelCallback, mapping them to palette
 * colors when the raster has a palette. Both check pixels first, then bytes, and otherwise use the
 * cache stream, always in row-major order with a row stride equal to width. Most editing and query
 * overrides throw NotSupportedException3.
 */
package com.aspose.python.pdf.internal.imaging6;

import com.aspose.python.pdf.internal.imaging5.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging5.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ColorMap;
import com.aspose.python.pdf.internal.imaging5.ImageBase;
import com.aspose.python.pdf.internal.imaging5.IntPair;
import com.aspose.python.pdf.internal.imaging5.PixelBytes;
import com.aspose.python.pdf.internal.imaging5.RasterImage2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging5.RenderOptions;
import com.aspose.python.pdf.internal.imaging5.TempStorageManager;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.awtinterop.ImageConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource;
import com.aspose.python.pdf.internal.imagesources.LoadContext;
import com.aspose.python.pdf.internal.imagesources.Palette;
import com.aspose.python.pdf.internal.imagesources.PixelCallback;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;

/**
 * Raster of 32-bit ARGB pixels cached in an int array, a byte array or a temporary stream.
 */
public final class PixelRaster extends RasterImage2 {
    /** Bytes per pixel in cache. */
    private static final int BYTES_PER_PIXEL = 4;

    /**
     * Shared by every instance and read by allocateBuffer when a raster is allocated, so a change
     * affects rasters created afterwards, not existing ones. Holds one of the CacheMode constants.
     */
    private static int cacheMode;
    private final int width;
    private final int height;
    /**
     * Pixel cache of four bytes per pixel in row-major order, encoded and decoded with PixelBytes;
     * readers and writers use it only when pixels is null.
     */
    private byte[] bytes;
    /**
     * Pixel cache of one int per pixel at index y * width + x; when non-null it takes precedence
     * over bytes and the cache stream.
     */
    private int[] pixels;
    private RenderedImage sourceImage = null;

    /**
     * Initializes a new instance of the {@link PixelRaster} class.
     *
     * @param width  The width.
     * @param height The height.
     */
    public PixelRaster(int width, int height) {
        this.width = width;
        this.height = height;
        // Chooses and allocates the backing before the loader is attached; in storage mode 1 this
        // is a stream of width * height * 4 bytes.
        allocateBuffer();
        // The loader keeps a reference to this raster and reads its backing fields on every load,
        // so pixels stored later through writePixels are visible to it.
        setSource(new RegionLoader(this));
    }

    /**
     * The image is cast to BufferedImage, so any other RenderedImage implementation fails with
     * ClassCastException.
     */
    public PixelRaster(int width, int height, RenderedImage image) {
        this.width = width;
        this.height = height;
        // Storage mode 1 makes allocateBuffer create a cache stream, so the image's pixels are
        // written into that stream through writePixels.
        if (TempStorageManager.getStorageMode() == 1) {
            this.allocateBuffer();
            try {
                Rectangle2 rect = new Rectangle2(0, 0, width, height);
                int[] argb = ImageConverter.getRegionPixels((BufferedImage) image, rect);
                writePixels(rect, argb);
            } catch (OutOfMemoryError e) {
                // Convert in horizontal strips when the whole image does not fit in memory.
                int recHeight = height / 4, y = 0;
                // Worked example: height 11 gives recHeight 2, so strips start at rows 0, 2, 4, 6
                // and 8, and the last strip shrinks to the single row 10 because 10 + 2 exceeds
                // 11. Full-width strips take the bulk path in writePixels.
                while (y < height) {
                    Rectangle2 rect2 = new Rectangle2(0, y, width, recHeight);
                    int[] argb2 = ImageConverter.getRegionPixels((BufferedImage) image, rect2);
                    writePixels(rect2, argb2);
                    y += recHeight;
                    if (y + recHeight > height) {
                        recHeight = height - y;
                    }
                }
            }
        } else {
            // Outside storage mode 1 the converted pixel array becomes the int backing directly,
            // and cacheMode is not consulted.
            this.pixels = ImageConverter.getPixels((BufferedImage) image);
        }
        setSource(new RegionLoader(this));
    }

    public static int getCacheMode() {
        return PixelRaster.cacheMode;
    }

    /**
     * Only rasters allocated after this call use the new mode.
     */
    public static void setCacheMode(int value) {
        PixelRaster.cacheMode = value;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getBitsPerPixel() {
        // Matches BYTES_PER_PIXEL: four bytes of 8 bits each per pixel.
        return 4 * 8;
    }

    /**
     * This override and the others down to loadFromStream always throw NotSupportedException3, so
     * readability queries, row filling, binarizing, brightness and contrast changes, cropping and
     * stream loading are not available through this class.
     */
    @Override
    public boolean isReadable() {
        throw new NotSupportedException3();
    }

    public void fillRow(int row, int offset, Palette palette) {
        throw new NotSupportedException3();
    }

    @Override
    public void binarizeOtsu() {
        throw new NotSupportedException3();
    }

    @Override
    public void adjustBrightness(int brightness) {
        throw new NotSupportedException3();
    }

    @Override
    public void adjustContrast(float contrast) {
        throw new NotSupportedException3();
    }

    @Override
    public final void cropArea(Rectangle2 area) {
        throw new NotSupportedException3();
    }

    @Override
    public void cropRegion(int left, int top, int width, int height) {
        throw new NotSupportedException3();
    }

    @Override
    protected void loadFromStream(Stream stream) {
        throw new NotSupportedException3();
    }

    /**
     * Copies a row-major block of area.getWidth() * area.getHeight() pixels into the backing at
     * the area's position; the area is first passed to ImageBase.validateArea together with the
     * raster size.
     */
    @Override
    protected void writePixels(Rectangle2 area, int[] pixels) {
        ImageBase.create(area.getSize(), pixels, width, height)
                .validateArea(area);

        final int areaLeft = area.getLeft();
        final int areaRight = area.getRight();
        final int areaTop = area.getTop();
        final int areaWidth = area.getWidth();
        final int areaHeight = area.getHeight();

        // A full-width area occupies one contiguous run of the row-major backing, so it is copied
        // in one piece; areaRight equals width here and serves as the row stride. For width 100
        // and rows 5 to 7, the run starts at pixel 500 (byte 2000) and spans 300 pixels.
        if (areaLeft == 0 && areaRight == width) {
            // Can bulk copy.
            if (this.pixels != null) {
                System.arraycopy(pixels, 0, this.pixels, areaTop * areaRight,
                        areaRight * areaHeight);
            } else if (bytes != null) {
                int length0 = areaRight * areaHeight;
                int offset0 = areaTop * areaRight * BYTES_PER_PIXEL;

                for (int n = 0; n < length0; n++) {
                    PixelBytes.writeInt(pixels[n], bytes, offset0);
                    offset0 += BYTES_PER_PIXEL;
                }
            } else {
                // Writes to the cache stream in chunks through a scratch buffer, with count0
                // carrying the source pixel index from one chunk to the next.
                int length0 = areaRight * areaHeight * BYTES_PER_PIXEL;
                byte[] cache0 = ArrayAllocator.allocateBytes((long) length0);
                // The chunk size comes from the buffer's actual length rounded down to whole
                // pixels, so a 4098-byte buffer yields 4096-byte chunks; if not even one pixel
                // fits, an exception is thrown instead of writing.
                int segmentSize0 = cache0.length / BYTES_PER_PIXEL * BYTES_PER_PIXEL;

                if (segmentSize0 == 0)
                    throw new OutOfMemoryException(
                            "The buffer allocated is too small to continue partial saving.");

                int offset0 = areaTop * areaRight * BYTES_PER_PIXEL;
                int remaining0 = length0;
                int count0 = 0;

                while (remaining0 > 0) {
                    int current0 = MathHelper.min(segmentSize0, remaining0);

                    // Fill cache0.
                    for (int n = 0; n < current0; n += BYTES_PER_PIXEL) {
                        PixelBytes.writeInt(pixels[count0++], cache0, n);
                    }

                    // Each chunk is written at its own byte offset, and the offsets follow one
                    // another starting at areaTop * width * 4.
                    getCacheStream().seek(offset0, 0);
                    getCacheStream().write(cache0, 0, current0);

                    // Advance.
                    remaining0 -= current0;
                    offset0 += current0;
                }
            }
        } else {
            // A narrower area is written row by row: source row y starts at y * areaWidth, and its
            // destination at (areaTop + y) * width + areaLeft. For width 100 and an area at left
            // 10, top 5, the first row lands at pixel 510, byte 2040.
            int index0, x, y;

            if (this.pixels != null) {
                index0 = areaTop * width + areaLeft;
                for (y = 0; y < areaHeight; y++) {
                    // Copy lines.
                    System.arraycopy(pixels, y * areaWidth, this.pixels, index0,
                            areaWidth);

                    // Advance.
                    index0 += width;
                }
            } else {
                if (bytes != null) {
                    int count2 = 0;
                    for (y = 0; y < areaHeight; y++) {
                        int byteIndex = ((areaTop + y) * width + areaLeft)
                                * BYTES_PER_PIXEL;

                        for (x = 0; x < areaWidth; x++) {
                            PixelBytes.writeInt(pixels[count2++], bytes,
                                    byteIndex);
                            byteIndex += BYTES_PER_PIXEL;
                        }
                    }
                } else {
                    // The scratch buffer holds one area row; each row is written in chunks at its
                    // own offset, while count3 continues through the source array across rows.
                    int length3 = areaWidth * BYTES_PER_PIXEL;
                    byte[] cache3 = ArrayAllocator.allocateBytes((long) length3);
                    int segmentSize3 = cache3.length / BYTES_PER_PIXEL
                            * BYTES_PER_PIXEL;

                    if (segmentSize3 == 0)
                        throw new OutOfMemoryException(
                                "The buffer allocated is too small to continue partial saving.");

                    int count3 = 0;
                    for (y = 0; y < areaHeight; y++) {
                        int offset3 = ((areaTop + y) * width + areaLeft)
                                * BYTES_PER_PIXEL;
                        int remaining3 = length3;

                        while (remaining3 > 0) {
                            int current3 = MathHelper.min(remaining3,
                                    segmentSize3);

                            // Fill cache3.
                            for (int n = 0; n < current3; n += BYTES_PER_PIXEL) {
                                PixelBytes.writeInt(pixels[count3++], cache3, n);
                            }

                            getCacheStream().seek(offset3, 0);
                            getCacheStream().write(cache3, 0, current3);

                            // Advance.
                            remaining3 -= current3;
                            offset3 += current3;
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the backing: storage mode 1 always gives a cache stream of width * height * 4 bytes.
     * Otherwise the int array, then the byte array, then the stream are tried in that order, and
     * the first one set is used.
     */
    private void allocateBuffer() {
        int count = width * height;

        if (TempStorageManager.getStorageMode() == 1) {
            setCacheStream(TempStorageManager.allocate((long) (count * BYTES_PER_PIXEL)));
        } else {
            try {
                // Only REGULAR mode allocates the int array; any other mode throws
                // OutOfMemoryException here instead of allocating. An OutOfMemoryError from the
                // allocation itself is caught and leaves pixels null.
                if (cacheMode != CacheMode.REGULAR) {
                    throw new OutOfMemoryException();
                } else {
                    pixels = new int[count];
                }
            } catch (OutOfMemoryError ex) {
                // Fall back to the byte array cache.
            }

            if (pixels == null) {
                int length = count * BYTES_PER_PIXEL;

                try {
                    // Likewise, only BYTE_ARRAY mode allocates the byte array; when it stays null,
                    // the stream is allocated with the same byte length.
                    if (cacheMode != CacheMode.BYTE_ARRAY) {
                        throw new OutOfMemoryException();
                    } else {
                        bytes = new byte[length];
                    }
                } catch (OutOfMemoryError ex0) {
                    // Fall back to the stream cache.
                }

                if (bytes == null) {
                    setCacheStream(TempStorageManager.allocate((long) length));
                }
            }
        }
    }

    /**
     * Integer constants naming the three backings; allocateBuffer compares cacheMode against them.
     */
    public static final class CacheMode extends EnumBase {
        /**
         * Indicates the regular pixel cache mode.
         */
        public static final int REGULAR = 0;
        /**
         * Indicates the byte array pixel cache mode.
         */
        public static final int BYTE_ARRAY = 1;
        /**
         * Indicates the raw stream pixel cache mode.
         */
        public static final int STREAM = 2;

        /**
         * Private, so the holder is never instantiated and only its constants are used.
         */
        private CacheMode() {
        }

        static {
            // Registers display names for the values 0, 1 and 2 with EnumBase, pairing them with
            // the constants above.
            EnumBase.register(new EnumBase.ValueNameMapper(CacheMode.class, Integer.class) {
                {
                    this.addValue("RegularMode", 0L);
                    this.addValue("ByteArrayMode", 1L);
                    this.addValue("StreamMode", 2L);
                }
            });
        }
    }

    /**
     * Image source that reads rectangles back out of a raster's backing and pushes them to a
     * PixelCallback.
     */
    private static class RegionLoader implements ImageSource {
        private final PixelRaster raster;

        /**
         * Initializes a new instance of the {@link RegionLoader} class.
         *
         * @param raster The raster.
         */
        public RegionLoader(PixelRaster raster) {
            this.raster = raster;
        }

        @Override
        public boolean hasAlpha() {
            // Reports no alpha channel, regardless of the alpha bytes stored in the pixels.
            return false;
        }

        /**
         * Option creation and loadSubset always throw NotSupportedException3, so loadRegion is the
         * only way to read pixels through this source.
         */
        @Override
        public RenderOptions createOptions() {
            throw new NotSupportedException3();
        }

        @Override
        public void loadRegion(Rectangle2 area, PixelCallback callback) {
            // A positive pixel limit caps the area size before any reading: with a limit of
            // 1,000,000, an area of 2000 by 600 (1,200,000 pixels) throws, while a limit of zero
            // or less disables the check.
            if (ColorConverter.getPixelLimit() > 0
                    && (area.getWidth() * area.getHeight()) > ColorConverter.getPixelLimit()) {
                throw new OutOfMemoryException();
            }

            final int areaLeft = area.getLeft();
            final int areaRight = area.getRight();
            final int areaTop = area.getTop();
            final int areaBottom = area.getBottom();

            final int areaHeight = area.getHeight();
            final int areaWidth = area.getWidth();

            // Full-width areas are contiguous in the backing, mirroring the bulk path in
            // writePixels.
            if (areaLeft == 0 && areaRight == raster.width) {
                // Can bulk load.
                if (raster.pixels != null) {
                    // Bulk transfer buffer.
                    int[] cache0;

                    int length0 = areaRight * areaHeight;
                    int offset0 = areaTop * areaRight;

                    // When the whole raster is requested, the backing array itself is handed on
                    // without a copy, so palette mapping in emitPixels and any change the callback
                    // makes apply to the stored pixels.
                    if (offset0 == 0 && length0 == raster.pixels.length) {
                        // Can avoid copying.
                        cache0 = raster.pixels;
                    } else {
                        // Because areaLeft is 0, areaWidth equals areaRight here, so the copy
                        // fills the new array exactly.
                        cache0 = new int[areaWidth
                                * areaHeight];

                        System.arraycopy(raster.pixels, offset0, cache0, 0, length0);
                    }

                    // Update.
                    emitPixels(callback, area, cache0, area.getLocation().toIntPair(), new IntPair(areaRight, areaBottom));
                } else {
                    // Decodes every pixel of the run from the byte array into a new int array and
                    // emits it as one block.
                    if (raster.bytes != null) {
                        int length0 = areaRight * areaHeight;
                        int offset0 = areaTop * areaRight * BYTES_PER_PIXEL;

                        int[] cache0 = new int[areaWidth
                                * areaHeight];

                        for (int n = 0; n < length0; n++) {
                            cache0[n] = PixelBytes
                                    .readInt(raster.bytes, offset0);
                            offset0 += BYTES_PER_PIXEL;
                        }

                        // Update.
                        emitPixels(callback, area, cache0, area.getLocation().toIntPair(), new IntPair(areaRight, areaBottom));
                    } else {
                        // From the stream, pixels are emitted one row at a time instead of as one
                        // block: chunks are decoded into a row buffer of areaRight pixels, and
                        // each full row goes to the callback as a one-row rectangle. For width 100
                        // and 4096-byte chunks, the first chunk completes rows 0 to 9 and leaves
                        // 24 pixels of row 10 in the buffer for the next chunk.
                        int length0 = areaRight * areaHeight * BYTES_PER_PIXEL;
                        byte[] cache0 = ArrayAllocator.allocateBytes((long) length0);
                        int segmentSize0 = cache0.length / BYTES_PER_PIXEL * BYTES_PER_PIXEL;

                        if (segmentSize0 == 0)
                            throw new OutOfMemoryException(
                                    "The buffer allocated is too small to continue partial loading.");

                        int offset0 = areaTop * areaRight * BYTES_PER_PIXEL;
                        int remaining0 = length0;

                        int[] cache1 = new int[areaRight];
                        int count1 = 0;
                        int count2 = 0;

                        while (remaining0 > 0) {
                            int current0 = MathHelper.min(remaining0,
                                    segmentSize0);

                            // Each chunk is read at its own offset; a read that returns fewer
                            // bytes than requested throws ImageFormatException.
                            raster.getCacheStream()
                                    .seek(offset0, 0);

                            // Bulk copy.
                            if (raster.getCacheStream().read(cache0, 0, current0) != current0)
                                throw new ImageFormatException(
                                        "Cannot read the cached color data. Cannot continue execution.");

                            // Limits decoding to the bytes just read, which matters for the
                            // shorter final chunk; a shorter chunk only occurs last, so the
                            // reduced size is never reused.
                            segmentSize0 = current0;

                            // Advance.
                            offset0 += current0;
                            remaining0 -= current0;

                            for (int n = 0; n < segmentSize0; n += BYTES_PER_PIXEL) {
                                int value0 = PixelBytes
                                        .readInt(cache0, n);

                                // Copy directly.
                                cache1[count1++] = value0;

                                // Check if on last pixel.
                                if (cache1.length == count1) {
                                    // Update.
                                    emitPixels(callback, new Rectangle2(areaLeft, areaTop + count2, areaRight, 1),
                                            cache1, new IntPair(areaLeft, areaTop + count2), new IntPair(areaRight, areaTop + count2));

                                    // Allocate.
                                    cache1 = new int[areaRight];

                                    // A new row array was allocated before the counters reset, so
                                    // rows already passed to the callback are not overwritten by
                                    // later rows.
                                    count1 = 0;
                                    count2++;
                                }
                            }
                        }
                    }
                }
            } else {
                // Narrower areas are gathered row by row into one array of areaWidth * areaHeight
                // pixels and emitted once at the end.
                int index0, x, y;
                int[] cache1 = new int[areaWidth * areaHeight];

                if (raster.pixels != null) {
                    // Source row y starts at (areaTop + y) * width + areaLeft and is copied to y *
                    // areaWidth in the output.
                    index0 = areaTop * raster.width + areaLeft;
                    for (y = 0; y < areaHeight; y++) {
                        System.arraycopy(raster.pixels, index0, cache1, y * areaWidth, areaWidth);

                        // Advance.
                        index0 += raster.width;
                    }
                } else {
                    if (raster.bytes != null) {
                        int count2 = 0;

                        for (y = 0; y < areaHeight; y++) {
                            int value1 = 0;
                            int byteIndex = ((areaTop + y) * raster.width + areaLeft)
                                    * BYTES_PER_PIXEL;
                            for (x = 0; x < areaWidth; x++) {
                                value1 = PixelBytes.readInt(raster.bytes,
                                        byteIndex);
                                cache1[count2++] = value1;
                                byteIndex += BYTES_PER_PIXEL;
                            }
                        }
                    } else {
                        // The scratch buffer holds one area row; s shrinks to the bytes actually
                        // read, so only those are decoded, and it is reset at the start of each
                        // row, while count3 keeps advancing through cache1.
                        int length3 = areaWidth * BYTES_PER_PIXEL;
                        byte[] cache3 = ArrayAllocator.allocateBytes((long) length3);
                        int segmentSize3 = cache3.length / BYTES_PER_PIXEL
                                * BYTES_PER_PIXEL;

                        if (segmentSize3 == 0)
                            throw new OutOfMemoryException(
                                    "The buffer allocated is too small to continue partial loading.");

                        int count3 = 0;
                        for (y = 0; y < areaHeight; y++) {
                            int s = segmentSize3;
                            int offset3 = ((areaTop + y) * raster.width + areaLeft)
                                    * BYTES_PER_PIXEL;
                            int remaining3 = length3;

                            while (remaining3 > 0) {
                                int current3 = MathHelper.min(remaining3,
                                        s);

                                raster.getCacheStream().seek(offset3,
                                        0);

                                // Bulk copy.
                                if (raster.getCacheStream().read(cache3, 0, current3) != current3)
                                    throw new ImageFormatException(
                                            "Cannot read the cached color data. Cannot continue execution.");

                                // Advance.
                                offset3 += current3;
                                remaining3 -= current3;
                                s = current3;

                                // Fill cache1.
                                for (int n = 0; n < s; n += BYTES_PER_PIXEL) {
                                    int value2 = PixelBytes.readInt(cache3, n);
                                    cache1[count3++] = value2;
                                }
                            }
                        }
                    }
                }

                emitPixels(callback, area, cache1, area.getLocation().toIntPair(),
                        new IntPair(areaRight, areaBottom));
            }
        }

        /**
         * When a palette is set, palette mapping rewrites rgbPixels in place before the callback
         * sees them.
         */
        private void emitPixels(PixelCallback callback, Rectangle2 area, int[] rgbPixels, IntPair start, IntPair end) {
            if (raster.getPalette() != null) {
                applyTransform(rgbPixels);
            }

            callback.processPixels(area, rgbPixels, start, end);
        }

        @Override
        public void loadSubset(Rectangle2 relative, RenderOptions options,
                               LoadContext context) {
            throw new NotSupportedException3();
        }

        // Maps every pixel to its nearest palette color.
        private void applyTransform(int[] rgbPixels) {
            Palette palette = raster.getPalette();
            // A new ColorMap is built on each call, which in the full-width stream path means once
            // per emitted row.
            ColorMap map = new ColorMap(palette);
            for (int y = 0; y < rgbPixels.length; y++) {
                // Each pixel is replaced by the palette color at the index that ColorMap.findIndex
                // returns for it.
                rgbPixels[y] = palette.getColor(map.findIndex(rgbPixels[y]));
            }
        }
    }
}
