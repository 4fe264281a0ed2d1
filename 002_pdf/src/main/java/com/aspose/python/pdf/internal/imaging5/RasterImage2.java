/*
 * An abstract raster image that reads and writes pixels through a replaceable ImageSource, which
 * starts as an inner adapter bound to this image. A read copies the requested rectangle and clamps
 * it with adjustReadRectangle. If a color profile is set, it also wraps the callback in a
 * ColorTransformer. RegionProcessor.forEachRegion then splits the area, and RegionActionForwarder
 * asks the current source for each piece. PixelCollector assembles the pieces into one row-major
 * array sized to the request. Writes clamp with adjustWriteRectangle and go to the subclass's
 * writePixels; most public entry points call verifyNotDisposed first, and disposal releases the
 * source.
 */
package com.aspose.python.pdf.internal.imaging5;

import com.aspose.python.pdf.internal.imaging.internal.metadata2.ArgbColor;

import com.aspose.python.pdf.internal.dithering.ColorTransformer;
import com.aspose.python.pdf.internal.dithering.ColorProfile;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource;
import com.aspose.python.pdf.internal.raster.LoadContext;
import com.aspose.python.pdf.internal.raster.PixelAction;
import com.aspose.python.pdf.internal.raster.PixelCallback;
import com.aspose.python.pdf.internal.raster.RegionCallback;
import com.aspose.python.pdf.internal.raster.ColorModel2;
import com.aspose.python.pdf.internal.raster.ColorSpaceInfo;
import com.aspose.python.pdf.internal.raster.Palette;
import com.aspose.python.pdf.internal.runtime.Conversions;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.MemoryException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

public abstract class RasterImage2 extends ImageBase implements ImageSource {
    /**
     * Replaced through setSource, which disposes the previous source, and disposed and set to null
     * by releaseManagedResources; pixel and raw reads are routed through whatever object this
     * holds.
     */
    private ImageSource source = new ImageSourceAdapter(this);
    /**
     * Copied into raw settings as the palette by createRawSettings.
     */
    private ColorModel2 colorModel;
    /**
     * When non-null, readInternal wraps every pixel callback in a color transform from its source
     * to its target profile.
     */
    private ColorProfile colorProfile;
    private ColorSpaceInfo colorSpace;
    /**
     * Written into raw settings as the quality value.
     */
    private int bitDepth;
    /**
     * Written into raw settings as offsetX.
     */
    private int rowAlignment;

    protected RasterImage2() {
    }

    protected RasterImage2(Palette palette) {
        super(palette);
    }

    @Deprecated
    public int getBitDepth() {
        return bitDepth;
    }

    @Deprecated
    public void setBitDepth(int value) {
        bitDepth = value;
    }

    public ColorModel2 getColorModel() {
        return this.colorModel;
    }

    public void setColorModel(ColorModel2 value) {
        colorModel = value;
    }

    public ColorSpaceInfo getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(ColorSpaceInfo value) {
        colorSpace = value;
    }

    public int getRowAlignment() {
        return rowAlignment;
    }

    public void setRowAlignment(int value) {
        rowAlignment = value;
    }

    @Override
    public RawDataSettings createRawSettings() {
        // Starts from the source's own defaults (for the default adapter, ARGB32 with a row stride
        // of width*4), then overwrites the palette, offsetX, quality and color-space info with
        // this image's fields.
        RawDataSettings settings = source.createRawSettings();

        settings.setPalette(colorModel);
        settings.setOffsetX(rowAlignment);
        settings.setQuality(bitDepth);
        settings.setColorSpaceInfo(colorSpace);

        return settings;
    }

    public ColorSpace2 getDefaultSettings() {
        return ColorSpace2.getDefault();
    }


    public int getOffset() {
        return 0;
    }

    @Override
    public boolean canLoad() {
        verifyNotDisposed();
        return source.canLoad();
    }

    /**
     * Resolution is fixed at 96 on both axes; the matching setters ignore their argument.
     */
    public double getHorizontalResolution() {
        return 96;
    }

    public void setHorizontalResolution(double value) {
    }

    public double getVerticalResolution() {
        return 96;
    }

    public void setVerticalResolution(double value) {
    }

    @Deprecated
    public ColorProfile getColorProfile() {
        return colorProfile;
    }

    @Deprecated
    public void setColorProfile(ColorProfile value) {
        colorProfile = value;
    }

