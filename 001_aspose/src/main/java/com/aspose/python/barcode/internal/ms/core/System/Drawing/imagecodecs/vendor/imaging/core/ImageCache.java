/*
 * Keeps a raster image's pixels in a PixelBuffer installed as the image's source, and rebuilds
 * that buffer for caching, cropping, dithering and rotate/flip operations. Each geometric
 * operation reads the current pixels through readPixels into a TransformBase subclass. That
 * subclass writes every pixel to its transformed slot in a scratch store: an int array, a byte
 * array or a temporary stream, picked by the static mode. applyTransform then renders the whole
 * output rectangle through DataSinkImpl, which copies from that store into a fresh PixelBuffer,
 * and setCache installs it and updates the dimensions. The static mode and pixelLimit are shared
 * by every instance, and the scratch store must be filled before applyTransform reads it back.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.cache.PixelBuffer;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.dither.Ditherer;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.exceptions2.DecodeException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.codecs.DataSink;
import com.aspose.python.barcode.internal.codecs.Encoder;
import com.aspose.python.barcode.internal.codecs.FilterPipeline;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Subclasses supply setDimensions, which setCache calls with every new buffer's size; the image
 * counts as cached exactly when its source is a PixelBuffer.
 */
public abstract class ImageCache extends RasterImage2 {
    // Buffer kind for transforms: 0 int array, 1 byte array, otherwise temporary stream storage.
    private static int mode;
    // Largest chunk size in pixels; zero or less disables the check.
    private static int pixelLimit;

    protected ImageCache() {
    }

    protected ImageCache(PaletteAccess palette) {
        super(palette);
    }

    public static int getMode() {
        return mode;
    }

    /**
     * Static, so a new value affects every transform constructed afterwards in any instance; see
     * CacheModes for the named values.
     */
    public static void setMode(int value) {
        mode = value;
    }

    public static int getPixelLimit() {
        return pixelLimit;
    }

    /**
     * Checked per rectangle in DataSinkImpl.apply, not against the total image size.
     */
    public static void setPixelLimit(int value) {
        pixelLimit = value;
    }

    @Override
    public final boolean isCached() {
        // The same PixelBuffer test decides the branches in storePixels and onPaletteChanged.
        return NumberUtil.isInstanceOf(this.getSource(), PixelBuffer.class);
    }

    @Override
    public final void cacheData() {
        // Passes an empty rectangle and no pixels, so storePixels only builds the buffer from the
        // current source; on an image that is already cached the call does nothing.
        this.storePixels(PixelContext.getEmpty().copy(), (int[]) null);
    }

    @Override
    public final void resize(int newWidth, int newHeight, int resizeType) {
        ResizeHelper.resize(this, newWidth, newHeight, resizeType);
    }

    @Override
    public final void setBitDepth(int mode) {
        // Codes 0 and 14 leave the image unchanged and allocate nothing; every other accepted code
        // shares a transform with one partner code.
        if (mode != 14 && mode != 0) {
            TransformBase transform = null;

            try {
                switch (mode) {
                    case 1:
                    case 15:
                        // Width and height are passed swapped, so the output buffer is transposed
                        // in size: a 200x100 image yields a 100x200 result.
                        transform = new TransposeAnti(this.getHeight(), this.getWidth());
                        break;
                    case 2:
                    case 12:
                        transform = new Rotate180(this.getWidth(), this.getHeight());
                        break;
                    case 3:
                    case 13:
                        transform = new Rotate270(this.getHeight(), this.getWidth());
                        break;
                    case 4:
                    case 10:
                        transform = new FlipHorizontal(this.getWidth(), this.getHeight());
                        break;
                    case 5:
                    case 11:
                        transform = new Transpose(this.getHeight(), this.getWidth());
                        break;
                    case 6:
                    case 8:
                        transform = new FlipVertical(this.getWidth(), this.getHeight());
                        break;
                    case 7:
                    case 9:
                        transform = new Rotate90(this.getHeight(), this.getWidth());
                        break;
                    default:
                        // The finally block still runs here with transform null, so nothing is
                        // disposed.
                        throw new DecodeException("Unsupported rotate flip operation.");
                }

                // Pushes every source pixel through the transform's accept, which fills its
                // scratch store; this must happen before applyTransform, which reads that store
                // back.
                this.readPixels(this.getFormat().copy(), transform);
                // The new dimensions come from the transform, so the 90-degree cases resize the
                // image as well as reorder it.
                this.applyTransform(transform.getWidth(), transform.getHeight(), transform);
            } finally {
                if (transform != null) {
                    // Releases any temporary stream storage on both success and failure.
                    transform.dispose();
                }

            }

        }
    }

