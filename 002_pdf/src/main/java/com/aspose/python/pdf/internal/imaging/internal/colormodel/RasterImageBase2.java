/*
 * Abstract raster image that routes pixel and raw-data reads through a replaceable PixelSource and
 * sends pixel writes to the subclass's storePixels. Reads such as getPixel, getRow and
 * readAllPixels go through readPixelsBuffered, which splits the area with PartialAreaProcessor.
 * Each piece passes through RectangleSink to the current source, and a PixelCollector stitches the
 * pieces back into one row-major int array. The default source calls back into loadPixels and
 * loadRawData, which hand each piece a fresh buffer filled with the background color or sized for
 * the raw format.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormodel;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.pixels.BlockSink;
import com.aspose.python.pdf.internal.imaging.internal.pixels.ColorModel;
import com.aspose.python.pdf.internal.imaging.internal.codec5.ImageSink;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.pixels.Palette;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PaletteTransform;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelConsumer;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelSource;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public abstract class RasterImageBase2 extends ImageContainer implements PixelSource {
    /**
     * Every read is routed through this source. It starts as a DefaultImageSource over this image,
     * is disposed when it is replaced or when resources are released, and is null after release.
     */
    private PixelSource pixelSource;

    /**
     * Together with colorModel and pitch, this value is only stored and copied onto the settings
     * that createSettings returns; no reading code here uses it otherwise.
     */
    private PaletteTransform palette;

    private ColorModel colorModel;

    private int pitch;

    protected RasterImageBase2() {
        // The default source wraps this image, so until setPixelSource replaces it, reads come
        // back to loadPixels and loadRawData.
        pixelSource = new DefaultImageSource(this);
    }

    protected RasterImageBase2(Palette palette) {
        super(palette);

        pixelSource = new DefaultImageSource(this);
    }

    public PaletteTransform getPalette() {
        return palette;
    }

    public void setPalette(PaletteTransform value) {
        palette = value;
    }

    public ColorModel getColorModel() {
        return colorModel;
    }

    public void setColorModel(ColorModel value) {
        colorModel = value;
    }

    public int getPitch() {
        return pitch;
    }

    public void setPitch(int value) {
        pitch = value;
    }

    @Override
    public PixelDataFormat createSettings() {
        // Starts from the source's own settings, then overwrites palette transform, pitch and
        // color model with this image's values, even when those are null or zero.
        PixelDataFormat result = pixelSource.createSettings();
        result.setPaletteTransform(palette);
        result.setPitch(pitch);
        result.setColorModel(colorModel);

        return result;
    }

    public PixelFormat getDefaultFormat() {
        return PixelFormat.createRgbIndexed1Bpp();
    }

    public int getPaddingBits() {
        return 0;
    }

    @Override
    public boolean isAvailable() {
        checkLicense();
        return pixelSource.isAvailable();
    }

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

    public boolean isInterlaced() {
        return false;
    }

    public void setInterlaced(boolean value) {
    }

    public int getActiveFrame() {
        return 0;
    }

    public void setActiveFrame(int value) {
    }

    public PixelSource getPixelSource() {
        return pixelSource;
    }

    public void setPixelSource(PixelSource value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // Setting the current source again returns early; otherwise the next step would dispose
        // the very source that is about to be kept.
        if (value == pixelSource) {
            return;
        }

        // The replaced source is disposed only if it implements Disposable, so the image takes
        // over disposal of any source it is given.
        Disposable disposable = TypeChecks.tryCast(pixelSource, Disposable.class);
        if (disposable != null) {
            disposable.dispose();
        }

        pixelSource = value;
    }

    public void setSize(int width, int height) {
        // The new size is applied by redrawing with no palette.
        drawPixels(width, height, null);
    }

    public abstract void drawPixels(int width, int height, Palette palette);

    public void loadPixels(Rectangle2 area, BlockSink consumer) {
        // processArea splits the area into pieces, and for each piece PixelReader builds a
        // background-filled buffer and passes it to the consumer.
        PixelReader reader = new PixelReader(this, consumer);
        PartialAreaProcessor.processArea(area.toRectangle(), reader);
    }

    public void loadRawData(Rectangle2 area, LoadOptions consumer, PixelDataFormat rawDataSettings) {
        RawDataReader reader = new RawDataReader(this, consumer, rawDataSettings);
        // Raw reads are split the same way, and each piece gets a zero-filled byte buffer from
        // createRawBuffer.
        PartialAreaProcessor.processArea(area.toRectangle(), reader);
    }

    /**
     * Returns one int per pixel, width times height entries, so a 3 by 2 area gives 6. Each entry
     * holds the first background color, or 0 when there is no background.
     */
    public int[] createPixelBuffer(Rectangle2 area) {
        int value = 0;
        if (getBackground() != null) {
            value = getBackground().getColor(0);
        }

        int[] buffer;
        try {
            buffer = new int[(int) ((long) area.getWidth() * area.getHeight())];
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }

        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = value;
        }

        return buffer;
    }

    public byte[] createRawBuffer(Rectangle2 area, PixelDataFormat rawDataSettings) {
        if (rawDataSettings == null) {
            throw new ArgumentNullException("rawDataSettings");
        }

        long lineSize;
        // When the area spans whole rows, the row size from the settings is used as is, including
        // any padding it carries.
        if (area.getX() == 0 && area.getRight() == getWidth()) {
            // full line
            lineSize = rawDataSettings.getRowSize();
        } else {
            // Otherwise the bytes touched per row are counted from bit positions. At 4 bits per
            // pixel with x = 3 and right = 8, leftIndent = 12 / 8 = 1 and lineEnd = (32 + 7) / 8 =
            // 4, so each row needs 3 bytes.
            int bitsPerPixel = rawDataSettings.getPixelFormat().getBitsPerPixel();
            int leftIndent = (bitsPerPixel * area.getX()) / 8;
            int lineEnd = (bitsPerPixel * area.getRight() + 7) / 8;
            lineSize = lineEnd - leftIndent;
        }

        // Rows are stored back to back, so the total is the row size times the area height.
        long bufferLength = lineSize * area.getHeight();
        try {
            return new byte[(int) bufferLength];
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }
    }

    public int getPixel(int x, int y) {
        checkLicense();

        // A single pixel is read as a 1 by 1 area through the same buffered path as larger reads.
        Rectangle2 area = new Rectangle2(x, y, 1, 1);
        PixelCollector collector = new PixelCollector(area.toRectangle());
        readPixelsBuffered(area.toRectangle(), true, collector);

        // If no pixels were collected, an evaluation-mode error is thrown instead of a value being
        // returned.
        if (collector.getPixels() == null || collector.getPixels().length == 0) {
            throw new ImageException("Cannot get pixel in evaluation mode. Please set license first.");
        }

        return collector.getPixels()[0];
    }

    public int getPixelValue(int x, int y) {
        return getPixel(x, y);
    }

    public void setPixel(int x, int y, int color) {
        checkLicense();
        writePixelsBuffered(new Rectangle2(x, y, 1, 1), new int[]{color}, true);
    }

    public void putPixel(int x, int y, int color) {
        setPixel(x, y, color);
    }

    public int[] getRow(int y) {
        checkLicense();

        // The rectangle covers the full image width of row y.
        Rectangle2 row = new Rectangle2(0, y, getWidth(), 1);
        PixelCollector collector = new PixelCollector(row.toRectangle());
        readPixelsBuffered(row.toRectangle(), true, collector);
        return collector.getPixels();
    }

    public void setRow(int rowNumber, int[] pixels) {
        checkLicense();
        writePixelsBuffered(new Rectangle2(0, rowNumber, getWidth(), 1), pixels, true);
    }

    @Override
    public void readPixels(Rectangle2 area, BlockSink consumer) {
        checkLicense();
        readPixelsBuffered(area.toRectangle(), true, consumer);
    }

    public void readPixelsTo(Rectangle2 area, PixelConsumer consumer) {
        checkLicense();
        // The adapter forwards each piece to the PixelConsumer unchanged.
        readPixelsBuffered(area.toRectangle(), true, new PixelConsumerAdapter(consumer));
    }

    public int[] readAllPixels(Rectangle2 area) {
        checkLicense();

        PixelCollector collector = new PixelCollector(area.toRectangle());
        readPixelsBuffered(area.toRectangle(), true, collector);
        return collector.getPixels();
    }

    public int[] readAllPixelsRect(Rectangle2 area) {
        return readAllPixels(area.toRectangle());
    }

    public Color[] getColors(Rectangle2 area) {
        checkLicense();

        PixelCollector collector = new PixelCollector(area.toRectangle());
        readPixelsBuffered(area.toRectangle(), true, collector);

        int[] pixels = collector.getPixels();
        Color[] result = null;
        // A read that delivered nothing yields null rather than an empty array.
        if (pixels != null) {
            result = ColorConverter.fromArgbValues(pixels);
        }
        return result;
    }

    @Override
    public void readRawData(Rectangle2 area, PixelDataFormat rawDataSettings, LoadOptions consumer) {
        checkLicense();
        readRawBuffered(area.toRectangle(), true, rawDataSettings, consumer);
    }

    public void writeRawData(byte[] data, int offset, Rectangle2 area, PixelDataFormat rawDataSettings) {
        throw new NotImplementedException();
    }

    public void writePixels(Rectangle2 area, int[] pixels) {
        checkLicense();
        // flush is always true here, so the pixels go straight to the subclass's storePixels.
        storePixelsChecked(area.toRectangle(), pixels, true);
    }

    public void writePixelsRect(Rectangle2 area, int[] pixels) {
        writePixels(area.toRectangle(), pixels);
    }

    public void writeColors(Rectangle2 area, Color[] colors) {
        writePixels(area.toRectangle(), ColorConverter.toArgbValues(colors));
    }

    public void setResolution(double x, double y) {

    }

    @Override
    public void setColorPalette(Palette palette, boolean updateColors) {
        // All pixels are read as ARGB before the palette changes and written back afterwards, so
        // the read must come first to see the old palette, and the write goes through the new one.
        if (updateColors) {
            Rectangle2 bounds = getBounds();
            int[] pixels = readAllPixels(bounds);
            setColorPalette(palette);
            writePixels(bounds, pixels);
        } else {
            setColorPalette(palette);
        }
    }

    @Override
    public void fillPixels(int rgbaColor, int color, int count) {
        throw new NotImplementedException();
    }

    public void clearRect(Rectangle2 area) {
        throw new NotImplementedException();
    }

    public void fillByte(byte value) {
        throw new NotImplementedException();
    }

    public void flush() {
        throw new NotImplementedException();
    }

    public void optimize() {
        throw new NotImplementedException();
    }

    public void setBitsPerPixel(int bpp) {
        throw new NotImplementedException();
    }

    public void scale(float scaleFactor) {
        throw new NotImplementedException();
    }

    public void blend(float opacity, float blurFactor, float sharpenFactor) {
        throw new NotImplementedException();
    }

    public void setOpacity(float opacity) {
        throw new NotImplementedException();
    }

    public void crop(int left, int right, int top, int bottom) {
        // The insets become a rectangle. For a 100 by 80 image, crop(10, 5, 2, 3) gives x 10, y 2,
        // width 85 and height 75.
        clearRect(new Rectangle2(left, top, getWidth() - left - right, getHeight() - top - bottom));
    }

    public void adjust(float saturation, boolean increaseLuminance, int tolerance) {
        throw new NotImplementedException();
    }

    public void adjustUniform(float brightness) {
        adjust(brightness, true, 0);
    }

    protected void scheduleRead(Rectangle2 area, BlockSink consumer) {
        // Each piece from processArea is read from the current pixelSource, so a source set
        // through setPixelSource receives the pieces instead of this image.
        RectangleSink sourceSink = new RectangleSink(pixelSource, consumer);
        PartialAreaProcessor.processArea(area.toRectangle(), sourceSink);
    }

    /**
     * Subclass hook that receives the pixel writes made through writePixels, setPixel and setRow.
     */
    protected abstract void storePixels(Rectangle2 area, int[] pixels);

    @Override
    protected void releaseResources() {
        // The source is disposed before the base class releases its own resources, and then
        // dropped, so no source remains for later reads.
        Disposable disposable = TypeChecks.tryCast(pixelSource, Disposable.class);
        if (disposable != null) {
            disposable.dispose();
        }

        pixelSource = null;
        super.releaseResources();
    }

    /**
     * Only buffers covering the whole area are accepted. The start must be the area's location,
     * the end its bottom-right corner, and the array must hold at least width times height values,
     * 12 for a 4 by 3 area.
     */
    private static void validatePixelBuffer(Rectangle2 area, int[] pixels, Point2 startPoint, Point2 endPoint) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }

        if (Point2.isNotEqual(startPoint, area.getLocation())) {
            throw new ArgumentOutOfRangeException("start",
                    "Start point should correspond to rectangle location. Other values currently not supported.");
        }

        if (Point2.isNotEqual(endPoint, new Point2(area.getRight(), area.getBottom()))) {
            throw new ArgumentOutOfRangeException("end",
                    "End point should correspond to rectangle right bottom point. " +
                            "Other values currently not supported.");
        }

        int requiredCapacity = area.getWidth() * area.getHeight();
        if (pixels.length < requiredCapacity) {
            throw new ArgumentOutOfRangeException("pixels", StringHelper.join(
                    "The pixels array cannot have less values than specified rectangle. Expected at least ",
                    IntFormatter.format(requiredCapacity), " integer values."));
        }
    }

    private static void validateRawBuffer(Rectangle2 area, byte[] data, Point2 start, Point2 end,
                                          PixelDataFormat rawDataSettings) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (rawDataSettings == null) {
            throw new ArgumentNullException("rawDataSettings");
        }

        if (Point2.isNotEqual(start, area.getLocation())) {
            throw new ArgumentOutOfRangeException("start",
                    "Start point should correspond to rectangle location. Other values currently not supported.");
        }

        if (Point2.isNotEqual(end, new Point2(area.getRight(), area.getBottom()))) {
            throw new ArgumentOutOfRangeException("end",
                    "End point should correspond to rectangle right bottom point. " +
                            "Other values currently not supported.");
        }

        // Bytes per row are counted from the first and last bits used. At 1 bit per pixel with x =
        // 3 and right = 10, leftIndent = 3 / 8 = 0 and lineEnd = 9 / 8 = 1, so lineSize = 2.
        int leftIndent = (area.getX() * rawDataSettings.getPixelFormat().getBitsPerPixel()) / 8;
        int lineEnd = (area.getRight() * rawDataSettings.getPixelFormat().getBitsPerPixel() - 1) / 8;
        int lineSize = lineEnd - leftIndent + 1;
        // The row size in the settings must hold at least that many bytes.
        if (rawDataSettings.getRowSize() < lineSize) {
            throw new ArgumentOutOfRangeException("rawDataSettings", StringHelper
                    .join("The line size for raw data settings is incorrect. Expected ",
                            IntFormatter.format(lineSize), " bytes at least."));
        }

        int requiredCapacity = rawDataSettings.getRowSize() * area.getHeight();
        // A single row needs only its used bytes, not a full padded row.
        if (area.getHeight() == 1) {
            requiredCapacity = lineSize;
        }

        if (data.length < requiredCapacity) {
            throw new ArgumentOutOfRangeException("data", StringHelper.join(
                    "The raw data array cannot have less values than specified rectangle. Expected at least ",
                    IntFormatter.format(requiredCapacity), " raw data values."));
        }
    }

    private int[] readPixelsBuffered(Rectangle2 area, boolean flush, BlockSink consumer) {
        checkLicense();

        // The rectangle from prepareRead is copied into area before the read is scheduled.
        prepareRead(area.toRectangle()).copyTo(area);
        int[] pixels = new int[1];

        // The pixels reach the caller through consumer as the pieces are read.
        return readPixelsInto(area.toRectangle(), pixels, flush, consumer);
    }

    private void storePixelsChecked(Rectangle2 area, int[] pixels, boolean flush) {
        checkLicense();

        if (flush) {
            storePixels(area.toRectangle(), pixels);
        }
    }

    private int[] readPixelsInto(Rectangle2 area, int[] target, boolean flush, BlockSink consumer) {
        int[] pixels = null;

        scheduleRead(area.toRectangle(), consumer);

        return pixels;
    }

    private byte[] readRawBuffered(Rectangle2 area, boolean flush, PixelDataFormat rawDataSettings, LoadOptions consumer) {
        checkLicense();

        prepareRead(area.toRectangle()).copyTo(area);

        byte[] pixels = new byte[4];
        byte[] target = new byte[8];

        readRawInto(area.toRectangle(), pixels, flush, rawDataSettings, consumer);
        return pixels;
    }

    private byte[] readRawInto(Rectangle2 area, byte[] target, boolean flush, PixelDataFormat rawDataSettings, LoadOptions consumer) {
        byte[] pixels = null;

        // Raw reads go straight to pixelSource.readRawData, with no splitting into pieces at this
        // level.
        pixelSource.readRawData(area.toRectangle(), rawDataSettings, consumer);
        return pixels;
    }

    /**
     * Fallback source that sends reads back to the owner's load methods, so an image without a
     * custom source serves background-filled pixels and zero-filled raw buffers.
     */
    private static class DefaultImageSource implements PixelSource {
        private final RasterImageBase2 owner;

        public DefaultImageSource(RasterImageBase2 owner) {
            this.owner = owner;
        }

        @Override
        public boolean isAvailable() {
            return true;
        }

        @Override
        public PixelDataFormat createSettings() {
            PixelDataFormat defaultSettings = new PixelDataFormat();
            defaultSettings.setPixelFormat(PixelFormat.createRgb32Bpp());
            // The settings describe 32 bits per pixel, so each row is width times 4 bytes, which
            // is 40 for an image 10 pixels wide.
            defaultSettings.setRowSize(owner.getWidth() * 4);

            return defaultSettings;
        }

        @Override
        public void readPixels(Rectangle2 area, BlockSink consumer) {
            owner.loadPixels(area.toRectangle(), consumer);
        }

        @Override
        public void readRawData(Rectangle2 area, PixelDataFormat rawDataSettings, LoadOptions consumer) {
            owner.loadRawData(area.toRectangle(), consumer, rawDataSettings);
        }
    }

    private static class RawDataReader implements ImageSink {
        private final LoadOptions sink;
        private final RasterImageBase2 owner;
        private final PixelDataFormat settings;

        public RawDataReader(RasterImageBase2 owner, LoadOptions sink, PixelDataFormat settings) {
            this.owner = owner;
            this.sink = sink;
            this.settings = settings;
        }

        @Override
        public void process(Rectangle2 area) {
            // Each piece gets its own buffer sized by createRawBuffer, with the start at the
            // piece's location and the end at its bottom-right corner.
            byte[] buffer = owner.createRawBuffer(area.toRectangle(), settings);
            sink.accept(area.toRectangle(), buffer, area.getLocation().duplicate(), new Point2(area.getRight(), area.getBottom()));
        }
    }

    private static class RawDataWriterAdapter implements LoadOptions {
        private final LoadOptions sink;
        private final RasterImageBase2 owner;
        private final PixelDataFormat settings;

        public RawDataWriterAdapter(RasterImageBase2 owner, PixelDataFormat settings, LoadOptions sink) {
            this.sink = sink;
            this.owner = owner;
            this.settings = settings;
        }

        @Override
        public void accept(Rectangle2 area, byte[] buffer, Point2 p1, Point2 p2) {
            // The buffer is checked against the settings before it is passed on, so the inner sink
            // only sees buffers large enough for the area.
            validateRawBuffer(area.toRectangle(), buffer, p1.duplicate(), p2.duplicate(), settings);

            sink.accept(area.toRectangle(), buffer, p1.duplicate(), p2.duplicate());
        }

        @Override
        public void acceptRegion(Rectangle2 rect, byte[] data, Point2 start, Point2 end, com.aspose.python.pdf.LoadOptions proc) {
            throw new NotImplementedException();
        }
    }

    private static class PixelReader implements ImageSink {
        private final BlockSink consumer;
        private final RasterImageBase2 owner;

        public PixelReader(RasterImageBase2 owner, BlockSink consumer) {
            this.owner = owner;
            this.consumer = consumer;
        }

        @Override
        public void process(Rectangle2 area) {
            int[] buffer = owner.createPixelBuffer(area.toRectangle());
            // The consumer gets the whole piece, from its location to its bottom-right corner.
            consumer.accept(area.toRectangle(), buffer, area.getLocation().duplicate(),
                    new Point2(area.getRight(), area.getBottom()));
        }
    }

    private static class RectangleSink implements ImageSink {
        private final PixelSource source;
        private final BlockSink consumer;

        public RectangleSink(PixelSource source, BlockSink consumer) {
            this.source = source;
            this.consumer = consumer;
        }

        @Override
        public void process(Rectangle2 area) {
            // Each piece is forwarded to the readPixels method of the source.
            source.readPixels(area.toRectangle(), consumer);
        }
    }

    private static class ValidatingPixelSink implements BlockSink {
        private final BlockSink consumer;
        private final RasterImageBase2 owner;

        public ValidatingPixelSink(RasterImageBase2 owner, BlockSink consumer) {
            this.consumer = consumer;
            this.owner = owner;
        }

        @Override
        public void accept(Rectangle2 area, int[] pixels, Point2 startPoint, Point2 endPoint) {
            // Validation runs before forwarding, so a buffer that is too short or misaligned
            // throws before it reaches the consumer.
            validatePixelBuffer(area.toRectangle(), pixels, startPoint.duplicate(), endPoint.duplicate());
            consumer.accept(area.toRectangle(), pixels, startPoint.duplicate(), endPoint.duplicate());
        }
    }

    private static class PixelConsumerAdapter implements BlockSink {
        private final PixelConsumer consumer;

        public PixelConsumerAdapter(PixelConsumer consumer) {
            this.consumer = consumer;
        }

        @Override
        public void accept(Rectangle2 area, int[] pixels, Point2 startPoint, Point2 endPoint) {
            consumer.accept(area.toRectangle(), pixels, startPoint.duplicate(), endPoint.duplicate());
        }
    }

    /**
     * Assembles pieces of any size and position into one row-major array covering bounds.
     */
    private static class PixelCollector implements BlockSink {
        private int [] pixels;

        private Rectangle2 bounds;

        public PixelCollector(Rectangle2 area) {
            bounds = new Rectangle2();
            // bounds is a separate rectangle filled from area, so later changes to the caller's
            // rectangle do not move it.
            area.copyTo(bounds);
        }

        public int [] getPixels() {
            return pixels;
        }

        @Override
        public void accept(Rectangle2 area, int[] buffer, Point2 startPoint, Point2 endPoint) {
            // A piece equal to the whole bounds is kept as is, with no allocation or copying.
            if (area.equals(bounds)) {
                pixels = buffer;
                return;
            }

            Rectangle2 overlap = Rectangle2.intersect(bounds, area);
            // Pieces that do not overlap the bounds are ignored.
            if ((overlap.getWidth() <= 0) || (overlap.getHeight() <= 0)) {
                return;
            }

            // The target array is allocated once, on the first partial piece, and is then filled
            // as more pieces arrive.
            if (pixels == null) {
                try {
                    pixels = new int[(int) ((long) bounds.getWidth() * bounds.getHeight())];
                } catch (OutOfMemoryError oom) {
                    throw new ImageException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                } catch (OverflowException oe) {
                    throw new ImageException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                }
            }

            // A piece with the same left and right edges has rows of the same width, so its
            // overlapping rows are contiguous in both arrays and a single copy is enough.
            if ((area.getX() == bounds.getX()) && (area.getRight() == bounds.getRight())) {
                // get indents
                int decOffset = 0;
                // The offset is the row difference times the width. With bounds at y 10 and width
                // 5, a piece at y 12 lands at index 10, while a piece at y 8 instead skips its
                // first 10 values.
                int incOffset = (area.getY() - bounds.getY()) * bounds.getWidth();
                if (incOffset < 0) {
                    decOffset = incOffset * -1;
                    incOffset = 0;
                }

                // copy
                System.arraycopy(buffer, decOffset, pixels, incOffset, overlap.getWidth() * overlap.getHeight());
            } else {
                // get indents
                int decOffset = 0;

                // If the piece starts above the bounds, whole source rows are skipped, and if it
                // starts to the left, its leading columns are skipped as well.
                int vOffset = area.getY() - bounds.getY();
                if (vOffset < 0) {
                    decOffset = (bounds.getY() - area.getY()) * area.getWidth();
                    vOffset = 0;
                }

                int hOffset = area.getX() - bounds.getX();
                if (hOffset < 0) {
                    decOffset += hOffset * -1;
                    hOffset = 0;
                }

                // copy row by row
                int overlapHeight = overlap.getHeight();
                int overlapWidth = overlap.getWidth();

                int srcBufferWidth = area.getWidth();
                int dstBufferWidth = bounds.getWidth();
                // Each pass copies overlapWidth values from source row i into destination row
                // vOffset. For bounds (0,0,4,4) and piece (2,1,3,2), source indices 0 and 3 go to
                // 6 and 10, two values each.
                for (int i = 0; i < overlapHeight; i++) {
                    int decrementIndent = decOffset + srcBufferWidth * i;
                    int incrementIndent = hOffset + dstBufferWidth * vOffset;

                    vOffset++;

                    // copy
                    System.arraycopy(buffer, decrementIndent, pixels, incrementIndent, overlapWidth);
                }
            }
        }
    }
}