    /**
     * Always reports non-indexed; setIndexed has no effect.
     */
    public boolean isIndexed() {
        return false;
    }

    public void setIndexed(boolean value) {
    }


    /**
     * Compression level is always 0 and its setter ignores the value.
     */
    public int getCompressionLevel() {
        return 0;
    }

    public void setCompressionLevel(int value) {
    }

    public ImageSource getSource() {
        return this.source;
    }

    /**
     * A null source is rejected. Passing the current instance again is a no-op, so the live source
     * is not disposed out from under the image. A different source disposes the old one only if it
     * implements Disposable.
     */
    public void setSource(ImageSource value) {
        if (value == null) {
            throw new ArgumentNullException2("value");
        }

        if (value != source) {

            Disposable disposable = Conversions.safeCast(source, Disposable.class);
            if (disposable != null) {
                disposable.dispose();
            }

            source = value;
        }
    }

    public void setPixelsRegion(Rectangle2 bounds, PixelCallback callback) {
        // Called by the default adapter's loadPixels: each region produced by forEachRegion gets a
        // fresh array from createPixelArray rather than stored pixel data.
        PixelRegionReader reader = new PixelRegionReader(this, callback);
        RegionProcessor.forEachRegion(bounds.copy(), reader);
    }

    public void loadRawData(Rectangle2 bounds, LoadContext callback, RawDataSettings settings) {
        // Raw counterpart of setPixelsRegion: each region gets a buffer sized by createRawBuffer
        // and is reported through the LoadContext.
        RawRegionWriter writer = new RawRegionWriter(this, callback, settings);
        RegionProcessor.forEachRegion(bounds.copy(), writer);
    }

    public int[] createPixelArray(Rectangle2 bounds) {
        int defaultColor = 0;
        // Filler color is palette entry 0 when a palette is set, otherwise 0.
        if (getPalette() != null) {
            defaultColor = getPalette().getColor(0);
        }

        int[] pixels;
        // Allocation failure is reported as OutOfMemoryException.
        try {
            // One int per pixel, width times height; for a 3x2 region this gives 6 entries, all
            // set to the filler color below.
            pixels = new int[(int) (Conversions.convert(bounds.getWidth(), 9) * bounds.getHeight())];
        } catch (MemoryException ex) {
            throw new OutOfMemoryException();
        }

        for (int index = 0; index < pixels.length; index++) {
            pixels[index] = defaultColor;
        }

        return pixels;
    }

    public byte[] createRawBuffer(Rectangle2 bounds, RawDataSettings rawDataSettings) {
        if (rawDataSettings == null) {
            throw new ArgumentNullException2("rawDataSettings");
        }

        long byteCount;
        int left = bounds.getLeft();
        int right = bounds.getRight();
        // A full-width request uses the settings' offsetY as the bytes per row. Otherwise the row
        // holds the bytes spanning bit left*bpp up to right*bpp. For example, left 3, right 10 and
        // 4 bpp give (40+7)/8 - 12/8 = 5 - 1 = 4 bytes.
        if (left == 0 && right == getWidth()) {
            byteCount = rawDataSettings.getOffsetY();
        } else {
            int bpp = rawDataSettings.getColorSpace().getBitsPerPixel();
            byteCount = ((bounds.getRight() * bpp + 7) / 8)
                    - bounds.getLeft() * bpp / 8;
        }

        // Total size is bytes per row times height, truncated to int for the allocation. An
        // allocation failure surfaces as OutOfMemoryException.
        byteCount *= bounds.getHeight();
        try {
            return new byte[(int) byteCount];
        } catch (MemoryException ex) {
            throw new OutOfMemoryException();
        }
    }

    /**
     * Reads a 1x1 rectangle through the normal read path. If no delivered chunk set the
     * collector's array, an ImageException is thrown instead of returning a value.
     */
    public int getPixel(int x, int y) {
        verifyNotDisposed();
        Rectangle2 targetRect = new Rectangle2(x, y, 1, 1);
        PixelCollector collector = new PixelCollector(targetRect.copy());
        readInternal(targetRect.copy(), true, collector);
        if ((collector.getPixels() == null) || (collector.getPixels().length == 0)) {
            throw new ImageException("Cannot get pixel in evaluation mode. Please set license first.");
        }

        return collector.getPixels()[0];
    }

    public int getPixelAt(int x, int y) {
        return getPixel(x, y);
    }