    @Override
    public void setQuality(float angle, boolean fitBounds, int background) {
        this.checkNotDisposed();
        TransformBase transform = null;

        try {
            // Brings the angle into the range 0 to below 360, so -30 becomes 330 and 720 becomes
            // 0.
            float normalized = ImageCache.ArbitraryRotation.normalizeAngle(angle);
            // 1.4E-45F is the smallest positive float, so only an angle that normalizes to exactly
            // zero returns early; the finally block then sees a null transform.
            if (normalized < 1.4E-45F) {
                return;
            }

            // With fitBounds the output grows to hold the rotated corners; without it the output
            // keeps the source size and corners outside it are cut off.
            transform = ImageCache.ArbitraryRotation.create(this.getWidth(), this.getHeight(), normalized, fitBounds, background);
            this.readPixels(this.getFormat().copy(), transform);
            this.applyTransform(transform.getWidth(), transform.getHeight(), transform);
        } finally {
            if (transform != null) {
                transform.dispose();
            }

        }

    }

    @Override
    public void writeRegion(PixelContext rect) {
        this.checkNotDisposed();
        // Rejects empty rectangles and any negative origin or size before the bounds check.
        if (!rect.isEmpty() && rect.getX() >= 0 && rect.getY() >= 0 && rect.getWidth() >= 0 && rect.getHeight() >= 0) {
            if (!this.getFormat().contains(rect.copy())) {
                throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");
            }

            PixelBuffer cache = null;

            try {
                // The new buffer holds only the region, so once setCache runs the image shrinks to
                // the rectangle's size.
                cache = new PixelBuffer(rect.getWidth(), rect.getHeight());
                int[] pixels = this.readPixelArray(rect.copy());
                cache.savePixels(new PixelContext(PixelSink.getEmpty().copy(), rect.getSize().copy()), pixels);
            } catch (RuntimeException e) {
                if (cache != null) {
                    cache.dispose();
                }

                throw new DecodeException("Can't clone cache image.", e);
            }

            // Reached only on success; replaces the source and calls setDimensions with the region
            // size.
            this.setCache(cache);
        } else {
            throw new ArgumentException("Rectangle incorrect.", "rectangle");
        }
    }

    @Override
    public void loadPixelsInto(int width, int height, PaletteAccess paletteAccess) {
        this.checkNotDisposed();
        PixelBuffer cache = null;

        try {
            // The buffer keeps the image's own size; the ditherer writes into it through the
            // CacheWrapper while readPixels feeds it the source pixels.
            cache = new PixelBuffer(this.getWidth(), this.getHeight());
            CacheWrapper wrapper = new CacheWrapper(cache);
            Ditherer ditherer = Ditherer.createDitherer(width, height, paletteAccess, this.getWidth(), this.getHeight(), this.getFormat().copy(), wrapper);
            this.readPixels(this.getFormat().copy(), ditherer);
        } catch (RuntimeException e) {
            if (cache != null) {
                cache.dispose();
            }

            // The partial buffer is freed and the existing source is kept, as in writeRegion.
            throw new DecodeException("Can't perform dithering.", e);
        }

        this.setCache(cache);
    }

    Encoder createEncoder(int width, int height) {
        // The encoder fills its own buffer of the given size and installs it on this image only
        // when its reset is called.
        return new CacheEncoder(this, width, height);
    }

    public abstract void setDimensions(int width, int height);

    /**
     * Called at the end of every setCache, including when the cache is null.
     */
    protected void onCacheUpdated() {
    }

    @Override
    protected final void storePixels(PixelContext rect, int[] pixels) {
        // First store: builds a full-size buffer from the current source before any pixels are
        // applied.
        if (!NumberUtil.isInstanceOf(this.getSource(), PixelBuffer.class)) {
            PixelBuffer cache = null;

            try {
                cache = new PixelBuffer(this.getWidth(), this.getHeight());
                // The buffer takes the image's palette up front, so indexed data reads back with
                // the same colours.
                cache.setPalette(this.getPalette());
                // Fast path: when the rectangle is the whole image and pixels are given, the
                // source is not read at all, because every pixel is overwritten anyway.
                if (PixelContext.areEqual(rect, this.getFormat()) && pixels != null) {
                    cache.savePixels(rect.copy(), pixels);
                } else {
                    CacheWrapper wrapper = new CacheWrapper(cache);
                    // Copies the whole current image into the buffer first, so a partial rectangle
                    // written next lands over real data and not over blank pixels.
                    this.readPixels(this.getFormat().copy(), wrapper);
                    if (pixels != null) {
                        cache.savePixels(rect.copy(), pixels);
                    }
                }
            } catch (RuntimeException e) {
                if (cache != null) {
                    cache.dispose();
                }

                // Unlike writeRegion, the original exception is rethrown unwrapped after the
                // partial buffer is freed.
                throw e;
            }

            this.setCache(cache);
        } else if (pixels != null) {
            PixelBuffer existing = NumberUtil.castTo(this.getSource(), PixelBuffer.class);
            existing.savePixels(rect.copy(), pixels);
        }

    }

