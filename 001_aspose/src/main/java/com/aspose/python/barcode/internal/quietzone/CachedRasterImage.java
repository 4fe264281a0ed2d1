/*
 * Holds a full-size 32-bit pixel cache of width by height pixels and serves it to the pipeline as
 * a composite handler. The constructor picks the storage once: an int array, a byte array of four
 * bytes per pixel, or a stream from StreamCache. The choice depends on the caching mode, the
 * static allocation mode and whether allocation succeeds. fill writes pixels into that storage,
 * and accept reads them back region by region through PartialRasterIO into a pixel processor that
 * wraps the caller's layouter. createView hands the same storage to a CacheView.
 */
package com.aspose.python.barcode.internal.quietzone;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.AreaProcessor;
import com.aspose.python.barcode.internal.imaging.IntPixelProcessor;
import com.aspose.python.barcode.internal.imaging.LongPixelProcessor;
import com.aspose.python.barcode.internal.imaging.PersistableImage;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.ResetAcceptor;
import com.aspose.python.barcode.internal.imaging.StreamCache;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.CompositeHandler;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.pipeline.WideLayouter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class CachedRasterImage extends PersistableImage implements CompositeHandler {
    private final int width;
    private final int height;
    /**
     * At most one of these arrays is set, and neither is set when the pixels live in the stream.
     */
    private byte[] pixelBytes;
    private int[] pixelInts;
    private RasterImage2 raster;
    private static final int BYTES_PER_PIXEL = 4;
    /**
     * Static, so it is shared by every instance and a change affects all later allocations; its
     * values are the AllocationMode constants.
     */
    private static int allocationMode = 0;

    public CachedRasterImage(int width, int height, Buffer buffer) {
        this.width = width;
        this.height = height;
        setBuffer(buffer);
        allocateBuffers();
    }

    public static int getAllocationMode() {
        return allocationMode;
    }

    public static void setAllocationMode(int value) {
        allocationMode = value;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getBitDepth() {
        return 32;
    }

    private Buffer colorTransform;

    @Override
    public final Buffer getBuffer() {
        return colorTransform;
    }

    @Override
    public final void setBuffer(Buffer buffer) {
        colorTransform = buffer;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final RawDataSettings getResult() {
        throw new NotImplementedException();
    }

    @Override
    public boolean canFlush() {
        throw new NotImplementedException();
    }

    @Override
    public final void process(IntRect rect, RawDataSettings rawDataSettings, Renderer renderer) {
        throw new NotImplementedException();
    }

    public final CompositeHandler createView(RasterImage2 raster) {
        return new CacheView(this.width, this.height, this.pixelBytes, this.pixelInts, getStream(), getBuffer());
    }

    @Override
    public final void accept(IntRect rect, Layouter layouter) {
        PartialRasterIO io = new PartialRasterIO(false, this.width, this.height, this.pixelBytes, this.pixelInts,
                getStream(), getBuffer());
        // A WideLayouter gets the long-based pixel processor; any other layouter gets the
        // int-based one.
        WideLayouter wideLayouter = NumberUtil.safeCast(layouter, WideLayouter.class);
        Layouter processor;
        if (wideLayouter == null) {
            processor = new IntPixelProcessor(this.raster, layouter);
        } else {
            processor = new LongPixelProcessor(this.raster, wideLayouter);
        }
        // The processor is disposed afterwards if it is a CloseableIterator, even when processing
        // throws.
        try {
            AreaProcessor.processWhole(rect.copy(), new ResetAcceptor(io.createWriter(), processor));
        } finally {
            if (NumberUtil.isInstance(processor, CloseableIterator.class)) {
                ((CloseableIterator) processor).dispose();
            }
        }
    }

    @Override
    public final void fill(IntRect rectangle, int[] pixels) {
        // Built with errors not thrown at once, so a failed write comes back as a PartialIOError
        // and is raised here.
        PartialRasterIO.PartialIOError error = new PartialRasterIO(false, this.width, this.height, this.pixelBytes, this.pixelInts,
                getStream(), getBuffer()).writeRegion(rectangle.copy(), pixels);
        if (error != null) {
            error.throwError();
        }
    }

    @Override
    public void beforeWrite() {
        throw new NotImplementedException();
    }

    @Override
    protected void saveData(ByteStream stream) {
        throw new NotImplementedException();
    }

    // Tries an int array, then a byte array, and falls back to a stream cache
    private void allocateBuffers() {
        int size = this.width * this.height;
        long pixelCount = (long) this.width * this.height;
        // An int product that wraps negative means the pixel count cannot fit in an array. For
        // 50000 by 50000, 2,500,000,000 wraps to -1,794,967,296, so the long count asks the stream
        // for 10,000,000,000 bytes.
        if (StreamCache.getCachingMode() == 1 || size < 0) {
            setStream(StreamCache.allocate(pixelCount * BYTES_PER_PIXEL));
        } else {
            try {
                // An int array is tried only in REGULAR mode; an OutOfMemoryError or
                // OverflowException is swallowed and leaves pixelInts null for the next option.
                if (allocationMode != AllocationMode.REGULAR) {
                    throw new OutOfMemoryException();
                }
                this.pixelInts = new int[size];
            } catch (OutOfMemoryError | OverflowException e) {
            }
            if ((this.pixelInts == null)) {
                try {
                    // The byte array is tried only in BYTE_ARRAY mode and is sized at four bytes
                    // per pixel, for example 4,000,000 bytes for 1000 by 1000.
                    if (allocationMode != AllocationMode.BYTE_ARRAY) {
                        throw new OutOfMemoryException();
                    }
                    this.pixelBytes = new byte[size * BYTES_PER_PIXEL];
                } catch (OutOfMemoryError | OverflowException e) {
                }

                // When neither array was made, the pixels go to a stream of pixelCount times four
                // bytes.
                if ((this.pixelBytes == null)) {
                    setStream(StreamCache.allocate(pixelCount * BYTES_PER_PIXEL));
                }
            }
        }
    }

    /**
     * Values for allocationMode; each constant equals the number registered under its name.
     */
    public static final class AllocationMode extends EnumBase {
        public static final int REGULAR = 0;
        public static final int BYTE_ARRAY = 1;
        public static final int STREAM = 2;

        private AllocationMode() {
        }

        static {
            register(new PlainInfo(AllocationMode.class, Integer.class) {
                {
                    addValue("RegularMode", 0L);
                    addValue("ByteArrayMode", 1L);
                    addValue("StreamMode", 2L);
                }
            });
        }
    }
}
