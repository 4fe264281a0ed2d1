package com.aspose.python.barcode.internal.tiff2;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiffstream.TiffStreamFactory;
import com.aspose.python.barcode.internal.codecs.FilterPipeline;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.metadata.ImageMetadata;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage2;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/**
 * Specifies Tiff image class for handing Tiff image processing.
 */
public final class MultiFrameImage extends RasterImage2 {
    /**
     * Frames keep their insertion order, which is also the order they are saved in. Every frame in
     * the list has this image as its parent.
     */
    private final GenericList2<TiffFrame> frames = new GenericList2<TiffFrame>();
    /**
     * This default survives only when the array constructor gets no frames. Otherwise it is
     * replaced by the first or only frame's byte order.
     */
    private int byteOrder = 18761;
    private TiffFrame activeFrame;

    /**
     * Creates new instance of MultiFrameImage class.
     */
    public MultiFrameImage(TiffFrame frame) {
        if (frame == null) {
            throw new ArgumentNullException("frame");
        }

        // The frame must be added before it is made active, because setActiveFrame accepts only a
        // frame whose parent is already this image.
        addFrame(frame);
        byteOrder = frame.getOptions3().getByteOrder();
        setActiveFrame(frame);
        setSource(new PipelineAdapter(this));
    }

    /**
     * Creates new instance of MultiFrameImage class.
     *
     *   param frames Frames of tiff file.
     */
    public MultiFrameImage(TiffFrame[] frames) {
        if (frames == null) {
            throw new ArgumentNullException("frames");
        }

        // An empty array leaves no active frame, so size and resolution getters throw until
        // setActiveFrame is called with an added frame.
        if (frames.length > 0) {
            addFrames(frames);
            setActiveFrame(frames[0]);
            // This is read after setActiveFrame, since getActiveFrame throws while no frame is
            // active.
            byteOrder = getActiveFrame().getOptions3().getByteOrder();
        }

        // The adapter looks up the active frame on each call, so it follows later setActiveFrame
        // changes.
        setSource(new PipelineAdapter(this));
    }

    /**
     * Gets the byte order.
     *
     */
    public final int getByteOrder() {
        checkNotDisposed();
        return this.byteOrder;
    }

    /**
     * Sets the byte order.
     *
     */
    public final void setByteOrder(int value) {
        checkNotDisposed();
        this.byteOrder = value;
    }

    /**
     * Gets the horizontal resolution, in pixels per inch, of the image.
     *
     */
    @Override
    public final double getHorizontalResolution() {
        // A missing XResolution falls back to the base class value. A present one is returned at
        // float precision.
        if (getActiveFrame().getOptions3().getXResolution() == null) {
            return super.getHorizontalResolution();
        }

        return getActiveFrame().getOptions3().getXResolution().floatValue();
    }

    /**
     * Sets the horizontal resolution, in pixels per inch, of the image.
     *
     */
    @Override
    public final void setHorizontalResolution(double value) {
        // setResolution writes both axes, so the current vertical value is passed back in to keep
        // it unchanged.
        if (getActiveFrame().getOptions3().getYResolution() == null) {
            setResolution(value, super.getVerticalResolution());
        } else {
            setResolution(value, getActiveFrame().getOptions3().getYResolution().floatValue());
        }
    }

    /**
     * Gets the vertical resolution, in pixels per inch, of the image.
     *
     */
    @Override
    public final double getVerticalResolution() {
        if (getActiveFrame().getOptions3().getYResolution() == null) {
            return super.getVerticalResolution();
        }

        return getActiveFrame().getOptions3().getYResolution().floatValue();
    }

    /**
     * Sets the vertical resolution, in pixels per inch, of the image.
     *
     */
    @Override
    public final void setVerticalResolution(double value) {
        // The current horizontal value is re-supplied so that only the vertical one changes.
        if (getActiveFrame().getOptions3().getXResolution() == null) {
            setResolution(super.getHorizontalResolution(), value);
        } else {
            setResolution(getActiveFrame().getOptions3().getXResolution().floatValue(), value);
        }
    }