    @Override
    protected void onPaletteChanged(PaletteAccess oldPalette, PaletteAccess newPalette) {
        // Keeps the buffer's palette in step with the image before the base class reacts to the
        // change.
        if (NumberUtil.isInstanceOf(this.getSource(), PixelBuffer.class)) {
            NumberUtil.castTo(this.getSource(), PixelBuffer.class).setPalette(newPalette);
        }

        super.onPaletteChanged(oldPalette, newPalette);
    }

    protected void setCache(PixelBuffer cache) {
        // A null cache is accepted: the source becomes null and the dimensions are left unchanged.
        this.setSource((FilterPipeline) cache);
        if (cache != null) {
            this.setDimensions(cache.getWidth(), cache.getHeight());
        }

        this.onCacheUpdated();
    }

    private void applyTransform(int width, int height, ImageCache.TransformBase transform) {
        // Sized from the transform, so a 90-degree operation on a 200x100 image gives a 100x200
        // buffer.
        PixelBuffer cache = new PixelBuffer(width, height);

        try {
            cache.setPalette(this.getPalette());
            ImageCache.DataSinkImpl sink = new ImageCache.DataSinkImpl(transform, cache);
            // Renders the whole output rectangle through DataSinkImpl.apply, which copies each
            // requested rectangle out of the transform's store.
            ImageRenderer.render(new PixelContext(0, 0, width, height), sink);
        } catch (RuntimeException e) {
            // The new buffer is freed on failure and the old source is left installed.
            cache.dispose();
            throw e;
        }

        this.setCache(cache);
    }

    /**
     * Uses inverse mapping: for each output pixel it rotates the offset from the output centre by
     * the negative angle to find a source pixel, takes the nearest one by rounding, and writes the
     * background colour where that falls outside the source.
     */
    private static class ArbitraryRotation extends ImageCache.TransformBase {
        private final float angle;
        private final int background;

        private ArbitraryRotation(int width, int height, double angleDegrees, int background) {
            super(width, height);
            // Stores the angle in radians as a float; for example, 90 degrees becomes about
            // 1.5707964.
            this.angle = NumberUtil.toFloat(angleDegrees * 3.141592653589793D / 180.0D, 14);
            this.background = background;
        }

        public static ImageCache.ArbitraryRotation create(int width, int height, float angle, boolean fitBounds, int background) {
            // With fitBounds the output width is the X and the height is the Y of rotatedBounds,
            // which is computed once for each.
            return fitBounds ? new ImageCache.ArbitraryRotation((rotatedBounds(width, height, angle).copy()).getX(), (rotatedBounds(width, height, angle).copy()).getY(), (double) angle, background) : new ImageCache.ArbitraryRotation(width, height, (double) angle, background);
        }

