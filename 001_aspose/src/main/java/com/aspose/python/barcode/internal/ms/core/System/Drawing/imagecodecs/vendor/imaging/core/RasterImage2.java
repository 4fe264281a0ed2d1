/*
 * Base for raster images whose pixel and raw-byte reads go through a replaceable FilterPipeline
 * source, while pixel writes go to the subclass's storePixels. A public read clips the requested
 * rectangle to the image and hands it to ImageRenderer.render. SourceRowLoader then asks the
 * current source for each tile rectangle, and consumers such as PixelCollector assemble the tiles
 * into one array. Until setSource replaces it, the source is a DefaultSource that calls back into
 * fetchPixels and readRawDataTo. Those hand out tiles filled with palette entry 0, or zeroed byte
 * buffers. The source is shared state: replacing it or disposing the image closes the old one when
 * it is a CloseableIterator.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.codecs.BlockConverter;
import com.aspose.python.barcode.internal.codecs.DataSink;
import com.aspose.python.barcode.internal.codecs.FilterPipeline;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineFilterBuilder;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.codecs.Transformer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class RasterImage2 extends RasterImage implements FilterPipeline {

    /**
     * Serves every read made through readSource and readRawDataWith; setSource rejects null, but
     * onDispose sets it to null.
     */
    private FilterPipeline source = new DefaultSource(this);
    /**
     * Palette, colour map and bit depth are not used for drawing here; getOptions copies them into
     * the settings it returns.
     */
    private Transformer palette;
    private BlockConverter colorMap;
    private int bitDepth;

    protected RasterImage2() {
    }

    protected RasterImage2(PaletteAccess pal) {
        super(pal);
    }

    public Transformer getPalette() {
        return palette;
    }

    public void setPalette(Transformer value) {
        palette = value;
    }

    public BlockConverter getColorMap() {
        return colorMap;
    }

    public void setColorMap(BlockConverter value) {
        colorMap = value;
    }

    public int getBitDepth2() {
        return bitDepth;
    }

    public void setBitDepth2(int value) {
        bitDepth = value;
    }

    @Override
    public RawDataSettings getOptions() {
        // Starts from the source's settings (for DefaultSource a new 32 bpp RGB object with line
        // size width*4), then overlays this image's palette and colour map and writes the bitDepth
        // field into the data offset slot.
        RawDataSettings settings = source.getOptions();
        settings.setPalette(this.palette);
        settings.setDataOffset(this.bitDepth);
        settings.setColorMap(this.colorMap);
        return settings;
    }

    public PixelFormat getDefaultFormat() {
        return PixelFormat.getRgb32Bpp();
    }

    public int getPadding() {
        return 0;
    }

    @Override
    public boolean isSupported() {
        // Fails on a disposed image before asking the source, so a disposed image never reports
        // support.
        checkNotDisposed();
        return source.isSupported();
    }

    /**
     * Resolution is reported as 96 in both directions whatever the setters receive, since they
     * store nothing.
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

    public boolean isIndexed() {
        return false;
    }

    public void setIndexed(boolean value) {
    }

    public int getCompression() {
        return 0;
    }

    public void setCompression(int value) {
    }

    public boolean isInterlaced() {
        return false;
    }

    public void setInterlaced(boolean value) {
    }

    public int getFilterMode() {
        return 0;
    }

    public void setFilterMode(int value) {
    }

    public FilterPipeline getSource() {
        return source;
    }

    public void setSource(FilterPipeline value) {
        // Null is refused so that readSource and readRawDataWith always have a source to call.
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // Reassigning the current source does nothing, so it is not closed while still in use;
        // only a different replacement closes the old one first.
        if (value != source) {
            CloseableIterator iterator = NumberUtil.asType(source, CloseableIterator.class);
            if (iterator != null) {
                iterator.close();
            }

            source = value;
        }
    }

    public void loadPixelsAt(int x, int y) {
        // Passes a null palette, leaving the subclass to load without one.
        loadPixelsInto(x, y, null);
    }

    public abstract void loadPixelsInto(int x, int y, PaletteAccess pal);

    /**
     * Resizes the image to the new size in the way the ResizeType code gives.
     */
    public abstract void resize(int newWidth, int newHeight, int resizeType);

    /**
     * Called by DefaultSource: for each tile rectangle that ImageRenderer.render gives
     * PixelRowLoader, a new array from createPixelArray goes to the consumer, so it sees the
     * default colour rather than stored pixels.
     */
    public void fetchPixels(PixelContext bounds, ScanlineFilter consumer) {
        PixelRowLoader loader = new PixelRowLoader(this, consumer);
        ImageRenderer.render(bounds.copy(), loader);
    }

    /**
     * Raw counterpart of fetchPixels: each tile gets a zero-filled buffer from createRawDataBuffer
     * sized by rawDataSettings.
     */
    public void readRawDataTo(PixelContext bounds, ScanlineWriter consumer, RawDataSettings rawDataSettings) {
        RawDataRowLoader loader = new RawDataRowLoader(this, consumer, rawDataSettings);
        ImageRenderer.render(bounds.copy(), loader);
    }

    public int[] createPixelArray(PixelContext tileBounds) {
        // default color
        int color = 0;
        // Palette entry 0 is the fill colour; with no colour model every pixel is 0.
        if (getColorModel() != null)
            color = getColorModel().getValueAt(0);

        int[] pixels;
        try {
            // Width times height is multiplied as a long before the cast; for example a 3x2 tile
            // gives 6 ints, all set to the fill colour.
            pixels = new int[(int) ((long) tileBounds.getWidth() * tileBounds.getHeight())];
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }

        for (int k = 0; k < pixels.length; k++) {
            pixels[k] = color;
        }

        return pixels;
    }

    public byte[] createRawDataBuffer(PixelContext tileBounds, RawDataSettings rawDataSettings) {
        if (rawDataSettings == null) throw new ArgumentNullException("rawDataSettings");

        // A tile spanning the full width takes the line size from the settings unchanged; a
        // narrower tile gets exactly the bytes its bit range touches.
        long lineSize;
        // create raw data array
        if (tileBounds.getLeft() == 0 && tileBounds.getRight() == getWidth()) {
            // get size from settings
            lineSize = rawDataSettings.getLineSize();
        } else {
            // bytes covered by the tile's bit range within one scanline
            int startByte = tileBounds.getLeft() * rawDataSettings.getFormat().getBitsPerPixel() / 8;
            // The start bit rounds down and the end bit rounds up to whole bytes: at 4 bits per
            // pixel, left 3 and right 8 give startByte 12/8 = 1 and (32+7)/8 = 4, so 3 bytes per
            // line.
            lineSize = (tileBounds.getRight() * rawDataSettings.getFormat().getBitsPerPixel() + 7) / 8 - startByte;
        }

        // Every line takes the full lineSize, so 40-byte lines and height 3 need 120 bytes; Java
        // hands the array back zero-filled.
        long totalSize = lineSize * tileBounds.getHeight();

        try {
            return new byte[(int) totalSize];
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }
    }

    public int getPixel(int x, int y) {
        checkNotDisposed();
        PixelContext tileBounds = new PixelContext(x, y, 1, 1);

        // If no delivered tile overlaps this 1x1 collector region, the collector's array stays
        // null and the ConversionException below is raised.
        PixelCollector collector = new PixelCollector(tileBounds.copy());
        readPixelsBuffered(tileBounds.copy(), true, collector);
        if (collector.getPixels() == null || collector.getPixels().length == 0)
            throw new ConversionException("Cannot get pixel in evaluation mode. Please set license first.");

        return collector.getPixels()[0];
    }

    public int getPixelValue(int x, int y) {
        return getPixel(x, y);
    }

    public void setPixel(int x, int y, int argb) {
        checkNotDisposed();
        PixelContext tileBounds = new PixelContext(x, y, 1, 1);

        // Wraps the colour in a one-element array; storePixels does the actual write.
        writePixelsSync(tileBounds, new int[]{argb}, true);
    }

    public void setPixelValue(int x, int y, int argb) {
        setPixel(x, y, argb);
    }

    public int[] getRow(int y) {
        checkNotDisposed();
        // The row spans the full width, so the result holds getWidth() values when a tile reaches
        // the collector.
        PixelContext tileBounds = new PixelContext(0, y, getWidth(), 1);

        PixelCollector collector = new PixelCollector(tileBounds.copy());
        readPixelsBuffered(tileBounds.copy(), true, collector);
        // Can return null when no tile reaches the collector; unlike getPixel this method does not
        // throw.
        return collector.getPixels();
    }

    public void setRow(int y, int[] pixels) {
        checkNotDisposed();
        PixelContext tileBounds = new PixelContext(0, y, getWidth(), 1);

        // The length of pixels is not checked on this path; storePixels receives the array as
        // given.
        writePixelsSync(tileBounds, pixels, true);
    }

    @Override
    public void readPixels(PixelContext bounds, ScanlineFilter consumer) {
        checkNotDisposed();
        // Passes a copy because readPixelsBuffered overwrites its rectangle with the clipped one.
        readPixelsBuffered(bounds.copy(), true, consumer);
    }

    public void copyPixels(PixelContext bounds, ScanlineFilterBuilder consumer) {
        checkNotDisposed();
        // Adapts the builder so it can sit where the read path expects a ScanlineFilter.
        ConsumerAdapter consumerAdapter = new ConsumerAdapter(consumer);
        readPixelsBuffered(bounds.copy(), true, consumerAdapter);
    }

    public int[] readPixelArray(PixelContext bounds) {
        checkNotDisposed();
        // The collector is sized to the requested rectangle, not the clipped one, so a rectangle
        // reaching past the image gets zeros where no tile was read.
        PixelCollector collector = new PixelCollector(bounds.copy());
        readPixelsBuffered(bounds.copy(), true, collector);
        return collector.getPixels();
    }

    public int[] readPixelsCopy(PixelContext bounds) {
        // Same result as readPixelArray; the copy applies to the rectangle, not to the returned
        // pixels.
        return readPixelArray(bounds.copy());
    }

    public ColorValue[] readColors(PixelContext bounds) {
        checkNotDisposed();
        PixelCollector collector = new PixelCollector(bounds.copy());
        readPixelsBuffered(bounds.copy(), true, collector);
        int[] pixels = collector.getPixels();
        ColorValue[] colors = null;
        // With no pixels collected the result stays null instead of an empty array.
        if (pixels != null) {
            colors = ColorConverter.toCmyk(pixels);
        }

        return colors;
    }

    @Override
    public void readRawData(PixelContext bounds, RawDataSettings rawDataSettings, ScanlineWriter consumer) {
        checkNotDisposed();
        // Clips the rectangle, then passes it straight to the source; the consumer receives
        // whatever bytes the source writes.
        readRawDataBuffered(bounds.copy(), true, rawDataSettings, consumer);
    }

    public void writeRawData(byte[] src, int startIndex, PixelContext tileBounds, RawDataSettings rawDataSettings) {
        throw new NotImplementedException();
    }

    public void writePixels(PixelContext bounds, int[] src) {
        checkNotDisposed();
        writePixelsSync(bounds.copy(), src, true);
    }

    public void writePixelsAt(PixelContext bounds, int[] src) {
        writePixels(bounds.copy(), src);
    }

    public void writeColors(PixelContext bounds, ColorValue[] src) {
        // Colours are turned into ARGB ints first and then go through the same path as
        // writePixels.
        writePixels(bounds.copy(), ColorConverter.toArgb(src));
    }

    public void setResolution(double x, double y) {
    }

    @Override
    public void setPalette(PaletteAccess pal, boolean updatePixels) {
        // The whole image is read before setColorModel runs, so the stored ARGB values from the
        // old palette are written back under the new one; swapping the order would read the pixels
        // through the new palette.
        if (updatePixels) {
            PixelContext bounds = getFormat().copy();
            int[] pixels = readPixelArray(bounds.copy());
            setColorModel(pal);
            writePixels(bounds.copy(), pixels);
        } else {
            // just update the palette without pixel processing
            setColorModel(pal);
        }
    }

    @Override
    public void setDimensionsAndDepth(int width, int height, int dpi) {
        throw new NotImplementedException();
    }

    public void writeRegion(PixelContext def) {
        throw new NotImplementedException();
    }

    public void writeByte(byte b) {
        throw new NotImplementedException();
    }

    public void saveChanges() {
        throw new NotImplementedException();
    }

    public void applyChanges() {
        throw new NotImplementedException();
    }

    public void setCompressionLevel(int value) {
        throw new NotImplementedException();
    }

    public void setAlpha(float value) {
        throw new NotImplementedException();
    }

    public void setColor(float red, float green, float blue) {
        throw new NotImplementedException();
    }

    public void setGamma(float value) {
        throw new NotImplementedException();
    }

    public void crop(int left, int right, int top, int bottom) {
        // Margins are taken from both sides: on a 10x8 image, left 2 and right 3 leave width 5,
        // and top 1 and bottom 1 leave height 6.
        writeRegion(new PixelContext(left, top, getWidth() - left - right, getHeight() - top - bottom));
    }

    public void setQuality(float overallQuality, boolean optimizeQuality, int failLevel) {
        throw new NotImplementedException();
    }

    public void setDefaultQuality(float overallQuality) {
        setQuality(overallQuality, true, 0);
    }

    protected void readSource(PixelContext rect, ScanlineFilter consumer) {
        // Each tile is asked from the current source rather than from fetchPixels, so setSource
        // decides where the data comes from; clipping is left to the callers.
        SourceRowLoader loader = new SourceRowLoader(source, consumer);
        ImageRenderer.render(rect.copy(), loader);
    }

    /**
     * Every write path (setPixel, setRow, writePixels, writeColors, setPalette) ends here with the
     * rectangle and the caller's array.
     */
    protected abstract void storePixels(PixelContext bounds, int[] pixels);

    @Override
    protected void onDispose() {
        // The source is closed before the reference is dropped, and the base class is disposed
        // last.
        CloseableIterator closeable = NumberUtil.asType(source, CloseableIterator.class);
        if (closeable != null) {
            closeable.close();
        }

        source = null;
        super.onDispose();
    }

    /**
     * Requires start to be the rectangle's top-left and end its right-bottom point, and at least
     * width*height values; a 4x3 rectangle needs 12 ints or more.
     */
    private static void validatePixelArgs(PixelContext bounds, int[] pixels, PixelSink start, PixelSink end) {

        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }

        if (PixelSink.areNotEqual(start, bounds.getLocation())) {
            throw new ArgumentOutOfRangeException("start", "Start point should correspond to rectangle location. Other values currently not supported.");
        }

        if (PixelSink.areNotEqual(end, new PixelSink(bounds.getRight(), bounds.getBottom()))) {
            throw new ArgumentOutOfRangeException("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        int length = bounds.getWidth() * bounds.getHeight();
        if (pixels.length < length) {
            throw new ArgumentOutOfRangeException("pixels", StringHelper.concatAll(new String[]{"The pixels array cannot have less values than specified rectangle. Expected at least ", DigitFormat.format(length), " integer values."}));
        }
    }

    private static void validateRawArgs(PixelContext bounds, byte[] data, PixelSink start, PixelSink end, RawDataSettings rawDataSettings) {

        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (rawDataSettings == null) throw new ArgumentNullException("rawDataSettings");

        if (PixelSink.areNotEqual(start, bounds.getLocation())) {
            throw new ArgumentOutOfRangeException("start", "Start point should correspond to rectangle location. Other values currently not supported.");
        }

        if (PixelSink.areNotEqual(end, new PixelSink(bounds.getRight(), bounds.getBottom()))) {
            throw new ArgumentOutOfRangeException("end", "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }

        // correctly calculated line size and length
        int startByte = bounds.getLeft() * rawDataSettings.getFormat().getBitsPerPixel() / 8;
        // Counts from the byte holding the first bit to the byte holding the last: at 4 bpp, left
        // 3 and right 8 give startByte 1 and (32-1)/8 = 3, so 3-1+1 = 3 bytes, matching
        // createRawDataBuffer.
        int calcLineSize = (bounds.getRight() * rawDataSettings.getFormat().getBitsPerPixel() - 1) / 8 - startByte + 1;
        if (rawDataSettings.getLineSize() < calcLineSize) {
            throw new ArgumentOutOfRangeException("rawDataSettings",
                    StringHelper.concatAll(new String[]{"The line size for raw data settings is incorrect. Expected ",
                            DigitFormat.format(calcLineSize), " bytes at least."}));
        }

        // Several lines need the full stride each, so line size 40 and height 3 require 120 bytes,
        // but a single line only needs its calcLineSize bytes.
        int legnth = rawDataSettings.getLineSize() * bounds.getHeight();
        if (bounds.getHeight() == 1) {
            // if bounds has height 1 line then read data can have only one line size, do not add others
            legnth = calcLineSize;
        }

        // check for data array length as well
        if (data.length < legnth) {
            throw new ArgumentOutOfRangeException("data", StringHelper.concatAll(new String[]{
                    "The raw data array cannot have less values than specified rectangle. Expected at least ",
                    DigitFormat.format(legnth), " raw data values."}));
        }
    }

    private int[] readPixelsBuffered(PixelContext bounds, boolean validate, ScanlineFilter consumer) {
        checkNotDisposed();
        // validate that area will be clipped to image frame bounds
        PixelContext clipTo = clipToImage(bounds.copy());
        clipTo.copyTo(bounds);

        int[] p = new int[1];

        // Returns what readPixelsWith returns, which is null; the data reaches the caller only
        // through the consumer.
        return readPixelsWith(bounds.copy(), p, validate, consumer);
    }

    private void writePixelsSync(PixelContext bounds, int[] src, boolean validate) {
        checkNotDisposed();
        // Every caller passes true, so writes always reach storePixels.
        if (validate) {
            // we are support native writing of Pixels
            storePixels(bounds.copy(), src);
        }
    }

    private int[] readPixelsWith(PixelContext intRect, int[] src, boolean validate, ScanlineFilter consumer) {
        int[] result = null;
        // Delegates to readSource; result is never assigned, so null comes back.
        readSource(intRect.copy(), consumer);
        return result;
    }

    private byte[] readRawDataBuffered(PixelContext bounds, boolean validate, RawDataSettings rawDataSettings, ScanlineWriter consumer) {
        checkNotDisposed();
        // validate that area will be clipped to image frame bounds
        PixelContext clipTo = clipToImage(bounds.copy());
        clipTo.copyTo(bounds);

        byte[] p = new byte[4];
        byte[] b = new byte[8];

        // The bytes reach the caller only through the consumer; the returned array is the local p.
        readRawDataWith(bounds.copy(), p, validate, rawDataSettings, consumer);

        return p;
    }

    private byte[] readRawDataWith(PixelContext bounds, byte[] p, boolean validate, RawDataSettings rawDataSettings, ScanlineWriter consumer) {
        byte[] result = null;

        // Goes to the source in one call with the whole clipped rectangle, without the
        // SourceRowLoader tiling that pixel reads use.
        source.readRawData(bounds.copy(), rawDataSettings, consumer);

        return result;
    }

    /**
     * Passes copies of the rectangle and points so the builder cannot change the caller's objects.
     */
    private static class ConsumerAdapter implements ScanlineFilter {
        private final ScanlineFilterBuilder consumer;

        public ConsumerAdapter(ScanlineFilterBuilder consumer) {
            this.consumer = consumer;
        }

        @Override
        public void accept(PixelContext intRect, int[] pixels, PixelSink startIndex, PixelSink endIndex) {
            consumer.accept(intRect.copy(), pixels, startIndex.copy(), endIndex.copy());
        }
    }

    /**
     * Checks each raw block against rawDataSettings with validateRawArgs before forwarding it; the
     * variant that takes PixelSettings throws NotImplementedException.
     */
    private static class RawDataFilter implements ScanlineWriter {
        private final ScanlineWriter filter;
        private final RasterImage2 image;
        private final RawDataSettings rawDataSettings;

        public RawDataFilter(RasterImage2 image, RawDataSettings rawDataSettings, ScanlineWriter filter) {
            this.filter = filter;
            this.image = image;
            this.rawDataSettings = rawDataSettings;
        }

        @Override
        public void writeRows(PixelContext intRect, byte[] lineBuffer, PixelSink startIndex, PixelSink endIndex) {
            validateRawArgs(intRect.copy(), lineBuffer, startIndex.copy(), endIndex.copy(), this.rawDataSettings);
            filter.writeRows(intRect.copy(), lineBuffer, startIndex.copy(), endIndex.copy());
        }

        @Override
        public void writeRowsUnsupported(PixelContext intRect, byte[] lineBuffer, PixelSink loc, PixelSink endIndex, PixelSettings range) {
            throw new NotImplementedException();
        }
    }


    /**
     * Builds one int array for a requested region out of tiles that may be larger, smaller or
     * offset from it.
     */
    private static class PixelCollector implements ScanlineFilter {
        private int[] pixels;
        private PixelContext region = new PixelContext();

        public PixelCollector(PixelContext region) {
            region.copyTo(this.region);
        }

        public int[] getPixels() {
            return pixels;
        }

        @Override
        public void accept(PixelContext intRect, int[] pixels, PixelSink startIndex, PixelSink endIndex) {
            // A tile that exactly matches the region is kept as the result itself, without
            // copying.
            if (intRect.equals(NumberUtil.box(region))) {
                this.pixels = pixels;
            } else {
                // Only the overlap with the region is copied; a tile that does not overlap leaves
                // the buffer untouched.
                PixelContext clippedRegion = PixelContext.intersect(region.copy(), intRect.copy()).copy();
                // check if this is not Empty intRect
                if (clippedRegion.getWidth() > 0 && clippedRegion.getHeight() > 0) {
                    // allocate the whole region buffer on the first partial tile
                    if (this.pixels == null) {
                        try {
                            // The region is multiplied as a long; both allocation failures become
                            // a ConversionException.
                            this.pixels = new int[(int) ((long) region.getWidth() * region.getHeight())];
                        } catch (OutOfMemoryError e) {
                            throw new ConversionException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                        } catch (OverflowException e) {
                            throw new ConversionException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                        }
                    }

                    // same columns: the rows are contiguous in both arrays
                    if (intRect.getLeft() == region.getLeft() && intRect.getRight() == region.getRight()) {
                        // copy pixels from clipped region
                        int srcIndex = 0;
                        // setup starting index in instance pixels
                        int destIndex = (intRect.getTop() - region.getTop()) * region.getWidth();
                        // Widths are equal here, so a negative offset is the number of ints to
                        // skip: region top 10 and width 5 with tile top 8 give -10, so copying
                        // starts at the tile's index 10.
                        if (destIndex < 0) {
                            srcIndex = destIndex * -1;
                            destIndex = 0;
                        }

                        System.arraycopy(pixels, srcIndex, this.pixels, destIndex, clippedRegion.getWidth() * clippedRegion.getHeight());
                    } else {
                        int srcIndex = 0;
                        // setup starting row in instance pixels
                        int destRow = intRect.getTop() - region.getTop();
                        if (destRow < 0) {
                            // Rows of the tile above the region are skipped in the tile's own
                            // width: region top 10, tile top 12 gives destRow 2, while tile top 8
                            // and width 7 start at index 14.
                            srcIndex = (region.getTop() - intRect.getTop()) * intRect.getWidth();
                            destRow = 0;
                        }

                        // setup starting column in instance pixels
                        int destColumn = intRect.getLeft() - region.getLeft();
                        if (destColumn < 0) {
                            // A tile starting left of the region skips those columns in each
                            // source row: region left 4, tile left 2 gives srcIndex +2 and
                            // destColumn 0.
                            srcIndex += destColumn * -1;
                            destColumn = 0;
                        }

                        // Copy pixels
                        for (int row = 0; row < clippedRegion.getHeight(); row++) {
                            // line start index in incoming pixels
                            int srcLineIndex = srcIndex + row * intRect.getWidth();
                            // line start index in instance pixels and move to next row
                            int destLineIndex = destRow++ * region.getWidth() + destColumn;
                            // Copy whole row
                            System.arraycopy(pixels, srcLineIndex, this.pixels, destLineIndex, clippedRegion.getWidth());
                        }
                    }
                }
            }
        }
    }

    /**
     * Validates each tile with validatePixelArgs before forwarding it unchanged to the wrapped
     * sink.
     */
    private static class PixelSinkValidator implements ScanlineFilter {
        private final ScanlineFilter sink;
        private final RasterImage2 image;

        public PixelSinkValidator(RasterImage2 image, ScanlineFilter sink) {
            this.image = image;
            this.sink = sink;
        }

        @Override
        public void accept(PixelContext intRect, int[] pixels, PixelSink startIndex, PixelSink endIndex) {
            validatePixelArgs(intRect.copy(), pixels, startIndex.copy(), endIndex.copy());
            this.sink.accept(intRect.copy(), pixels, startIndex.copy(), endIndex.copy());
        }
    }

    private static class RawDataRowLoader implements DataSink {
        private final ScanlineWriter sink;
        private final RasterImage2 image;
        private final RawDataSettings rawDataSettings;

        public RawDataRowLoader(RasterImage2 image, ScanlineWriter sink, RawDataSettings rawDataSettings) {
            this.image = image;
            this.sink = sink;
            this.rawDataSettings = rawDataSettings;
        }

        @Override
        public void apply(PixelContext tileBounds) {
            byte[] tilePixels = image.createRawDataBuffer(tileBounds.copy(), rawDataSettings);
            // The start and end points are the tile's top-left and right-bottom, which is exactly
            // what validateRawArgs demands.
            sink.writeRows(tileBounds.copy(), tilePixels, tileBounds.getLocation().copy(), new PixelSink(tileBounds.getRight(), tileBounds.getBottom()));
        }
    }

    private static class PixelRowLoader implements DataSink {
        private final ScanlineFilter sink;
        private final RasterImage2 image;

        public PixelRowLoader(RasterImage2 image, ScanlineFilter sink) {
            this.image = image;
            this.sink = sink;
        }

        @Override
        public void apply(PixelContext tileBounds) {
            int[] tilePixels = image.createPixelArray(tileBounds.copy());
            // Same point convention as the raw loader, so validatePixelArgs accepts these tiles.
            sink.accept(tileBounds.copy(), tilePixels, tileBounds.getLocation().copy(), new PixelSink(tileBounds.getRight(), tileBounds.getBottom()));
        }
    }

    /**
     * Fallback source that turns reads back into this image's fetchPixels and readRawDataTo.
     */
    private static class DefaultSource implements FilterPipeline {
        private final RasterImage2 image;

        public DefaultSource(RasterImage2 image) {
            this.image = image;
        }

        @Override
        public boolean isSupported() {
            return true;
        }

        @Override
        public RawDataSettings getOptions() {
            RawDataSettings rawDataSettings = new RawDataSettings();
            rawDataSettings.setFormat(PixelFormat.getRgb32Bpp());
            // 32 bpp means 4 bytes per pixel, so a 100-pixel-wide image gets a line size of 400.
            rawDataSettings.setLineSize(image.getWidth() * 4);
            return rawDataSettings;
        }

        @Override
        public void readPixels(PixelContext bounds, ScanlineFilter consumer) {
            image.fetchPixels(bounds.copy(), consumer);
        }

        @Override
        public void readRawData(PixelContext bounds, RawDataSettings rawDataSettings, ScanlineWriter consumer) {
            image.readRawDataTo(bounds.copy(), consumer, rawDataSettings);
        }
    }

    private static class SourceRowLoader implements DataSink {
        private final FilterPipeline source;
        private final ScanlineFilter sink;

        public SourceRowLoader(FilterPipeline source, ScanlineFilter sink) {
            this.source = source;
            this.sink = sink;
        }

        @Override
        public void apply(PixelContext tileBounds) {
            // Forwards the whole tile to the source with the same consumer.
            this.source.readPixels(tileBounds.copy(), sink);
        }
    }
}
