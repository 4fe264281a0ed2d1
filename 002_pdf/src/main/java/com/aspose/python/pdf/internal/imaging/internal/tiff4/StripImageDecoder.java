package com.aspose.python.pdf.internal.imaging.internal.tiff4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.samples.ExtraSamplesInfo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.geometry.TileGeometry;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.LongRasterBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.SampleArrayWriter;
import com.aspose.python.pdf.internal.imaging.internal.raster2.RasterBase;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsampleDecoder;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsamplingBase;
import com.aspose.python.pdf.internal.imaging.internal.tiff.ImageMetrics;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffRasterBase;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.Argb64PixelProcessor;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

// Reads strip-organised TIFF image data strip by strip into an int[] (or long[] for
// 16-bit data) pixel buffer for the requested area and passes that buffer to the processor.
public class StripImageDecoder extends RasterBase {

    // Image source: strip seeking, strip decoding and sample correction.
    private final TiffRasterBase source;

    // Receives the decoded pixels.
    private final ArgbPixelProcessor processor;

    // Maps a pixel row to the strip containing it and tracks the current strip.
    private final TileGeometry stripReader;

    // Row-buffer of the current strip; created anew whenever a new strip is started.
    private LongRasterBuffer stripDecoder;

    // Chroma upsampler; only used when upsampling is required.
    private SubsampleDecoder tileLoader;

    // Encoded strip byte buffer, allocated on first use and reused afterwards.
    private byte[] stripBuffer;

    private final Rectangle2 region = new Rectangle2();

    private final int bytesPerRow;

    private final int stripRowCount;

    private final int[][] colorTables;

    // Rows above this one are filled with the background colour instead of being decoded.
    private int nextStripRow;

    // Set after rows were filled with the background colour, so that the next strip is started anew.
    private boolean backfilled;

    // Load options of the source; may be null.
    private final ImageLoadOptions options;

    // ICC conversion of the decoded pixels; null when conversion is disabled.
    private final SampleArrayWriter iccTransform;

    // True when the pixels are passed on as 64-bit values.
    private final boolean isLongData;

    // Byte count of the current strip's decoded data.
    private int stripEnd;

    public StripImageDecoder(
            TiffRasterBase source, BinaryReader reader, ArgbPixelProcessor processor,
            Rectangle2 bounds, MemoryScope parent) {
        super(source.getOptions(), parent);

        bounds.CloneTo(this.region);
        this.processor = processor;
        this.source = source;
        this.stripRowCount = source.getRowsPerStrip();

        // The bits of a pixel (the descriptor's rowsPerStrip is its samples per pixel).
        int bitsPerPixel = this.getDescriptor().bitsPerSample;

        this.bytesPerRow = (source.getWidth() * bitsPerPixel + 7) / 8;

        this.stripReader = new TileGeometry(
                reader, source.getOptions(), source.getHeight(), this.stripRowCount);

        this.colorTables = ImageMetrics.buildColorTables(this.getDescriptor());

        this.options = source.getRawSource();
        this.isLongData = RasterBase.isAll16Bit(this.processor, this.source);

        // No converter when the load options disable ICC conversion.
        if (this.options != null && !this.options.getUseIccProfileConversion()) {
            this.iccTransform = null;
        } else {
            this.iccTransform = createConverter(this.getDescriptor(), bounds, this.options);
        }
    }