        @Override
        public void accept(PixelContext rect, int[] source, PixelSink start, PixelSink end) {
            int width = this.getWidth();
            int height = this.getHeight();
            int sourceWidth = rect.getWidth();
            int sourceHeight = rect.getHeight();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();
            // Treats the source as whole rows of rect's width starting at row 0, since rect's left
            // and top are not used here; accept therefore expects the entire image in one call.
            int[] rows = rowOffsets(sourceWidth, sourceHeight);
            // Integer halves, so for a 5-pixel width the centre is column 2.
            int centerX = width / 2;
            int centerY = height / 2;
            int sourceCenterX = sourceWidth / 2;
            int sourceCenterY = sourceHeight / 2;
            int offset = 0;
            byte[] backgroundBytes = null;
            // The negative angle turns the forward rotation into the inverse lookup from output
            // position to source position.
            double sin = MathHelper.sin((double) (-this.angle));
            double cos = MathHelper.cos((double) (-this.angle));
            // Exactly one of the three stores is non-null, and each branch writes output pixels in
            // row-major order.
            if (pixels != null) {
                int index = 0;

                for (int y = 0; y < height; ++y) {
                    int dy = y - centerY;

                    for (int x = 0; x < width; ++x) {
                        int dx = x - centerX;
                        // With a 90-degree angle, sin is -1 and cos is about 0, so sourceX is dy
                        // plus the source centre X and sourceY is minus dx plus the source centre
                        // Y.
                        int sourceX = NumberUtil.toInt(MathHelper.round(cos * (double) dx - sin * (double) dy + (double) sourceCenterX, 0), 14);
                        int sourceY = NumberUtil.toInt(MathHelper.round(sin * (double) dx + cos * (double) dy + (double) sourceCenterY, 0), 14);
                        // Any lookup outside the source, such as the corners uncovered by
                        // rotation, gets the background colour.
                        if (sourceX >= 0 && sourceX < sourceWidth && sourceY >= 0 && sourceY < sourceHeight) {
                            pixels[index++] = source[rows[sourceY] + sourceX];
                        } else {
                            pixels[index++] = this.background;
                        }
                    }
                }
            } else if (bytes != null) {
                // Converted to bytes once, then reused for every background pixel.
                backgroundBytes = ByteConverter.intToBytes(this.background);

                for (int y = 0; y < height; ++y) {
                    int dy = y - centerY;

                    for (int x = 0; x < width; ++x) {
                        int dx = x - centerX;
                        int sourceX = NumberUtil.toInt(MathHelper.round(cos * (double) dx - sin * (double) dy + (double) sourceCenterX, 0), 14);
                        int sourceY = NumberUtil.toInt(MathHelper.round(sin * (double) dx + cos * (double) dy + (double) sourceCenterY, 0), 14);
                        if (sourceX >= 0 && sourceX < sourceWidth && sourceY >= 0 && sourceY < sourceHeight) {
                            // Each pixel occupies four bytes at offset times 4, in the order
                            // ByteConverter.intToBytes produces; DataSinkImpl reads them back with
                            // readInt32.
                            System.arraycopy(ByteConverter.intToBytes(source[rows[sourceY] + sourceX]), 0, bytes, offset << 2, 4);
                        } else {
                            ArrayCopier.copyBytes(backgroundBytes, 0, bytes, offset << 2, 4);
                        }

                        ++offset;
                    }
                }
            } else {
                backgroundBytes = ByteConverter.intToBytes(this.background);

                for (int y = 0; y < height; ++y) {
                    int dy = y - centerY;

                    for (int x = 0; x < width; ++x) {
                        int dx = x - centerX;
                        int sourceX = NumberUtil.toInt(MathHelper.round(cos * (double) dx - sin * (double) dy + (double) sourceCenterX, 0), 14);
                        int sourceY = NumberUtil.toInt(MathHelper.round(sin * (double) dx + cos * (double) dy + (double) sourceCenterY, 0), 14);
                        byte[] color;
                        if (sourceX >= 0 && sourceX < sourceWidth && sourceY >= 0 && sourceY < sourceHeight) {
                            color = ByteConverter.intToBytes(source[rows[sourceY] + sourceX]);
                        } else {
                            color = backgroundBytes;
                        }

                        // The stream was pre-sized in TransformBase, so seeking to any pixel slot
                        // stays inside it.
                        this.getStream().seek(offset << 2, 0);
                        this.getStream().write(color, 0, 4);
                        ++offset;
                    }
                }
            }

        }

        public static float normalizeAngle(float angle) {
            float result;
            // Adds or subtracts 360 until the value falls in range, so -30 becomes 330 and 725
            // becomes 5.
            if (angle < 0.0F) {
                result = angle;
                do {
                    result += 360.0F;
                } while (result < 0.0F);
            } else {
                for (result = angle; result >= 360.0F; result -= 360.0F) {
                }
            }

            return result;
        }