    /**
     * Gets the active frame's bit depth.
     */
    @Override
    public final int getBitDepth() {
        checkNotDisposed();
        return getActiveFrame().getBitDepth();
    }

    /**
     * Gets the active frame.
     *
     */
    public final TiffFrame getActiveFrame() {
        checkNotDisposed();
        // The field is null after disposal, or when the array constructor got no frames.
        if (this.activeFrame == null) {
            throw new InvalidOperationException("TiffImageException: There is no active frame selected.");
        }

        return this.activeFrame;
    }

    /**
     * Sets the active frame.
     *
     */
    public final void setActiveFrame(TiffFrame value) {
        checkNotDisposed();
        // Only the parent link is checked here. Null is accepted and clears the active frame.
        if ((value != null) && (!(value.getParent() == this))) {
            throw new InvalidOperationException("TiffImageException: The active frame cannot be set as it belongs to another image.");
        }

        this.activeFrame = value;
    }

    /**
     * Retrieves copy of frames array.
     * @return Frames of Image
     */
    public final TiffFrame[] getFrames() {
        checkNotDisposed();
        // This is a snapshot. Loops over it are not affected by frames added or removed meanwhile,
        // though the frame objects themselves are shared.
        TiffFrame[] result = new TiffFrame[this.frames.size()];
        frames.copyTo(result, 0);
        return result;
    }

    // Base properties realization
    /**
     * Gets the height, in pixels, of the active frame.
     *
     */
    @Override
    public final int getHeight() {
        checkNotDisposed();
        return getActiveFrame().getHeight();
    }

    /**
     * Gets the width, in pixels, of the active frame.
     *
     */
    @Override
    public final int getWidth() {
        checkNotDisposed();
        return getActiveFrame().getWidth();
    }

    // Overridden members realization