    public void setPixel(int x, int y, int pixel) {
        verifyNotDisposed();
        final Rectangle2 targetRect = new Rectangle2(x, y, 1, 1);
        writeInternal(targetRect, new int[]{pixel}, true);
    }

    public void setPixelAt(int x, int y, int pixel) {
        setPixel(x, y, pixel);
    }

    /**
     * Reads the full-width row y; the result is whatever the collector assembled, which is null if
     * no chunk reached it.
     */
    public int[] getRow(int y) {
        verifyNotDisposed();
        Rectangle2 rect = new Rectangle2(0, y, getWidth(), 1);
        PixelCollector collector = new PixelCollector(rect.copy());
        readInternal(rect.copy(), true, collector);
        return collector.getPixels();
    }

    /**
     * Writes a full-width row, so values is expected to hold getWidth() entries in left-to-right
     * order.
     */
    public void setRow(int y, int[] values) {
        verifyNotDisposed();
        Rectangle2 rect = new Rectangle2(0, y, getWidth(), 1);
        writeInternal(rect, values, true);
    }

    @Override
    public void loadPixels(Rectangle2 bounds, PixelCallback callback) {
        verifyNotDisposed();
        readInternal(bounds.copy(), true, callback);
    }

    /**
     * Wraps the PixelAction so it can travel through the PixelCallback-based read path.
     */
    public void readPixelsInto(Rectangle2 bounds, PixelAction callback) {
        verifyNotDisposed();
        PixelCallbackAdapter wrapper = new PixelCallbackAdapter(callback);
        readInternal(bounds.copy(), true, wrapper);
    }

    public int[] getPixels(Rectangle2 rectangle) {
        verifyNotDisposed();
        // The collector keeps its own copy of the request, so readInternal's copy-back of the
        // adjusted area into clone does not change the collector's region. If clamping shrinks the
        // read, the array still has the requested size and only the overlap is filled.
        final Rectangle2 clone = rectangle.copy();
        PixelCollector collector = new PixelCollector(clone);
        readInternal(clone, true, collector);
        return collector.getPixels();
    }

    public int[] getPixelData(Rectangle2 rectangle) {
        return getPixels(rectangle.copy());
    }

    public ArgbColor[] getPixelColors(Rectangle2 rectangle) {
        verifyNotDisposed();
        final Rectangle2 clone = rectangle.copy();
        PixelCollector collector = new PixelCollector(clone);
        readInternal(clone, true, collector);
        int[] pixels = collector.getPixels();
        // Returns null when no chunk was collected; otherwise converts each packed int to an
        // ArgbColor.
        return pixels != null ? ColorConverter2.toColors(pixels) : null;
    }

    @Override
    public void readRawData(Rectangle2 bounds, RawDataSettings settings, LoadContext callback) {
        verifyNotDisposed();
        readRawInternal(bounds.copy(), true, settings, callback);
    }

    public void writeBytes(byte[] data, int offset, Rectangle2 bounds, RawDataSettings settings) {
        throw new NotSupportedException3();
    }

    public void setPixels(Rectangle2 rectangle, int[] pixelData) {
        verifyNotDisposed();
        writeInternal(rectangle.copy(), pixelData, true);
    }

    public void setPixelData(Rectangle2 rectangle, int[] pixelData) {
        setPixels(rectangle.copy(), pixelData);
    }

    public void setPixelColors(Rectangle2 rectangle, ArgbColor[] pixelColors) {
        // Colors are packed to ints first and then written through setPixels.
        setPixels(rectangle.copy(), ColorConverter2.toArgbArray(pixelColors));
    }


    public void setResolution(double dx, double dy) {
    }

    @Override
    public void changePalette(Palette value, boolean convert) {
        // With conversion, all pixels are read before the new palette is set and written back
        // afterwards. The same pixel values then pass through writePixels under the new palette
        // instead of keeping their old indices.
        if (convert) {
            // keep the current pixels and write them back under the new palette
            Rectangle2 bounds = getBounds().copy();
            int[] pixels = getPixels(bounds.copy());
            setPalette(value);
            setPixels(bounds.copy(), pixels);
        } else {
            setPalette(value);
        }
    }

    /**
     * This and the streaming and encoding members below throw NotSupportedException3 in this
     * class.
     */
    @Override
    public void setOrigin(int originX, int originY, int size) {
        throw new NotSupportedException3();
    }

    public void clearRegion(Rectangle2 bounds) {
        throw new NotSupportedException3();
    }