        /**
         * Maps any angle to the 0 to 90 range that has the same bounding box: both 120 and 300
         * fold to 60.
         */
        private static float foldAngle(float angle) {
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
         * Bounding box of the rotated rectangle, rounded up: a 100x50 image at 30 degrees gives
         * width ceil(100*0.866 + 50*0.5) = 112 and height ceil(100*0.5 + 50*0.866) = 94.
         */
        private static Point2 rotatedBounds(int width, int height, float angle) {
            float radians = NumberUtil.toFloat(foldAngle(angle) * 3.141592653589793D / 180.0D, 14);
            int newHeight = NumberUtil.toInt(MathHelper.ceiling((double) width * MathHelper.sin((double) radians) + (double) height * MathHelper.cos((double) radians)), 14);
            int newWidth = NumberUtil.toInt(MathHelper.ceiling((double) width * MathHelper.cos((double) radians) + (double) height * MathHelper.sin((double) radians)), 14);
            return new Point2(newWidth, newHeight);
        }

        /**
         * Start index of each row in a row-major array; 3 rows of length 4 give 0, 4 and 8.
         */
        private static int[] rowOffsets(int rowLength, int rowCount) {
            int[] offsets = new int[rowCount];
            int offset = 0;

            for (int row = 0; row < offsets.length; ++row) {
                offsets[row] = offset;
                offset += rowLength;
            }

            return offsets;
        }
    }

    /**
     * Mirrors both axes: source column x and row y go to column width-1-x and row height-1-y, so
     * in a 4x3 image pixel (0,0) lands at index 11.
     */
    private static class Rotate180 extends ImageCache.TransformBase {
        public Rotate180(int width, int height) {
            super(width, height);
        }

        @Override
        public void accept(PixelContext rect, int[] source, PixelSink start, PixelSink end) {
            int width = this.getWidth();
            int height = this.getHeight();
            int rectWidth = rect.getWidth();
            int rectHeight = rect.getHeight();
            int sourceIndex = 0;
            int left = rect.getLeft();
            int top = rect.getTop();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();

            // Uses rect's left and top, so each chunk of source rows lands in the right place in
            // the output.
            for (int y = 0; y < rectHeight; ++y) {
                for (int x = 0; x < rectWidth; ++x) {
                    int target = width - (x + left) - 1 + (height - (y + top) - 1) * width;
                    if (pixels != null) {
                        pixels[target] = source[sourceIndex++];
                    } else if (bytes != null) {
                        System.arraycopy(ByteConverter.intToBytes(source[sourceIndex++]), 0, bytes, target * 4, 4);
                    } else {
                        this.getStream().seek(target * 4, 0);
                        this.getStream().write(ByteConverter.intToBytes(source[sourceIndex++]), 0, 4);
                    }
                }
            }

        }
    }

    /**
     * Keeps the column and mirrors the row: source row y goes to output row height-1-y.
     */
    private static class FlipVertical extends ImageCache.TransformBase {
        public FlipVertical(int width, int height) {
            super(width, height);
        }

        @Override
        public void accept(PixelContext rect, int[] source, PixelSink start, PixelSink end) {
            int width = this.getWidth();
            int height = this.getHeight();
            int rectWidth = rect.getWidth();
            int rectHeight = rect.getHeight();
            int sourceIndex = 0;
            int left = rect.getLeft();
            int top = rect.getTop();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();

            for (int y = 0; y < rectHeight; ++y) {
                for (int x = 0; x < rectWidth; ++x) {
                    int target = x + left + (height - (y + top) - 1) * width;
                    if (pixels != null) {
                        pixels[target] = source[sourceIndex++];
                    } else if (bytes != null) {
                        System.arraycopy(ByteConverter.intToBytes(source[sourceIndex++]), 0, bytes, target * 4, 4);
                    } else {
                        this.getStream().seek(target * 4, 0);
                        this.getStream().write(ByteConverter.intToBytes(source[sourceIndex++]), 0, 4);
                    }
                }
            }

        }
    }

    /**
     * Keeps the row and mirrors the column: source column x goes to output column width-1-x.
     */
    private static class FlipHorizontal extends ImageCache.TransformBase {
        public FlipHorizontal(int width, int height) {
            super(width, height);
        }

        @Override
        public void accept(PixelContext rect, int[] source, PixelSink start, PixelSink end) {
            int height = this.getHeight();
            int width = this.getWidth();
            int rectWidth = rect.getWidth();
            int rectHeight = rect.getHeight();
            int sourceIndex = 0;
            int left = rect.getLeft();
            int top = rect.getTop();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();

            for (int y = 0; y < rectHeight; ++y) {
                for (int x = 0; x < rectWidth; ++x) {
                    int target = width - (x + left) - 1 + (y + top) * width;
                    if (pixels != null) {
                        pixels[target] = source[sourceIndex++];
                    } else if (bytes != null) {
                        System.arraycopy(ByteConverter.intToBytes(source[sourceIndex++]), 0, bytes, target * 4, 4);
                    } else {
                        this.getStream().seek(target * 4, 0);
                        this.getStream().write(ByteConverter.intToBytes(source[sourceIndex++]), 0, 4);
                    }
                }
            }

        }
    }

