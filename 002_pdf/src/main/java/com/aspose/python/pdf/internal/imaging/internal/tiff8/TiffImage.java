package com.aspose.python.pdf.internal.imaging.internal.tiff8;

import com.aspose.python.pdf.internal.tiff.Rational;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ImageContainer;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PixelDataFormat;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.RasterImageBase2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.exif.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.exif.TiffExifReader;
import com.aspose.python.pdf.internal.imaging.internal.pixels.BlockSink;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.pixels.Palette;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.exif.ExifData;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.util.Iterator;

/**
 * Represents an image stored in a TIFF file. TIFF files can contain more than one image and each image can be composed of more than one bitmap.
 * Each bitmap in the image is called a frame.
 */
public final class TiffImage extends RasterImageBase2 {
    /**
     * The frames.
     */
    private final ObjectList<TiffFrame> frames = new ObjectList<TiffFrame>();

    /**
     * The byte order, 0x4949 ("II", little-endian) by default.
     */
    private int byteOrder = 18761;

    /**
     * The active frame.
     */
    private TiffFrame activeFrame;

    /**
     * Initializes a new instance of the <see cref="TiffImage"/> class.
     * 
     * @param frame
     *            The frame.
     */
    public TiffImage(TiffFrame frame) {
        // A null frame is rejected here, before addFrame would try to read its container.
        if (frame == null) {
            throw new ArgumentNullException("frame");
        }
        // Must come before setActiveFrame, which rejects a frame whose container is not this
        // image.
        this.addFrame(frame);
        this.byteOrder = frame.getOptions().getByteOrder();
        this.setActiveFrame(frame);
        // Pixel reads on the image always go to whichever frame is active at call time.
        this.setPixelSource(new ActiveFrameHandler(this));
    }

    /**
     * Initializes a new instance of the <see cref="TiffImage"/> class.
     * 
     * @param frames
     *            The frames.
     */
    public TiffImage(TiffFrame[] frames) {
        if (frames == null) {
            throw new ArgumentNullException("frames");
        }
        // An empty array leaves no active frame and the default byte order. Calls that need the
        // active frame then throw InvalidOperationException.
        if (frames.length > 0) {
            this.addFrames(frames);
            this.setActiveFrame(frames[0]);
            this.byteOrder = this.getActiveTiffFrame().getOptions().getByteOrder();
        }
        this.setPixelSource(new ActiveFrameHandler(this));
    }

    /**
     * Gets a byte order (TIFF specific property).
     * 
     * @return the byte order
     */
    public int getByteOrder() {
        this.checkDisposed();
        return this.byteOrder;
    }

    /**
     * Sets a byte order.
     * 
     * @param value
     *            the byte order.
     */
    public void setByteOrder(int value) {
        this.checkDisposed();
        this.byteOrder = value;
    }

    /**
     * Gets the horizontal resolution of the image, in pixels per inch.
     * 
     * @return The horizontal resolution
     */
    @Override
    public double getHorizontalResolution() {
        // Falls back to the base class value when the active frame has no XResolution.
        if (this.getActiveTiffFrame().getOptions().getXResolution() == null) {
            return super.getHorizontalResolution();
        } else {
            return this.getActiveTiffFrame().getOptions().getXResolution().toDouble();
        }
    }

    /**
     * Sets the horizontal resolution of the image, in pixels per inch.
     * 
     * @param value
     *            The horizontal resolution
     */
    @Override
    public void setHorizontalResolution(double value) {
        // Keeps the current vertical resolution, from YResolution if set or from the base class
        // otherwise, because setResolution rewrites both values.
        if (this.getActiveTiffFrame().getOptions().getYResolution() == null) {
            this.setResolution(value, super.getVerticalResolution());
        } else {
            this.setResolution(value, this.getActiveTiffFrame().getOptions().getYResolution().toDouble());
        }
    }

    /**
     * Gets the vertical resolution of the image, in pixels per inch.
     * 
     * @return The vertical resolution
     */
    @Override
    public double getVerticalResolution() {
        if (this.getActiveTiffFrame().getOptions().getYResolution() == null) {
            return super.getVerticalResolution();
        } else {
            return this.getActiveTiffFrame().getOptions().getYResolution().toDouble();
        }
    }