    public void writeByte(byte b) {
        throw new NotSupportedException3();
    }

    public void flush() {
        throw new NotSupportedException3();
    }

    public void finish() {
        throw new NotSupportedException3();
    }

    public void setTileSize(int tileSize) {
        throw new NotSupportedException3();
    }

    public void setScale(float value) {
        throw new NotSupportedException3();
    }

    public void setColorRgb(float red, float green, float blue) {
        throw new NotSupportedException3();
    }

    public void setGamma(float gamma) {
        throw new NotSupportedException3();
    }

    public void crop(int left, int right, int top, int bottom) {
        // Margins are turned into the inner rectangle. For example, a 100x80 image with left 10,
        // right 5, top 2 and bottom 3 gives (10, 2, 85, 75).
        clearRegion(new Rectangle2(left, top, getWidth() - left - right, getHeight() - top - bottom));
    }


    public void setThreshold(float i, boolean value, int pixelValue) {
        throw new NotSupportedException3();
    }

    public void setOpacity(float value) {
        // Opacity is passed to setThreshold with the flag set and a pixel value of 0.
        setThreshold(value, true, 0);
    }


    protected void readPixels(Rectangle2 bounds, PixelCallback callback) {
        // Each region from forEachRegion is requested from the current source with the same
        // callback, so a replaced source changes where pixels come from.
        RegionActionForwarder forwarder = new RegionActionForwarder(source, callback);
        RegionProcessor.forEachRegion(bounds.copy(), forwarder);
    }

    /**
     * Receives the rectangle after adjustWriteRectangle, together with the caller's array.
     */
    protected abstract void writePixels(Rectangle2 bounds, int[] pixels);

    @Override
    protected void releaseManagedResources() {
        // The source is disposed only if it implements Disposable, and is then cleared before the
        // base class releases its own resources.
        Disposable disposable = Conversions.safeCast(source, Disposable.class);
        if (disposable != null) {
            disposable.dispose();
        }
        source = null;
        super.releaseManagedResources();
    }

    private int[] readInternal(Rectangle2 targetRect, boolean checkLicense, PixelCallback callback) {
        verifyNotDisposed();
        // the adjusted area is copied back into targetRect
        adjustReadRectangle(targetRect.copy()).copyTo(targetRect);
        if (colorProfile != null) {
            // The transformer receives the requested rectangle and the image size. The read itself
            // is widened to the full image bounds afterwards, so the wrapped callback sees
            // whole-image chunks.
            callback = ColorTransformer.transform(
                    colorProfile.getSourceProfile(),
                    colorProfile.getTargetProfile(),
                    colorProfile.getIntent(),
                    getWidth(), getHeight(), targetRect.copy(),
                    callback);
            getBounds().copyTo(targetRect);
        }
        return readPixelsBuffered(targetRect.copy(), null, checkLicense, callback);
    }

    /**
     * The pixel array is passed to adjustWriteRectangle so the clamped area can take the array
     * into account.
     */
    private void writeInternal(Rectangle2 targetRect, int[] pixels, boolean checkLicense) {
        verifyNotDisposed();
        adjustWriteRectangle(targetRect.copy(), pixels).copyTo(targetRect);
        writePixels(targetRect.copy(), pixels);
    }

    /**
     * Pixels reach the caller only through the callback; the returned value stays null and callers
     * ignore it.
     */
    private int[] readPixelsBuffered(Rectangle2 bounds, int[] result, boolean checkLicence, PixelCallback callback) {
        int[] pixels = null;
        readPixels(bounds.copy(), callback);
        return pixels;
    }

    private byte[] readRawInternal(Rectangle2 targetRect, boolean checkLicense, RawDataSettings settings, LoadContext callback) {
        verifyNotDisposed();
        adjustReadRectangle(targetRect.copy()).copyTo(targetRect);
        byte[] buffer = new byte[8];
        readRawBufferInternal(targetRect.copy(), buffer, checkLicense, settings, callback);
        return buffer;
    }


    private byte[] readRawBufferInternal(Rectangle2 bounds, byte[] result, boolean checkLicense, RawDataSettings settings, LoadContext callback) {
        byte[] data = null;
        // Data flow from the source to the LoadContext; nothing is copied into result here.
        source.readRawData(bounds.copy(), settings, callback);
        return data;
    }

