package com.aspose.python.pdf.internal.imaging.internal.tiff8;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.raster.Pen;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ProgressiveScan;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.RasterImageBase;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.RasterImageBase2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.RasterImageWrapper;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.exif.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.exif.TiffExifReader;
import com.aspose.python.pdf.internal.imaging.internal.entries.ExifShortArrayEntry;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.ExifShortEntry;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.pixels.BlockSink;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.pixels.StripSink;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.exif.ExifData;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Represents a single frame within a TIFF image. TIFF format can contain one or more frames in a file.
 */
public final class TiffFrame extends RasterImageBase {
    /**
     * The options
     */
    private TiffOptions options;

    /**
     * The height
     */
    private int height;

    /**
     * The width
     */
    private int width;

    /**
     * The raster data
     */
    private ExifData rasterData;

    /**
     * Initializes new Frame instance.
     * 
     * @param source
     *            The image source.
     */
    public TiffFrame(RasterImageBase2 source) {
        this(source, new TiffOptions(0));
    }

    /**
     * Initializes new Frame instance.
     * 
     * @param source
     *            The image source.
     * @param options
     *            The options.
     */
    public TiffFrame(RasterImageBase2 source, TiffOptions options) {
        // Rejected before the wrapper is built, so a null never reaches initialize.
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        this.initialize(new RasterImageWrapper(source), options);
    }

    /**
     * Initializes new Frame instance.
     * 
     * @param options
     *            The options.
     * @param width
     *            The width.
     * @param height
     *            The height.
     */
    public TiffFrame(TiffOptions options, int width, int height) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        // No pixel source is set here; pixels must be supplied later through the base class.
        this.options = options;