    /**
     * Width and height are the swapped output size. Source column x becomes output row height-1-x
     * and source row y becomes output column y, so in a 4x2 source (2x4 output) pixel (0,0) goes
     * to index 6.
     */
    private static class Rotate270 extends ImageCache.TransformBase {
        public Rotate270(int width, int height) {
            super(width, height);
        }

        @Override
        public void accept(PixelContext rect, int[] source, PixelSink start, PixelSink end) {
            int width = this.getWidth();
            int height = this.getHeight();
            int rectWidth = rect.getWidth();
            int rectHeight = rect.getHeight();
            int sourceIndex = 0;
            int left = rect.getLeft();
            int top = rect.getTop();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();

            for (int y = 0; y < rectHeight; ++y) {
                for (int x = 0; x < rectWidth; ++x) {
                    int target = y + top + (height - (x + left) - 1) * width;
                    if (pixels != null) {
                        pixels[target] = source[sourceIndex++];
                    } else if (bytes != null) {
                        System.arraycopy(ByteConverter.intToBytes(source[sourceIndex++]), 0, bytes, target * 4, 4);
                    } else {
                        this.getStream().seek(target * 4, 0);
                        this.getStream().write(ByteConverter.intToBytes(source[sourceIndex++]), 0, 4);
                    }
                }
            }

        }
    }

    /**
     * Source column x becomes output row height-1-x and source row y becomes output column
     * width-1-y, so in a 4x2 source (2x4 output) pixel (0,0) goes to index 7.
     */
    private static class Rotate90 extends ImageCache.TransformBase {
        public Rotate90(int width, int height) {
            super(width, height);
        }

        @Override
        public void accept(PixelContext rect, int[] source, PixelSink start, PixelSink end) {
            int width = this.getWidth();
            int height = this.getHeight();
            int rectWidth = rect.getWidth();
            int rectHeight = rect.getHeight();
            int sourceIndex = 0;
            int left = rect.getLeft();
            int top = rect.getTop();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();

            for (int y = 0; y < rectHeight; ++y) {
                for (int x = 0; x < rectWidth; ++x) {
                    int target = width - (y + top) - 1 + (height - (x + left) - 1) * width;
                    if (pixels != null) {
                        pixels[target] = source[sourceIndex++];
                    } else if (bytes != null) {
                        System.arraycopy(ByteConverter.intToBytes(source[sourceIndex++]), 0, bytes, target * 4, 4);
                    } else {
                        this.getStream().seek(target * 4, 0);
                        this.getStream().write(ByteConverter.intToBytes(source[sourceIndex++]), 0, 4);
                    }
                }
            }

        }
    }

    /**
     * Source column x becomes output row x and source row y becomes output column width-1-y, so in
     * a 4x2 source (2x4 output) pixel (0,0) goes to index 1.
     */
    private static class TransposeAnti extends ImageCache.TransformBase {
        public TransposeAnti(int width, int height) {
            super(width, height);
        }

        @Override
        public void accept(PixelContext rect, int[] source, PixelSink start, PixelSink end) {
            int width = this.getWidth();
            int rectWidth = rect.getWidth();
            int rectHeight = rect.getHeight();
            int sourceIndex = 0;
            int left = rect.getLeft();
            int top = rect.getTop();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();

            for (int y = 0; y < rectHeight; ++y) {
                for (int x = 0; x < rectWidth; ++x) {
                    int target = width - (y + top) - 1 + (x + left) * width;
                    if (pixels != null) {
                        pixels[target] = source[sourceIndex++];
                    } else if (bytes != null) {
                        System.arraycopy(ByteConverter.intToBytes(source[sourceIndex++]), 0, bytes, target * 4, 4);
                    } else {
                        this.getStream().seek(target * 4, 0);
                        this.getStream().write(ByteConverter.intToBytes(source[sourceIndex++]), 0, 4);
                    }
                }
            }

        }
    }

    /**
     * Swaps the axes directly: source column x becomes output row x and source row y becomes
     * output column y.
     */
    private static class Transpose extends ImageCache.TransformBase {
        public Transpose(int width, int height) {
            super(width, height);
        }