    /**
     * Determines whether all frames are readable.
     *
     *   return True if every frame is readable
     */
    @Override
    public final boolean isReadable() {
        // The loop stops at the first unreadable frame. An image with no frames counts as
        // readable.
        TiffFrame[] array = getFrames();
        boolean result = true;
        for (int i = 0; i < array.length; i++) {
            result = array[i].isReadable();
            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * Directory of active frame.
     * @return Directory frame
     */
    public final ImageMetadata getDirectory() {
        return activeFrame.getDirectory();
    }

    /**
     * Directory of active frame.
     *   param directory Directory frame
     */
    public final void setDirectory(ImageMetadata value) {
        activeFrame.setDirectory(value);
    }

    /**
     * Passes the coordinates (x, y) and the PaletteAccess to every frame.
     *
     *   param x Pixel x
     *   param y Pixel y
     *   param pixels Pixel palette
     */
    @Override
    public final void loadPixelsInto(int x, int y, PaletteAccess pixels) {
        // Every frame gets the same coordinates and the same PaletteAccess, in list order.
        Iterator iterator = frames.enumerate();
        try {
            while (iterator.hasNext()) {
                ((TiffFrame) iterator.next()).loadPixelsInto(x, y, pixels);
            }
        } finally {
            // The iterator is closed even when a frame throws.
            if (NumberUtil.is(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).close();
            }
        }
    }

    /**
     * Sets the Horizontal and vertical resolution of image.
     *
     *   param x the Horizontal resolution
     *   param y the vertical resolution
     */
    @Override
    public final void setResolution(double x, double y) {
        // Each value goes through toUInt32 and is stored with denominator 1, so only a whole
        // number survives; for example, 96.0 becomes 96/1.
        getActiveFrame().getOptions3().setXResolution(new Rational(ObjectConverter.toUInt32(Double.valueOf(x))));
        getActiveFrame().getOptions3().setYResolution(new Rational(ObjectConverter.toUInt32(Double.valueOf(y))));
    }

    /**
     * Flushes all frames.
     *
     */
    @Override
    public final void flush() {
        TiffFrame[] array = getFrames();
        for (int i = 0; i < array.length; i++) {
            array[i].flush();
        }
    }

    /**
     * Sets the bit depth of active frame.
     * @param value The bit depth
     */
    @Override
    public final void setBitDepth(int value) {
        // Only the active frame changes; setFramesBitDepth changes all of them.
        getActiveFrame().setBitDepth(value);
    }

    /**
     * Sets the bit depth of all frames.
     *
     *   param bitDepth bit depth of frames
     */
    public final void setFramesBitDepth(int value) {
        TiffFrame[] array = getFrames();
        for (TiffFrame frame : array) {
            frame.setBitDepth(value);
        }
    }

    /**
     * Set Quality of all frames.
     *
     *   param rgbQuality rgbQuality
     *   param forceLossless isLossless
     *   param cmykQuality cmykQuality
     */
    @Override
    public final void setQuality(float rgbQuality, boolean forceLossless, int cmykQuality) {
        TiffFrame[] array = getFrames();
        for (TiffFrame frame : array) {
            frame.setQuality(rgbQuality, forceLossless, cmykQuality);
        }
    }

    //#region Frame related methods
    /**
     * Adds a frame to the current TIFF image.
     *
     *   param frame Frame instance
     */
    public final void addFrame(TiffFrame frame) {
        checkNotDisposed();

        // A frame with no parent, or with this image as parent, is accepted. The parent is set
        // before the frame joins the list.
        if (frame.getParent() != null && frame.getParent() != this) {
            throw new InvalidOperationException("TiffImageException: Frame belongs to other image");
        }

        frame.setParent(this);
        this.frames.add3(frame);
    }

    /**
     * Adds all frames from TiffImage to another image
     *
     *   param image
     */
    public final void addAll(MultiFrameImage image) {
        // The count is read once, so when image is this image, the copies appended during the loop
        // are not copied again.
        int count = image.frames.size();
        for (int i = 0; i < count; i++) {
            TiffFrame frame = image.frames.getAt(i);
            if (frame != null) {
                // Each frame is copied, so the source image keeps its own frames. Null entries are
                // skipped.
                addFrame(TiffFrame.copyFrame(frame));
            }
        }
    }

    /**
     * Adds the given frames to the TIFF image.
     *
     *   param frames Frames instances
     */
    public final void addFrames(TiffFrame[] frames) {
        checkNotDisposed();

        if (frames == null) {
            throw new ArgumentNullException("TiffImageException: Frames parameter is null");
        }

        // All frames are validated before any parent is set or any frame is added, so a bad
        // element leaves the image unchanged.
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] == null) {
                throw new ArgumentNullException("TiffImageException: Frame is null or not TiffFrame type");
            }
            if ((frames[i].getParent() != this) && (frames[i].getParent() != null)) {
                throw new ArgumentException("TiffImageException: Frame belongs to other image");
            }
        }

        for (TiffFrame tiffFrame : frames) {
            tiffFrame.setParent(this);
        }

