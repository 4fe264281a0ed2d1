/*
 * Abstract base for raster images, combining static entry points with per-instance state. The
 * static methods detect, load and create images through the stream and loader registries and the
 * ImageCreators codec list. Each instance keeps a parent link, an optional palette, a tag, and
 * busy and modified flags. After an image is opened, registered frame-data handlers may adjust its
 * saved position. Subclasses supply the size, bit depth and palette application, and may override
 * the format, metadata and save-option defaults.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors.FormatException;
import com.aspose.python.barcode.internal.errors.TruncatedException;
import com.aspose.python.barcode.internal.errors.ValueException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileHelper;
import com.aspose.python.barcode.internal.io.FileStream;
import com.aspose.python.barcode.internal.imageutil.ImageLoader;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.Factory;
import com.aspose.python.barcode.internal.pipeline.ImageFactory;
import com.aspose.python.barcode.internal.pipeline.ImageMatcher;
import com.aspose.python.barcode.internal.pipeline.Surface;
import com.aspose.python.barcode.internal.xmpvalue.NodeValue;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;
import com.aspose.python.barcode.internal.util3.NamedItemList;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class RasterImage extends PersistableImage implements Surface {
    /**
     * The parent is walked by isModifiedInHierarchy and cleared in releaseManagedResources.
     */
    private RasterImage parent;
    private Buffer palette;

    private Object tag;

    /**
     * openImage clears this flag after a successful load; subclasses set it through setBusy.
     */
    private boolean busy = false;

    /**
     * Collects frame data into a long array from a stream. collectAsync runs collect on
     * AsyncRunner, and collectResult waits for that run and copies the first value back into the
     * caller's array.
     */
    abstract static class FrameDataHandler extends IdentifiedObject {
        public abstract void collect(long[] values, ByteStream stream);

        public final AsyncResult collectAsync(final long[] ids, final ByteStream stream,
                                              final AsyncCallback callback, final Object dataObject) {
            return AsyncRunner.begin(new TaskAction(this, callback, dataObject) {
                @Override
                public void run() {
                    FrameDataHandler.this.collect(ids, stream);
                    // The same ids array that collect filled is stored as argument 0, so
                    // collectResult can read what collect wrote.
                    FrameDataHandler.this.setArguments(new Object[]{ids});
                }
            });
        }

        public final void collectResult(long[] values, AsyncResult asyncResult) {
            AsyncRunner.end(this, asyncResult);
            long[] result = (long[]) getArgument(0);
            // Only element 0 is copied back, so both arrays need a length of at least one;
            // openImage always passes a one-element array.
            values[0] = result[0];
        }
    }

    /**
     * This has no initializer, so the FrameDataHandlerList constructor run for handlerHolder below
     * sets it during class initialization and nothing resets it afterwards.
     */
    static FrameDataHandler handlers;
    /**
     * Creating this list installs the dispatcher over its items as handlers, which makes
     * collectData reach every handler added here.
     */
    static final NamedItemList<FrameDataHandler> handlerHolder = new FrameDataHandlerList();
    /**
     * Integer codes for the processing operations that subclasses report through
     * isOperationSupported, each registered under a display name.
     */
    public static final class ProcessingOperation extends EnumBase {
        public static final int RESIZE = 0;
        public static final int RESIZE_WIDTH_PROPORTIONALLY = 1;
        public static final int RESIZE_HEIGHT_PROPORTIONALLY = 2;
        public static final int FILTER = 3;
        public static final int LOAD_PIXELS = 4;
        public static final int SAVE_PIXELS = 5;
        public static final int CROP = 6;
        public static final int BINARIZE_FIXED = 7;
        public static final int BINARIZE_OTSU = 8;
        public static final int BINARIZE_BRADLEY = 9;
        public static final int GRAYSCALE = 10;
        public static final int ADJUST_BRIGHTNESS = 11;
        public static final int ADJUST_CONTRAST = 12;
        public static final int ADJUST_GAMMA = 13;
        public static final int ROTATE = 14;
        public static final int ROTATE_FLIP = 15;

        private ProcessingOperation() {
        }

        static {
            register(new PlainInfo(ProcessingOperation.class, Integer.class) {
                {
                    addValue("Resize", 0L);
                    addValue("ResizeWidthProportionally", 1L);
                    addValue("ResizeHeightProportionally", 2L);
                    addValue("Filter", 3L);
                    addValue("LoadPixels", 4L);
                    addValue("SavePixels", 5L);
                    addValue("Crop", 6L);
                    addValue("BinarizeFixed", 7L);
                    addValue("BinarizeOtsu", 8L);
                    addValue("BinarizeBradley", 9L);
                    addValue("Grayscale", 10L);
                    addValue("AdjustBrightness", 11L);
                    addValue("AdjustContrast", 12L);
                    addValue("AdjustGamma", 13L);
                    addValue("Rotate", 14L);
                    addValue("RotateFlip", 15L);
                }
            });
        }
    }

    /**
     * Set through copyToStream and read by isModified and isModifiedInHierarchy.
     */
    private boolean modified;

    protected RasterImage() {
    }

    protected RasterImage(Buffer palette) {
        this.palette = palette;
    }

    public abstract int getBitsPerPixel();

    /**
     * Returns the whole image as a rectangle at the origin, sized by getPaint; both methods fail
     * the disposal check first.
     */
    @Override
    public final IntRect getContext() {
        checkNotDisposed();
        return new IntRect(IntPoint.origin.copy(), getPaint().copy());
    }

    public final RasterImage getParent() {
        return this.parent;
    }

    @Override
    public abstract int getHeight();

    public final Buffer getPalette() {
        return palette;
    }

    /**
     * Assigning the same reference fires no hooks. Otherwise onPaletteChanging runs before the
     * field changes and onPaletteChanged after, and both receive the old and the new palette.
     */
    public final void setPalette(Buffer value) {
        if (palette != value) {
            Buffer e1 = palette;
            onPaletteChanging(e1, value);
            palette = value;
            onPaletteChanged(e1, value);
        }
    }

    @Override
    public final IntSize getPaint() {
        checkNotDisposed();
        return new IntSize(getWidth(), getHeight());
    }

    @Override
    public abstract int getWidth();

    public final boolean isModified() {
        return modified;
    }

    /**
     * Despite its name, this only sets the modified flag that isModified returns.
     */
    public final void copyToStream(boolean value) {
        modified = value;
    }

    /**
     * Single-frame by default; the setter is a no-op unless a subclass overrides both.
     */
    public boolean isMultiFrame() {
        return false;
    }

    public void setMultiFrame(boolean value) {
    }

    /**
     * A value of 0 means no format is reported by the base class.
     */
    public long getFileFormat() {
        return 0L;
    }

    public Color2 getMetadata() {
        return Color2.getEmpty();
    }

    public void setMetadata(Color2 value) {
    }

    public boolean isBusy() {
        return busy;
    }

    protected void setBusy(boolean p) {
        this.busy = p;
    }

    /**
     * Delegates to isSupportedFile with no load options.
     */
    public static boolean isSameFile(String path) {
        return isSupportedFile(path, null);
    }

    /**
     * Runs under the shared staticLock, so file-based detection calls run one at a time. The file
     * is disposed in finally even when detection throws.
     */
    public static boolean isSupportedFile(String path, ItemState loadOptions) {
        synchronized (staticLock) {
            FileStream fileStream = FileHelper.open(path, 3, 3, 3);
            try {
                return isSupportedStream(fileStream, loadOptions);
            } finally {
                if (fileStream != null) {
                    fileStream.dispose();
                }
            }
        }
    }

    public static boolean isSupportedStream(ByteStream stream) {
        return isSupportedStream(stream, null);
    }

    /**
     * Supported means LoaderRegistry found a descriptor for the stream. The resolved shared stream
     * is handed back to the registry in finally.
     */
    public static boolean isSupportedStream(ByteStream byteStream, ItemState loadOptions) {
        SharedStream stream = null;
        try {
            stream = StreamRegistry.getInstance().resolveDefault(byteStream);
            ImageMatcher descriptor = LoaderRegistry.loadDescriptor(stream, loadOptions);
            return descriptor != null;
        } finally {
            StreamRegistry.getInstance().store(stream);
        }
    }

    /**
     * The checks run in order: null options, then a missing resource source, then width, then
     * height. Only after all of them pass is the creation step reached.
     */
    public static RasterImage createImage(ImageOptionsBase imageOptions, int width, int height) {
        if (imageOptions == null) {
            throw new ArgumentNullException("imageOptions");
        }

        if (imageOptions.getResources() == null) {
            throw new ArgumentNullException("imageOptions", "Please specify source for the image creation.");
        }

        if (width <= 0) {
            throw new ArgumentOutOfRangeException("width", "Expected positive width value.");
        }

        if (height <= 0) {
            throw new ArgumentOutOfRangeException("height", "Expected positive height value.");
        }

        return createImageInternal(imageOptions, width, height);
    }

    /**
     * Opens the file, resolves it into a shared stream and reads while holding a lock on the
     * stream's value. In finally the stream is returned to the registry and disposed once its
     * reference count has fallen to zero or below.
     */
    public static long readDataSize(String path) {
        final long result;

        FileStream fileStream = FileHelper.open(path, 3, 1, 1);
        SharedStream stream = StreamRegistry.getInstance().resolveDefault(fileStream);

        synchronized (stream.getValue()) {
            try {
                result = readDataSize(stream);
            } finally {
                StreamRegistry.getInstance().store(stream);
                if (stream.getRefCount() <= 0) {
                    stream.dispose();
                }
            }

            return result;
        }
    }

    /**
     * Returns the key of the matching loader descriptor, or 0 when no loader recognizes the
     * stream.
     */
    public static long readDataSize(ByteStream stream) {
        long result = 0L;

        ImageMatcher descriptor = LoaderRegistry.loadDescriptor(stream, null);
        if (descriptor != null) {
            result = descriptor.getKey();
        }

        return result;
    }

    /**
     * Intersects the bounds with an image rectangle at the origin sized by the absolute width and
     * height, so negative sizes act as positive. For a 20x20 image, bounds at (-10,-10) of size
     * 30x30 keep the 20x20 part at the origin. An empty or inverted intersection throws
     * ArgumentException.
     */
    public static IntRect clipToBounds(IntRect bounds, int width, int height) {
        IntRect image = IntRect.intersect(bounds.copy(), new IntRect(new IntPoint(), new IntSize(MathHelper.abs(width), MathHelper.abs(height)))).copy();

        if (image.getWidth() <= 0 || image.getHeight() <= 0) {
            throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
        }

        return image;
    }

    /**
     * Clips the area first, then requires at least one pixel per clipped cell. A clipped 20x20
     * area needs 400 entries, so an array of 399 throws FormatException; a larger array is
     * accepted.
     */
    public static IntRect validatePixelArea(IntRect area, int[] pixels, int width, int height) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }

        IntRect rect = clipToBounds(area.copy(), width, height).copy();

        if (pixels.length < rect.getWidth() * rect.getHeight()) {
            String message = StringHelper.format("The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.",
                    new Object[]{rect.getWidth() * rect.getHeight(), pixels.length});

            throw new FormatException(message);
        }

        return rect;
    }

    /**
     * Both path overloads open a file-backed stream and go through openImage; the stream overloads
     * instead go through ImageLoader.
     */
    public static RasterImage loadImage(String fileName, ItemState loadOptions) {
        return openImage(FileBackedStream.openInternal(fileName, true), loadOptions);
    }

    public static RasterImage loadImage(String fileName) {
        return openImage(FileBackedStream.openInternal(fileName, true), null);
    }

    public static RasterImage loadImage(ByteStream stream, ItemState loadOptions) {
        return ImageLoader.load(stream, loadOptions);
    }

    public static RasterImage loadImage(ByteStream stream) {
        return loadImage(stream, null);
    }

    /**
     * Loads the single frame at index ix from the stream through ImageLoader.
     */
    static RasterImage loadImageFrame(ByteStream stream, long ix, ItemState loadOptions) {
        return ImageLoader.load(stream, ix, loadOptions);
    }

    static RasterImage loadImageFrame(ByteStream stream, long ix) {
        return loadImageFrame(stream, ix, null);
    }

    /**
     * Null in the base class means the image offers no save or default options.
     */
    public ImageOptionsBase getSaveOptions(Object[] key) {
        return null;
    }

    public ImageOptionsBase getDefaultOptions() {
        return null;
    }

    public abstract void applyPalette(Buffer indexedPalette, boolean useAlpha);

    /**
     * Computes to/from times base plus 0.5 in double before castToInt. With base 100, from 200 and
     * to 150 the value is 75.5.
     */
    public static int scaleDimension(int base, int from, int to) {
        return NumberUtil.castToInt(((double) to / from) * base + 0.5, 14);
    }

    /**
     * Uses the same expression as scaleDimension, but takes the divisor as the first argument:
     * from 200, base 100 and to 150 give 75.5 before castToInt.
     */
    public static int scaleDimensionInverse(int from, int base, int to) {
        return NumberUtil.castToInt(((double) to / from) * base + 0.5, 14);
    }

    public void setTag(Object value) {
        tag = value;
    }

    /**
     * Package-private read side of setTag; the tag is stored as given.
     */
    final Object getTag() {
        return tag;
    }

    public final void setParent(RasterImage parent) {
        this.parent = parent;
    }

    /**
     * Takes a ProcessingOperation code; the base class supports none of them.
     */
    protected boolean isOperationSupported(int ix) {
        return false;
    }

    /**
     * Default message for a save format the image cannot write; subclasses may tailor it to the
     * options.
     */
    protected String getUnsupportedFormatMessage(ImageOptionsBase options) {
        return "Cannot save to the specified format as it is not supported at the moment";
    }

    // True when this image or any of its parents is modified
    final boolean isModifiedInHierarchy() {
        // Recursion climbs the parent chain until it finds a modified image or reaches an image
        // with no parent.
        if (!isModified() && (parent == null || !parent.isModifiedInHierarchy())) {
            return false;
        }
        return true;
    }

    /**
     * Clips to this image's current size; see clipToBounds for the empty-area exception.
     */
    protected final IntRect clipToImage(IntRect rect) {
        return clipToBounds(rect.copy(), getWidth(), getHeight());
    }

    /**
     * By default the image saves itself; subclasses may substitute another image per set of
     * options.
     */
    protected RasterImage getImageForSave(ImageOptionsBase options) {
        return this;
    }

    /**
     * Validates against this image's current width and height.
     */
    protected final IntRect validatePixelArea(IntRect area, int[] pixels) {
        return validatePixelArea(area.copy(), pixels, getWidth(), getHeight());
    }

    /**
     * Hooks called by setPalette around the assignment; they are empty by default.
     */
    protected void onPaletteChanged(Buffer oldPalette, Buffer newPalette) {
    }

    protected void onPaletteChanging(Buffer oldPalette, Buffer newPalette) {
    }

    /**
     * Parent and palette are dropped before the base class releases its own resources.
     */
    @Override
    protected void releaseManagedResources() {
        parent = null;
        palette = null;
        super.releaseManagedResources();
    }

    /**
     * Does nothing when no dispatcher is installed. Otherwise every registered handler may rewrite
     * values[0] from the stream.
     */
    protected static void collectData(long[] values, ByteStream stream) {
        if (handlers != null) {
            handlers.collect(values, stream);
        }
    }

    /**
     * Looks up a codec for the options, creates the image from the options' source stream and
     * attaches that stream to the image. Any RuntimeException during lookup or creation disposes
     * the stream and is rethrown wrapped in ValueException.
     */
    private static RasterImage createImageInternal(ImageOptionsBase imageOptions, int width, int height) {
        RasterImage image;

        // Only a NodeValue resource provides a stream whose sync root can be locked.
        NodeValue tagEx = NumberUtil.tryCast(imageOptions.getResources(), NodeValue.class);
        ByteStream tag = (tagEx != null ? tagEx.getNode() : null);
        // When there is no such stream, a new Object is locked, which excludes no other caller.
        synchronized (SharedStream.getSyncRootOr(tag, new Object())) {
            StreamContainer stream = imageOptions.getResources().getSource();

            try {
                Factory codec = ImageCreators.findCodec(imageOptions);
                if (codec == null) {
                    throw new TruncatedException("Cannot create a new image. The image file format may be not supported at the moment.");
                }

                image = codec.create(stream, imageOptions, width, height);
                image.setStream(stream);
            } catch (RuntimeException e) {
                stream.dispose();
                throw new ValueException("Image creation failed.", e);
            }

            return image;
        }
    }

    /**
     * Creation holds a lock on the stream's value and asks LoaderRegistry for a factory that
     * matches the base stream. The factory builds the image, which then gets the stream attached.
     * On any RuntimeException the stream is released back to the registry, and the error is
     * rethrown as TruncatedException.
     */
    public static RasterImage openImage(StreamContainer stream, ItemState loadOptions) {
        RasterImage image;
        try {

            synchronized (stream.getValue()) {
                ImageFactory codec = LoaderRegistry.loadImage(stream.getBaseStream(), loadOptions, false);

                if (codec == null) {
                    throw new TruncatedException("Cannot open an image. The image file format may be not supported at the moment.");
                }

                image = codec.createImage(stream, loadOptions);
                image.setStream(stream);

                // Frame-data handlers run unless the load options mark the load as pending. The
                // handlers receive the image's saved position in a one-element array, and whatever
                // they leave in that array is written back to the image.
                if (loadOptions == null || !loadOptions.isPending()) {
                    long[] result = new long[]{image.savedPosition};
                    collectData(result, stream.getBaseStream());
                    image.savedPosition = result[0];
                }

                // The busy flag is cleared only after the stream is attached and the handlers have
                // run.
                image.setBusy(false);
            }
        } catch (RuntimeException e) {
            ((StreamRegistry) StreamRegistry.getInstance()).releaseStream(stream);
            throw new TruncatedException("Image loading failed.", e);
        }
        return image;
    }
}