    @Override
    public void process(Rectangle2 area) {
        // Read once into a local; the same flag sizes the reservation, chooses the array type and
        // chooses the processor call.
        boolean isLongData = this.isLongData;

        // Chroma upsampling is needed for descriptor kind 6 unless the compression is 6 or 7.
        boolean tiledModeUpsampling =
                (this.getDescriptor().height == 6
                        && this.source.getCompression() != 7
                        && this.source.getCompression() != 6);

        // Checked before any memory is reserved or allocated, so a refused request leaves the
        // decoder state unchanged.
        if (isLongData && tiledModeUpsampling) {
            throw new NotSupportedException("Upsampling 16-bit TIFF image data is not supported at the moment.");
        }

        // Reserve memory for the pixel buffer of the whole area.
        int maxSize = area.getWidth() * area.getHeight();
        // The byte count is computed in long because 4 or 8 bytes per pixel can exceed int range
        // even when the pixel count fits, e.g. 300,000,000 pixels × 8.
        long reserve = (long)maxSize * (isLongData ? 8 : 4);

        if (!isLongData) {
            ExtraSamplesInfo esi =
                    TypeChecks.tryCast(this.processor, ExtraSamplesInfo.class);
            // Extra sample bytes are counted only for int output and are added on top of the 4
            // bytes per pixel.
            if (esi != null) reserve += esi.getExtraSize(reserve);
        }

        // Reserved before the pixel array is allocated, so the memory check comes before the
        // allocation.
        this.source.reserveMemory(reserve);
        // One array covers the whole area and is handed to the processor only after every pixel is
        // filled, by strip rows or by background colour.
        Object pixels = isLongData ? (Object) new long[maxSize] : (Object) new int[maxSize];

        // Take over rows still buffered from the previous call.
        int xOffset = 0;
        // Null on the first call; on later calls the current strip may still hold decoded rows
        // beyond the previous area.
        if (this.stripDecoder != null) {
            int[] __ref_xOffset = new int[] {xOffset};
            this.stripDecoder.copyRow(pixels, maxSize, __ref_xOffset);
            xOffset = __ref_xOffset[0];
        }

        // When the buffered rows already fill the area, no strip is read and the strip state stays
        // as it is.
        if (xOffset < maxSize) {
            // Lazy strip-buffer allocation on the first call.

            if (this.stripBuffer == null) {
                long requestedCount;
                // The buffer is sized once for a full strip and reused, so a shorter last strip
                // always fits in it.
                if (tiledModeUpsampling) {
                    this.tileLoader = SubsamplingBase.createDecoder(
                            this.source.getOptions(),
                            source.getWidth(), this.stripRowCount, this.getMemoryScope());
                    requestedCount = this.tileLoader.getEncodedSize();
                } else {
                    requestedCount = (long) this.bytesPerRow * this.stripRowCount;
                }

                // Upsampling needs the whole strip at once. Otherwise the memory scope decides the
                // final length; the read sizes below are capped at stripBuffer.length, so a
                // smaller grant means more reads per strip.
                long resultCount = tiledModeUpsampling ? requestedCount
                        : this.getMemoryScope().fitCount(byte.class, requestedCount, this);
                this.stripBuffer =
                        (byte[]) ArrayAllocator.getAllocator(0).allocate(byte.class, resultCount);
            }

            // Colour used for rows that are not decoded.
            int placeholder = this.options != null
                    ? this.options.getDataBackgroundColor().toArgb()
                    : com.aspose.python.pdf.internal.brushes.Color2.getBlack().toArgb();

            // The same background colour in the 64-bit form used for long[] output.
            long placeholderQword = com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker.toLong(placeholder);

            while (xOffset < maxSize) {

                // Rows left in the current strip are taken first, so a strip is never decoded
                // twice for rows it already holds.
                if (this.stripDecoder != null) {
                    int[] __ref_xOffset = new int[] {xOffset};
                    this.stripDecoder.copyRow(pixels, maxSize, __ref_xOffset);
                    xOffset = __ref_xOffset[0];
                }

                // xOffset counts pixels from the area's top-left corner. With width 200 and top
                // 50, offset 450 is row 52.
                int row = xOffset / area.getWidth() + area.getTop();
                // nextStripRow moves only in data-recovery mode, so without recovery this branch
                // never runs.
                if (row < this.nextStripRow) {

                    // Fill the rows up to nextStripRow (limited by what's left in the area)
                    // with the background colour.
                    int cols = MathUtils.min(
                            ((this.nextStripRow - area.getTop()) * area.getWidth() - xOffset),
                            (maxSize - xOffset));

                    // cols example: top 10, width 100, nextStripRow 14, xOffset 150 gives
                    // 4×100−150 = 250 pixels, capped by what is left of the area.
                    if (isLongData) {
                        long[] longs = TypeChecks.castTo(pixels, long[].class);
                        for (int i = cols; i > 0; i--) longs[xOffset++] = placeholderQword;
                    } else {
                        int[] ints = TypeChecks.castTo(pixels, int[].class);
                        for (int i = cols; i > 0; i--) ints[xOffset++] = placeholder;
                    }

                    // Forces the next decoded row to start a fresh strip with a new seek, even if
                    // the current strip is not used up.
                    this.backfilled = true;
                    continue;

                } else if (xOffset < maxSize) {
                    // Start a new strip when there is none, the current one is used up,
                    // or rows were filled with the background colour.
                    if (this.stripDecoder == null
                            || this.stripDecoder.getPosition() == this.stripEnd
                            || this.backfilled) {

                        // First row of the strip containing the row.
                        int stripStart = this.stripReader.getStripStart(row);
                        // Must come after getStripStart, which records the strip that seekTo
                        // positions the reader on.
                        this.source.seekTo(this.stripReader);

                        // The last strip of the image may have fewer rows.
                        int rowsInStrip =
                                MathUtils.min(this.source.getHeight() - stripStart, this.stripRowCount);

                        // Example: a 3-row last strip with 38 bytes per row ends at 114 bytes; the
                        // strip counts as used up when the buffer position reaches this value.
                        this.stripEnd = rowsInStrip * this.bytesPerRow;

                        // Each strip gets a new raster buffer, so the previous strip's position
                        // and rows are dropped.
                        this.stripDecoder =
                                this.source.createRasterBuffer(
                                        this.getDescriptor(), this.colorTables, this.region, isLongData);

                        this.stripDecoder.setLength(stripStart);

                        if (tiledModeUpsampling) {
                            // Rebuilt with the actual row count so a shorter last strip is
                            // upsampled at its own size, not the full strip size.
                            this.tileLoader = SubsamplingBase.createDecoder(
                                    this.source.getOptions(), source.getWidth(), rowsInStrip, this.getMemoryScope());
                        }

                        this.backfilled = false;
                    }

                    // Upsampling reads the whole encoded strip in one call. Otherwise the rest of
                    // the strip is read, at most one buffer's length per pass.
                    int remainder = tiledModeUpsampling
                            ? (int) this.tileLoader.getEncodedSize()
                            : MathUtils.min(
                                this.stripEnd - this.stripDecoder.getPosition(),
                                this.stripBuffer.length);

                    // Continues from the current stream position, so repeated passes over one
                    // strip read its bytes in order.
                    DecodeResult result = this.source.decodeBytes(this.stripBuffer, remainder);

                    if (tiledModeUpsampling) {

                        // Upsample the decoded strip before reading its rows.
                        if (result.isSuccess()) {
                            // A failed read is never upsampled; the failure is handled below.
                            PixelBuffer pixelStream = this.tileLoader.decode(this.stripBuffer);
                            int[] __ref_xOffset = new int[] {xOffset};
                            this.stripDecoder.readRows(pixelStream, pixelStream.getLength(), pixels, maxSize, __ref_xOffset);
                            xOffset = __ref_xOffset[0];
                        }
                    } else if (result.getCount() > 0) {

                        int[] __ref_xOffset = new int[] {xOffset};
                        // A zero count leaves xOffset unchanged, and the loop moves on to the
                        // failure check or the next read.
                        this.stripDecoder.writeRows(this.stripBuffer, result.getCount(), pixels, maxSize, __ref_xOffset);
                        xOffset = __ref_xOffset[0];
                    }

                    // Checked after the bytes read so far were used, so rows decoded before the
                    // error stay in the output.
                    if (!result.isSuccess()) {
                        // Any non-zero recovery mode switches from throwing to filling with
                        // background colour.
                        if (this.options != null && this.options.getDataRecoveryMode() != 0) {

                            // Data recovery: the rows up to the end of this strip are filled
                            // with the background colour in the next iterations.
                            this.nextStripRow = this.stripReader.getStripEnd(row);
                            continue;
                        } else {
                            throw new ImageException(StringHelper.concat(new String[] {
                                    "The strip ", IntFormatter.format(this.stripReader.getCurrentStrip()),
                                    " has corrupt data and cannot be decoded. Error: ", result.getError()}));
                        }
                    }
                }
            }
        }

        if (isLongData) {
            long[] longs = TypeChecks.castTo(pixels, long[].class);
            // Correction runs only after every pixel of the area is in place.
            if (this.source.needsPostProcessing()) {
                this.source.postProcess(longs, 0, longs.length);
            }
            ((Argb64PixelProcessor) this.processor).process64(area, longs,
                    area.getLocation(),
                    new Point2(area.getRight(), area.getBottom()));
        } else {
            int[] ints = TypeChecks.castTo(pixels, int[].class);
            // ICC conversion runs before sample correction. The long[] path never goes through ICC
            // conversion.
            if ((this.options == null || this.options.getUseIccProfileConversion())
                    && this.iccTransform != null
                    && this.iccTransform.isReady()) {
                this.iccTransform.fill(ints, area.Clone());
                // Called right after the converter has run, while the pixel array is still alive.
                this.getMemoryScope().trimOnLowMemory();
            }
            if (this.source.needsPostProcessing()) {
                this.source.postProcess(ints, 0, ints.length);
            }
            this.processor.process(area, ints,
                    area.getLocation(),
                    new Point2(area.getRight(), area.getBottom()));
        }
    }

    @Override
    public long getBytesPerPixel() {
        // Matches the per-pixel size reserved in process, without the extra sample bytes.
        return this.isLongData ? 8 : 4;
    }

    @Override
    protected void releaseManagedResources() {
        if (this.iccTransform != null) {
            this.iccTransform.dispose();
        }
        // The processor buffer is released before the base class releases its own resources.
        this.getMemoryScope().releaseProcessorBuffer(this);
        super.releaseManagedResources();
    }
}
