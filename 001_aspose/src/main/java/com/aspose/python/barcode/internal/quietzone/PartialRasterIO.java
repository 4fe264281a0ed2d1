/*
 * Reads and writes rectangles of a 32-bit pixel raster kept row by row in one of three stores: an
 * int array, a byte array with four bytes per pixel, or a seekable stream laid out like the byte
 * array. Each method checks the int array first, then the byte array, then falls back to the
 * stream. Each also has a fast path for full-width areas, which form one contiguous block.
 * readRegion splits tall areas into bands, reads each band into an int buffer, maps it through the
 * optional color transform and hands it to a Layouter; writeRegion stores a caller's pixel array.
 * Errors are PartialIOError values that either throw at once or are returned, as chosen at
 * construction.
 */
package com.aspose.python.barcode.internal.quietzone;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.errors.FormatException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ByteConverter2;
import com.aspose.python.barcode.internal.imaging.CachingPalette;
import com.aspose.python.barcode.internal.imaging.ImageBufferAllocator;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.alloc.AllocatorFactory;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

final class PartialRasterIO {
    private static final int BYTES_PER_PIXEL = 4;
    /**
     * When true, creating a PartialIOError throws immediately, so the methods never return a
     * non-null error.
     */
    private final boolean throwOnError;
    private final int width;
    private final int height;
    /**
     * The pixel at column x, row y sits at index y*width+x in intBuffer and at byte (y*width+x)*4
     * in byteBuffer or cacheStream.
     */
    private final byte[] byteBuffer;
    private final int[] intBuffer;
    private final StreamContainer cacheStream;
    /**
     * Optional; when non-null, every pixel read is mapped through it before reaching the layouter.
     */
    private final Buffer colorTransform;

    public PartialRasterIO(boolean throwError, int width, int height, byte[] bytes, int[] ints, StreamContainer stream,
            Buffer buffer) {
        this.throwOnError = throwError;
        this.width = width;
        this.height = height;
        this.byteBuffer = bytes;
        this.intBuffer = ints;
        this.cacheStream = stream;
        this.colorTransform = buffer;
    }

    /**
     * The returned acceptor reads regions from this storage; see PartialWriter.
     */
    public final Acceptor createWriter() {
        return new PartialWriter(this);
    }

    public final PartialIOError readRegion(IntRect rect, Layouter layouter) {
        PartialIOError result = null;
        int bytesPerPixel = BYTES_PER_PIXEL;
        int numPoints = rect.getWidth() * rect.getHeight();
        // The byte size is computed as a long, so this product cannot wrap the way numPoints can.
        long requiredBytes = (long) rect.getWidth() * rect.getHeight() * NumberUtil.sizeOf(9);
        // Starts at up to four bands, so the first split gives eight.
        int bandCount = MathHelper.min(4, rect.getHeight());
        int totalHeight = rect.getHeight();
        int width = rect.getWidth();
        int bandHeight = totalHeight;
        boolean split = false;

        GenericList2<IntRect> rects = new GenericList2<IntRect>();

        // Split the area into horizontal bands until one band fits into a single array
        while (!(numPoints >= 0 && requiredBytes <= 2147483647L)) {
            split = true;
            // Doubles the band count, capped at the row count, until a band's pixel count is
            // non-negative and its byte size fits in Integer.MAX_VALUE. For example, 100 rows that
            // do not fit give 8 bands of 12 rows, and if that still fails, 16 bands of 6.
            bandCount = MathHelper.min(bandCount * 2, totalHeight);
            bandHeight = totalHeight / bandCount;
            numPoints = width * bandHeight;
            requiredBytes = (long) width * bandHeight * NumberUtil.sizeOf(9);
        }

        if (split) {
            for (int i = 0; i < bandCount; i++) {
                rects.add3(
                        new IntRect(rect.getX(), rect.getY() + (i * bandHeight), width, bandHeight)
                                .copy());
            }

            // Integer division leaves rows over; with 100 rows and 8 bands of 12, the last 4 rows
            // form a ninth band.
            int remainder = totalHeight - (bandHeight * bandCount);
            if (remainder > 0) {
                rects.add3(new IntRect(rect.getX(), rect.getY() + (bandHeight * bandCount), width, remainder).copy());
            }
        } else {
            rects.add3(rect.copy());
        }

        Iterator<IntRect> enumerator = rects.getEnumerator();
        try {
            while (enumerator.hasNext()) {
                // Bands are read top to bottom, each handed to the layouter on its own, and
                // reading stops at the first error.
                result = readRegionPixels(enumerator.next().copy(), layouter);
                if (result != null) {
                    return result;
                }
            }
        } finally {
            // The iterator is disposed even if a band read throws.
            if (NumberUtil.isIteratorInstance(enumerator, CloseableIterator.class)) {
                ((CloseableIterator) enumerator).dispose();
            }
        }

        return result;
    }

