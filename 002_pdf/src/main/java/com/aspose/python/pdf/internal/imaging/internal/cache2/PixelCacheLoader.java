/*
 * Moves ARGB32 pixels between caller arrays and an Argb32RasterCache, which holds them either in
 * an in-memory int block (getCachedData) or, when that is null, as 4 bytes per pixel in a
 * row-major stream. Reads enter through loadChunked, which splits large regions into strips that
 * fit int-indexed buffers. processChunk then fills memory-scope segments, maps them to the cache's
 * palette when one is set, and hands each to the processor. Writes go through writePixels with no
 * palette step. Both directions use one contiguous copy for full-width rows and a per-row copy
 * with source-width stride otherwise.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.CachedPalette;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

import java.util.Iterator;

public final class PixelCacheLoader {
    /**
     * Passed to every CacheException built here as throwNow: when true, a failed read throws from
     * the constructor and no error value is ever returned.
     */
    private final boolean cacheEnabled;
    private final Argb32RasterCache source;

    PixelCacheLoader(boolean cacheEnabled, Argb32RasterCache source) {
        this.cacheEnabled = cacheEnabled;
        this.source = source;
    }

    /**
     * The adapter delegates reads to loadChunked and throws any CacheException it returns.
     */
    ArgbPartialLoader createLoader() {
        return new PartialPixelLoader(this);
    }

    /**
     * Returns the first strip's error and skips the strips after it, or null when every strip
     * loads.
     */
    public CacheException loadChunked(Rectangle2 rectangle, ArgbPixelProcessor processor) {
        CacheException processChunk = null;
        // pixelCount is an int product and may wrap negative, while byteCount is computed in long,
        // so the loop below catches either kind of overflow.
        int pixelCount = rectangle.getWidth() * rectangle.getHeight();
        long byteCount = (long) rectangle.getWidth() * rectangle.getHeight() * 4L;
        int chunkCount = MathUtils.min(4, rectangle.getHeight());
        int height = rectangle.getHeight();
        int width = rectangle.getWidth();
        int chunkHeight = height;
        boolean split = false;
        ObjectList objectList = new ObjectList<>();
        // Split the area into horizontal strips until one strip fits into an int-indexed buffer
        for (; pixelCount < 0 || byteCount > 2147483647L; pixelCount = width * chunkHeight, byteCount = (long) width * chunkHeight * 4L) {
            split = true;
            chunkCount = MathUtils.min(chunkCount * 2, height);
            chunkHeight = height / chunkCount;
        }
        if (split) {
            for (int chunk = 0; chunk < chunkCount; chunk++) {
                objectList.addItem(new Rectangle2(rectangle.getX(), rectangle.getY() + chunk * chunkHeight, width, chunkHeight));
            }
            // Integer division can leave rows uncovered; in the example 20001 - 2500*8 leaves 1
            // row, added as a last strip.
            int remainder = height - chunkHeight * chunkCount;
            if (remainder > 0) {
                objectList.addItem(new Rectangle2(rectangle.getX(), rectangle.getY() + chunkHeight * chunkCount, width, remainder));
            }
        } else {
            objectList.addItem(rectangle.Clone());
        }
        Iterator it = objectList.iterator();
        try {
            // Strips are processed in order, and the loop stops at the first non-null error.
            do {
                if (!it.hasNext()) {
                    return processChunk;
                }
                processChunk = processChunk((Rectangle2) it.next(), processor);
            } while (processChunk == null);
        } finally {
            ((Disposable) it).dispose();
        }
        return processChunk;
    }

    /**
     * pixels must be laid out row-major for the fitted rectangle, starting at index 0; unlike
     * reads, no palette mapping is applied.
     */
    public void writePixels(Rectangle2 rectangle, int[] pixels) {
        int sourceWidth = this.source.getWidth();
        Rectangle2 fittingRectangle = Image2.getFittingRectangle(rectangle, pixels, sourceWidth, this.source.getHeight());
        int left = fittingRectangle.getLeft();
        int right = fittingRectangle.getRight();
        int top = fittingRectangle.getTop();
        int width = fittingRectangle.getWidth();
        int height = fittingRectangle.getHeight();
        BlockUtil cachedData = this.source.getCachedData();
        // A rectangle spanning the full source width is one contiguous run starting at row top;
        // width equals sourceWidth here, so top*width is the start index.
        if (left == 0 && right == sourceWidth) {
            if (cachedData != null) {
                BlockUtil.copy(pixels, 0L, cachedData, top * width, width * height);
            } else {
                writeBuffer(pixels, width * height * 4, top, width);
            }
        } else if (cachedData != null) {
            // Partial rows need a stride: the destination advances by sourceWidth per row and the
            // source by width. Example: source width 100, left 10, top 5, width 20 gives
            // destination offsets 510, 610, 710 and source offsets 0, 20, 40.
            long offset = (long) top * sourceWidth + left;
            for (long row = 0L; row < height; row += 1L) {
                BlockUtil.copy(pixels, row * width, cachedData, offset, width);
                offset += (long) sourceWidth;
            }
        } else {
            writeRegionRows(pixels, left, top, width, height);
        }
    }

    /**
     * Replaces every pixel in place with the nearest palette entry; the CachedPalette is built
     * once per call and reused for each lookup.
     */
    private static void applyPalette(int[] pixels, ColorPalette3 palette) {
        CachedPalette cachedPalette = new CachedPalette(palette);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = palette.getArgb32Color(cachedPalette.getNearestColorIndex(pixels[i]));
        }
    }

    private CacheException processChunk(Rectangle2 rectangle, ArgbPixelProcessor processor) {
        rectangle.getWidth();
        rectangle.getHeight();
        // The block comes from the cache's memory scope and is released in the outer finally
        // whether or not processing succeeds.
        BlockUtil readRegion = this.source.getMemoryScope().allocateIntCollection(rectangle);
        try {
            // The block may come back as several segments, each with its own rectangle in state;
            // per segment the same four-way choice as in writePixels is made, copying in the
            // opposite direction.
            Iterator it = readRegion.getPixels(false).iterator();
            try {
                while (it.hasNext()) {
                    ArraySegment arraySegment = (ArraySegment) it.next();
                    CacheException error = null;
                    int left = arraySegment.state.getLeft();
                    int top = arraySegment.state.getTop();
                    int height = arraySegment.state.getHeight();
                    int width = arraySegment.state.getWidth();
                    int[] ints = arraySegment.getInts();
                    if (left == 0 && width == this.source.getWidth()) {
                        if (this.source.getCachedData() != null) {
                            BlockUtil.copy(this.source.getCachedData(), (long) top * width, ints,
                                    0L, (long) width * height);
                        } else {
                            int byteCount = width * height * 4;
                            CacheException[] errors = {null};
                            readBuffer(ints, byteCount, top, width, errors);
                            error = errors[0];
                        }
                    } else if (this.source.getCachedData() != null) {
                        long offset = (long) top * this.source.getWidth() + left;
                        for (long row = 0L; row < height; row += 1L) {
                            BlockUtil.copy(this.source.getCachedData(), offset, ints, row * width,
                                    width);
                            offset += (long) this.source.getWidth();
                        }
                    } else {
                        CacheException[] errors = {null};
                        readRegionRows(ints, left, top, width, height, errors);
                        error = errors[0];
                    }
                    // Only stream reads can set an error here, and only when cacheEnabled is
                    // false; the error is returned before this segment reaches the processor.
                    if (error != null) {
                        return error;
                    }
                    // The palette is applied on reads only, so stored data keeps the colors as
                    // written.
                    if (this.source.getColorModel() != null) {
                        applyPalette(ints, this.source.getColorModel());
                    }
                    // The end point is exclusive: for left 10, top 5, width 20, height 3 the
                    // processor receives (10,5) and (30,8).
                    processor.process(arraySegment.state, ints, new Point2(left, top), new Point2(left + width, top + height));
                }
            } finally {
                if (TypeChecks.isInstanceOf(it, Disposable.class)) {
                    ((Disposable) it).dispose();
                }
            }
        } finally {
            readRegion.dispose();
        }
        return null;
    }

    /**
     * Writes in chunks of at most 1 MiB through one reused buffer; written counts bytes, so
     * written/4 is the int index. Example: byteCount 2,500,000 gives chunks of 1,048,576,
     * 1,048,576 and 402,848 bytes starting at ints 0, 262,144 and 524,288.
     */
    private void writeBuffer(int[] pixels, int byteCount, int top, int width) {
        byte[] buffer = new byte[MathUtils.min(1048576, byteCount)];
        // Four bytes per pixel; top*width serves as the row offset because this path is only
        // reached for full-width regions, where width equals the source width.
        long position = (long) top * width * 4L;
        OffsetStream dataStreamContainer = this.source.getDataStreamContainer();
        dataStreamContainer.seek(position, 0);
        int written = 0;
        int chunkSize;
        for (; byteCount > 0; byteCount -= chunkSize) {
            chunkSize = MathUtils.min(1048576, byteCount);
            ByteConverter.intsToBytes(pixels, written / 4, buffer, 0, chunkSize);
            dataStreamContainer.write(buffer, 0, chunkSize);
            written += chunkSize;
        }
    }

    /**
     * Each row is sought separately because rows of a partial region are not adjacent in the
     * stream. Example: source width 100, left 10, top 5 puts row 0 at byte 2040 and row 1 at byte
     * 2440.
     */
    private void writeRegionRows(int[] pixels, int left, int top, int width, int height) {
        byte[] buffer = new byte[width * 4];
        OffsetStream dataStreamContainer = this.source.getDataStreamContainer();
        for (int row = 0; row < height; row++) {
            ByteConverter.intsToBytes(pixels, row * width, buffer, 0, buffer.length);
            dataStreamContainer.seek(((long) (top + row) * this.source.getWidth() + left) * 4L, 0);
            dataStreamContainer.write(buffer, 0, buffer.length);
        }
    }

    /**
     * Mirror of writeBuffer; a short read records an error and stops, leaving the remaining ints
     * unfilled. With cacheEnabled true the CacheException constructor throws instead.
     */
    private void readBuffer(int[] pixels, int byteCount, int top, int width, CacheException[] errors) {
        byte[] buffer = new byte[MathUtils.min(1048576, byteCount)];
        long position = (long) top * width * 4L;
        OffsetStream dataStreamContainer = this.source.getDataStreamContainer();
        dataStreamContainer.seek(position, 0);
        int readTotal = 0;
        int chunkSize;
        for (; byteCount > 0; byteCount -= chunkSize) {
            chunkSize = MathUtils.min(1048576, byteCount);
            if (dataStreamContainer.read(buffer, 0, chunkSize) != chunkSize) {
                errors[0] = new CacheException("Cannot read the cached color data. Cannot continue execution.", 1, this.cacheEnabled);
                break;
            }
            ByteConverter.bytesToInts(buffer, 0, pixels, readTotal / 4, chunkSize);
            readTotal += chunkSize;
        }
    }

    /**
     * Mirror of writeRegionRows with the same per-row byte offsets; a short read on any row ends
     * the loop with an error.
     */
    private void readRegionRows(int[] pixels, int left, int top, int width, int height, CacheException[] errors) {
        byte[] buffer = new byte[width * 4];
        OffsetStream dataStreamContainer = this.source.getDataStreamContainer();
        int sourceWidth = this.source.getWidth();
        for (int row = 0; row < height; row++) {
            dataStreamContainer.seek(((long) (top + row) * sourceWidth + left) * 4L, 0);
            if (dataStreamContainer.read(buffer, 0, buffer.length) != buffer.length) {
                errors[0] = new CacheException("Cannot read the cached color data. Cannot continue execution.", 1, this.cacheEnabled);
                break;
            }
            ByteConverter.bytesToInts(buffer, 0, pixels, row * width, buffer.length);
        }
    }

    /**
     * Exposes loadChunked through ArgbPartialLoader; raw data is reported as unavailable and
     * requests for it throw NotSupportedException.
     */
    private static class PartialPixelLoader implements ArgbPartialLoader {
        private final PixelCacheLoader owner;

        PartialPixelLoader(PixelCacheLoader owner) {
            this.owner = owner;
        }

        @Override
        public final boolean isRawDataAvailable() {
            return false;
        }

        @Override
        public final RawDataSettings getRawDataSettings() {
            throw new NotSupportedException();
        }

        @Override
        public void loadPartialArgb32Pixels(Rectangle2 rectangle, ArgbPixelProcessor processor) {
            CacheException loadChunked = this.owner.loadChunked(rectangle, processor);
            if (loadChunked != null) {
                loadChunked.throwError();
            }
        }

        @Override
        public void loadRawData(Rectangle2 rectangle, RawDataSettings rawDataSettings, RawPixelProcessor rawPixelProcessor) {
            throw new NotSupportedException();
        }
    }

    /**
     * A plain carrier of message and kind, not a Throwable; it only becomes an exception through
     * throwError, called from the constructor or by PartialPixelLoader.
     */
    public static class CacheException {

        private final String message;

        private final int errorKind;

        /**
         * Registers names for the two kind values with EnumBase; every CacheException created in
         * this code uses IMAGE_ERROR.
         */
        public static final class CacheExceptionType extends EnumBase {
            public static final int OUT_OF_MEMORY = 0;
            public static final int IMAGE_ERROR = 1;

            static {
                EnumBase.register(new CacheExceptionTypeInfo());
            }

            private CacheExceptionType() {
            }

            private static final class CacheExceptionTypeInfo extends EnumBase.EnumBuilder {
                CacheExceptionTypeInfo() {
                    super(CacheExceptionType.class, Integer.class);
                    addConstant("OutOfMemoryException", 0L);
                    addConstant("ImageException", 1L);
                }
            }
        }

        /**
         * With throwNow true the error is raised here, so the constructor does not return.
         */
        CacheException(String message, int errorKind, boolean throwNow) {
            this.message = message;
            this.errorKind = errorKind;
            if (throwNow) {
                throwError();
            }
        }

        /**
         * Kind 1 becomes ImageProcessingException; any other kind becomes OutOfMemoryError.
         */
        void throwError() {
            if (this.errorKind == 1) {
                throw new ImageProcessingException(this.message);
            }
            throw new OutOfMemoryError(this.message);
        }
    }
}
