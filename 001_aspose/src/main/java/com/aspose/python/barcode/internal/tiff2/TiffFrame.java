/*
 * Holds one TIFF frame's options, size and optional metadata directory on top of ImageCache, and
 * writes the frame as a directory plus strip data. writeFrame completes the options and reserves
 * room for the directory at the current stream position. It then streams every source row through
 * RowCallback, which encodes with a DecoderFactory encoder and stores the bytes through
 * StripWriter. Last, it puts the final strip tables into the directory and writes it at the
 * reserved spot. save picks the byte order and calls writeFrame with this frame's state. The copy
 * helpers either pass on the pipeline or load pixels.
 */
package com.aspose.python.barcode.internal.tiff2;

import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metadata.ImageMetadata;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.CacheWrapper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ConvertingScanlineFilter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCache;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage2;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImageProxy;
import com.aspose.python.barcode.internal.codecs.FilterPipeline;
import com.aspose.python.barcode.internal.codecs.FrameWriter;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiffio.TiffStreamFactory;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;
import com.aspose.python.barcode.internal.tiffvalue.SignedShortArrayValue;
import com.aspose.python.barcode.internal.tiffvalue.UnsignedShortArrayValue;

public final class TiffFrame extends ImageCache {
    /**
     * Set on every constructor path and cleared in onDispose. writeFrame changes it in place when
     * the frame is saved.
     */
    private TiffOptions options;
    private int height;
    private int width;
    /**
     * Metadata whose two entry groups are joined to the frame's own tags on save. It may stay
     * null.
     */
    private ImageMetadata directory;

    public TiffFrame(RasterImage2 source) {
        this(source, new TiffOptions(0));
    }

    public TiffFrame(RasterImage2 image, TiffOptions options) {
        if (options == null)
            throw new ArgumentNullException("options");
        // Width, height and palette come from the wrapped image; see initFrom.
        initFrom(new RasterImageProxy(image), options);
    }

    public TiffFrame(TiffOptions options, int width, int height) {
        if (options == null)
            throw new ArgumentNullException("options");
        // No pixel source or pipeline is set here, and the options object is kept as given. The
        // copy helpers fill such a frame afterwards.
        this.options = options;
        this.width = width;
        this.height = height;
    }

    public TiffFrame(TiffOptions options, int width, int height, FilterPipeline reader) {
        if (options == null)
            throw new ArgumentNullException("options");
        this.options = options;
        this.width = width;
        this.height = height;
        if (reader != null)
            setPipeline(reader);
    }

    @Override
    public int getBitsPerPixel() {
        verifyNotDisposed();
        return getOptions3().getTotalBitsPerPixel();
    }