    public final PartialIOError writeRegion(IntRect rect, int[] data) {
        PartialIOError result = null;
        // All offsets below use the rectangle returned by RasterImage.validatePixelArea for this
        // raster's size, copied over rect, not the caller's original values.
        RasterImage.validatePixelArea(rect.copy(), data, this.width, this.height).copyTo(rect);
        int left = rect.getLeft();
        int right = rect.getRight();
        int top = rect.getTop();
        int width = rect.getWidth();
        int height = rect.getHeight();
        // Full-width rows are contiguous in storage, so the area is one block starting at pixel
        // top*width; right equals width here.
        if (left == 0 && right == this.width) {
            if (this.intBuffer != null) {
                // Copies width*height ints in one call; for example, top 5 and 3 rows of a
                // 100-wide image fill indices 500 to 799.
                System.arraycopy(data, 0, this.intBuffer, top * right, right * height);
            } else if (this.byteBuffer != null) {
                int num = right * height;
                int position = (top * right) * BYTES_PER_PIXEL;
                for (int i = 0; i < num; i++) {
                    // Each int is stored as four bytes, and readRegionPixels reads them back with
                    // ByteConverter2.readInt at the same offsets.
                    ByteConverter2.putInt(data[i], this.byteBuffer, position);
                    position += BYTES_PER_PIXEL;
                }
            } else {
                int sizeBuffer = (right * height) * BYTES_PER_PIXEL;
                // chunkLimit uses the length the allocator actually returned, rounded down to
                // whole pixels; zero means not even one pixel fits.
                byte[] buff = AllocatorFactory.shared(0).allocateBytes(sizeBuffer);
                int chunkLimit = ((buff.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL);
                if (chunkLimit == 0) {
                    result = new PartialIOError(
                            "The buffer allocated is too small to continue partial saving.",
                            PartialIOError.ErrorKind.OUT_OF_MEMORY, this.throwOnError);
                } else {
                    // Example: width 100, top 5 and 3 rows give position 2000 and 1200 bytes; a
                    // 512-byte buffer would write chunks of 512, 512 and 176 bytes.
                    long position = (long) top * right * BYTES_PER_PIXEL;
                    int chunkSize = 0;
                    int offset = 0;

                    while (sizeBuffer > 0) {
                        chunkSize = MathHelper.min(chunkLimit, sizeBuffer);
                        for (int counter = 0; counter < chunkSize; counter += BYTES_PER_PIXEL) {
                            int value = data[offset];
                            offset++;
                            ByteConverter2.putInt(value, buff, counter);
                        }

                        // Seeks before every write, so each chunk lands at its own offset wherever
                        // the stream was left.
                        this.cacheStream.seek(position, 0);
                        this.cacheStream.write(buff, 0, chunkSize);
                        position += chunkSize;
                        sizeBuffer -= chunkSize;
                    }
                }
            }
        } else if (this.intBuffer != null) {

            // Partial-width areas are copied row by row, moving the target by the image width and
            // the source by the area width; for example, left 10 and top 5 in a 100-wide image
            // start at 510, then 610.
            int targetOffset = (top * this.width) + left;

            for (int i = 0; i < height; i++) {
                System.arraycopy(data, i * width, this.intBuffer, targetOffset, width);
                targetOffset += this.width;
            }
        } else if (this.byteBuffer != null) {
            int offset = 0;
            int targetOffset = 0;

            for (int i = 0; i < height; i++) {
                // The target offset is recomputed for each row, while offset runs on through data
                // because the area's rows are packed.
                targetOffset = (((top + i) * this.width) + left) * BYTES_PER_PIXEL;

                for (int counter = 0; counter < width; counter++) {
                    int value2 = data[offset];
                    offset++;
                    ByteConverter2.putInt(value2, this.byteBuffer, targetOffset);
                    targetOffset += BYTES_PER_PIXEL;
                }
            }
        } else {
            int sizeToWrite = width * BYTES_PER_PIXEL;
            // The scratch buffer only needs one row of the area, and each row is sent in chunks at
            // its own stream position.
            byte[] buff1 = AllocatorFactory.shared(0).allocateBytes(sizeToWrite);
            int chunkLimit = (buff1.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL;
            if (chunkLimit == 0) {
                result = new PartialIOError("The buffer allocated is too small to continue partial saving.",
                        PartialIOError.ErrorKind.OUT_OF_MEMORY, this.throwOnError);
            } else {
                int offset2 = 0;

                for (int i = 0; i < height; i++) {
                    // Long arithmetic keeps stream positions past the int range from wrapping.
                    long position = ((long) (top + i) * this.width + left) * BYTES_PER_PIXEL;
                    int chunkSize2 = 0;

                    for (int bytesToWrite = sizeToWrite; bytesToWrite > 0; bytesToWrite -= chunkSize2) {
                        chunkSize2 = MathHelper.min(bytesToWrite, chunkLimit);

                        for (int counter = 0; counter < chunkSize2; counter += BYTES_PER_PIXEL) {
                            int value3 = data[offset2];
                            offset2++;
                            ByteConverter2.putInt(value3, buff1, counter);
                        }

                        this.cacheStream.seek(position, 0);
                        this.cacheStream.write(buff1, 0, chunkSize2);
                        position += chunkSize2;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Builds one CachingPalette for the transform and replaces each pixel in place with the
     * transform value at the palette index looked up for it.
     */
    private static void applyColorTransform(int[] pixels, Buffer transform) {
        CachingPalette palette = new CachingPalette(transform);

        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = transform.getValueAt(palette.lookup(pixels[i]));
        }
    }

    private PartialIOError readRegionPixels(IntRect rect, Layouter layouter) {
        PartialIOError partialIOError = null;
        int pixelCount = rect.getWidth() * rect.getHeight();
        // A positive ImageBufferAllocator limit caps the pixels per read; zero or less means no
        // cap.
        if (ImageBufferAllocator.getMaxPixelCount() > 0 && pixelCount > ImageBufferAllocator.getMaxPixelCount()) {
            return new PartialIOError("", PartialIOError.ErrorKind.OUT_OF_MEMORY, this.throwOnError);
        }
        int left = rect.getLeft();
        int right = rect.getRight();
        int top = rect.getTop();
        int bottom = rect.getBottom();
        int height = rect.getHeight();
        int width = rect.getWidth();
        // The read fills a fresh int buffer of width*height pixels, packed row after row, which
        // the layouter receives.
        int[] buffer = new int[pixelCount];
        // Mirrors writeRegion: partial-width areas are read row by row, full-width ones as one
        // block.
        if (left != 0 || right != this.width) {
            if (this.intBuffer != null) {
                int offset1 = (top * this.width) + left;
                for (int i = 0; i < height; i++) {
                    System.arraycopy(this.intBuffer, offset1, buffer, i * width, width);
                    offset1 += this.width;
                }
            } else if (this.byteBuffer != null) {
                int offset2 = 0;
                int offset3 = 0;
                for (int i = 0; i < height; i++) {
                    offset3 = (((top + i) * this.width) + left) * BYTES_PER_PIXEL;
                    for (int j = 0; j < width; j++) {
                        int value2 = ByteConverter2.readInt(this.byteBuffer, offset3);
                        buffer[offset2++] = value2;
                        offset3 += BYTES_PER_PIXEL;
                    }
                }
            } else {
                // One row of the area is the most the scratch buffer needs; rows are read in
                // chunks from their own stream positions.
                int length = BYTES_PER_PIXEL * width;
                byte[] buff2 = AllocatorFactory.shared(0).allocateBytes(length);
                int chunkLimit = ((buff2.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL);
                if (chunkLimit == 0) {
                    partialIOError = new PartialIOError("The buffer allocated is too small to continue partial loading.",
                            PartialIOError.ErrorKind.OUT_OF_MEMORY, this.throwOnError);
                } else {
                    int offset2 = 0;

                    for (int i = 0; i < height; i++) {
                        int chunkSize = chunkLimit;

                        long sourcePosition = ((long) (top + i) * this.width + left) * BYTES_PER_PIXEL;

                        for (int bytesLeft = length; bytesLeft > 0; bytesLeft -= chunkSize) {
                            chunkSize = MathHelper.min(bytesLeft, chunkSize);
                            this.cacheStream.seek(sourcePosition, 0);
                            // A read that returns fewer bytes than asked is reported as
                            // IMAGE_ERROR rather than OUT_OF_MEMORY.
                            if (this.cacheStream.readInto(buff2, 0, chunkSize) != chunkSize) {
                                partialIOError = new PartialIOError("Cannot read the cached color data. Cannot continue execution.",
                                        PartialIOError.ErrorKind.IMAGE_ERROR, this.throwOnError);
                                break;
                            }

                            sourcePosition += chunkSize;
                            for (int counter = 0; counter < chunkSize; counter += BYTES_PER_PIXEL) {
                                int value3 = ByteConverter2.readInt(buff2, counter);
                                buffer[offset2++] = value3;
                            }
                        }
                    }
                }
            }
        } else {

            if (this.intBuffer != null) {
                System.arraycopy(this.intBuffer, top * right, buffer, 0, right * height);
            } else if (this.byteBuffer != null) {
                int count = right * height;
                int byteBufferOffset = (top * right) * BYTES_PER_PIXEL;
                for (int k = 0; k < count; k++) {
                    int value = ByteConverter2.readInt(this.byteBuffer, byteBufferOffset);
                    buffer[k] = value;
                    byteBufferOffset += BYTES_PER_PIXEL;
                }
            } else {
                int sizeBuffer = (right * height) * BYTES_PER_PIXEL;
                byte[] buff = AllocatorFactory.shared(0).allocateBytes(sizeBuffer);
                int chunkLimit = (buff.length / BYTES_PER_PIXEL) * BYTES_PER_PIXEL;
                if (chunkLimit == 0) {
                    partialIOError = new PartialIOError("The buffer allocated is too small to continue partial loading.",
                            PartialIOError.ErrorKind.OUT_OF_MEMORY, this.throwOnError);
                } else {
                    int destinationOffset = 0;
                    long sourcePosition = (long) top * right * BYTES_PER_PIXEL;
                    while (sizeBuffer > 0) {
                        int chunkSize = MathHelper.min(sizeBuffer, chunkLimit);
                        this.cacheStream.seek(sourcePosition, 0);
                        if (this.cacheStream.readInto(buff, 0, chunkSize) != chunkSize) {
                            partialIOError = new PartialIOError("Cannot read the cached color data. Cannot continue execution.",
                                    PartialIOError.ErrorKind.IMAGE_ERROR, this.throwOnError);
                            break;
                        }
                        // chunkLimit takes the size just read; it only shrinks on the last chunk,
                        // after which sizeBuffer reaches zero and the loop ends.
                        chunkLimit = chunkSize;
                        sourcePosition += chunkLimit;
                        sizeBuffer -= chunkLimit;
                        for (int k = 0; k < chunkLimit; k += BYTES_PER_PIXEL) {
                            int value = ByteConverter2.readInt(buff, k);
                            buffer[destinationOffset++] = value;
                        }
                    }
                }
            }
        }

        if (partialIOError == null) {

            // Color mapping runs only after a clean read, just before the layouter sees the
            // pixels.
            if (this.colorTransform != null) {
                applyColorTransform(buffer, this.colorTransform);
            }
            // The layouter gets the rectangle, the pixels, the top-left point and the point
            // (right, bottom).
            layouter.layout(rect.copy(), buffer, rect.getLocation().copy(), new IntPoint(right, bottom));
        }
        return partialIOError;
    }

    /**
     * As the acceptor from createWriter, accept reads the area from storage through readRegion,
     * passes the pixels to the layouter, and throws any returned error.
     */
    private static class PartialWriter implements Acceptor {
        private final PartialRasterIO owner;

        public PartialWriter(PartialRasterIO owner) {
            this.owner = owner;
        }

        @Override
        public final boolean isEnabled() {
            throw new NotImplementedException();
        }

        @Override
        public final RawDataSettings getResult() {
            throw new NotImplementedException();
        }

        @Override
        public final void accept(IntRect rect, Layouter layouter) {
            PartialIOError error = owner.readRegion(rect.copy(), layouter);
            if (error != null) {
                error.throwError();
            }
        }

        @Override
        public final void process(IntRect rect, RawDataSettings rawDataSettings, Renderer renderer) {
            throw new NotImplementedException();
        }
    }

    /**
     * Describes a failed region read or write; with throwOnError the constructor raises it at
     * once, otherwise the caller decides whether to call throwError.
     */
    public static class PartialIOError {
        private final String message;
        private final int errorKind;

        public PartialIOError(String message, int errorKind, boolean throwOnError) {
            this.message = message;
            this.errorKind = errorKind;
            if (throwOnError) {
                throwError();
            }
        }

        /**
         * IMAGE_ERROR becomes a FormatException, and any other kind becomes an
         * OutOfMemoryException.
         */
        public final void throwError() {
            if (this.errorKind == PartialIOError.ErrorKind.IMAGE_ERROR) {
                throw new FormatException(this.message);
            } else {
                throw new OutOfMemoryException(this.message);
            }
        }

        /**
         * Kinds of PartialIOError; each constant equals the number registered under its name.
         */
        public static final class ErrorKind extends EnumBase {
            public static final int OUT_OF_MEMORY = 0;
            public static final int IMAGE_ERROR = 1;

            private ErrorKind() {
            }

            static {
                register(new PlainInfo(ErrorKind.class, Integer.class) {
                    {

                        addValue("OutOfMemoryException", 0L);
                        addValue("ImageException", 1L);
                    }
                });
            }
        }
    }
}