        this.frames.addRange(SystemArray.wrap(frames));
    }

    /**
     * Inserts a frame into the current TIFF image at the specified index.
     *
     *   param index Insert position
     *   param frame Frame instance
     */
    public final void setFrame(int index, TiffFrame frame) {
        checkNotDisposed();
        if (frame == null) {
            throw new ArgumentNullException("TiffImageException: Frame Is NULL");
        }

        if ((frame.getParent() != this) && (frame.getParent() != null)) {
            throw new ArgumentException("TiffImageException: Frame belongs to other image");
        }

        // Only indexes 0 to size-1 are accepted. The frame is inserted before the one at index,
        // shifting it and later frames up. An index equal to size is rejected, so this cannot
        // append.
        if (this.frames.size() > index && index >= 0) {
            frame.setParent(this);
            this.frames.insert(index, frame);
        } else {
            throw new ArgumentException("TiffImageException: Invalid index or Frame is null");
        }
    }

    /**
     * Removes frame by specified index.
     *
     *   param index Index of frame
     *   return Removed frame
     */
    public final TiffFrame removeFrame(int index) {
        checkNotDisposed();

        if (index < 0 || index >= this.frames.size()) {
            throw new ArgumentException("TiffImageException: Invalid index");
        }

        TiffFrame result = this.frames.getAt(index);

        // The active frame cannot be removed; another frame has to be made active first.
        if (getActiveFrame() == result) {
            throw new InvalidOperationException("TiffImageException: Unable to remove current frame");
        }

        // At least one frame always stays in the list.
        if (this.frames.size() > 1) {
            this.frames.removeAt(index);
        } else {
            throw new InvalidOperationException("TiffImageException: Unable to remove last frame");
        }

        return result;
    }

    /**
     * Removes the specified frame.
     *
     *   param frame frame to removed
     */
    public final void removeFrame(TiffFrame frame) {
        checkNotDisposed();

        if (frame == null) {
            throw new ArgumentNullException("frame");
        }

        // Frames owned by another image, or by none, are rejected before the active-frame and
        // last-frame checks.
        if (frame.getParent() != this) {
            throw new ArgumentOutOfRangeException("frame", "The frame does not belong to the current TIFF image.");
        }

        if (getActiveFrame() == frame) {
            throw new InvalidOperationException("TiffImageException: Unable to remove current frame");
        }

        if (this.frames.size() > 1) {
            this.frames.remove2(frame);
        } else {
            throw new InvalidOperationException("TiffImageException: Unable to remove last frame");
        }
    }
    //#endregion

    /**
     * Applies the given dimensions and depth to all frames.
     */
    @Override
    public final void setDimensionsAndDepth(int height, int width, int value) {
        checkNotDisposed();
        // This loop runs over the live list, not a snapshot from getFrames.
        for (TiffFrame tiffFrame : this.frames) {
            tiffFrame.setDimensionsAndDepth(height, width, value);
        }
    }

    /**
     * Visits all frames without changing them.
     */
    public final void updateFrames(int height, int width) {
        checkNotDisposed();
        for (TiffFrame frame : frames) {
        }
    }

    /**
     * Visits all frames without changing them.
     */
    public final void refreshFrames(int height, int width) {
        checkNotDisposed();
        for (TiffFrame frame : frames) {
        }
    }

    /**
     * Scale all frames.
     *
     *   param newWidth New width of Frames
     *   param newHeight New height of Frames
     *   param bitsPerPixel bitsPerPixel of frames
     */
    public final void scaleFrames(int newWidth, int newHeight, int bitsPerPixel) {
        double scaleX = NumberUtil.toDouble(newWidth, 9);
        double scaleY = NumberUtil.toDouble(newHeight, 9);

        // Ratios come from the active frame and are fixed before the loop. The active frame is
        // itself resized inside the loop, so getWidth would change.
        double ratioX = scaleX / getWidth();
        double ratioY = scaleY / getHeight();

        for (TiffFrame frame : frames) {
            // Every frame is scaled by the active frame's ratios, so frames of different sizes
            // stay in proportion. With the active frame 200 wide and newWidth 100, the ratio is
            // 0.5, and a 301-wide frame gets 301 × 0.5 + 0.5 = 151.0, giving 151.
            frame.setDimensionsAndDepth(
                NumberUtil.toInt32(Double.valueOf(ratioX * frame.getWidth() + 0.5), 14),
                NumberUtil.toInt32(Double.valueOf(ratioY * frame.getHeight() + 0.5), 14), bitsPerPixel);
        }
    }

    /**
     * Forwards pipeline calls to whichever frame is active at the moment of the call.
     */
    private static class PipelineAdapter implements FilterPipeline {
        private final MultiFrameImage owner;

        public PipelineAdapter(MultiFrameImage owner) {
            this.owner = owner;
        }

        @Override
        public boolean isRawDataAvailable() {
            return owner.activeFrame.isRawDataAvailable();
        }

        @Override
        public RawDataSettings getRawDataSettings() {
            return owner.activeFrame.getRawDataSettings();
        }

        @Override
        public void processPixels(PixelContext context, ScanlineFilter filter) {
            owner.checkNotDisposed();
            owner.getActiveFrame().processPixels(context.toRectangle(), filter);
        }

        @Override
        public void loadRawData(PixelContext context, RawDataSettings rawDataSettings, ScanlineWriter writer) {
            owner.checkNotDisposed();
            owner.activeFrame.loadRawData(context.toRectangle(), rawDataSettings, writer);
        }
    }

    /**
     * Crops all frames to the specified rectangle.
     *
     *   param pixelConext the pixel context
     */
    @Override
    public final void writeRegion(PixelContext pixelConext) {
        checkNotDisposed();
        // Empty rectangles and negative positions or sizes are rejected before any frame is
        // touched.
        if (pixelConext.isEmpty() || pixelConext.getX() < 0 || pixelConext.getY() < 0
            || pixelConext.getWidth() < 0 || pixelConext.getHeight() < 0) {
            throw new ArgumentException("Rectangle incorrect.", "rectangle");
        }

        // i is incremented only after a frame succeeds, so the message names the failing frame.
        // Frames before it stay cropped.
        int i = 0;
        while (i < this.frames.size()) {
            try {
                TiffFrame frame = this.frames.getAt(i);
                frame.writeRegion(pixelConext.toRectangle());
                i++;
            } catch (RuntimeException e) {
                throw new InvalidOperationException(StringHelper.concat(new String[]{"ImageException: Can't crop image. Frame index: ", DigitFormat.format(i)}), e);
            }
        }
    }

    // Overridden protected methods realization

    /**
     * Crops the object image with the specified rectangle.
     *
     *   param left Left x
     *   param top Top y
     *   param right Right width
     *   param bottom Bottom height
     */
    @Override
    public final void crop(int left, int top, int right, int bottom) {
        checkNotDisposed();
        // Same per-frame handling as writeRegion: the error carries the failing index, and earlier
        // frames are not restored.
        int i = 0;
        while (i < this.frames.size()) {
            try {
                TiffFrame frame = this.frames.getAt(i);
                frame.crop(left, top, right, bottom);
                i++;
            } catch (RuntimeException x) {
                throw new InvalidOperationException(StringHelper.concat(new String[]{"ImageException: Can't crop image. Frame index: ", DigitFormat.format(i)}), x);
            }
        }
    }

    /**
     * Save a TIFF image in a ByteStream into a TiffDataStream.
     *
     *   param stream stream to save
     */
    @Override
    protected final void writeTo(ByteStream stream) {
        checkNotDisposed();
        // The byte order current at save time is used, so setByteOrder affects later saves only.
        TiffDataStream destStream = TiffStreamFactory.create(stream, byteOrder);
        writeTiffData(destStream);
    }

    /**
     * Release the pages held by the parent class and frames.
     *
     */
    @Override
    protected final void onDispose() {
        checkNotDisposed();
        // Frames are disposed before the list is cleared and the active frame dropped. The base
        // class is released last, and getActiveFrame throws afterwards.
        for (TiffFrame frame : frames) {
            frame.dispose();
        }
        frames.clear();
        this.activeFrame = null;
        super.onDispose();
    }

    /**
     * Stores the pixels to raw data buffer.
     *
     *   param rectangle Rectangle
     *   param rawData Raw data
     */
    @Override
    protected final void storePixels(PixelContext pixelContext, int[] rawData) {
        checkNotDisposed();
        // Only the active frame receives the pixels.
        getActiveFrame().writePixels(pixelContext.toRectangle(), rawData);
    }

    /**
     * Writes the TIFF data to a stream.
     *
     *   param destination The destination stream
     */
    private void writeTiffData(TiffDataStream destination) {
        checkNotDisposed();

        // Rewind to the start of the stream
        destination.getStream().seek(0L, 0);
        // Write Headers
        ExifDirectory.writeHeader(destination);

        // Write Frames
        for (int i = 0; i < this.frames.size(); i++) {
            // The last-frame flag is true only for the final index. Each frame is written with its
            // own options and directory.
            TiffFrame frame = this.frames.getAt(i);
            // Write Frame IFD
            TiffFrame.writeFrame(frame, destination, i == this.frames.size() - 1, frame.getOptions3(), frame.getDirectory());
        }
    }


}