        this.width = width;
        this.height = height;
    }

    /**
     * Initializes new Frame instance.
     * 
     * @param options
     *            The options.
     * @param width
     *            The width.
     * @param height
     *            The height.
     * @param pixelSource
     *            The pixel source.
     */
    public TiffFrame(TiffOptions options, int width, int height, PixelSource pixelSource) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        this.options = options;

        this.width = width;
        this.height = height;

        // A null source is allowed and leaves the frame with no pixel source, as in the
        // constructor without one.
        if (pixelSource != null) {
            this.setPixelSource(pixelSource);
        }
    }

    /**
     * Gets the samples per pixel from the frame options.
     * 
     * @return the samples per pixel
     */
    @Override
    public int getSamplesPerPixel() {
        this.checkDisposed();
        return (this.getOptions().getBitsPerPixel());
    }

    /**
     * Gets the TIFF frame options.
     * 
     * @return the options
     */
    public TiffOptions getOptions() {
        this.checkDisposed();
        return this.options;
    }

    /**
     * Gets the TIFF frame height.
     * 
     * @return The height.
     */
    @Override
    public int getHeight() {
        return this.height;
    }

    /**
     * Gets the TIFF frame width.
     * 
     * @return The width.
     */
    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Gets the raster data.
     * 
     * @return the raster data
     */
    public ExifData getRasterData() {
        return this.rasterData;
    }

    /**
     * Updates the raster data stored in the cache.
     * 
     * @param rasterData
     *            The raster data.
     */
    public void replaceCache(ExifData rasterData) {
        this.rasterData = rasterData;
    }

    /**
     * Creates a copy of the <see cref="TiffFrame"/>.
     * 
     * @param tiffFrame
     *            The TIFF frame.
     * @return The <see cref="TiffFrame"/> copy.
     */
    public static TiffFrame copy(TiffFrame tiffFrame) {
        if (tiffFrame == null) {
            throw new ArgumentNullException("tiffFrame");
        }
        // Builds a new TiffOptions from the source's options instead of passing the source's
        // object to the copy.
        com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions tiffFrameOptions = new TiffOptions(
                tiffFrame.options);
        TiffFrame result = new TiffFrame(tiffFrameOptions, tiffFrame.width, tiffFrame.height);
        // When the source has a pixel source, the copy is given that same object and nothing is
        // read. Otherwise the source's full bounds are read through a Pen that writes into the
        // copy.
        if (tiffFrame.getPixelSource() != null) {
            result.setPixelSource(tiffFrame.getPixelSource());
        } else {
            tiffFrame.readPixels(tiffFrame.getBounds().getRectangle(), new Pen(result));
        }

        return result;
    }

    /**
     * Creates a copy of the <see cref="TiffFrame"/> with specified options.
     * 
     * @param tiffFrame
     *            The <see cref="TiffFrame"/>.
     * @param options
     *            The new options.
     * @return The <see cref="TiffFrame"/> copy.
     */
    public static TiffFrame copyWithOptions(TiffFrame tiffFrame, TiffOptions options) {
        if (tiffFrame == null) {
            throw new ArgumentNullException("tiffFrame");
        }
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        // The given options object is used as-is, not copied. Pixels are always re-read from the
        // source, even when it has a pixel source.
        TiffFrame result = new TiffFrame(options, tiffFrame.width, tiffFrame.height);
        tiffFrame.readPixels(tiffFrame.getBounds().getRectangle(), new Pen(result));
        return result;
    }

    /**
     * Writes the frame to stream.
     * 
     * @param source
     *            The source image.
     * @param output
     *            The output stream.
     * @param lastFrame
     *            true if it is the last frame.
     * @param options
     *            The options.
     * @param rasterData
     *            The metadata.
     */
    public static void writeFrame(RasterImageBase2 source, ExifStream output, boolean lastFrame, TiffOptions options,
            ExifData rasterData) {
        // The passed options object is changed in place: size, strip tags and, for compression 7,
        // extra tags are written into it.
        options.validate();
        options.setImageWidth(source.getWidth());
        options.setImageLength(source.getHeight());
        if (options.getCompression() == 7) {
            // With compression 7 the whole image height goes into a single strip.
            options.setRowsPerStrip((long) source.getHeight());

            ExifShortArrayEntry hSamplingEntry = new ExifShortArrayEntry(530);
            hSamplingEntry.setValue(new short[] { 2, 2 });
            ExifShortEntry yCbYCrPositioningEntry = new ExifShortEntry(531);
            yCbYCrPositioningEntry.setValue(new int[] { 1 });

            options.addTag(hSamplingEntry);
            options.addTag(yCbYCrPositioningEntry);
        }

        // Single zero placeholders make sure the strip tags exist when the IFD writer below is
        // built. The real values are only known after encoding.
        options.setStripByteCounts(new long[] { 0 });
        options.setStripOffsets(new long[] { 0 });
        if (!options.hasTag(278)) {
            // Without an explicit rows-per-strip tag, the largest unsigned 32-bit value is used,
            // so the collector puts the whole image in one strip.
            options.setRowsPerStrip(4294967295L);
        }

        DirectoryEntry[] ifd1Tags = null;
        DirectoryEntry[] gpsTags = null;
        if (rasterData != null) {
            ifd1Tags = rasterData.getIfd1Entries();
            gpsTags = rasterData.getIfd2Entries();
        }
        ExifIfdWriter entriesWriter = new ExifIfdWriter(options.getTags(), ifd1Tags, gpsTags);

        // The IFD block is not written yet. Its size is only reserved here, the pixel data is
        // written after it, and the block is written last.
        long blockOffset = output.getPosition();
        long blockSize = entriesWriter.getSize();
        // The pixel data starts right after the IFD block.
        long dataOffset = TypeChecks.alignTo(
                Long.valueOf(TypeChecks.alignTo(Long.valueOf(TypeChecks.alignTo(Long.valueOf(blockOffset), 11)), 10)
                        + TypeChecks.alignTo(Long.valueOf(blockSize), 10)),
                10);
        FrameWriter frameWriter = new FrameWriter(options, dataOffset, output, source.getWidth(), source.getHeight());
        // Interlaced sources are routed through ProgressiveScan so the encoder still receives rows
        // for the active frame.
        if (source.isInterlaced()) {
            ProgressiveScan sink = new ProgressiveScan(source.getActiveFrame(),
                    source.getPassCount(), frameWriter);
            source.readPixels(source.getBounds().getRectangle(), sink);
        } else {
            source.readPixels(source.getBounds().getRectangle(), frameWriter);
        }

        // Copies the strip layout collected during encoding back into the options. Only then are
        // the three strip tags re-read into the IFD writer.
        options.setStripByteCounts(frameWriter.getStripSink().getStripByteCounts());
        options.setStripOffsets(frameWriter.getStripSink().getStripOffsets());
        options.setRowsPerStrip(frameWriter.getStripSink().getRowsPerStrip());

        entriesWriter.setEntries(new DirectoryEntry[] { options.getTag(278),
                options.getTag(279), options.getTag(273) });

        // Stream position just past the last pixel byte. It is handed to the IFD writer.
        long result = frameWriter.getStripSink().getOffset();

        // back to the IFD block.
        output.seek(blockOffset, 0);
        // write IFD block with updated entries.
        entriesWriter.write(output, result, lastFrame);
    }

    /**
     * Releases the resources.
     */
    @Override
    protected void releaseResources() {
        // Options are dropped before the base class releases the rest.
        this.options = null;
        super.releaseResources();
    }

    /**
     * Saves the frame to a specified stream.
     * 
     * @param stream
     *            The stream.
     */
    @Override
    public void save(ByteStream stream) {
        this.checkDisposed();

        // 0x4949 ("II"), little-endian
        int byteOrder = 18761;

        if (TypeChecks.isInstanceOf(this.getContainer(), TiffImage.class)) {
            byteOrder = TypeChecks.castTo(this.getContainer(), TiffImage.class).getByteOrder();
        }

        // Always passes true for lastFrame, so the frame is written as the final IFD of the
        // stream.
        writeFrame(this, TiffExifReader.createExifStream(stream, byteOrder), true, this.options, this.rasterData);
    }

    /**
     * Sets the dimensions.
     * 
     * @param width
     *            The width.
     * @param height
     *            The height.
     */
    @Override
    protected void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Initializes the specified image wrapper.
     * 
     * @param imageWrapper
     *            The image wrapper.
     * @param options
     *            The options.
     */
    private void initialize(RasterImageWrapper imageWrapper, TiffOptions options) {
        this.setSource(imageWrapper);
        this.options = options;
        // Width and height are copied once from the wrapped image. Later changes come only through
        // setDimensions.
        this.width = imageWrapper.getImage().getWidth();
        this.height = imageWrapper.getImage().getHeight();

        this.setPixelSource(imageWrapper.getImage().getImagePixelSource());
    }

    private static class FrameWriter implements BlockSink {
        private final StripCollector sink;
        private final ImageEncoderBase encoder;

        public FrameWriter(TiffOptions options, long offset, ExifStream output, int width, int height) {
            this.encoder = EncoderFactory.create(options, width, height);

            long rowsPerStrip = options.getRowsPerStrip();
            // A two-channel color model makes the collector post-process every buffer before
            // writing it.
            this.sink = new StripCollector(output, offset, this.encoder.getTotalBytes(), rowsPerStrip,
                    this.encoder.getColorModel().getChannelCount() == 2);
        }

        public StripCollector getStripSink() {
            return this.sink;
        }

        @Override
        public void encodeRows(Rectangle2 pours, int[] buffer, Point2 imageSize, Point2 imageResolution) {
            // An out-of-memory error is rethrown as an image exception.
            try {
                // Out-of-memory errors are turned into ImageException so callers see one exception
                // type.
                this.encoder.encode(buffer, pours.getRectangle(), this.sink);
            } catch (OutOfMemoryError e) {
                throw new ImageException("Fatal error", e);
            }
        }
    }

    /**
     * Writes encoded bytes at a running offset and records where each strip starts and how many
     * bytes it holds.
     */
    private static class StripCollector implements StripSink {
        private final ExifStream output;
        private final long rowsPerStrip;
        private final long[] stripOffsets;
        private final long[] stripByteCounts;
        private final long totalBytes;
        private final boolean needsEncoding;
        private long offset;
        private long rowCount;
        private long stripIndex;
        private long stripBytes;

        public StripCollector(ExifStream output, long offset, long totalBytes, long rowsPerStrip,
                boolean twoChannelChanged) {
            this.needsEncoding = twoChannelChanged;
            this.output = output;
            this.offset = offset;

            // A rows-per-strip of zero is replaced by totalBytes, giving exactly one strip and
            // avoiding a division by zero.
            if (rowsPerStrip == 0) {
                rowsPerStrip = totalBytes;
            }
            this.rowsPerStrip = rowsPerStrip;
            // Ceiling division, for example totalBytes 100 with rowsPerStrip 30 gives 3 full
            // strips plus 1 partial, so 4 strips.
            long stripCount = totalBytes / rowsPerStrip;
            if ((totalBytes % rowsPerStrip) != 0) {
                stripCount++;
            }

            this.stripOffsets = new long[(int) stripCount];
            this.stripByteCounts = new long[(int) stripCount];

            // The first strip always starts at the data offset given by writeFrame.
            this.stripOffsets[0] = offset;
            this.totalBytes = totalBytes;
        }

        public long[] getStripOffsets() {
            return this.stripOffsets;
        }

        public long[] getStripByteCounts() {
            return this.stripByteCounts;
        }

        public long getRowsPerStrip() {
            return this.rowsPerStrip;
        }

        public long getOffset() {
            return this.offset;
        }

        @Override
        public void write(byte[] buffer, int count) {
            // For two-channel data the buffer is changed in place before it goes to the stream.
            if (this.needsEncoding) {
                ScanLineCalculator.calculate(buffer, 0, count);
            }

            // Seeks before every write, so the bytes land at the tracked offset whatever the
            // stream position was.
            this.output.seek(this.offset, 0);
            this.output.write(buffer, 0, count);

            this.offset += count;
            this.stripBytes += count;
        }

        @Override
        public void endRow() {
            this.rowCount++;
            // A strip closes when the row count reaches a multiple of rowsPerStrip or equals
            // totalBytes. Its byte count is stored, and the next strip's start is recorded unless
            // this was the last slot.
            if ((this.rowCount % this.rowsPerStrip) == 0 || (this.rowCount == this.totalBytes)) {
                this.stripByteCounts[(int) this.stripIndex++] = this.stripBytes;
                if (this.stripIndex < this.stripOffsets.length) {
                    this.stripOffsets[(int) this.stripIndex] = this.offset;
                }
                this.stripBytes = 0;
            }
        }

        @Override
        public void endRows(int count) {
            // Same closing rule as endRow, checked once after all count rows are added.
            this.rowCount += count;
            if ((this.rowCount % this.rowsPerStrip) == 0 || (this.rowCount == this.totalBytes)) {
                this.stripByteCounts[(int) this.stripIndex++] = this.stripBytes;
                if (this.stripIndex < this.stripOffsets.length) {
                    this.stripOffsets[(int) this.stripIndex] = this.offset;
                }
                this.stripBytes = 0;
            }
        }
    }
}