    public TiffOptions getOptions3() {
        verifyNotDisposed();
        return options;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public ImageMetadata getDirectory() {
        return this.directory;
    }

    public void setDirectory(ImageMetadata value) {
        this.directory = value;
    }

    public static TiffFrame copyFrame(TiffFrame tiffFrame) {
        if (tiffFrame == null) {
            throw new ArgumentNullException("tiffFrame");
        }

        // The copy gets its own TiffOptions object, built from the original's.
        TiffOptions options = new TiffOptions(tiffFrame.options);
        TiffFrame frame = new TiffFrame(options, tiffFrame.width, tiffFrame.height);
        // With a pipeline, the copy reads from the source's pipeline object. Without one, the
        // source's pixels over its full bounds are loaded into the copy through a CacheWrapper.
        if (tiffFrame.getPipeline() != null) {
            frame.setPipeline(tiffFrame.getPipeline());
        } else {
            tiffFrame.loadPixels(tiffFrame.getBounds().copy(), new CacheWrapper(frame));
        }

        return frame;
    }

    public static TiffFrame copyFrameWithOptions(TiffFrame tiffFrame, TiffOptions options) {
        if (tiffFrame == null) {
            throw new ArgumentNullException("tiffFrame");
        } else if (options == null) {
            throw new ArgumentNullException("options");
        } else {
            // The given options are used as they are, and pixels are always loaded, even when the
            // source has a pipeline.
            TiffFrame result = new TiffFrame(options, tiffFrame.width, tiffFrame.height);
            tiffFrame.loadPixels(tiffFrame.getBounds().copy(), new CacheWrapper(result));
            return result;
        }
    }

    public static void writeFrame(RasterImage2 source, TiffDataStream dataStream, boolean byteAlignment,
                                  TiffOptions options, ImageMetadata directory) {
        // The passed options are changed in place: size, strip tables, JPEG settings and a default
        // RowsPerStrip are all written into them.
        options.validate();
        options.setImageWidth((long) source.getWidth());
        options.setImageLength((long) source.getHeight());
        if (options.getCompression2() == 7) {
            options.setRowsPerStrip((long) source.getHeight());
            // Set TIFF Tag for JPEG encoded values for YCbCr
            UnsignedShortArrayValue ycbcrSubsampling = new UnsignedShortArrayValue(530);
            ycbcrSubsampling.setValue(new int[]{2, 2});
            UnsignedShortArrayValue ycbcrPositioning = new UnsignedShortArrayValue(531);
            ycbcrPositioning.setValue(new int[]{1});
            options.setColorSpace(ycbcrSubsampling);
            options.setColorSpace(ycbcrPositioning);
        }
        // One-element placeholders ensure StripByteCounts and StripOffsets are among the tags when
        // the directory is built and sized. The real tables replace them after the pixels are
        // written.
        options.setStripByteCounts(new long[]{0});
        options.setStripOffsets(new long[]{0});
        // RowsPerStrip defaults to the largest unsigned 32-bit value when the tag is absent
        if (!options.hasTag(278)) {
            // With 0xFFFFFFFF rows per strip, StripWriter computes a single strip: 100 rows
            // divided by 4294967295 gives 0 with remainder 100, so 1 strip.
            options.setRowsPerStrip(0xFFFFFFFFL);
        }

        TiffDataType[] group1 = null;
        TiffDataType[] group2 = null;
        if (directory != null) {
            group1 = directory.getEntriesGroup1();
            group2 = directory.getEntriesGroup2();
        }

        // The directory combines the option tags with the metadata's two groups. Both groups are
        // null when no directory is passed.
        ExifDirectory exif = new ExifDirectory(options.getTags(), group1, group2);

        // Pixel data starts right after the space the directory will take, so a 200-byte directory
        // at position 8 puts the first strip at 208.
        long imageStart = dataStream.getPosition();
        long size = exif.computeIfdSize();
        //Skipping over the IFD Size
        RowCallback callback = new RowCallback(options,
                NumberUtil.castToUInt32(
                        NumberUtil.castToUInt32(NumberUtil.castToUInt32(imageStart, 11), 10)
                                + NumberUtil.castToUInt32(size, 10), 10),
                dataStream, source.getWidth(),
                source.getHeight());

        // A source with a converter has its rows converted before they reach the callback.
        if (source.hasConverter()) {
            ConvertingScanlineFilter pixelSource = new ConvertingScanlineFilter(source.getConverter(),
                    source.getConverterOptions(), callback);
            source.loadPixels(source.getBounds().copy(), pixelSource);
        } else {
            source.loadPixels(source.getBounds().copy(), callback);
        }

        // The strip tables are only known now, so they replace the placeholders. Tags 278, 279 and
        // 273 are RowsPerStrip, StripByteCounts and StripOffsets.
        options.setStripByteCounts(callback.getWriter().getStripByteCounts());
        options.setStripOffsets(callback.getWriter().getStripOffsets());
        options.setRowsPerStrip(callback.getWriter().getRowsPerStrip());

        exif.replaceEntries(new TiffDataType[]{options.getTag(278), options.getTag(279), options.getTag(273)});

        // The writer's offset, just past the last pixel byte, goes to exif.write, and the stream
        // seeks back to imageStart so the directory fills the gap reserved before the pixel data.
        long returnLocation = callback.getWriter().getOffset();
        dataStream.seek(imageStart, 0);
        exif.write(dataStream, returnLocation, byteAlignment);
    }

    @Override
    protected void onDispose() {
        options = null;
        super.onDispose();
    }

    @Override
    public void save(ByteStream dataStream) {
        verifyNotDisposed();
        // Little-endian ("II") byte order by default
        int endian = 18761;
        //If the PixelSource has a byte order preference, use the endian
        if (NumberUtil.is(getSource(), ByteOrderProvider.class)) {
            // A source that reports a byte order overrides the little-endian default.
            endian = NumberUtil.as(getSource(), ByteOrderProvider.class).getByteOrder();
        }

        TiffDataStream stream = TiffStreamFactory.create(dataStream, endian);
        writeFrame(this, stream, true, options, directory);
    }

    @Override
    protected void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    private void initFrom(RasterImageProxy pixelSource, TiffOptions options) {
        setSource(pixelSource);
        this.options = options;
        width = pixelSource.getImage().getWidth();
        height = pixelSource.getImage().getHeight();
        setPalette(pixelSource.getImage().getPalette());
    }

    /**
     * Takes each source row, encodes it with the PixelDecoder for the options' compression, and
     * sends the output through one StripWriter that starts at the given offset.
     */
    private static class RowCallback implements ScanlineFilter {
        private final StripWriter writer;
        private final PixelDecoder decoder;

        public RowCallback(TiffOptions options, long offset, TiffDataStream stream, int width, int height) {
            decoder = DecoderFactory.create(options, width, height);
            long rowsPerStrip = options.getRowsPerStrip();
            // Differencing is switched on only for predictor mode 2, the TIFF horizontal
            // differencing predictor.
            writer = new StripWriter(stream, offset, decoder.getTotalRows(), rowsPerStrip,
                    decoder.getSettings().getPredictorMode() == 2);
        }

        public StripWriter getWriter() {
            return writer;
        }

        @Override
        public void accept(PixelContext pixelContext, int[] argbData, PixelSink pixelSink, PixelSink maskSink) {
            try {
                decoder.decodeScanline(argbData, pixelContext.copy(), writer);
            } catch (OutOfMemoryError error) {
                throw new ConversionException("Fatal error", error);
            }
        }
    }

    /**
     * Writes encoded bytes at a running offset and records where each strip starts and how many
     * bytes it holds. A strip closes when the row count reaches a multiple of rowsPerStrip or the
     * last row.
     */
    private static class StripWriter implements FrameWriter {
        private final TiffDataStream stream;
        private final long rowsPerStrip;
        private final long[] stripOffsets;
        private final long[] stripByteCounts;
        private final long totalRows;
        private final boolean needsDifferencing;
        private long offset;
        private long rowCount;
        private long stripIndex;
        private long stripBytes;

        public StripWriter(TiffDataStream stream, long offset, long totalRows, long rowsPerStrip, boolean needsDifferencing) {
            this.needsDifferencing = needsDifferencing;
            this.stream = stream;
            this.offset = offset;
            // A RowsPerStrip of 0 means one strip for the whole image.
            if (rowsPerStrip == 0L) {
                rowsPerStrip = totalRows;
            }

            this.rowsPerStrip = rowsPerStrip;
            // The strip count rounds up: 10 rows at 4 per strip gives 2 with remainder 2, so 3
            // strips.
            long totalStrips = totalRows / rowsPerStrip;
            if (totalRows % rowsPerStrip != 0L) {
                ++totalStrips;
            }

            this.stripOffsets = new long[(int) totalStrips];
            this.stripByteCounts = new long[(int) totalStrips];
            // The first strip starts at the offset given, just after the reserved directory space.
            this.stripOffsets[0] = offset;
            this.totalRows = totalRows;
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
        public void writeBytes(byte[] data, int length) {
            if (needsDifferencing) {
                // Differencing works on the caller's buffer in place before it is written.
                Differencer.difference(data, 0, length);
            }

            stream.seek(offset, 0);

            stream.write(data, 0, length);
            offset += length;
            stripBytes += length;
        }


        @Override
        public void flush() {
            ++rowCount;
            // With 10 rows at 4 per strip, row 4 closes strip 0 and sets strip 1's offset, row 8
            // closes strip 1, and row 10 closes strip 2 as the last row. stripIndex then equals
            // the array length, so no further offset is set.
            if (rowCount % rowsPerStrip == 0 || rowCount == totalRows) {
                stripByteCounts[(int) stripIndex++] = stripBytes;
                if (stripIndex < stripOffsets.length) {
                    stripOffsets[(int) stripIndex] = offset;
                }

                stripBytes = 0;
            }
        }


        @Override
        public void writeBlock(int rows) {
            // Counts several rows at once. A strip closes only if the new total lands exactly on a
            // multiple of rowsPerStrip or on totalRows.
            rowCount += rows;
            if (rowCount % rowsPerStrip == 0 || rowCount == totalRows) {
                stripByteCounts[(int) stripIndex++] = stripBytes;
                if (stripIndex < stripOffsets.length) {
                    stripOffsets[(int) stripIndex] = offset;
                }

                stripBytes = 0;
            }
        }
    }
}
