package com.aspose.python.pdf.internal.imaging.internal.colormodel;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.p729.BlockSink;
import com.aspose.python.pdf.internal.imaging.internal.codec5.ImageSink;
import com.aspose.python.pdf.internal.imaging.internal.p729.Palette;
import com.aspose.python.pdf.internal.imaging.internal.p729.PixelSink;
import com.aspose.python.pdf.internal.imaging.internal.p742.DitherEngine;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingRuntimeException;
import com.aspose.python.pdf.internal.imaging.internal.p752.MemoryRaster;
import com.aspose.python.pdf.internal.imaging.internal.p802.ArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public abstract class RasterImageBase extends RasterImageBase2 {
    /**
     * The memory mode
     */
    private static int memoryMode;
    /**
     * The number of pixels that cached images may be read as a whole, 0 if there is no limit.
     */
    private static int maxPixels;

    /**
     * Initializes a new instance of the RasterImageBase class.
     */
    protected RasterImageBase() {
    }

    /**
     * Initializes a new instance of the RasterImageBase class.
     *
     * @param palette The palette.
     */
    protected RasterImageBase(Palette palette) {
        super(palette);
    }

    /**
     * Gets memory mode used by RasterImageBase instances.
     *
     * @return Cache usage policy. Returns CacheMode.REGULAR by default.
     */
    public static int getMemoryMode() {
        // The field is static, so the mode is shared by all instances. It is read when each
        // PixelBuffer is created, so a change affects only later buffers. The field starts at 0,
        // which equals CacheMode.REGULAR.
        return memoryMode;
    }

    /**
     * Sets memory mode used by RasterImageBase instances.
     *
     * @param value Cache usage policy.
     */
    public static void setMemoryMode(int value) {
        memoryMode = value;
    }

    /**
     * Gets maximum number of pixels that cached images may be read as a whole, 0 if there is no limit.
     *
     * @return The maximum number of pixels that cached images may be read as a whole.
     */
    public static int getMaxPixels() {
        return maxPixels;
    }

    /**
     * Sets maximum number of pixels that cached images may be read as a whole, 0 if there is no limit.
     *
     * @param value The maximum number of pixels that cached images may be read as a whole.
     */
    public static void setMaxPixels(int value) {
        // Read by PixelCopier on each copyRegion call; 0 or a negative value disables the check.
        maxPixels = value;
    }

    /**
     * Gets a value indicating whether the image data is backed by a cache.
     *
     * @return True if the image is backed by a cache; otherwise, false.
     */
    @Override
    public final boolean isCacheBacked() {
        // True only while the pixel source is a MemoryRaster, which is what storePixels,
        // clearRect, drawPixels and renderTo install.
        return TypeChecks.isInstance(getPixelSource(), MemoryRaster.class);
    }

    /**
     * Resets the image’s pixels.
     */
    @Override
    public final void resetPixels() {
        // Passes null pixels. storePixels then moves the image into a MemoryRaster cache if it is
        // not one already, and otherwise leaves the pixels unchanged.
        storePixels(Rectangle2.empty().getRectangle(), (int[]) null);
    }

    /**
     * Fills the pixels within the specified bounds.
     *
     * @param color  The color.
     * @param width  The width.
     * @param height The height.
     */
    @Override
    public final void fillPixels(int color, int width, int height) {
        RasterFiller.fill(this, color, width, height);
    }

    /**
     * Rotates and/or flips the image.
     *
     * @param rotateFlipType Type of the rotate flip.
     * @throws ImagingRuntimeException
     */
    @Override
    public final void rotateFlip(int rotateFlipType) {
        // Types 0 and 14 leave the pixels as they are, so no buffer is allocated and the cache is
        // not replaced.
        if (rotateFlipType == 14 || rotateFlipType == 0) {
            return;
        }
        PixelBuffer cacheTo = null;
        try {
            // Each case pairs two type values that share one pixel mapping. The buffers that swap
            // axes are created with height and width exchanged, so the result has the turned size.
            switch (rotateFlipType) {
                case 1:
                case 15:
                    cacheTo = new TransposeCache(getHeight(), getWidth());
                    break;
                case 2:
                case 12:
                    cacheTo = new Rotate90Cache(getWidth(), getHeight());
                    break;
                case 3:
                case 13:
                    cacheTo = new TransverseCache(getHeight(), getWidth());
                    break;
                case 4:
                case 10:
                    cacheTo = new FlipHorizontalCache(getWidth(), getHeight());
                    break;
                case 5:
                case 11:
                    cacheTo = new FlipVerticalCache(getHeight(), getWidth());
                    break;
                case 6:
                case 8:
                    cacheTo = new Rotate270Cache(getWidth(), getHeight());
                    break;
                case 7:
                case 9:
                    cacheTo = new Rotate180Cache(getHeight(), getWidth());
                    break;
                default:
                    // Any other value is rejected before pixels are read; cacheTo is still null
                    // here, so the finally block has nothing to dispose.
                    throw new ImagingRuntimeException("Unsupported rotate flip operation.");
            }
            // readPixels pushes the current image through the buffer's transformPixels. renderTo
            // then copies the buffer into a new cache of the buffer's size, which becomes the
            // image's new size.
            readPixels(getBounds().getRectangle(), cacheTo);
            renderTo(cacheTo.getWidth(), cacheTo.getHeight(), cacheTo);
        } finally {
            // Once renderTo has copied it, the buffer is only scratch space, and it is disposed on
            // success and failure alike. A stream-backed buffer would otherwise keep its stream
            // open.
            if (cacheTo != null) {
                cacheTo.dispose();
            }
        }
    }

    /**
     * Adjusts the image’s orientation and size to match the specified rotation.
     *
     * @param rotation      The rotation.
     * @param resizeImage   if set to true if the image is resized to fit the specified rotation.
     * @param backgroundArgb The background ARGB.
     */
    @Override
    public void adjust(float rotation, boolean resizeImage, int backgroundArgb) {
        checkAccess();
        PixelBuffer cacheTo = null;
        try {
            // Example: -90 normalises to 270, and 725 normalises to 5.
            float rotate = RotateCache.normalizeAngle(rotation);
            // After normalising, the angle is never negative, so only an angle of exactly 0,
            // meaning any multiple of 360, returns here with the image untouched.
            if (rotate < Float.MIN_VALUE)
                return;

            // With resizeImage the buffer grows to hold the whole rotated image. Otherwise it
            // keeps the current size, and corners that rotate outside it are cut off.
            cacheTo = RotateCache.create(getWidth(), getHeight(), rotate, resizeImage, backgroundArgb);
            readPixels(getBounds().getRectangle(), cacheTo);
            renderTo(cacheTo.getWidth(), cacheTo.getHeight(), cacheTo);
        } finally {
            if (cacheTo != null)
                cacheTo.dispose();
        }
    }

    /**
     * Replaces the image with the pixels within the specified bounds.
     *
     * @param rect The bounds to keep.
     * @throws ArgumentException Rectangle incorrect.
     * @throws ImagingRuntimeException Can't clone cache image.
     */
    @Override
    public void clearRect(Rectangle2 rect) {
        checkAccess();

        // Validation throws ArgumentException outside the try block below, so these errors reach
        // the caller unwrapped.
        if (rect.isEmpty() || rect.getX() < 0 || rect.getY() < 0 ||
                rect.getWidth() < 0 || rect.getHeight() < 0)
            throw new ArgumentException("Rectangle incorrect.", "rectangle");
        if (!getBounds().contains(rect.getRectangle()))
            throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");

        MemoryRaster image = null;
        try {
            // The kept area is copied to a new raster at origin (0, 0), and replaceCache then
            // shrinks the image to the rectangle's size. Example: keeping (10, 20, 30, 40) of a
            // 100 x 100 image leaves a 30 x 40 image.
            image = new MemoryRaster(rect.getWidth(), rect.getHeight());
            int[] pixels = readAllPixels(rect.getRectangle());
            image.writePixels(new Rectangle2(Point2.empty().duplicate(), rect.getSize().duplicate()),
                    pixels);
        } catch (RuntimeException e) {
            // A partly built raster is disposed before the error is wrapped, since it never
            // becomes the cache.
            if (image != null)
                image.dispose();
            throw new ImagingRuntimeException("Can't clone cache image.", e);
        }

        replaceCache(image);
    }

    /**
     * Dithers the image using the specified palette.
     *
     * @param ditheringMode   Dithering algorithm to use.
     * @param ditherParameter Parameter passed to the dithering algorithm.
     * @param palette         The palette.
     * @throws ImagingRuntimeException Can't perform dithering.
     */
    @Override
    public void drawPixels(int ditheringMode, int ditherParameter, final Palette palette) {
        checkAccess();
        MemoryRaster image = null;
        try {
            image = new MemoryRaster(getWidth(), getHeight());
            Pen sink = new Pen(image);
            // The dither engine writes its output through the Pen into the new raster, and
            // readPixels then feeds the current pixels into the engine. The image is replaced only
            // after readPixels returns.
            DitherEngine source = DitherEngine.dither(ditheringMode, ditherParameter, palette, getWidth(), getHeight(),
                    getBounds().getRectangle(), sink);
            readPixels(getBounds().getRectangle(), source);
        } catch (RuntimeException e) {
            if (image != null) {
                image.dispose();
            }
            throw new ImagingRuntimeException("Can't perform dithering.", e);
        }
        replaceCache(image);
    }

    /**
     * Creates the sink.
     *
     * @param width  The width.
     * @param height The height.
     * @return The sink.
     */
    PixelSink createSink(int width, int height) {
        // The sink buffers writes in its own raster and swaps it in only on commit, so the image
        // keeps its pixels until then.
        return new CacheSink(this, width, height);
    }

    /**
     * Updates the dimensions.
     *
     * @param width  The width.
     * @param height The height.
     */
    protected abstract void setDimensions(int width, int height);

    /**
     * Occurs when pixels are changed.
     */
    protected void onPixelsChanged() {
    }

    /**
     * Updates image pixels within specified boundaries.
     *
     * @param rect   The bounds to update.
     * @param pixels The pixels to set, null indicates the cache's pixels have been reset.
     */
    @Override
    protected final void storePixels(Rectangle2 rect, int[] pixels) {
        // When the pixels do not yet come from a MemoryRaster, one is created and made the cache,
        // so later writes go straight to memory.
        if (!TypeChecks.isInstance(getPixelSource(), MemoryRaster.class)) {
            MemoryRaster image = null;
            try {
                image = new MemoryRaster(getWidth(), getHeight());
                image.setBackground(getBackgroundColor());

                // When the update covers exactly the whole image, only those pixels are written.
                // Otherwise the current image is read in first and the update, if any, is written
                // over it.
                if (Rectangle2.isWithin(rect, getBounds()) && Rectangle2.isWithin(getBounds(), rect)
                        && pixels != null) {
                    image.writePixels(rect.getRectangle(), pixels);
                } else {
                    Pen target = new Pen(image);
                    // Null pixels take this branch, as resetPixels does, and only copy the current
                    // image into the new cache.
                    scheduleRead(getBounds().getRectangle(), target);
                    if (pixels != null) {
                        image.writePixels(rect.getRectangle(), pixels);
                    }
                }
            } catch (RuntimeException e) {
                if (image != null) {
                    image.dispose();
                }
                throw e;
            }
            replaceCache(image);
        } else if (pixels != null) {
            // With a MemoryRaster already in place, null pixels change nothing.
            TypeChecks.<MemoryRaster>cast(getPixelSource(), MemoryRaster.class)
                    .writePixels(rect.getRectangle(), pixels);
        }
    }

    /**
     * Converts this image’s pixels to the specified palette.
     *
     * @param oldPalette The old palette.
     * @param newPalette The new palette.
     */
    @Override
    protected void copyPixels(Palette oldPalette, Palette newPalette) {
        // The cache's palette is updated before the base class converts the pixels.
        if (TypeChecks.isInstance(getPixelSource(), MemoryRaster.class)) {
            TypeChecks.<MemoryRaster>cast(getPixelSource(), MemoryRaster.class).setPalette(newPalette);
        }
        super.copyPixels(oldPalette, newPalette);
    }

    /**
     * Replaces the cached image source.
     *
     * @param newCache The new cache.
     */
    protected void replaceCache(MemoryRaster newCache) {
        // A null cache clears the source but keeps the current dimensions. onPixelsChanged runs in
        // every case, after the size is updated.
        setPixelSource(newCache);
        if (newCache != null) {
            setDimensions(newCache.getWidth(), newCache.getHeight());
        }
        onPixelsChanged();
    }

    /**
     * Renders the buffered pixels into a new cache image and makes it the image's cache.
     *
     * @param width  The width.
     * @param height The height.
     * @param source The source.
     */
    private void renderTo(int width, int height, PixelBuffer source) {
        // If copying fails, the new raster is disposed and the error rethrown. replaceCache runs
        // only after a full copy, so the old cache stays in place on failure.
        MemoryRaster image = new MemoryRaster(width, height);
        try {
            image.setBackground(getBackgroundColor());
            PixelCopier target = new PixelCopier(source, image);
            // The whole new area is processed through PixelCopier, which also enforces the
            // maxPixels limit.
            PartialAreaProcessor.processArea(new Rectangle2(0, 0, width, height), target);
        } catch (RuntimeException e) {
            image.dispose();
            throw e;
        }
        replaceCache(image);
    }

    /**
     * Cache that rotates the pixels by an arbitrary angle around the center.
     */
    private static class RotateCache extends PixelBuffer {
        /**
         * The rotation angle in radians.
         */
        private final float angle;
        /**
         * The color of pixels that fall outside the source.
         */
        private final int backgroundArgb;

        private RotateCache(int width, int height, double angleDegrees, int backgroundArgb) {
            super(width, height);
            // The caller passes degrees; the field keeps radians for MathUtils.sin and cos.
            angle = (float) (angleDegrees * 3.141592653589793 / 180.0);
            this.backgroundArgb = backgroundArgb;
        }

        /**
         * Creates the cache, enlarging it to fit the rotated image if requested.
         *
         * @param width          The width.
         * @param height         The height.
         * @param angle          The angle in degrees.
         * @param resizeImage    Whether to fit the rotated image.
         * @param backgroundArgb The background ARGB.
         * @return The cache.
         */
        public static RotateCache create(int width, int height, float angle, boolean resizeImage, int backgroundArgb) {
            if (resizeImage) {
                Size2 size = getRotatedSize(width, height, angle);
                return new RotateCache(size.getWidth(), size.getHeight(), angle, backgroundArgb);
            }
            return new RotateCache(width, height, angle, backgroundArgb);
        }

        /**
         * Works backwards from each destination pixel: the pixel is rotated by the negative angle
         * about the destination centre and mapped to the nearest source pixel about the source
         * centre, so every destination pixel gets exactly one value and no holes appear. The area
         * size is taken as the source size and pixels are indexed from the area's own origin, so
         * each call rewrites the whole buffer.
         */
        @Override
        public void transformPixels(Rectangle2 area, int[] pixels, Point2 sourcePosition,
                                    Point2 destinationPosition) {
            int width = getWidth();
            int height = getHeight();
            int srcWidth = area.getWidth();
            int srcHeight = area.getHeight();
            int[] intPixels = getIntPixels();
            byte[] bytePixels = getBytePixels();
            int[] rowOffsets = getRowOffsets(area.getWidth(), area.getHeight());
            // Integer halves: for a width of 5 the centre is column 2, and for a width of 4 it is
            // also column 2.
            int centerX = width / 2;
            int centerY = height / 2;
            int srcCenterX = srcWidth / 2;
            int srcCenterY = srcHeight / 2;
            // The negated angle gives the inverse mapping from destination to source. Example: at
            // 90 degrees sin is -1 and cos is about 0, so destination offset (1, 0) from the
            // centre reads source offset (0, -1).
            double sin = MathUtils.sin(-this.angle);
            double cos = MathUtils.cos(-this.angle);
            if (intPixels != null) {
                int index = 0;
                for (int y = 0; y < height; y++) {
                    int dy = y - centerY;
                    for (int x = 0; x < width; x++) {
                        int dx = x - centerX;
                        int srcX = TypeChecks.castToInt(MathUtils.round(cos * dx - sin * dy
                                + srcCenterX));
                        int srcY = TypeChecks.castToInt(MathUtils.round(sin * dx + cos * dy
                                + srcCenterY));
                        // Points that land outside the source take the background colour, which
                        // fills the corners exposed by the rotation.
                        if (srcX >= 0 && srcX < srcWidth && srcY >= 0 && srcY < srcHeight) {
                            intPixels[index++] = pixels[rowOffsets[srcY] + srcX];
                        } else {
                            intPixels[index++] = backgroundArgb;
                        }
                    }
                }
            } else if (bytePixels != null) {
                int index = 0;
                // The byte-array store is written with ShortReader and read back with
                // ShortReader.readInt in PixelCopier, while the stream store uses ByteConverter on
                // both sides. Each store must be read with the converter that wrote it.
                byte[] background = ShortReader.toBytes(backgroundArgb);
                for (int y = 0; y < height; y++) {
                    int dy = y - centerY;
                    for (int x = 0; x < width; x++) {
                        int dx = x - centerX;
                        int srcX = TypeChecks.castToInt(MathUtils.round(cos * dx - sin * dy
                                + srcCenterX));
                        int srcY = TypeChecks.castToInt(MathUtils.round(sin * dx + cos * dy
                                + srcCenterY));
                        if (srcX >= 0 && srcX < srcWidth && srcY >= 0 && srcY < srcHeight) {
                            ShortReader.writeInt(pixels[rowOffsets[srcY] + srcX], bytePixels, index << 2);
                        } else {
                            // Each pixel takes 4 bytes, so pixel index i starts at byte i << 2;
                            // for example, pixel 10 starts at byte 40.
                            ArrayUtil.copy(background, 0, bytePixels, index << 2, 4);
                        }
                        index++;
                    }
                }
            } else {
                int index = 0;
                byte[] background = ByteConverter.getBytes(backgroundArgb);
                for (int y = 0; y < height; y++) {
                    int dy = y - centerY;
                    for (int x = 0; x < width; x++) {
                        int dx = x - centerX;
                        int srcX = TypeChecks.castToInt(MathUtils.round(cos * dx - sin * dy
                                + srcCenterX));
                        int srcY = TypeChecks.castToInt(MathUtils.round(sin * dx + cos * dy
                                + srcCenterY));
                        byte[] color;
                        if (srcX >= 0 && srcX < srcWidth && srcY >= 0 && srcY < srcHeight) {
                            color = ByteConverter.getBytes(pixels[rowOffsets[srcY] + srcX]);
                        } else {
                            color = background;
                        }
                        getCacheStream().seek(index << 2, 0);
                        getCacheStream().write(color, 0, 4);
                        index++;
                    }
                }
            }
        }

        /**
         * Brings the angle into the range [0, 360).
         *
         * @param angle The angle in degrees.
         * @return The normalized angle.
         */
        public static float normalizeAngle(float angle) {
            // Steps by whole turns, so the loop count grows with the magnitude of the angle.
            if (angle < 0.0F) {
                do {
                    angle += 360.0F;
                } while (angle < 0.0F);
            } else {
                while (angle >= 360.0F) {
                    angle -= 360.0F;
                }
            }
            return angle;
        }

        /**
         * Maps a normalized angle onto the equivalent angle in [0, 90] for bounding box computation.
         */
        private static float foldToFirstQuadrant(float angle) {
            // The bounding box for an angle equals that for its folded angle. Examples: 200 folds
            // to 160 and then 20, 270 folds to 90, and 120 folds to 60.
            float folded;
            if (angle <= 180.0F) {
                folded = angle;
            } else {
                folded = 360.0F - angle;
            }
            if (folded > 90.0F) {
                folded = 180.0F - folded;
            }
            return folded;
        }

        /**
         * Computes the size of the box that holds the image rotated by the angle.
         */
        private static Size2 getRotatedSize(int width, int height, float angle) {
            // Example: 100 x 100 at 45 degrees gives ceil(100 * 0.7071 + 100 * 0.7071) = 142 for
            // both sides. Rounding up keeps the rotated corners inside the box.
            float radians = (float) (foldToFirstQuadrant(angle) * 3.141592653589793 / 180.0);
            int newHeight = TypeChecks.castToInt(MathUtils.ceiling(width * MathUtils.sin(radians)
                    + height * MathUtils.cos(radians)));
            int newWidth = TypeChecks.castToInt(MathUtils.ceiling(width * MathUtils.cos(radians)
                    + height * MathUtils.sin(radians)));
            return new Size2(newWidth, newHeight);
        }

        /**
         * Computes the start index of each row.
         */
        private static int[] getRowOffsets(int width, int height) {
            // Row start indexes for a row-major array; for example, width 4 and height 3 give [0,
            // 4, 8].
            int[] offsets = new int[height];
            int offset = 0;
            for (int row = 0; row < offsets.length; row++) {
                offsets[row] = offset;
                offset += width;
            }
            return offsets;
        }
    }

    /**
     * Mirrors both axes: source pixel (x, y) goes to (width - 1 - x, height - 1 - y) in a buffer
     * of the same size. Example: in a 4 x 3 buffer, (0, 0) lands at (3, 2), int index 11.
     */
    private static class Rotate90Cache extends PixelBuffer {
        public Rotate90Cache(int width, int height) {
            super(width, height);
        }

        @Override
        public void transformPixels(Rectangle2 area, int[] pixels, Point2 sourcePosition,
                                    Point2 destinationPosition) {
            int height = getHeight();
            int width = getWidth();
            int areaWidth = area.getWidth();
            int areaHeight = area.getHeight();
            int index = 0;
            int top = area.getTop();
            int left = area.getLeft();
            int[] intPixels = getIntPixels();
            byte[] bytePixels = getBytePixels();
            if (intPixels != null) {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        intPixels[width - (x + left) - 1 + (height - (y + top) - 1) * width] = pixels[index++];
                    }
                }
            } else if (bytePixels != null) {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        ShortReader.writeInt(pixels[index++], bytePixels,
                                (width - (x + left) - 1 + (height - (y + top) - 1) * width) * 4);
                    }
                }
            } else {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        // Writes land out of order, so the stream is sought before every pixel.
                        getCacheStream().seek((width - (x + left) - 1 + (height - (y + top) - 1) * width) * 4, 0);
                        getCacheStream().write(ByteConverter.getBytes(pixels[index++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Mirrors the vertical axis only: (x, y) goes to (x, height - 1 - y), and the size is
     * unchanged.
     */
    private static class Rotate270Cache extends PixelBuffer {
        public Rotate270Cache(int width, int height) {
            super(width, height);
        }

        @Override
        public void transformPixels(Rectangle2 area, int[] pixels, Point2 sourcePosition,
                                    Point2 destinationPosition) {
            int height = getHeight();
            int width = getWidth();
            int areaWidth = area.getWidth();
            int areaHeight = area.getHeight();
            int index = 0;
            int top = area.getTop();
            int left = area.getLeft();
            int[] intPixels = getIntPixels();
            byte[] bytePixels = getBytePixels();
            if (intPixels != null) {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        intPixels[x + left + (height - (y + top) - 1) * width] = pixels[index++];
                    }
                }
            } else if (bytePixels != null) {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        ShortReader.writeInt(pixels[index++], bytePixels,
                                (x + left + (height - (y + top) - 1) * width) * 4);
                    }
                }
            } else {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        getCacheStream().seek((x + left + (height - (y + top) - 1) * width) * 4, 0);
                        getCacheStream().write(ByteConverter.getBytes(pixels[index++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Mirrors the horizontal axis only: (x, y) goes to (width - 1 - x, y), and the size is
     * unchanged.
     */
    private static class FlipHorizontalCache extends PixelBuffer {
        public FlipHorizontalCache(int width, int height) {
            super(width, height);
        }

        @Override
        public void transformPixels(Rectangle2 area, int[] pixels, Point2 sourcePosition,
                                    Point2 destinationPosition) {
            getHeight();
            int width = getWidth();
            int areaWidth = area.getWidth();
            int areaHeight = area.getHeight();
            int index = 0;
            int top = area.getTop();
            int left = area.getLeft();
            int[] intPixels = getIntPixels();
            byte[] bytePixels = getBytePixels();
            if (intPixels != null) {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        intPixels[width - (x + left) - 1 + (y + top) * width] = pixels[index++];
                    }
                }
            } else if (bytePixels != null) {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        ShortReader.writeInt(pixels[index++], bytePixels,
                                (width - (x + left) - 1 + (y + top) * width) * 4);
                    }
                }
            } else {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        getCacheStream().seek((width - (x + left) - 1 + (y + top) * width) * 4, 0);
                        getCacheStream().write(ByteConverter.getBytes(pixels[index++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Built with width and height swapped. (x, y) goes to column y, row height - 1 - x, a quarter
     * turn counter-clockwise. For a 4 x 3 source the buffer is 3 x 4, and (0, 0) lands at column
     * 0, row 3.
     */
    private static class TransverseCache extends PixelBuffer {
        public TransverseCache(int width, int height) {
            super(width, height);
        }

        @Override
        public void transformPixels(Rectangle2 area, int[] pixels, Point2 sourcePosition,
                                    Point2 destinationPosition) {
            int height = getHeight();
            int width = getWidth();
            int areaWidth = area.getWidth();
            int areaHeight = area.getHeight();
            int index = 0;
            int top = area.getTop();
            int left = area.getLeft();
            int[] intPixels = getIntPixels();
            byte[] bytePixels = getBytePixels();
            if (intPixels != null) {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        intPixels[y + top + (height - (x + left) - 1) * width] = pixels[index++];
                    }
                }
            } else if (bytePixels != null) {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        ShortReader.writeInt(pixels[index++], bytePixels,
                                (y + top + (height - (x + left) - 1) * width) * 4);
                    }
                }
            } else {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        getCacheStream().seek((y + top + (height - (x + left) - 1) * width) * 4, 0);
                        getCacheStream().write(ByteConverter.getBytes(pixels[index++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Built with width and height swapped. (x, y) goes to column width - 1 - y, row height - 1 -
     * x, a reflection across the anti-diagonal. For a 4 x 3 source, (0, 0) lands at column 2, row
     * 3.
     */
    private static class Rotate180Cache extends PixelBuffer {
        public Rotate180Cache(int width, int height) {
            super(width, height);
        }

        @Override
        public void transformPixels(Rectangle2 area, int[] pixels, Point2 sourcePosition,
                                    Point2 destinationPosition) {
            int height = getHeight();
            int width = getWidth();
            int areaWidth = area.getWidth();
            int areaHeight = area.getHeight();
            int index = 0;
            int top = area.getTop();
            int left = area.getLeft();
            int[] intPixels = getIntPixels();
            byte[] bytePixels = getBytePixels();
            if (intPixels != null) {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        intPixels[width - (y + top) - 1 + (height - (x + left) - 1) * width] = pixels[index++];
                    }
                }
            } else if (bytePixels != null) {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        ShortReader.writeInt(pixels[index++], bytePixels,
                                (width - (y + top) - 1 + (height - (x + left) - 1) * width) * 4);
                    }
                }
            } else {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        getCacheStream().seek((width - (y + top) - 1 + (height - (x + left) - 1) * width) * 4, 0);
                        getCacheStream().write(ByteConverter.getBytes(pixels[index++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Built with width and height swapped. (x, y) goes to column width - 1 - y, row x, a quarter
     * turn clockwise. For a 4 x 3 source, (0, 0) lands at column 2, row 0.
     */
    private static class TransposeCache extends PixelBuffer {
        public TransposeCache(int width, int height) {
            super(width, height);
        }

        @Override
        public void transformPixels(Rectangle2 area, int[] pixels, Point2 sourcePosition,
                                    Point2 destinationPosition) {
            int width = getWidth();
            int areaWidth = area.getWidth();
            int areaHeight = area.getHeight();
            int index = 0;
            int top = area.getTop();
            int left = area.getLeft();
            int[] intPixels = getIntPixels();
            byte[] bytePixels = getBytePixels();
            if (intPixels != null) {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        intPixels[width - (y + top) - 1 + (x + left) * width] = pixels[index++];
                    }
                }
            } else if (bytePixels != null) {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        ShortReader.writeInt(pixels[index++], bytePixels,
                                (width - (y + top) - 1 + (x + left) * width) * 4);
                    }
                }
            } else {
                for (int y = 0; y < areaHeight; y++) {
                    for (int x = 0; x < areaWidth; x++) {
                        getCacheStream().seek((width - (y + top) - 1 + (x + left) * width) * 4, 0);
                        getCacheStream().write(ByteConverter.getBytes(pixels[index++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Built with width and height swapped. (x, y) goes to column y, row x, a reflection across the
     * main diagonal.
     */
    private static class FlipVerticalCache extends PixelBuffer {
        public FlipVerticalCache(int width, int height) {
            super(width, height);
        }

        @Override
        public void transformPixels(Rectangle2 area, int[] pixels, Point2 sourcePosition,
                                    Point2 destinationPosition) {
            int width = getWidth();
            int areaWidth = area.getWidth();
            int areaHeight = area.getHeight();
            int index = 0;
            int top = area.getTop();
            int left = area.getLeft();
            int[] intPixels = getIntPixels();
            byte[] bytePixels = getBytePixels();
            if (intPixels != null) {
                for (int y = 0; y < areaHeight; y++) {
                    // The source row becomes the destination column.
                    int column = y + top;
                    for (int x = 0; x < areaWidth; x++) {
                        intPixels[column + (x + left) * width] = pixels[index++];
                    }
                }
            } else if (bytePixels != null) {
                for (int y = 0; y < areaHeight; y++) {
                    int column = y + top;
                    for (int x = 0; x < areaWidth; x++) {
                        ShortReader.writeInt(pixels[index++], bytePixels, (column + (x + left) * width) * 4);
                    }
                }
            } else {
                for (int y = 0; y < areaHeight; y++) {
                    int column = y + top;
                    for (int x = 0; x < areaWidth; x++) {
                        getCacheStream().seek((column + (x + left) * width) * 4, 0);
                        getCacheStream().write(ByteConverter.getBytes(pixels[index++]), 0, 4);
                    }
                }
            }
        }
    }

    /**
     * Cache for storing image pixels.
     */
    private static abstract class PixelBuffer extends GroupCode implements BlockSink {
        /**
         * The stream
         */
        private StreamSource cacheStream = null;
        /**
         * The int pixels
         */
        private int[] intPixels = null;
        /**
         * The byte pixels
         */
        private byte[] bytePixels = null;
        /**
         * width
         */
        private final int width;
        /**
         * height
         */
        private final int height;

        /**
         * Initializes a new instance of the PixelBuffer class.
         *
         * @param width  The width.
         * @param height The height.
         */
        protected PixelBuffer(int width, int height) {
            this.width = width;
            this.height = height;
            // Exactly one store is created: an int array in REGULAR mode, a byte array in
            // BYTE_ARRAY mode, and otherwise a stream. A failed array allocation falls through to
            // the stream rather than to the other array, so REGULAR mode under memory pressure
            // skips the byte array. Example: 100 x 50 needs 5000 ints or 20000 bytes.
            final int bufferSize = width * height;
            if (RasterImageBase.getMemoryMode() == CacheMode.REGULAR)
                intPixels = allocIntArray(bufferSize);

            // Null here means either a mode other than REGULAR or an int allocation that ran out
            // of memory.
            if (intPixels == null) {
                final int byteBufferSize = bufferSize * 4;
                if (RasterImageBase.getMemoryMode() == CacheMode.BYTE_ARRAY)
                    bytePixels = allocByteArray(byteBufferSize);

                if (bytePixels == null) {
                    // The stream is sized for 4 bytes per pixel and opened now, before any
                    // transformPixels call seeks into it.
                    cacheStream = StreamFactory.create((long) byteBufferSize);
                    cacheStream.open();
                }
            }
        }

        /**
         * Gets the int pixels.
         *
         * @return The int pixels
         */
        public int[] getIntPixels() {
            return intPixels;
        }

        /**
         * Gets the byte pixels.
         *
         * @return The byte pixels
         */
        public byte[] getBytePixels() {
            return bytePixels;
        }

        /**
         * Gets the stream.
         *
         * @return The stream
         */
        public StreamSource getCacheStream() {
            return cacheStream;
        }

        /**
         * Gets the width.
         *
         * @return The width
         */
        public int getWidth() {
            return width;
        }

        /**
         * Gets the height.
         *
         * @return The height
         */
        public int getHeight() {
            return height;
        }

        /**
         * Transforms the pixels.
         *
         * @param area               The area.
         * @param pixels             The pixels.
         * @param sourcePosition     Position of the source.
         * @param destinationPosition The destination position.
         */
        @Override
        public abstract void transformPixels(Rectangle2 area, int[] pixels, Point2 sourcePosition,
                                             Point2 destinationPosition);

        /**
         * Release managed resources.
         */
        @Override
        protected void disposeResources() {
            // Only the stream holds a resource to release; the arrays are left to the garbage
            // collector.
            if (cacheStream != null) {
                cacheStream.dispose();
            }

            super.disposeResources();
        }

        /**
         * Allocates an int array, or returns null when there is not enough memory.
         *
         * @return The array, or null.
         */
        private static int[] allocIntArray(final int bufferSize) {
            // OutOfMemoryError is swallowed so that the constructor can fall back to another store
            // instead of failing the operation.
            int[] intBuffer = null;
            try {
                intBuffer = new int[bufferSize];
            } catch (OutOfMemoryError e) {
                // Do nothing
            }

            return intBuffer;
        }

        /**
         * Allocates a byte array, or returns null when there is not enough memory.
         *
         * @return The array, or null.
         */
        private static byte[] allocByteArray(final int bufferSize) {
            byte[] byteBuffer = null;
            try {
                byteBuffer = new byte[bufferSize];
            } catch (OutOfMemoryError e) {
                // Do nothing
            }

            return byteBuffer;
        }

    }

    /**
     * Used to provide temporary pixel storage when drawing to an image.
     */
    private static class CacheSink extends GroupCode implements PixelSink {
        /**
         * The owner image
         */
        private final RasterImageBase owner;

        /**
         * The buffer
         */
        private MemoryRaster buffer;

        /**
         * Initializes a new instance of the CacheSink class.
         *
         * @param owner  The owner
         * @param width  The width.
         * @param height The height.
         */
        public CacheSink(RasterImageBase owner, int width, int height) {
            this.buffer = new MemoryRaster(width, height);
            this.owner = owner;
        }

        /**
         * Writes the pixels to the image.
         *
         * @param pixels       The pixels to write.
         * @param area         The bounds of the image to write to.
         * @param sourceOffset The offset within the source image.
         * @param destOffset   The offset within the destination image.
         */
        @Override
        public void writePixels(int[] pixels, Rectangle2 area, Point2 sourceOffset, Point2 destOffset) {
            // The offsets are not used; area alone places the pixels in the buffer.
            buffer.writePixels(area.getRectangle(), pixels);
        }

        /**
         * Makes the buffer the owner's cache.
         */
        @Override
        public void commit() {
            // Ownership moves to the image; nulling the field stops disposeResources from freeing
            // the raster the image now uses.
            owner.replaceCache(buffer);
            buffer = null;
        }

        /**
         * Release managed resources.
         */
        @Override
        protected void disposeResources() {
            // The field is null after commit, so only an uncommitted buffer is freed here.
            if (buffer != null)
                buffer.dispose();

            super.disposeResources();
        }
    }

    /**
     * Copies a range of physical pixels from one image to another.
     */
    private static class PixelCopier implements ImageSink {
        /**
         * The source.
         */
        private final PixelBuffer source;

        /**
         * The target.
         */
        private final MemoryRaster target;

        /**
         * Initializes a new instance of the PixelCopier class.
         *
         * @param source The source.
         * @param target The target.
         */
        public PixelCopier(PixelBuffer source, MemoryRaster target) {
            this.source = source;
            this.target = target;
        }

        /**
         * Copies the pixels of the specified area from the source buffer to the target.
         *
         * @param rect The area to copy.
         * @throws ImagingRuntimeException
         */
        @Override
        public void copyRegion(Rectangle2 rect) {
            // A positive maxPixels caps the area copied in one call, and 0 or less means no cap.
            // Example: with a cap of 1000000, a 2000 x 600 area (1200000 pixels) throws.
            if (RasterImageBase.getMaxPixels() > 0 &&
                    rect.getWidth() * rect.getHeight() > RasterImageBase.getMaxPixels()) {
                throw new OutOfMemoryException();
            }

            //  Transfer data to MemoryRaster (only pixels in visible area)
            int rectWidth = rect.getWidth();
            int rectHeight = rect.getHeight();
            int rectX = rect.getLeft();
            int rectY = rect.getTop();
            // The source buffer was created with the target's size, so the target width is also
            // the source row stride.
            int dstW = target.getWidth();
            int dstH = target.getHeight();

            if (source.getIntPixels() != null) {
                //  Source buffer stored in int array
                if (rectX == 0 && rectY == 0 && rectWidth == dstW && rectHeight == dstH) {
                    //  Optimized copy (all image used)
                    target.writePixels(rect.getRectangle(), source.getIntPixels());
                } else {
                    // Partial areas are gathered row by row into an array holding only the area's
                    // pixels, the same layout the full-image path passes directly.
                    int[] pixels = new int[rectWidth * rectHeight];
                    int[] srcIntData = source.getIntPixels();

                    int idxDest = 0;
                    for (int row = 0; row < rectHeight; row++) {
                        idxDest = row * rectWidth;
                        int idxSrc = (row + rectY) * dstW;
                        for (int i = 0; i < rectWidth; i++) {
                            int idxCurrent = i + rectX + idxSrc;
                            pixels[i + idxDest] = srcIntData[idxCurrent];
                        }
                    }

                    target.writePixels(rect.getRectangle(), pixels);
                }
            } else if (source.getBytePixels() != null) {
                //  Source buffer stored in byte array
                int[] pixels = new int[rectWidth * rectHeight];
                byte[] srcByteData = source.getBytePixels();

                int idxDest;
                for (int row = 0; row < rectHeight; row++) {
                    idxDest = row * rectWidth;
                    int idxSrc = (row + rectY) * dstW;
                    for (int i = 0; i < rectWidth; i++) {
                        // Four bytes per pixel; pixel (2, 1) in a 10-wide buffer starts at byte (2
                        // + 10) * 4 = 48.
                        int idx = (i + rectX + idxSrc) * 4;
                        pixels[i + idxDest] = ShortReader.readInt(srcByteData, idx);
                    }
                }

                target.writePixels(rect.getRectangle(), pixels);
            } else {
                //  Source buffer stored in stream
                byte[] currentColor = new byte[4];
                int[] pixels = new int[rectWidth * rectHeight];

                // The cache stream is read through a separate StreamSource, which is disposed in
                // the finally block below.
                StreamSource srcStream = new StreamSource(new ImageStream(source.getCacheStream().getStream()));

                try {
                    int idxDest;
                    for (int row = 0; row < rectHeight; row++) {
                        idxDest = row * rectWidth;
                        int idxSrc = (row + rectY) * dstW;
                        for (int i = 0; i < rectWidth; i++) {
                            int idxSrcLong = (i + rectX + idxSrc) * 4;
                            int idxDestLong = i + idxDest;

                            srcStream.seek(idxSrcLong, 0);
                            // A short read means the buffer holds fewer pixels than the area
                            // needs, so the copy stops instead of using a partial colour.
                            if (srcStream.read(currentColor) != currentColor.length)
                                throw new ImagingRuntimeException("Cannot read color data. Unable to continue execution.");
                            pixels[idxDestLong] = ByteConverter.toInt32(currentColor, 0);

                        }
                    }
                } finally {
                    if (srcStream != null)
                        srcStream.dispose();
                }


                target.writePixels(rect.getRectangle(), pixels);
            }
        }
    }

    /**
     * Caching method which is used in RasterImageBase (and inherited) classes.
     */
    public static final class CacheMode extends EnumBase {
        /**
         * Pixels are buffered in an int array when memory allows.
         */
        public static final int REGULAR = 0;
        /**
         * Pixels are buffered in a byte array when memory allows.
         */
        public static final int BYTE_ARRAY = 1;
        /**
         * Pixels are buffered in a stream.
         */
        public static final int STREAM = 2;

        static {
            // The registered values must match REGULAR, BYTE_ARRAY and STREAM above, since
            // PixelBuffer compares the mode as a plain int.
            EnumBase.register(new EnumBuilder(CacheMode.class, Integer.class) {
                {
                    addConstant("RegularMode", 0L);
                    addConstant("ByteArrayMode", 1L);
                    addConstant("StreamMode", 2L);
                }
            });
        }

        private CacheMode() {
        }
    }
}