        @Override
        public void accept(PixelContext rect, int[] source, PixelSink start, PixelSink end) {
            int width = this.getWidth();
            int rectWidth = rect.getWidth();
            int rectHeight = rect.getHeight();
            int sourceIndex = 0;
            int left = rect.getLeft();
            int top = rect.getTop();
            int[] pixels = this.getPixels();
            byte[] bytes = this.getBytes();

            for (int y = 0; y < rectHeight; ++y) {
                int column = y + top;

                for (int x = 0; x < rectWidth; ++x) {
                    int target = column + (x + left) * width;
                    if (pixels != null) {
                        pixels[target] = source[sourceIndex++];
                    } else if (bytes != null) {
                        System.arraycopy(ByteConverter.intToBytes(source[sourceIndex++]), 0, bytes, target * 4, 4);
                    } else {
                        this.getStream().seek(target * 4, 0);
                        this.getStream().write(ByteConverter.intToBytes(source[sourceIndex++]), 0, 4);
                    }
                }
            }

        }
    }

    /**
     * Holds the output size and exactly one scratch store; subclasses write transformed pixels
     * into it in accept, and DataSinkImpl reads them back.
     */
    private abstract static class TransformBase extends DisposableBase implements ScanlineFilter {
        private final int width;
        private final int height;
        private ImageStream stream = null;
        private int[] pixels = null;
        private byte[] bytes = null;

        protected TransformBase(int width, int height) {
            this.width = width;
            this.height = height;
            // The total number of output pixels; for example, 100x200 gives 20000 slots.
            int count = width * height;
            // Falls back from an int array to a byte array to stream storage when allocation fails.
            if (ImageCache.getMode() == 0) {
                this.pixels = allocateInts(count);
            }

            // With mode 0, a failed int allocation goes straight to stream storage, because the
            // byte array is tried only when mode is 1; any other mode goes to the stream.
            if (this.pixels == null) {
                // Four bytes per pixel, matching the offset times 4 addressing used by the
                // transforms.
                int byteCount = count * 4;
                if (ImageCache.getMode() == 1) {
                    this.bytes = allocateBytes(byteCount);
                }

                if (this.bytes == null) {
                    this.stream = new ImageStream(StreamContainer.unwrap(TempStorage.allocate((long) byteCount)));
                    // Pre-sizes the stream so accept can seek to any pixel slot in any order.
                    this.stream.setLength((long) byteCount);
                }
            }

        }

        public int[] getPixels() {
            return this.pixels;
        }

        public byte[] getBytes() {
            return this.bytes;
        }

        public ImageStream getStream() {
            return this.stream;
        }

        public int getWidth() {
            return this.width;
        }

        public int getHeight() {
            return this.height;
        }

        @Override
        public abstract void accept(PixelContext rect, int[] source, PixelSink start, PixelSink end);

        @Override
        protected void onDispose() {
            // Only the stream needs explicit release; the arrays are left to the garbage
            // collector.
            if (this.stream != null) {
                this.stream.dispose();
            }

            super.onDispose();
        }

        /**
         * Swallowing OutOfMemoryError and returning null is what lets the constructor fall back to
         * another store.
         */
        private static int[] allocateInts(int count) {
            int[] result = null;

            try {
                result = new int[count];
            } catch (OutOfMemoryError e) {
            }

            return result;
        }

        private static byte[] allocateBytes(int count) {
            byte[] result = null;

            try {
                result = new byte[count];
            } catch (OutOfMemoryError e) {
            }

            return result;
        }
    }

    /**
     * Collects encoded rectangles into a private buffer and hands it to the owner on reset; until
     * then the owner's source is untouched.
     */
    private static class CacheEncoder extends DisposableBase implements Encoder {
        private final ImageCache owner;
        private PixelBuffer buffer;

        public CacheEncoder(ImageCache owner, int width, int height) {
            this.buffer = new PixelBuffer(width, height);
            this.owner = owner;
        }

        @Override
        public void encode(int[] pixels, PixelContext rect, PixelSink start, PixelSink end) {
            // Each call writes one rectangle, so several partial calls can build up the whole
            // image.
            this.buffer.savePixels(rect.copy(), pixels);
        }

        @Override
        public void reset() {
            // Ownership moves to the image here; clearing the field keeps onDispose from freeing a
            // buffer the image now uses.
            this.owner.setCache(this.buffer);
            this.buffer = null;
        }

        @Override
        protected void onDispose() {
            // Frees the buffer only if reset never handed it over.
            if (this.buffer != null) {
                this.buffer.dispose();
            }

            super.onDispose();
        }
    }

    /**
     * Copies rectangles out of a transform's scratch store into the output buffer, whichever kind
     * of store the transform holds.
     */
    private static class DataSinkImpl implements DataSink {
        private final ImageCache.TransformBase transform;
        private final PixelBuffer buffer;