    /**
     * Forwards raw chunks to another LoadContext, passing copies of the rectangle, position and
     * size; the progress variant throws NotSupportedException3.
     */
    private static class RawCallbackWrapper implements LoadContext {
        private LoadContext callback;
        private RasterImage2 owner;
        private RawDataSettings settings;

        public RawCallbackWrapper(RasterImage2 owner, RawDataSettings settings, LoadContext callback) {
            this.callback = callback;
            this.owner = owner;
            this.settings = settings;
        }

        @Override
        public void onRawData(Rectangle2 rect, byte[] data, IntPair position, IntPair size) {
            callback.onRawData(rect.copy(), data, position.copy(), size.copy());
        }

        @Override
        public void onRawDataWithProgress(Rectangle2 rect, byte[] data, IntPair position, IntPair size, ProgressEventHandler progressEventHandler) {
            throw new NotSupportedException3();
        }
    }

    /**
     * Default source bound to its owner: canLoad is always true, and both pixel and raw reads loop
     * back into the owner's setPixelsRegion and loadRawData.
     */
    private static class ImageSourceAdapter implements ImageSource {
        private final RasterImage2 owner;

        public ImageSourceAdapter(RasterImage2 owner) {
            this.owner = owner;
        }

        @Override
        public boolean canLoad() {
            return true;
        }

        @Override
        public RawDataSettings createRawSettings() {
            RawDataSettings settings = new RawDataSettings();
            settings.setColorSpace(ColorSpace2.getArgb32());
            // Four bytes per ARGB32 pixel, so a width of 100 gives 400 bytes per row;
            // createRawBuffer uses this stride for full-width requests.
            settings.setOffsetY(owner.getWidth() * 4);
            return settings;
        }

        @Override
        public void loadPixels(final Rectangle2 bounds, final PixelCallback callback) {
            owner.setPixelsRegion(bounds.copy(), callback);
        }

        @Override
        public void readRawData(Rectangle2 bounds, RawDataSettings settings, LoadContext callback) {
            owner.loadRawData(bounds.copy(), callback, settings);
        }
    }

    /**
     * Adapts a PixelAction to PixelCallback by calling apply with copies of the bounds, position
     * and size.
     */
    private static class PixelCallbackAdapter implements PixelCallback {
        private final PixelAction callback;

        public PixelCallbackAdapter(final PixelAction callback) {
            this.callback = callback;
        }

        @Override
        public void onPixels(Rectangle2 bounds, int[] data, IntPair position, IntPair size) {
            callback.apply(bounds.copy(), data, position.copy(), size.copy());
        }
    }

    /**
     * Passes each chunk unchanged to the wrapped callback, copying the bounds and IntPair
     * arguments.
     */
    private static class PixelCallbackForwarder implements PixelCallback {

        private RasterImage2 owner;
        private PixelCallback callback;

        public PixelCallbackForwarder(RasterImage2 owner, PixelCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onPixels(Rectangle2 bounds, int[] data, IntPair position, IntPair size) {
            callback.onPixels(bounds.copy(), data, position.copy(), size.copy());
        }
    }

    /**
     * For each region it allocates a raw buffer and reports it. Position is the region's top-left,
     * and the size argument carries the right and bottom edges, so region (10, 20, 30, 5) yields
     * (40, 25).
     */
    private static class RawRegionWriter implements RegionCallback {
        private final LoadContext callback;
        private final RasterImage2 owner;
        private final RawDataSettings settings;

        public RawRegionWriter(RasterImage2 owner, LoadContext callback, RawDataSettings settings) {
            this.owner = owner;
            this.callback = callback;
            this.settings = settings;
        }

        @Override
        public void onRegion(Rectangle2 bounds) {
            byte[] data = owner.createRawBuffer(bounds.copy(), settings);
            callback.onRawData(bounds.copy(), data, bounds.getLocation().copy(), new IntPair(bounds.getRight(), bounds.getBottom()));
        }
    }

    /**
     * Bridges region iteration to pixel loading: each region is requested from the stored source
     * with the stored callback.
     */
    private static class RegionActionForwarder implements RegionCallback {
        private final ImageSource source;
        private final PixelCallback callback;

        public RegionActionForwarder(ImageSource source, PixelCallback callback) {
            this.source = source;
            this.callback = callback;
        }

        @Override
        public void onRegion(Rectangle2 region) {
            source.loadPixels(region.copy(), callback);
        }
    }

    /**
     * Assembles chunks delivered in any order into one row-major array covering the requested
     * region.
     */
    private static class PixelCollector implements PixelCallback {

