/*
 * Keeps raster images in a PixelRaster cache and edits them by swapping that cache: rotate/flip
 * steps, rotation by any angle, keeping one rectangle, and pixel writes into an uncached image
 * each install a new raster through setCache, which calls renderRegion and then onCacheUpdated.
 * For rotations and flips, loadPixels feeds the current pixels to a PixelBuffer whose transform
 * places each one at its new position, and fillCache then copies that buffer region by region into
 * a fresh raster via RegionProcessor and RegionCopier. Two static settings shared by all images
 * steer this: cacheMode picks the buffer's storage and maxPixels caps each copied region's area.
 */
package com.aspose.python.pdf.internal.imaging5;

import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging6.PixelRaster;
import com.aspose.python.pdf.internal.imagingcore.Palette;
import com.aspose.python.pdf.internal.imagingcore.PixelBlockWriter;
import com.aspose.python.pdf.internal.imagingcore.PixelCallback;
import com.aspose.python.pdf.internal.imagingcore.RegionCallback;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.BufferHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

/**
 * Base class for raster images.
 */
public abstract class RasterImage extends RasterImage2 {
    /**
     * Identifies how pixels stored in cache.
     */
    public static final class CacheMode extends EnumBase {
        /**
         * Store pixels in array of int.
         */
        public static final int regularMode = 0;
        /**
         * Store pixels in array of byte.
         */
        public static final int byteArrayMode = 1;
        /**
         * Store pixels in a stream.
         */
        public static final int streamMode = 2;

        private CacheMode() {
        }

        static {
            // Registers the names for values 0, 1 and 2 with EnumBase under the CacheMode class,
            // so EnumBase lookups can name each constant.
            EnumBase.register(new EnumBase.ValueNameMapper(CacheMode.class, Integer.class) {
                {
                    addValue("RegularMode", 0L);
                    addValue("ByteArrayMode", 1L);
                    addValue("StreamMode", 2L);
                }
            });
        }
    }

    /**
     * Read by every PixelBuffer constructor, so a change affects only buffers created afterwards;
     * being static, one setting applies to all images.
     */
    private static int cacheMode = CacheMode.regularMode;

    protected RasterImage() {
    }

    protected RasterImage(Palette palette) {
        super(palette);
    }

    /**
     * Returns the cache mode used by the transformation buffers.
     *
     * @return the cache mode
     */
    public static int getCacheMode() {
        return cacheMode;
    }

    /**
     * Setups the cache mode used by the transformation buffers.
     *
     * @param cacheMode The cache mode
     */
    public static void setCacheMode(int cacheMode) {
        // No check is made against the CacheMode constants; any value other than regularMode or
        // byteArrayMode makes every new buffer use a temporary stream.
        RasterImage.cacheMode = cacheMode;
    }

    /**
     * Checked for each region in RegionCopier.copyRegion; being static, one limit applies to every
     * image.
     */
    private static int maxPixels = 0;

    /**
     * Returns the maximum count of the pixels per one operation.
     *
     * @return the maximum count of pixels
     */
    public static int getMaxPixels() {
        return maxPixels;
    }

    /**
     * Setups the maximum count of the pixels per one operation.
     *
     * @param maxPixels The maximum number of pixels
     */
    public static void setMaxPixels(int maxPixels) {
        RasterImage.maxPixels = maxPixels;
    }

    /**
     * Returns a {@code boolean} value indicating whether the image source is a cached pixel raster.
     *
     * @return Returns true if cached
     */
    @Override
    public final boolean isCached() {
        return TypeHelper.isInstance(getSource(), PixelRaster.class);
    }

    /**
     * Ensures the image is cached, loading its pixels from the source if it is not.
     */
    @Override
    public final void reload() {
        // An empty rectangle with null pixels makes writePixels build the full cache from the
        // current source when the image is not cached, and do nothing when it already is.
        writePixels(Rectangle2.empty().copy(), (int[]) null);
    }

    /**
     * Stores a pixel with specified color at a specified position.
     *
     * @param x     The X coordinate of a pixel.
     * @param y     The Y coordinate of a pixel.
     * @param color The color
     */
    @Override
    public final void setPixel2(int x, int y, int color) {
        RasterImageHelper.setPixel(this, x, y, color);
    }