    /**
     * Sets the vertical resolution of the image, in pixels per inch.
     * 
     * @param value
     *            The vertical resolution
     */
    @Override
    public void setVerticalResolution(double value) {
        // Keeps the current horizontal resolution for the same reason as setHorizontalResolution.
        if (this.getActiveTiffFrame().getOptions().getXResolution() == null) {
            this.setResolution(super.getHorizontalResolution(), value);
        } else {
            this.setResolution(this.getActiveTiffFrame().getOptions().getXResolution().toDouble(), value);
        }
    }

    /**
     * Gets the samples per pixel of the active frame.
     * 
     * @return the samples per pixel
     */
    @Override
    public int getSamplesPerPixel() {
        this.checkDisposed();
        return this.getActiveTiffFrame().getSamplesPerPixel();
    }

    /**
     * Gets the active frame.
     * 
     * @return the active frame
     */
    public TiffFrame getActiveTiffFrame() {
        this.checkDisposed();
        // A null active frame here is possible after an empty frame array or after
        // setActiveFrame(null).
        if (this.activeFrame == null) {
            throw new InvalidOperationException("TiffImageException: There is no active frame selected.");
        }

        return this.activeFrame;
    }

    /**
     * Sets the active frame.
     * 
     * @param value
     *            The active frame.
     */
    public void setActiveFrame(TiffFrame value) {
        this.checkDisposed();
        // Null is accepted and clears the active frame. A non-null frame must already be owned by
        // this image.
        if ((value != null) && (value.getContainer() != this)) {
            throw new InvalidOperationException("TiffImageException: The active frame cannot be set as it belongs to another image.");
        }

        this.activeFrame = value;
    }

    /**
     * Gets the collection of the frames in the image.
     * 
     * @return The collection of frames
     */
    public TiffFrame[] getFrames() {
        this.checkDisposed();
        // Returns a fresh array, so changing it does not change the frame list.
        TiffFrame[] result = new TiffFrame[this.frames.size()];
        this.frames.copyToTArray(result, 0);

        return result;
    }

    /**
     * Gets the height of the active frame.
     * 
     * @return The image height.
     */
    @Override
    public int getHeight() {
        this.checkDisposed();
        return this.getActiveTiffFrame().getHeight();
    }

    /**
     * Gets the width of the active frame.
     * 
     * @return The image width.
     */
    @Override
    public int getWidth() {
        this.checkDisposed();
        return this.getActiveTiffFrame().getWidth();
    }

    /**
     * Gets a value indicating whether all frames are valid.
     * 
     * @return <b>true</b> if this instance is valid; otherwise, <b>false</b>.
     */
    @Override
    public final boolean isValid() {
        TiffFrame[] frames = this.getFrames();
        boolean isFionValid = true;
        // Stops at the first invalid frame. An image with no frames counts as valid.
        for (int i = 0; i < frames.length; i++) {
            isFionValid = frames[i].isValid();
            if (!isFionValid) {
                break;
            }
        }

        return isFionValid;
    }

    /**
     * Gets the raster data. TIFF specific property.
     * 
     * @return the raster data
     */
    public ExifData getRasterData() {
        return this.activeFrame.getRasterData();
    }

    /**
     * Sets the raster data. TIFF specific property.
     * 
     * @param value
     *            The raster data.
     */
    public void setRasterData(ExifData value) {
        this.activeFrame.replaceCache(value);
    }