        private Rectangle2 region;
        private int[] pixels;

        public PixelCollector(Rectangle2 region) {
            // Copies the region into its own instance so later writes to the caller's rectangle
            // leave the collector's target unchanged.
            this.region = new Rectangle2();
            region.copyTo(this.region);
        }

        public int[] getPixels() {
            return pixels;
        }

        @Override
        public void onPixels(Rectangle2 bounds, int[] data, IntPair ignored, IntPair ignored2) {
            // A chunk matching the region exactly is adopted as the result array without copying.
            if (bounds.equals(Conversions.box(region))) {
                pixels = data;
            } else {
                // Otherwise only the overlap is copied; chunks with no overlap are ignored.
                final Rectangle2 rectangle = Rectangle2.intersect(region.copy(), bounds.copy()).copy();
                if (rectangle.getWidth() > 0 && rectangle.getHeight() > 0) {
                    // Allocated lazily on the first partial chunk and sized to the whole region;
                    // allocation failures become ImageException.
                    if (pixels == null) {
                        try {
                            pixels = new int[(int) (Conversions.convert(region.getWidth(), 9) * region.getHeight())];
                        } catch (OutOfMemoryError ex) {
                            throw new ImageException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                        } catch (MemoryException ex) {
                            throw new ImageException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                        }
                    }
                    // With equal left and right edges, rows are contiguous in both arrays, so one
                    // copy suffices. For example, region top 10 with width 50 and a chunk at top 8
                    // give dest0 = -100, so copying starts at data[100]. With a 6-row chunk the
                    // overlap is 50x4 = 200 values.
                    if ((bounds.getLeft() == region.getLeft()) && (bounds.getRight() == region.getRight())) // copy one block
                    {
                        int src0 = 0;
                        int dest0 = (bounds.getTop() - region.getTop()) * region.getWidth();
                        if (dest0 < 0) {
                            src0 = dest0 * -1;
                            dest0 = 0;
                        }
                        System.arraycopy(data, src0, pixels, dest0, rectangle.getWidth() * rectangle.getHeight());
                    } else {
                        // copy row by row
                        int src0 = 0;
                        // A negative row offset means the chunk starts above the region, so the
                        // skipped chunk rows are applied to the source index. A negative column
                        // offset skips leading source columns in the same way.
                        int dest0 = bounds.getTop() - region.getTop();
                        if (dest0 < 0) {
                            src0 = (region.getTop() - bounds.getTop()) * bounds.getWidth();
                            dest0 = 0;
                        }
                        int dest1 = bounds.getLeft() - region.getLeft();
                        if (dest1 < 0) {
                            src0 += dest1 * -1;
                            dest1 = 0;
                        }
                        // For region (10,10,20,20) and chunk (5,15,10,10): dest0 = 5, dest1 = -5
                        // becomes src0 = 5 and dest1 = 0. Row y then copies 5 values from
                        // data[5+y*10] to pixels[(5+y)*20].
                        for (int y = 0; y < rectangle.getHeight(); y++) {
                            int rowSrc0 = src0 + y * bounds.getWidth();
                            // The post-increment moves the destination down one region row for
                            // each chunk row.
                            int destRow = dest0++ * region.getWidth() + dest1;
                            System.arraycopy(data, rowSrc0, pixels, destRow, rectangle.getWidth());
                        }
                    }
                }
            }
        }

    }

    /**
     * For each region it reports a filler array from createPixelArray, with the top-left as
     * position and the right and bottom edges as size.
     */
    private static class PixelRegionReader implements RegionCallback {

        private final PixelCallback callback;
        private final RasterImage2 owner;

        public PixelRegionReader(RasterImage2 owner, PixelCallback callback) {
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onRegion(Rectangle2 bounds) {
            int[] pixels = owner.createPixelArray(bounds.copy());
            callback.onPixels(bounds.copy(), pixels, bounds.getLocation().copy(), new IntPair(bounds.getRight(), bounds.getBottom()));
        }
    }

    /**
     * Sends each received chunk straight to the owner's writePixels with a copy of its bounds.
     */
    private static class PixelWriterCallback implements PixelCallback {

        private final RasterImage2 owner;

        public PixelWriterCallback(RasterImage2 owner) {
            this.owner = owner;
        }

        @Override
        public void onPixels(Rectangle2 bounds, int[] data, IntPair position, IntPair size) {
            owner.writePixels(bounds.copy(), data);
        }
    }
}