        public DataSinkImpl(ImageCache.TransformBase transform, PixelBuffer buffer) {
            this.transform = transform;
            this.buffer = buffer;
        }

        @Override
        public void apply(PixelContext rect) {
            // A limit of 1,000,000 rejects a 2000x600 rectangle (1,200,000 pixels); a zero or
            // negative limit skips the check.
            if (getPixelLimit() > 0 && rect.getWidth() * rect.getHeight() > getPixelLimit()) {
                throw new OutOfMemoryException();
            } else {
                int rectWidth = rect.getWidth();
                int rectHeight = rect.getHeight();
                int left = rect.getLeft();
                int top = rect.getTop();
                int bufferWidth = this.buffer.getWidth();
                int bufferHeight = this.buffer.getHeight();
                int row;
                int targetOffset;
                int sourceOffset;
                int column;
                if (this.transform.getPixels() != null) {
                    // When the rectangle covers the whole buffer, the transform's array is passed
                    // as is, with no copy.
                    if (left == 0 && top == 0 && rectWidth == bufferWidth && rectHeight == bufferHeight) {
                        this.buffer.savePixels(rect.copy(), this.transform.getPixels());
                    } else {
                        // The transform store and the buffer share one width, because
                        // applyTransform sizes the buffer from the transform, so bufferWidth is
                        // the row stride of the store.
                        int[] region = new int[rectWidth * rectHeight];
                        int[] pixels = this.transform.getPixels();

                        for (row = 0; row < rectHeight; ++row) {
                            targetOffset = row * rectWidth;
                            sourceOffset = (row + top) * bufferWidth;

                            for (column = 0; column < rectWidth; ++column) {
                                // Element (column, row) of the region comes from store index (row
                                // + top) * bufferWidth + column + left.
                                region[column + targetOffset] = pixels[column + left + sourceOffset];
                            }
                        }

                        this.buffer.savePixels(rect.copy(), region);
                    }
                } else if (this.transform.getBytes() != null) {
                    int[] region = new int[rectWidth * rectHeight];
                    byte[] bytes = this.transform.getBytes();

                    for (row = 0; row < rectHeight; ++row) {
                        targetOffset = row * rectWidth;
                        sourceOffset = (row + top) * bufferWidth;

                        for (column = 0; column < rectWidth; ++column) {
                            // Same indexing as the int branch, scaled to four bytes per pixel.
                            region[column + targetOffset] = ByteConverter.readInt32(bytes, (column + left + sourceOffset) * 4);
                        }
                    }

                    this.buffer.savePixels(rect.copy(), region);
                } else {
                    byte[] color = new byte[4];
                    int[] region = new int[rectWidth * rectHeight];
                    // Reads from an in-memory copy of the whole stream, made again on every call.
                    ImageStream reader = new ImageStream(new ByteBuffer2(this.transform.getStream().toByteArray()));

                    try {
                        for (row = 0; row < rectHeight; ++row) {
                            targetOffset = row * rectWidth;
                            sourceOffset = (row + top) * bufferWidth;

                            for (column = 0; column < rectWidth; ++column) {
                                int position = (column + left + sourceOffset) * 4;
                                int index = column + targetOffset;
                                reader.seek(position, 0);
                                // A short read means the store is smaller than the rectangle
                                // needs, and it stops the copy.
                                if (reader.read(color) != color.length) {
                                    throw new DecodeException("Cannot read color data. Unable to continue execution.");
                                }

                                region[index] = ByteConverter.readInt32(color, 0);
                            }
                        }
                    } finally {
                        if (reader != null) {
                            // The reader is released even when a short read throws.
                            reader.dispose();
                        }

                    }

                    this.buffer.savePixels(rect.copy(), region);
                }

            }
        }
    }

    /**
     * Named values for the static mode field: 0 selects the int array and 1 the byte array, and
     * any other value, including 2, selects stream storage.
     */
    public static final class CacheModes extends EnumBase {
        public static final int REGULAR_MODE = 0;
        public static final int BYTE_ARRAY_MODE = 1;
        public static final int STREAM_MODE = 2;

        private CacheModes() {
        }

        static {
            // Registers the display names with EnumBase so the integer values can be mapped to
            // names.
            register(new EnumBase.PlainInfo(ImageCache.CacheModes.class, Integer.class) {
                {
                    this.addValue("RegularMode", 0L);
                    this.addValue("ByteArrayMode", 1L);
                    this.addValue("StreamMode", 2L);
                }
            });
        }
    }
}