    /**
     * Draws the pixels on every frame.
     * 
     * @param offset
     *            The offset.
     * @param dimensions
     *            The dimensions.
     * @param palette
     *            The palette.
     */
    @Override
    public void drawPixels(int offset, int dimensions, Palette palette) {
        Iterator<TiffFrame> iterator = this.frames.iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().drawPixels(offset, dimensions, palette);
            }
        } finally {
            // The iterator is disposed in finally even if a frame throws part way through.
            if (TypeChecks.isOfType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Sets the image resolution.
     * 
     * @param horizontalResolution
     *            The horizontal resolution.
     * @param verticalResolution
     *            The vertical resolution.
     */
    @Override
    public void setResolution(double horizontalResolution, double verticalResolution) {
        // Both values are converted with ValueConverter.ToUInt32 before being stored as Rational.
        // Only the active frame's options change.
        this.getActiveTiffFrame().getOptions().setXResolution(new Rational(ValueConverter.ToUInt32(Double.valueOf(horizontalResolution))));
        this.getActiveTiffFrame().getOptions().setYResolution(new Rational(ValueConverter.ToUInt32(Double.valueOf(verticalResolution))));
    }

    /**
     * Resets the pixels of every frame.
     */
    @Override
    public final void resetPixels() {
        TiffFrame[] frames = this.getFrames();
        for (int i = 0; i < frames.length; i++) {
            frames[i].resetPixels();
        }
    }

    /**
     * Applies {@link TiffFrame#rotateFlip(int)} to the active frame.
     * 
     * @param compression
     *            The value passed to the active frame.
     */
    @Override
    public void rotateFlip(int compression) {
        // Only the active frame is affected. setCompressionForFrames applies the same call to
        // every frame.
        this.getActiveTiffFrame().rotateFlip(compression);
    }

    /**
     * Applies {@link TiffFrame#rotateFlip(int)} to every frame.
     * 
     * @param resizeType
     *            The value passed to each frame.
     */
    public void setCompressionForFrames(int resizeType) {
        TiffFrame[] frames = this.getFrames();
        for (TiffFrame tiffFrame : frames) {
            tiffFrame.rotateFlip(resizeType);
        }
    }

    /**
     * Adjusts every frame.
     * 
     * @param angle
     *            The value.
     * @param hqMode
     *            The mode flag.
     * @param chanel
     *            The chanel.
     */
    @Override
    public void adjust(float angle, boolean hqMode, int chanel) {
        TiffFrame[] frames = this.getFrames();
        for (TiffFrame tiffFrame : frames) {
            tiffFrame.adjust(angle, hqMode, chanel);
        }
    }

    /**
     * Adds the specified frame.
     * 
     * @param frame
     *            The frame.
     */
    public void addFrame(TiffFrame frame) {
        this.checkDisposed();
        // A frame already owned by this image passes the check and is appended again, so the list
        // can hold it twice.
        if ((frame.getContainer() != null) && (frame.getContainer() != this)) {
            throw new InvalidOperationException("TiffImageException: Frame belongs to other image");
        }

        frame.setContainer((ImageContainer) this);
        this.frames.addItem(frame);
    }

    /**
     * Adds the copy of frame.
     * 
     * @param original
     *            The original frame.
     */
    public void addCopiesOf(TiffImage original) {
        int originalCount = original.frames.size();
        for (int i = 0; i < originalCount; i++) {
            TiffFrame originalFrame = original.frames.get_Item(i);
            if (originalFrame != null) {
                this.addFrame(TiffFrame.copy(originalFrame));
            }
        }
    }

    /**
     * Adds the specified frame.
     * 
     * @param oFrames
     *            The o frames.
     */
    public void addFrames(TiffFrame[] oFrames) {
        this.checkDisposed();
        if (oFrames == null) {
            throw new ArgumentNullException("TiffImageException: Frames parameter is null");
        }
        // Every entry is checked before any container is changed, so one bad entry leaves the
        // image untouched.
        for (int i = 0; i < oFrames.length; i++) {
            if (oFrames[i] == null) {
                throw new ArgumentNullException("TiffImageException: Frame is null or not TiffFrame type");
            }
            if ((oFrames[i].getContainer() != this) && (oFrames[i].getContainer() != null)) {
                throw new ArgumentException("TiffImageException: Frame belongs to other image");
            }
        }
        for (TiffFrame frame : oFrames) {
            frame.setContainer((ImageContainer) this);
        }

        this.frames.addRange(SystemArray.asList(oFrames));
    }

    /**
     * Inserts the specified frame.
     * 
     * @param index
     *            The index.
     * @param frame
     *            The frame.
     */
    public void insertFrame(int index, TiffFrame frame) {
        this.checkDisposed();
        if (frame != null) {
            if (((frame.getContainer() != this) && (frame.getContainer() != null))) {
                throw new ArgumentException("TiffImageException: Frame belongs to other image");
            }
        } else {
            throw new ArgumentNullException("TiffImageException: Frame Is NULL");
        }

        // The index must be below the current size, so inserting at the end, or into an empty
        // image, is rejected.
        if ((this.frames.size() > index) && (index >= 0)) {
            frame.setContainer((ImageContainer) this);
            this.frames.insertItem(index, frame);
        } else {
            throw new ArgumentException("TiffImageException: Invalid index or Frame is null");
        }
    }

    /**
     * Removes the frame using the specified index.
     * 
     * @param index
     *            The index.
     * @return the removed frame
     */
    public TiffFrame removeFrameAt(int index) {
        this.checkDisposed();
        if ((index >= 0) && (index < this.frames.size())) {
            TiffFrame frame = this.frames.get_Item(index);
            // The active frame cannot be removed. That check comes before the last-frame check.
            if (this.getActiveTiffFrame() == frame) {
                throw new InvalidOperationException("TiffImageException: Unable to remove current frame");
            }

            // At least one frame must stay in the image.
            if (this.frames.size() > 1) {
                this.frames.removeAt(index);
                frame.setContainer((ImageContainer) null);
            } else {
                throw new InvalidOperationException("TiffImageException: Unable to remove last frame");
            }

            return frame;
        }

        throw new ArgumentException("TiffImageException: Invalid index");
    }

    /**
     * Removes the specified frame.
     * 
     * @param frame
     *            The frame.
     */
    public void removeFrame(TiffFrame frame) {
        this.checkDisposed();
        if (frame == null) {
            throw new ArgumentNullException("frame");
        }

        // Ownership is judged by the frame's container, not by searching the list.
        if (frame.getContainer() != this) {
            throw new ArgumentOutOfRangeException("frame", "The frame does not belong to the current TIFF image.");
        }

        if (this.getActiveTiffFrame() == frame) {
            throw new InvalidOperationException("TiffImageException: Unable to remove current frame");
        }

        if (this.frames.size() > 1) {
            this.frames.removeItem(frame);
            frame.setContainer((ImageContainer) null);
        } else {
            throw new InvalidOperationException("TiffImageException: Unable to remove last frame");
        }
    }

    /**
     * Fills the pixels of every frame.
     * 
     * @param width
     *            The width.
     * @param height
     *            The height.
     * @param color
     *            The color.
     */
    @Override
    public void fillPixels(int width, int height, int color) {
        this.checkDisposed();
        for (TiffFrame tiffFrame : this.frames) {
            tiffFrame.fillPixels(width, height, color);
        }
    }

    /**
     * Checks that the image is not disposed; the frames are left unchanged.
     * 
     * @param tileWidth
     *            Width of the tile.
     * @param tileLength
     *            Length of the tile.
     */
    public void validateTileSize(int tileWidth, int tileLength) {
        this.checkDisposed();
        for (TiffFrame tiffFrame : this.frames) {}
    }

    /**
     * Checks that the image is not disposed; the frames are left unchanged.
     * 
     * @param rowsPerStrip
     *            The rows per strip.
     * @param stripsPerImage
     *            The strips per image.
     */
    public void validateStripSize(int rowsPerStrip, int stripsPerImage) {
        this.checkDisposed();
        for (TiffFrame tiffFrame : this.frames) {}
    }

    /**
     * Calls fillPixels on every frame with the width and height scaled to that frame.
     * 
     * @param width
     *            The width.
     * @param height
     *            The height.
     * @param color
     *            The color.
     */
    public void scaleFrames(int width, int height, int color) {
        // Ratios are taken from the active frame's size and applied to each frame. For example,
        // width 100 against an active width of 200 gives 0.5, and a 300-wide frame is passed 0.5 *
        // 300 + 0.5 = 150.5 before roundTo.
        double ratioX = (double) width / this.getWidth();
        double ratioY = (double) height / this.getHeight();

        for (TiffFrame tiffFrame : this.frames) {
            tiffFrame.fillPixels(TypeChecks.roundTo(Double.valueOf((ratioX * tiffFrame.getWidth()) + 0.5), 14),
                    TypeChecks.roundTo(Double.valueOf((ratioY * tiffFrame.getHeight()) + 0.5), 14), color);
        }
    }

    /**
     * Cuts out the part of each frame.
     * 
     * @param rectangle
     *            The rectangle.
     */
    @Override
    public void clearRect(Rectangle2 rectangle) {
        this.checkDisposed();

        // Empty rectangles and negative position or size are rejected before any frame is touched.
        if (rectangle.isEmpty() || (rectangle.getX() < 0) || (rectangle.getY() < 0) || (rectangle.getWidth() < 0)
                || (rectangle.getHeight() < 0)) {
            throw new ArgumentException("Rectangle incorrect.", "rectangle");
        }

        for (int i = 0, frameCount = this.frames.size(); i < frameCount; i++) {
            try {
                // A failure on one frame is rethrown with its index. Frames before it have already
                // been changed.
                this.frames.get_Item(i).clearRect(rectangle.getRectangle());
            } catch (RuntimeException ex) {
                throw new InvalidOperationException(StringHelper.concat(
                        new String[] { "ImageException: Can't crop image. Frame index: ", IntFormatter.format(i) }), ex);
            }
        }
    }

    /**
     * Cuts out the part of each frame.
     * 
     * @param x
     *            The x.
     * @param y
     *            The y.
     * @param width
     *            The width.
     * @param height
     *            The height.
     */
    @Override
    public void crop(int x, int y, int width, int height) {
        this.checkDisposed();
        for (int i = 0; i < this.frames.size(); i++) {
            try {
                // A failure on one frame is rethrown with its index. Earlier frames keep their new
                // size.
                this.frames.get_Item(i).crop(x, y, width, height);
            } catch (RuntimeException ex) {
                throw new InvalidOperationException(StringHelper.concat(
                        new String[] { "ImageException: Can't crop image. Frame index: ", IntFormatter.format(i) }), ex);
            }
        }
    }

    /**
     * Saves a TIFF file stream.
     * 
     * @param stream
     *            The stream.
     */
    @Override
    protected void save(ByteStream stream) {
        this.checkDisposed();

        // Frames are written with the image's byte order, not each frame's option.
        ExifStream output = TiffExifReader.createExifStream(stream, this.byteOrder);
        this.writeFrames(output);
    }

    /**
     * Releases the resources.
     */
    @Override
    protected void releaseResources() {
        // Throws if the image is already disposed, so the frames are never disposed twice.
        this.checkDisposed();

        Iterator<TiffFrame> iterator = this.frames.iterator();
        while (iterator.hasNext()) {
            iterator.next().dispose();
        }

        // The list and active frame are cleared before the base class releases the rest.
        this.frames.clear();
        this.activeFrame = null;

        super.releaseResources();
    }

    /**
     * Writes pixels to storage.
     * 
     * @param bounds
     *            The bounds of the block to be written.
     * @param pixelData
     *            The pixel data to be written.
     */
    @Override
    protected void storePixels(Rectangle2 bounds, int[] pixelData) {
        this.checkDisposed();
        // Writes go only to the active frame.
        this.getActiveTiffFrame().writePixels(bounds.getRectangle(), pixelData);
    }

    /**
     * Writes the frames to stream.
     * 
     * @param output
     *            The output stream.
     */
    private void writeFrames(ExifStream output) {
        this.checkDisposed();
        // Writing always starts at the beginning of the base stream, so any earlier content is
        // overwritten from offset zero.
        output.getBaseStream().seek(0, 0);
        ExifIfdWriter.writeHeader(output);
        for (int i = 0; i < this.frames.size(); i++) {
            TiffFrame frame = this.frames.get_Item(i);
            // Only the final frame is flagged as last.
            TiffFrame.writeFrame(frame, output, i == (this.frames.size() - 1), frame.getOptions(), frame.getRasterData());
        }
    }

    /**
     * Provides pixels data from active frame.
     */
    private static class ActiveFrameHandler implements PixelSource {
        /**
         * The image.
         */
        private final TiffImage image;

        /**
         * Initializes a new instance of the <see cref="ActiveFrameHandler"/> class.
         * 
         * @param image
         *            The image.
         */
        public ActiveFrameHandler(TiffImage image) {
            this.image = image;
        }

        /**
         * Gets a value indicating whether this <see cref="PixelSource"/> is ready.
         * 
         * @return <b>true</b> if ready; otherwise, <b>false</b>.
         */
        @Override
        public boolean isReady() {
            // Reads the activeFrame field directly, without the disposed check that readPixels
            // makes.
            return this.image.activeFrame.isCached();
        }

        /**
         * Returns settings of pixel data.
         * 
         * @return the pixel data settings
         */
        @Override
        public PixelDataFormat createRawDataSettings() {
            return this.image.activeFrame.createRawDataSettings();
        }

        /**
         * Provides pixel data.
         * 
         * @param bounds
         *            The bounds.
         * @param consumer
         *            The consumer.
         */
        @Override
        public void readPixels(Rectangle2 bounds, BlockSink consumer) {
            this.image.checkDisposed();
            this.image.getActiveTiffFrame().readPixels(bounds.getRectangle(), consumer);
        }

        /**
         * Provides raw pixel data.
         * 
         * @param bounds
         *            The bounds.
         * @param settings
         *            The pixel settings.
         * @param options
         *            The load options.
         */
        @Override
        public void readRawData(Rectangle2 bounds, PixelDataFormat settings, LoadOptions options) {
            this.image.checkDisposed();
            this.image.activeFrame.readRawData(bounds.getRectangle(), settings, options);
        }
    }
}