    /**
     * Rotates, flips or rotates and flips the image.
     *
     * @param rotateFlipType The operation
     * @throws ImageFormatException Unsupported rotate flip operation.
     */
    @Override
    public final void rotateFlip(int rotateFlipType) {
        // Values 0 and 14 leave the pixels as they are, so no buffer is built and the cache is not
        // replaced.
        switch (rotateFlipType) {
            case 0:
            case 14:
                return;
        }

        PixelBuffer buffer = null;
        try {
            // Each pair of values shares one buffer class. The four classes that swap axes get
            // (height, width), so a 300 by 200 image yields a buffer 200 wide and 300 tall, and
            // fillCache sizes the new raster from the buffer, not from the image.
            switch (rotateFlipType) {
                case 1:
                case 15:
                    buffer = new Rotate90Mirror(getHeight(), getWidth());
                    break;
                case 2:
                case 12:
                    buffer = new Rotate180(getWidth(), getHeight());
                    break;
                case 3:
                case 13:
                    buffer = new Rotate90(getHeight(), getWidth());
                    break;
                case 4:
                case 10:
                    buffer = new FlipHorizontal(getWidth(), getHeight());
                    break;
                case 5:
                case 11:
                    buffer = new Transpose(getHeight(), getWidth());
                    break;
                case 6:
                case 8:
                    buffer = new FlipVertical(getWidth(), getHeight());
                    break;
                case 7:
                case 9:
                    buffer = new Rotate270(getHeight(), getWidth());
                    break;
                default:
                    // Reached for any value outside 0 to 15; buffer is still null here, so the
                    // finally block has nothing to dispose.
                    throw new ImageFormatException("Unsupported rotate flip operation.");
            }
            // loadPixels reads the whole current image and hands its pixels to the buffer as a
            // PixelCallback; only once this returns is the buffer filled and ready for fillCache
            // to copy.
            loadPixels(getBounds().copy(), buffer);
            fillCache(buffer.getWidth(), buffer.getHeight(), buffer);
        } finally {
            // Runs on success and on failure, so a temporary stream owned by the buffer is
            // released either way.
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }

    @Override
    public void setThreshold(float angle, boolean resize, int backgroundColor) {
        verifyNotDisposed();
        PixelBuffer buffer = null;
        try {
            // normalizeAngle brings the angle into 0 up to 360, so -90 becomes 270 and 720 becomes
            // 0; Float.MIN_VALUE is the smallest positive float, so only an angle that ends at
            // zero returns early with the image unchanged.
            angle = AngleRotator.normalizeAngle(angle);
            if (angle < Float.MIN_VALUE) {
                return;
            }
            // With resize the buffer takes the rotated bounding size, so the new raster can differ
            // from the old image size; without it the size is kept and parts of the source that
            // rotate outside it are not sampled. backgroundColor fills destination pixels that
            // have no source pixel.
            buffer = AngleRotator.create(getWidth(), getHeight(), angle, resize, backgroundColor);
            loadPixels(getBounds().copy(), buffer);
            fillCache(buffer.getWidth(), buffer.getHeight(), buffer);
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }
    }

    /**
     * Replaces the cached image with the pixels of the given rectangle.
     *
     * @param rectangle The rectangle to keep.
     * @throws ArgumentException2 if the rectangle is incorrect or not contained in the image bounds.
     */
    @Override
    public void clearRegion(Rectangle2 rectangle) {
        verifyNotDisposed();
        if (rectangle.isEmpty() || rectangle.getX() < 0 || rectangle.getY() < 0 || rectangle.getWidth() < 0 || rectangle.getHeight() < 0) {
            throw new ArgumentException2("Rectangle incorrect.", "rectangle");
        }
        if (!getBounds().contains(rectangle.copy())) {
            throw new ArgumentException2("Rectangle must be contained in the image bounds.", "rectangle");
        }

        // The new raster is only as large as the rectangle and its pixels are saved from the
        // origin, so a 50 by 40 rectangle at (10, 20) becomes a 50 by 40 raster whose pixel (0, 0)
        // was image pixel (10, 20).
        PixelRaster newCache = null;
        try {
            newCache = new PixelRaster(rectangle.getWidth(), rectangle.getHeight());
            int[] pixels = getPixels(rectangle.copy());
            newCache.savePixels(new Rectangle2(IntPair.empty().copy(), rectangle.getSize().copy()), pixels);
        } catch (RuntimeException ex) {
            if (newCache != null) {
                newCache.dispose();
            }
            throw new ImageFormatException("Can't clone cache image.", ex);
        }
        // setCache installs the smaller raster and passes its size to renderRegion.
        setCache(newCache);
    }

    /**
     * Returns an object who puts pixels into cached image.
     */
    PixelBlockWriter createCacheWriter(int width, int height) {
        // The writer gathers blocks in its own raster and installs it only on commit, so the image
        // keeps its old source until then.
        return new CacheWriter(this, width, height);
    }

    /**
     * Called by setCache with the size of each newly installed raster, before onCacheUpdated.
     */
    protected abstract void renderRegion(int width, int height);

    /**
     * Empty hook run at the end of every setCache call, including one with a null cache.
     */
    protected void onCacheUpdated() {
    }

    @Override
    protected final void writePixels(Rectangle2 rectangle, int[] pixels) {
        if (!TypeHelper.isInstance(getSource(), PixelRaster.class)) { // if image is not cached
            PixelRaster newCache = null;
            try {
                // The cache always covers the full image bounds and carries the image palette,
                // even when only a sub-rectangle is written.
                newCache = new PixelRaster(getWidth(), getHeight());
                newCache.setPalette(getPalette());
                // The source is copied into the cache first unless the call replaces every pixel:
                // a full-bounds array skips this read, while a partial rectangle or reload's null
                // array needs the rest of the image. Example: writing rows 0 to 9 of a 100-row
                // image loads all 100 rows, then overwrites the first 10.
                if (!Rectangle2.areEqual(rectangle, getBounds()) || pixels == null) {
                    RasterCacheWriter writer = new RasterCacheWriter(newCache);
                    loadPartialPixels(getBounds().copy(), writer);
                }
                if (pixels != null) {
                    newCache.savePixels(rectangle.copy(), pixels);
                }
            } catch (RuntimeException ex) {
                if (newCache != null) {
                    newCache.dispose();
                }
                throw ex;
            }
            setCache(newCache);
        } else if (pixels != null) {
            TypeHelper.castTo(getSource(), PixelRaster.class).savePixels(rectangle.copy(), pixels);
        }
    }

    @Override
    protected void replaceSource(Palette oldPalette, Palette newPalette) {
        // Only a cached source needs this; its raster gets the new palette first and the base
        // class then handles the replacement.
        if (TypeHelper.isInstance(getSource(), PixelRaster.class)) {
            TypeHelper.castTo(getSource(), PixelRaster.class).setPalette(newPalette);
        }
        super.replaceSource(oldPalette, newPalette);
    }

    /**
     * The methods here install every new cache through this one path. The source is replaced
     * first, so renderRegion and onCacheUpdated already see the new raster.
     */
    protected void setCache(PixelRaster cache) {
        setSource(cache);
        if (cache != null) {
            renderRegion(cache.getWidth(), cache.getHeight());
        }
        onCacheUpdated();
    }

    /**
     * Builds the replacement at the buffer's size, which differs from the image size after an
     * axis-swapping step or a resized rotation. RegionProcessor covers the rectangle (0, 0,
     * newWidth, newHeight) and RegionCopier copies each region it reports; disposing the buffer is
     * left to the caller.
     */
    private void fillCache(int newWidth, int newHeight, PixelBuffer buffer) {
        PixelRaster newCache = new PixelRaster(newWidth, newHeight);
        try {
            newCache.setPalette(getPalette());
            RegionCopier callback = new RegionCopier(buffer, newCache);
            RegionProcessor.process(new Rectangle2(0, 0, newWidth, newHeight), callback);
        } catch (RuntimeException ex) {
            newCache.dispose();
            throw ex;
        }
        setCache(newCache);
    }

    /**
     * Destination store for a transform: one of pixels, bytes or stream holds width*height pixels
     * row by row, four bytes per pixel in the byte forms, so pixel (x, y) sits at index x +
     * y*width or at that index times 4. Subclasses and RegionCopier test pixels first, then bytes,
     * then fall back to the stream.
     */
    private abstract static class PixelBuffer extends DisposableObject implements PixelCallback {
        private PngOutputStream stream = null;
        private int[] pixels = null;
        private byte[] bytes = null;
        private final int width;
        private final int height;

        protected PixelBuffer(int newWidth, int newHeight) {
            width = newWidth;
            height = newHeight;

            // regularMode tries an int array and byteArrayMode tries a byte array of four bytes
            // per pixel; a failed try, or any other mode, falls back to a temporary stream. A
            // failed int allocation goes to the stream, not the byte array, since the byte array
            // is tried only in byteArrayMode. Example: 1000 by 1000 needs 1,000,000 ints or
            // 4,000,000 bytes.
            int pixelCount = width * height;
            if (cacheMode == CacheMode.regularMode) {
                pixels = allocPixels(pixelCount);
            }
            if (pixels == null) {
                int byteCount = pixelCount * 4;
                if (cacheMode == CacheMode.byteArrayMode) {
                    bytes = allocBytes(byteCount);
                }
                if (bytes == null) {
                    // The stream is requested with the full byte count and initialized before any
                    // transform seeks into it.
                    stream = TempStorageManager.allocate(byteCount);
                    stream.initialize();
                }
            }
        }

        public int[] getPixels() {
            return pixels;
        }

        public byte[] getBytes() {
            return bytes;
        }

        public PngOutputStream getStream() {
            return stream;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public abstract void transform(Rectangle2 targetRegion, int[] inputBuffer, IntPair srcOffset, IntPair dstOffset);

        @Override
        protected void releaseManagedResources() {
            if (stream != null) {
                stream.dispose();
            }
            super.releaseManagedResources();
        }

        /**
         * Returns null instead of throwing when the heap cannot hold the array, which is what lets
         * the constructor fall back to another storage.
         */
        private static int[] allocPixels(int count) {
            int[] ret = null;
            try {
                ret = new int[count];
            } catch (OutOfMemoryError ignored) {
            }
            return ret;
        }

        /**
         * Same null-on-OutOfMemoryError contract as allocPixels, for the byte-array mode.
         */
        private static byte[] allocBytes(int count) {
            byte[] ret = null;
            try {
                ret = new byte[count];
            } catch (OutOfMemoryError ignored) {
            }
            return ret;
        }
    }

    /**
     * Writes source pixel (x, y) to column y, row x of a buffer whose width is the source height.
     * For a 3 by 2 source (buffer 2 wide, 3 tall), source (2, 1) lands at index 1 + 2*2 = 5,
     * column 1 of row 2.
     */
    private static class Transpose extends PixelBuffer {
        public Transpose(int width, int height) {
            super(width, height);
        }

        @Override
        public void transform(Rectangle2 targetRegion, int[] inputBuffer, IntPair srcOffset, IntPair dstOffset) {
            int origWidth = this.getWidth();

            int width = targetRegion.getWidth();
            int height = targetRegion.getHeight();
            int pos = 0;
            int top = targetRegion.getTop();
            int left = targetRegion.getLeft();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();
            // pos walks inputBuffer in row order over the target region, so inputBuffer holds
            // width*height pixels; the three storage branches use the same target index,
            // multiplied by 4 in the byte and stream forms.
            if (pixels != null) {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        pixels[tY + tX * origWidth] = inputBuffer[pos++];
                    }
                }
            } else if (bytes != null) {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        PixelBytes.putInt(inputBuffer[pos++], bytes, (tY + tX * origWidth) * 4);
                    }
                }
            } else {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        // Stream mode costs one seek and one 4-byte write per pixel.
                        this.getStream().seek((tY + tX * origWidth) * 4, 0);
                        this.getStream().write(BitConverterHelper.getBytes(inputBuffer[pos++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Writes source pixel (x, y) to column width-1-y, row x of a buffer whose width is the source
     * height. For a 3 by 2 source (buffer 2 wide, 3 tall), source (2, 1) lands at column 0, row 2,
     * index 4, and source (0, 0) at column 1, row 0, index 1.
     */
    private static class Rotate90Mirror extends PixelBuffer {
        public Rotate90Mirror(int width, int height) {
            super(width, height);
        }

        @Override
        public void transform(Rectangle2 targetRegion, int[] inputBuffer, IntPair srcOffset, IntPair dstOffset) {
            int origWidth = this.getWidth();

            int width = targetRegion.getWidth();
            int height = targetRegion.getHeight();
            int pos = 0;
            int top = targetRegion.getTop();
            int left = targetRegion.getLeft();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();
            if (pixels != null) {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        pixels[origWidth - tY - 1 + tX * origWidth] = inputBuffer[pos++];
                    }
                }
            } else if (bytes != null) {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        PixelBytes.putInt(inputBuffer[pos++], bytes, (origWidth - tY - 1 + tX * origWidth) * 4);
                    }
                }
            } else {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        this.getStream().seek((origWidth - tY - 1 + tX * origWidth) * 4, 0);
                        this.getStream().write(BitConverterHelper.getBytes(inputBuffer[pos++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Writes source pixel (x, y) to column y, row height-1-x, the buffer being as tall as the
     * source is wide. For a 3 by 2 source (buffer 2 wide, 3 tall), source (2, 1) lands at column
     * 1, row 0, index 1, and source (0, 0) at column 0, row 2, index 4.
     */
    private static class Rotate90 extends PixelBuffer {
        public Rotate90(int width, int height) {
            super(width, height);
        }

        @Override
        public void transform(Rectangle2 targetRegion, int[] inputBuffer, IntPair srcOffset, IntPair dstOffset) {
            int origWidth = this.getWidth();
            int origHeight = this.getHeight();

            int width = targetRegion.getWidth();
            int height = targetRegion.getHeight();
            int pos = 0;
            int top = targetRegion.getTop();
            int left = targetRegion.getLeft();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();
            if (pixels != null) {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        pixels[tY + (origHeight - tX - 1) * origWidth] = inputBuffer[pos++];
                    }
                }
            } else if (bytes != null) {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        PixelBytes.putInt(inputBuffer[pos++], bytes, (tY + (origHeight - tX - 1) * origWidth) * 4);
                    }
                }
            } else {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        this.getStream().seek((tY + (origHeight - tX - 1) * origWidth) * 4, 0);
                        this.getStream().write(BitConverterHelper.getBytes(inputBuffer[pos++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Writes source pixel (x, y) to column width-1-y, row height-1-x of the axis-swapped buffer.
     * For a 3 by 2 source (buffer 2 wide, 3 tall), source (2, 1) lands at index 0 and source (0,
     * 0) at column 1, row 2, index 5.
     */
    private static class Rotate270 extends PixelBuffer {
        public Rotate270(int width, int height) {
            super(width, height);
        }

        @Override
        public void transform(Rectangle2 targetRegion, int[] inputBuffer, IntPair srcOffset, IntPair dstOffset) {
            int origWidth = this.getWidth();
            int origHeight = this.getHeight();

            int width = targetRegion.getWidth();
            int height = targetRegion.getHeight();
            int pos = 0;
            int top = targetRegion.getTop();
            int left = targetRegion.getLeft();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();
            if (pixels != null) {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        pixels[origWidth - tY - 1 + (origHeight - tX - 1) * origWidth] = inputBuffer[pos++];
                    }
                }
            } else if (bytes != null) {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        PixelBytes.putInt(inputBuffer[pos++], bytes, (origWidth - tY - 1 + (origHeight - tX - 1) * origWidth) * 4);
                    }
                }
            } else {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        this.getStream().seek((origWidth - tY - 1 + (origHeight - tX - 1) * origWidth) * 4, 0);
                        this.getStream().write(BitConverterHelper.getBytes(inputBuffer[pos++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Keeps the source size and mirrors columns only: pixel (x, y) goes to column width-1-x of the
     * same row. For a 3 by 2 source, (0, 1) lands at index 2 + 1*3 = 5.
     */
    private static class FlipHorizontal extends PixelBuffer {
        public FlipHorizontal(int width, int height) {
            super(width, height);
        }

        @Override
        public void transform(Rectangle2 targetRegion, int[] inputBuffer, IntPair srcOffset, IntPair dstOffset) {
            int origHeight = this.getHeight();
            int origWidth = this.getWidth();

            int width = targetRegion.getWidth();
            int height = targetRegion.getHeight();
            int pos = 0;
            int top = targetRegion.getTop();
            int left = targetRegion.getLeft();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();
            if (pixels != null) {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        pixels[origWidth - tX - 1 + tY * origWidth] = inputBuffer[pos++];
                    }
                }
            } else if (bytes != null) {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        PixelBytes.putInt(inputBuffer[pos++], bytes, (origWidth - tX - 1 + tY * origWidth) * 4);
                    }
                }
            } else {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        this.getStream().seek((origWidth - tX - 1 + tY * origWidth) * 4, 0);
                        this.getStream().write(BitConverterHelper.getBytes(inputBuffer[pos++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Keeps the source size and mirrors rows only: pixel (x, y) goes to row height-1-y of the same
     * column. For a 3 by 2 source, (2, 0) lands at index 2 + 1*3 = 5.
     */
    private static class FlipVertical extends PixelBuffer {
        public FlipVertical(int width, int height) {
            super(width, height);
        }

        @Override
        public void transform(Rectangle2 targetRegion, int[] inputBuffer, IntPair srcOffset, IntPair dstOffset) {
            int origWidth = this.getWidth();
            int origHeight = this.getHeight();

            int width = targetRegion.getWidth();
            int height = targetRegion.getHeight();
            int pos = 0;
            int top = targetRegion.getTop();
            int left = targetRegion.getLeft();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();
            if (pixels != null) {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        pixels[tX + (origHeight - tY - 1) * origWidth] = inputBuffer[pos++];
                    }
                }
            } else if (bytes != null) {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        PixelBytes.putInt(inputBuffer[pos++], bytes, (tX + (origHeight - tY - 1) * origWidth) * 4);
                    }
                }
            } else {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        this.getStream().seek((tX + (origHeight - tY - 1) * origWidth) * 4, 0);
                        this.getStream().write(BitConverterHelper.getBytes(inputBuffer[pos++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Mirrors both axes at the source size: pixel (x, y) goes to column width-1-x, row height-1-y.
     * For a 3 by 2 source, (0, 0) lands at the last index 5 and (2, 1) at index 0.
     */
    private static class Rotate180 extends PixelBuffer {
        public Rotate180(int width, int height) {
            super(width, height);
        }

        @Override
        public void transform(Rectangle2 targetRegion, int[] inputBuffer, IntPair srcOffset, IntPair dstOffset) {
            int origWidth = this.getWidth();
            int origHeight = this.getHeight();

            int width = targetRegion.getWidth();
            int height = targetRegion.getHeight();
            int pos = 0;
            int top = targetRegion.getTop();
            int left = targetRegion.getLeft();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();
            if (pixels != null) {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        pixels[origWidth - tX - 1 + (origHeight - tY - 1) * origWidth] = inputBuffer[pos++];
                    }
                }
            } else if (bytes != null) {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        PixelBytes.putInt(inputBuffer[pos++], bytes, (origWidth - tX - 1 + (origHeight - tY - 1) * origWidth) * 4);
                    }
                }
            } else {
                for (int y = 0; y < height; y++) {
                    int tY = y + top;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        this.getStream().seek((origWidth - tX - 1 + (origHeight - tY - 1) * origWidth) * 4, 0);
                        this.getStream().write(BitConverterHelper.getBytes(inputBuffer[pos++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Rotates image around at any angle.
     */
    private static class AngleRotator extends PixelBuffer {
        /**
         * Converted once from the degree angle given to create and used for every pixel.
         */
        private final float radians;
        private final int fill;

        private AngleRotator(int width, int height, double angle, int background) {
            super(width, height);
            radians = TypeHelper.castToFloat(angle * Math.PI / 180.0, 14);
            this.fill = background;
        }

        /**
         * With resize, the buffer takes the bounding size computed by rotatePoint; without it the
         * buffer keeps the source size.
         */
        public static AngleRotator create(int srcWidth, int srcHeight, float angle, boolean resize, int background) {
            if (resize) {
                int newWidth, newHeight;
                IntSize newSize = rotatePoint(srcWidth, srcHeight, angle).copy();
                newWidth = newSize.getWidth();
                newHeight = newSize.getHeight();
                return new AngleRotator(newWidth, newHeight, angle, background);
            }
            return new AngleRotator(srcWidth, srcHeight, angle, background);
        }

        @Override
        public void transform(Rectangle2 targetRegion, int[] inputBuffer, IntPair srcOffset, IntPair dstOffset) {
            // Unlike the fixed transforms, this fills every buffer pixel on each call, reading the
            // source through inputBuffer with the target region's width as row stride, so only
            // pixels inside that region can be sampled.
            int width = this.getWidth();
            int height = this.getHeight();
            int srcStride = targetRegion.getWidth();
            int srcHeight = targetRegion.getHeight();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();
            // offsets[r] is where source row r starts in inputBuffer, r times the region width.
            final int[] offsets = buildOffsets(targetRegion.getWidth(), targetRegion.getHeight());
            // Rotation is about these centers: for x = xc, y = yc both dX and dY are 0, so the
            // destination center samples source (xs, ys).
            final int xc = width / 2;
            final int yc = height / 2;
            final int xs = srcStride / 2;
            final int ys = srcHeight / 2;
            int fill = this.fill;

            // rotate
            final double sinA = MathHelper.sin(-radians);
            // The negated angle maps each destination pixel back to a source point, so every
            // destination pixel gets exactly one value.
            final double cosA = MathHelper.cos(-radians);
            if (pixels != null) {
                /*
                 * X = +X * cos + Y * sin
                 * Y = -X * sin + Y * cos
                 */
                int pos = 0;
                for (int y = 0; y < height; y++) {
                    final int dY = y - yc;
                    for (int x = 0; x < width; x++) {
                        final int dX = x - xc;
                        // Nearest-neighbour sampling: coordinates are rounded to the closest
                        // source pixel. At 90 degrees sinA is about -1 and cosA about 0, so
                        // destination offset (dX, dY) = (1, 0) reads source (xs, ys - 1).
                        final int rX = TypeHelper.castToInt(MathHelper.round(cosA * dX - sinA * dY + xs), 14);
                        final int rY = TypeHelper.castToInt(MathHelper.round(sinA * dX + cosA * dY + ys), 14);
                        // Destination pixels whose source point falls outside the region take the
                        // fill color, which paints the corners left uncovered by the rotated
                        // image.
                        if (rX < 0 || rX >= srcStride || rY < 0 || rY >= srcHeight) {
                            pixels[pos++] = fill;
                        } else {
                            pixels[pos++] = inputBuffer[offsets[rY] + rX];
                        }
                    }
                }
            } else if (bytes != null) {
                /*
                 * X = +X * cos + Y * sin
                 * Y = -X * sin + Y * cos
                 */
                int pos = 0;
                // The fill color is turned into bytes once, outside the loop, and copied into
                // place for each uncovered pixel; pos << 2 is the pixel's byte offset.
                byte[] bgBytes = PixelBytes.toBytes(fill);
                for (int y = 0; y < height; y++) {
                    final int dY = y - yc;
                    for (int x = 0; x < width; x++, pos++) {
                        final int dX = x - xc;
                        final int rX = TypeHelper.castToInt(MathHelper.round(cosA * dX - sinA * dY + xs), 14);
                        final int rY = TypeHelper.castToInt(MathHelper.round(sinA * dX + cosA * dY + ys), 14);
                        if (rX < 0 || rX >= srcStride || rY < 0 || rY >= srcHeight) {
                            BufferHelper.blockCopy(SystemArray.wrap(bgBytes), 0,
                                    SystemArray.wrap(bytes), pos << 2, 4);
                        } else {
                            PixelBytes.putInt(inputBuffer[offsets[rY] + rX], bytes, pos << 2);
                        }
                    }
                }
            } else {
                /*
                 * X = +X * cos + Y * sin
                 * Y = -X * sin + Y * cos
                 */
                int pos = 0;
                // BitConverterHelper gives the 4 bytes for both the fill color and each sampled
                // pixel in stream mode.
                byte[] bgBytes = BitConverterHelper.getBytes(fill);
                for (int y = 0; y < height; y++) {
                    final int dY = y - yc;
                    for (int x = 0; x < width; x++, pos++) {
                        final int dX = x - xc;
                        final int rX = TypeHelper.castToInt(MathHelper.round(cosA * dX - sinA * dY + xs), 14);
                        final int rY = TypeHelper.castToInt(MathHelper.round(sinA * dX + cosA * dY + ys), 14);
                        final byte[] bytes0;
                        if (rX < 0 || rX >= srcStride || rY < 0 || rY >= srcHeight) {
                            bytes0 = bgBytes;
                        } else {
                            bytes0 = BitConverterHelper.getBytes(inputBuffer[offsets[rY] + rX]);
                        }
                        // Every destination pixel costs one seek and one 4-byte write.
                        this.getStream().seek(pos << 2, 0);
                        this.getStream().write(bytes0, 0, 4);
                    }
                }
            }
        }

        /**
         * Adds or subtracts whole turns until the angle lies in 0 to under 360: -450 becomes 270
         * and 725 becomes 5.
         */
        public static float normalizeAngle(float angle) {
            if (angle < 0) {
                do {
                    angle += 360;
                } while (angle < 0);
            } else {
                while (angle >= 360) {
                    angle -= 360;
                }
            }
            return angle;
        }

        /**
         * Maps an angle in 0 to 360 onto 0 to 90 with the same absolute sine and cosine, hence the
         * same bounding size: 270 becomes 90, 200 becomes 160 and then 20, 120 becomes 60.
         */
        private static float foldAngle(float angle) {
            float angle0 = angle <= 180 ? angle : (360 - angle);
            if (angle0 > 90) {
                angle0 = 180 - angle0;
            }
            return angle0;
        }

        /**
         * Bounding size of an x by y image rotated by angle, rounded up: msx = ceil(x*sin + y*cos)
         * and msy = ceil(x*cos + y*sin), with msy passed first to IntSize. For 100 by 50 at 30
         * degrees, msy is 112 and msx is 94.
         */
        private static IntSize rotatePoint(int x, int y, float angle) {
            // fold the angle into 0..90 degrees.
            angle = foldAngle(angle);

            float rad = TypeHelper.castToFloat(angle * Math.PI / 180.0, 14);
            int msx = TypeHelper.castToInt(MathHelper.ceiling(x * MathHelper.sin(rad) + y * MathHelper.cos(rad)), 14);
            int msy = TypeHelper.castToInt(MathHelper.ceiling(x * MathHelper.cos(rad) + y * MathHelper.sin(rad)), 14);

            return new IntSize(msy, msx);
        }

        /**
         * Row start offsets for a row-major buffer: width 4, height 3 gives [0, 4, 8].
         */
        private static int[] buildOffsets(int width, int height) {
            int[] offsets = new int[height];
            int offset = 0;
            for (int i = 0; i < offsets.length; i++) {
                offsets[i] = offset;
                offset += width;
            }
            return offsets;
        }
    }

    /**
     * Collects pixel blocks into a private raster; commit hands that raster to the owner through
     * setCache, and disposing without commit frees it instead.
     */
    private static class CacheWriter extends DisposableObject implements PixelBlockWriter {
        private final RasterImage owner;
        private PixelRaster writeStream;

        public CacheWriter(RasterImage owner, int width, int height) {
            writeStream = new PixelRaster(width, height);
            this.owner = owner;
        }

        @Override
        public void write(int[] outputBuffer, Rectangle2 targetRegion, IntPair srcOffset, IntPair dstOffset) {
            writeStream.savePixels(targetRegion.copy(), outputBuffer);
        }

        @Override
        public void commit() {
            // Clearing the field after setCache matters: the raster now serves as the owner's
            // source, and releaseManagedResources would otherwise dispose it.
            owner.setCache(writeStream);
            writeStream = null;
        }

        @Override
        protected void releaseManagedResources() {
            if (writeStream != null) {
                writeStream.dispose();
            }
            super.releaseManagedResources();
        }
    }

    /**
     * Copies each region reported by RegionProcessor from a PixelBuffer into the new raster.
     * fillCache sizes the raster from the buffer, so the target width doubles as the buffer's row
     * stride.
     */
    private static class RegionCopier implements RegionCallback {
        private final PixelBuffer source;
        private final PixelRaster target;

        public RegionCopier(PixelBuffer source, PixelRaster target) {
            this.source = source;
            this.target = target;
        }

        @Override
        public void copyRegion(Rectangle2 region) {
            // A positive maxPixels caps the area of each region, and 0 or less means no limit. A
            // 100 by 100 region with maxPixels 5000 throws OutOfMemoryException.
            if (getMaxPixels() > 0 && region.getWidth() * region.getHeight() > getMaxPixels()) {
                throw new OutOfMemoryException();
            }

            int width = region.getWidth();
            int height = region.getHeight();
            int left = region.getLeft();
            int top = region.getTop();
            int dstWidth = target.getWidth();
            int dstHeight = target.getHeight();

            // When the region is the full raster, the whole int array goes to savePixels at once;
            // any smaller region is first copied out row by row.
            if (source.getPixels() != null) {
                if (left == 0 && top == 0 && width == dstWidth && height == dstHeight) {
                    target.savePixels(region.copy(), source.getPixels());
                } else {
                    int[] rgb = new int[width * height];
                    int[] inputBuffer = source.getPixels();
                    // Example: a region at left 2, top 1, 3 wide, in a 10-wide target copies
                    // buffer indices 12 to 14 into rgb 0 to 2, then 22 to 24 into rgb 3 to 5.
                    for (int y = 0; y < height; y++) {
                        int yf0 = y * width;
                        int yf1 = (y + top) * dstWidth;
                        for (int x = 0; x < width; x++) {
                            int tX = x + left;
                            rgb[x + yf0] = inputBuffer[tX + yf1];
                        }
                    }
                    target.savePixels(region.copy(), rgb);
                }
            } else if (source.getBytes() != null) {
                int[] rgb = new int[width * height];
                byte[] inputBuffer = source.getBytes();
                for (int y = 0; y < height; y++) {
                    int yf0 = y * width;
                    int yf1 = (y + top) * dstWidth;
                    for (int x = 0; x < width; x++) {
                        int tX = x + left;
                        // The byte offset is the pixel index times 4, so that example's first
                        // pixel is read from byte 48.
                        rgb[x + yf0] = PixelBytes.getInt(inputBuffer, (tX + yf1) * 4);
                    }
                }
                target.savePixels(region.copy(), rgb);
            } else { // Stream mode
                byte[] bytes = new byte[4];
                int[] rgb = new int[width * height];
                // Each region copies the whole stream into a new in-memory stream and reads its
                // pixels from that copy.
                PngOutputStream writeStream = new PngOutputStream(new MemoryStream(source.getStream().toArray()));
                try {
                    for (int y = 0; y < height; y++) {
                        int yf0 = y * width;
                        int yf1 = (y + top) * dstWidth;
                        for (int x = 0; x < width; x++) {
                            int tX = x + left;
                            int off = (tX + yf1) * 4;
                            int idx = x + yf0;

                            writeStream.seek(off, 0);
                            // A short read means the stream holds fewer bytes than the offset
                            // needs, and copying stops with ImageFormatException; the finally
                            // block still disposes the in-memory copy.
                            if (writeStream.read(bytes) != bytes.length) {
                                throw new ImageFormatException("Cannot read color data. Unable to continue execution.");
                            }
                            rgb[idx] = BitConverterHelper.toInt32(bytes, 0);
                        }
                    }
                } finally {
                    if (writeStream != null) {
                        writeStream.dispose();
                    }
                }
                target.savePixels(region.copy(), rgb);
            }
        }
    }
}
