/*
 * Decodes a rectangle of a planar TIFF image, where each colour plane is stored in its own run of
 * strips, into ARGB pixels and passes them to a pixel processor. The constructor splits the strip
 * offset and byte count arrays into one TileGeometry per plane and fixes row and strip sizes.
 * process then picks either the general planar path or an upsampling path that expands planes 1
 * and 2 first. Both paths read the same slice from every plane, interleave the bytes into one
 * buffer, and let a LongRasterBuffer turn them into pixels. resumeRow, stripDecoder,
 * stripDecodeSize and needsReseek keep strip state across process calls, so in recovery mode a
 * corrupt strip can be filled with background and skipped.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff4;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.geometry.TileGeometry;
import com.aspose.python.pdf.internal.imaging.internal.samples.ExtraSamplesInfo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.raster2.RasterBase;
import com.aspose.python.pdf.internal.imaging.internal.render4.ArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.LongRasterBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.SampleArrayWriter;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsamplingBase;
import com.aspose.python.pdf.internal.imaging.internal.tiff.ImageMetrics;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffRasterBase;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.Argb64PixelProcessor;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

/**
 * TIFF pixel loader for sources with planar pixel layout.
 */
public class TiffPlanarPixelLoader extends RasterBase {
    private final TiffRasterBase tiffImage;
    private final ArgbPixelProcessor pixelLoader;
    private final TileGeometry[] strips;
    private final int rowsPerStrip;
    private final Rectangle2 clipRect = new Rectangle2();
    private final int bytesPerRow;
    private final int[][] colorPlaneMap;
    private final ImageLoadOptions loadOptions;
    private final SampleArrayWriter iccTransform;
    /**
     * First row that may be decoded again after a corrupt strip. Rows above it are painted with
     * background; it is only raised in data recovery mode.
     */
    private int resumeRow;
    /**
     * Row buffer for the current strip, recreated on each new strip and kept between calls so that
     * rows it already decoded are copied out before more data is read.
     */
    private LongRasterBuffer stripDecoder;
    /**
     * Bytes per plane in the current strip. The strip is used up once the decoder position reaches
     * this value times the plane count.
     */
    private int stripDecodeSize;
    /**
     * Forces a new strip decoder and a seek of every plane on the next decoded row. It is set
     * after a background fill or a failed read.
     */
    private boolean needsReseek;
    /**
     * Chroma expander for the upsampling path, rebuilt for each strip using that strip's height.
     */
    private SubsamplingBase planarConverter;
    private final boolean is16Bit;

    public TiffPlanarPixelLoader(TiffRasterBase tiffImage, BinaryReader reader, ArgbPixelProcessor pixelLoader, Rectangle2 rect, MemoryScope memoryScope) {
        super(tiffImage.getOptions(), memoryScope);
        rect.CloneTo(this.clipRect);
        this.pixelLoader = pixelLoader;
        this.tiffImage = tiffImage;
        final TiffOptions tiffOptions = tiffImage.getOptions();
        // TIFF tags 273 (StripOffsets) and 279 (StripByteCounts)
        long[] stripOffsets = tiffOptions.getLongArrayTag(273);
        long[] stripBytesCounts = tiffOptions.getLongArrayTag(279);
        this.rowsPerStrip = tiffImage.getRowsPerStrip();
        final int bitsPerPixel = getDescriptor().bitsPerSample;
        // Bits are rounded up to whole bytes: width 10 at 12 bits gives (120 + 7) / 8 = 15. Long
        // arithmetic lets the check below reject sizes that do not fit in an int.
        final long rowBytes = ((long) this.tiffImage.getWidth() * bitsPerPixel + 7) / 8;
        final long stripBytes = rowBytes * this.rowsPerStrip;
        if (rowBytes < 0 || rowBytes > Integer.MAX_VALUE || stripBytes < 0 || stripBytes > Integer.MAX_VALUE) {
            throw new ImageException("Invalid TIFF strip dimensions.");
        }

        this.bytesPerRow = (int) rowBytes;
        // The descriptor's rowsPerStrip field, masked to 16 bits, is used as the colour plane
        // count. Zero is rejected because the count divides offsets and buffer sizes below.
        final int colorPlanesCount = getDescriptor().rowsPerStrip & 0xFFFF;
        if (colorPlanesCount == 0) {
            throw new ImageException("Invalid colour planes count 0.");
        }

        // Strip entries are taken as grouped plane by plane: 12 offsets with 3 planes give 4
        // strips per plane, and plane 1 owns entries 4 to 7.
        final int stripPerColorPlane = stripOffsets.length / colorPlanesCount;
        final int samplesCount = tiffOptions.getSamplesPerPixel();
        if (stripOffsets.length % colorPlanesCount != 0) {
            throw new ImageException(StringHelper.format("Invalid strip offsets value {0} for samples count {1}", new Object[]{stripOffsets.length, samplesCount}));
        }

        if (stripBytesCounts.length % colorPlanesCount != 0) {
            throw new ImageException(StringHelper.format("Invalid strip bytes count {0} for samples count {1}", new Object[]{stripBytesCounts.length, samplesCount}));
        }

        strips = new TileGeometry[colorPlanesCount];
        for (int i = 0; i < colorPlanesCount; i++) {
            long[] planeStripOffsets = new long[stripPerColorPlane];
            long[] planeStripBytesCounts = new long[stripPerColorPlane];
            System.arraycopy(tiffOptions.getLongArrayTag(273), i * stripPerColorPlane, planeStripOffsets, 0, stripPerColorPlane);
            System.arraycopy(tiffOptions.getLongArrayTag(279), i * stripPerColorPlane, planeStripBytesCounts, 0, stripPerColorPlane);
            // Each plane gets its own geometry, so each can be positioned within its own strip
            // list.
            strips[i] = new TileGeometry(reader, tiffOptions, tiffImage.getHeight(), planeStripOffsets, planeStripBytesCounts, rowsPerStrip);
        }

        this.colorPlaneMap = ImageMetrics.buildColorTables(getDescriptor());
        this.loadOptions = tiffImage.getRawSource();
        this.is16Bit = RasterBase.isAll16Bit(this.pixelLoader, this.tiffImage);
        // The ICC transform is built when there are no load options or when they enable
        // conversion; otherwise it stays null and later steps skip it.
        if (this.loadOptions == null || this.loadOptions.getUseIccProfileConversion()) {
            this.iccTransform = createConverter(getDescriptor(), rect, this.loadOptions);
        } else {
            this.iccTransform = null;
        }
    }

    /**
     * The upsampling path is taken when the descriptor height is 6 and the compression is neither
     * 7 nor 6; all other data goes through decodeStripsArgb.
     */
    @Override
    public void process(Rectangle2 rect) {
        if (getDescriptor().height == 6 && tiffImage.getCompression() != 7 && tiffImage.getCompression() != 6) {
            decodeUpsampledRegion(rect);
        } else {
            decodeStripsArgb(rect);
        }
    }

    /**
     * 8 bytes for 64-bit ARGB and 4 for 32-bit, matching the long or int arrays allocated in
     * decodeStripsArgb.
     */
    @Override
    public long getBytesPerPixel() {
        return this.is16Bit ? 8 : 4;
    }

    /**
     * Releases managed resources that can be released.
     */
    @Override
    protected void releaseManagedResources() {
        // The transform exists only when ICC conversion was enabled at construction, so it can be
        // null here.
        if (this.iccTransform != null) {
            this.iccTransform.dispose();
        }

        super.releaseManagedResources();
    }

    /**
     * Decodes rectangle of a TIFF image located in multiple strips or planes.
     *
     * @param rect The rectangle to decode.
     */
    private void decodeStripsArgb(Rectangle2 rect) {
        final boolean is16 = this.is16Bit;
        final int pixelCount = rect.getWidth() * rect.getHeight();
        // The output size, plus any extra size the processor reports, is reserved with the image
        // before the pixel array is allocated.
        long bufferSize = is16 ? pixelCount * 8L : pixelCount * 4L;
        final ExtraSamplesInfo extraSamplesInfo = TypeChecks.tryCast(pixelLoader, ExtraSamplesInfo.class);
        if (extraSamplesInfo != null) {
            bufferSize += extraSamplesInfo.getExtraSize(bufferSize);
        }

        tiffImage.reserveMemory(bufferSize);
        Object pixels;
        if (is16) {
            pixels = new long[pixelCount];
        } else {
            pixels = new int[pixelCount];
        }

        int pixelIndex = 0;
        int stripIndex = 0;
        final int colorPlanesCount = getDescriptor().rowsPerStrip & 0xFFFF;
        final int stripBufferSize = bytesPerRow * rowsPerStrip;
        // destRow holds one interleaved strip, and each plane buffer holds one plane's share of
        // it, so a full read of all planes fits destRow exactly.
        byte[] destRow = (byte[]) ArrayAllocator.getInstance(0).allocate(byte.class, stripBufferSize);
        byte[][] colorPlanes = new byte[colorPlanesCount][];
        for (int i = 0; i < colorPlanesCount; i++) {
            colorPlanes[i] = (byte[]) ArrayAllocator.getInstance(0).allocate(byte.class, stripBufferSize / colorPlanesCount);
        }

        // Background for skipped rows comes from the load options, or black when there are none.
        // It is packed once into the 64-bit form for the 16-bit path.
        int background = loadOptions != null ? loadOptions.getDataBackgroundColor().toArgb() : Color2.getBlack().toArgb();
        long clearBackground = ColorPacker.toLong(background);
        // Each pass moves pixelIndex forward by copying buffered rows, painting skipped rows, or
        // decoding the next slice of every plane, until the whole rect is filled.
        while (pixelIndex < pixelCount) {
            int stripRow;
            // Image row of the next pixel: with rect top 10 and width 100, pixelIndex 250 lies in
            // row 12.
            final int row = pixelIndex / rect.getWidth() + rect.getTop();
            // Rows before resumeRow lie in a strip marked corrupt. Rows the decoder still holds
            // are copied first, and the rest of that strip is painted with background.
            if (row < resumeRow) {
                if (stripDecoder != null) {
                    int[] tmpPixelIndex = {pixelIndex};
                    stripDecoder.copyRow(pixels, pixelCount, tmpPixelIndex);
                    pixelIndex = tmpPixelIndex[0];
                    if (pixelIndex == pixelCount) {
                        continue;
                    }
                }

                // The fill runs to the end of the corrupt strip but never past the rect: the strip
                // ends at row 16, the rect top is 10, the width is 100 and pixelIndex is 250, so
                // (16 - 10) * 100 - 250 = 350 pixels are filled.
                final int count = MathUtils.min((strips[stripIndex].getStripEndRow(row) - rect.getTop()) * rect.getWidth() - pixelIndex, pixelCount - pixelIndex);
                if (is16) {
                    final long[] pixelsArray = TypeChecks.castTo(pixels, long[].class);
                    for (int i = 0; i < count; i++) {
                        pixelsArray[pixelIndex++] = clearBackground;
                    }
                } else {
                    final int[] pixelsArray = TypeChecks.castTo(pixels, int[].class);
                    for (int i = 0; i < count; i++) {
                        pixelsArray[pixelIndex++] = background;
                    }
                }

                // Painting past strip data leaves the decoder position stale, so the next decoded
                // row starts a fresh strip.
                needsReseek = true;
                continue;
            }

            boolean isLastRow = false;
            int stripOffset = 0;
            if (stripDecoder != null) {
                stripOffset = stripDecoder.getPosition();
                isLastRow = stripDecoder.isEnd();
            }

            boolean planesReseeked = false;
            // A new strip starts when forced, or when the decoder has used a whole strip across
            // all planes and is not at the end of the image.
            if (needsReseek || stripOffset == stripDecodeSize * colorPlanesCount && !isLastRow) {
                planesReseeked = true;
                // Plane 0's geometry gives the first row of the strip that holds row. The other
                // planes are positioned in the read loop below.
                stripRow = strips[0].getRowOffset(row);
                stripDecoder = tiffImage.createRasterBuffer(getDescriptor(), colorPlaneMap, clipRect, is16);
                final int stripHeight = MathUtils.min(tiffImage.getHeight() - stripRow, rowsPerStrip);
                // The last strip may be shorter than rowsPerStrip, so the real height is used: a
                // 100-row image with 16 rows per strip has 4 rows in the strip starting at row 96.
                stripDecodeSize = stripHeight * bytesPerRow / colorPlanesCount;
                stripDecoder.setLength(stripRow);
                needsReseek = false;
            }

            int[] tmpPixelIndex = {pixelIndex};
            // Rows already decoded are copied out first. More data is read only if the rect still
            // needs pixels.
            stripDecoder.copyRow(pixels, pixelCount, tmpPixelIndex);
            pixelIndex = tmpPixelIndex[0];
            if (pixelIndex < pixelCount) {
                final int[] bytesRead = new int[colorPlanesCount];
                final DecodeResult[] decodeResults = (DecodeResult[]) SystemArray.getRawArray(SystemArray.newArray(TypeChecks.getType(DecodeResult.class), colorPlanesCount));
                // Every plane reads the same count, which is its buffer size clipped to what
                // remains of the strip in that plane. The decoder position counts interleaved
                // bytes, so it is divided by the plane count. The count sits in a one-element
                // array so the anonymous classes below can read it.
                final int[] partialReadSize = new int[]{MathUtils.min(stripDecoder.getPosition() / colorPlanesCount + colorPlanes[0].length, stripDecodeSize) - stripDecoder.getPosition() / colorPlanesCount};
                for (int plane = 0; plane < colorPlanesCount; plane++) {
                    if (planesReseeked) {
                        // Seek each colour plane to the strip of the current row.
                        strips[plane].getRowOffset(row);
                    }

                    // seekTo is called for each plane right before its decodeBytes call, so
                    // consecutive reads move between the planes' strip positions.
                    tiffImage.seekTo(strips[plane]);
                    tiffImage.decodeBytes(colorPlanes[plane], partialReadSize[0]).copyTo(decodeResults[plane]);
                    bytesRead[plane] = decodeResults[plane].getCount();
                }

                // The read counts as full only when every plane returned the requested count.
                final boolean fullRead = ArrayUtils.allMatchInts(bytesRead, new ArrayUtils.IntPredicate() {
                    @Override
                    public boolean test(int length) {
                        return length == partialReadSize[0];
                    }
                });
                final int[] commitBytes = new int[]{partialReadSize[0]};
                if (!fullRead) {
                    // After a short read, the committed count is the smallest count among the
                    // planes that fell short; planes that read in full do not lower it.
                    commitBytes[0] = ArrayUtils.reduceInts(bytesRead, new ArrayUtils.IntCombiner() {
                        @Override
                        public int apply(int agg, int bytes) {
                            return bytes != partialReadSize[0] ? Math.min(agg, bytes) : agg;
                        }
                    });
                }

                // When every sampleFormats entry is 16, bytes are interleaved in pairs so each
                // 16-bit sample stays whole; otherwise they are interleaved one byte at a time.
                boolean is16BitInternal = true;
                final int[] bpc = getDescriptor().sampleFormats;
                for (int bit : bpc) {
                    if ((bit & 0xFFFF) != 16) {
                        is16BitInternal = false;
                        break;
                    }
                }

                if (is16BitInternal) {
                    int n = 0;
                    // Plane order becomes pixel order: with planes 0, 1 and 2, the first pixel
                    // becomes the bytes p0[0] p0[1] p1[0] p1[1] p2[0] p2[1].
                    for (int i = 0; i < commitBytes[0]; i += 2) {
                        for (int j = 0; j < colorPlanesCount; j++) {
                            destRow[n++] = colorPlanes[j][i];
                            destRow[n++] = colorPlanes[j][i + 1];
                        }
                    }
                } else {
                    int localOffset = 0;
                    for (int i = 0; i < commitBytes[0]; i++) {
                        for (int j = 0; j < colorPlanesCount; j++) {
                            destRow[localOffset++] = colorPlanes[j][i];
                        }
                    }
                }

                tmpPixelIndex = new int[]{pixelIndex};
                // The decoder receives the requested size times the plane count of interleaved
                // bytes, converts them to pixels and advances pixelIndex.
                stripDecoder.writeRows(destRow, colorPlanesCount * partialReadSize[0], pixels, pixelCount, tmpPixelIndex);
                pixelIndex = tmpPixelIndex[0];
                if (!fullRead) {
                    // The failing plane is the first one whose count equals the committed minimum.
                    // Its strip is named in the error and decides where decoding resumes.
                    stripIndex = ArrayUtils.indexOfInt(bytesRead, new ArrayUtils.IntPredicate() {
                        @Override
                        public boolean test(int length) {
                            return length == commitBytes[0];
                        }
                    });
                    // With no load options or data recovery mode 0, a corrupt strip is fatal; any
                    // other mode skips the rest of that strip.
                    if(loadOptions == null ||loadOptions.getDataRecoveryMode() == 0) {
                        throw new ImageException(
                                StringHelper.format(
                                        "The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                        new Object[]{strips[stripIndex].getStripIndex(), stripIndex,
                                        decodeResults[stripIndex].getError()}));
                    }

                    // Rows up to the end of the failed strip are later painted with background,
                    // and decoding then opens a new strip.
                    resumeRow = strips[stripIndex].getStripEndRow(row);
                    needsReseek = true;
                }
            }
        }

        // 16-bit output skips ICC conversion and goes to the 64-bit processor. The cast requires
        // the loader to implement Argb64PixelProcessor whenever is16Bit is true.
        if (is16) {
            final long[] pixelsArray = TypeChecks.castTo(pixels, long[].class);
            if (tiffImage.needsPostProcessing()) {
                tiffImage.postProcess(pixelsArray, 0, pixelsArray.length);
            }

            ((Argb64PixelProcessor) pixelLoader).process64(rect, pixelsArray, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
        } else {
            final int[] pixelsArray = TypeChecks.castTo(pixels, int[].class);
            // ICC conversion runs only when it is enabled, the transform exists and it reports
            // ready, and always before post-processing.
            if ((loadOptions == null || loadOptions.getUseIccProfileConversion()) && iccTransform != null) {
                if (iccTransform.isReady()) {
                    iccTransform.fill(pixelsArray, rect);
                }
            }

            if (tiffImage.needsPostProcessing()) {
                tiffImage.postProcess(pixelsArray, 0, pixelsArray.length);
            }

            pixelLoader.process(rect, pixelsArray, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
        }
    }

    /**
     * Decodes sub-sampled YCbCr TIFF region.
     *
     * @param rect The rectangle to decode.
     */
    private void decodeUpsampledRegion(Rectangle2 rect) {
        final boolean is16 = this.is16Bit;
        // Only 32-bit output is produced on this path.
        if (is16) {
            throw new NotImplementedException("Upsampling 16-bit TIFF data is not supported at the moment. Please use IPartialArgb32PixelLoader instead.");
        }

        final int pixelCount = rect.getWidth() * rect.getHeight();
        long bufferSize = pixelCount * 4L;
        final ExtraSamplesInfo extraSamplesInfo = TypeChecks.tryCast(pixelLoader, ExtraSamplesInfo.class);
        if (extraSamplesInfo != null) {
            bufferSize += extraSamplesInfo.getExtraSize(bufferSize);
        }

        tiffImage.reserveMemory(bufferSize);
        int[] pixels = new int[pixelCount];
        int pixelIndex = 0;
        int stripIndex = 0;
        final int colorPlanesCount = getDescriptor().rowsPerStrip & 0xFFFF;
        final int stripBufferSize = bytesPerRow * rowsPerStrip;
        byte[] destRow = (byte[]) ArrayAllocator.getInstance(0).allocate(byte.class, stripBufferSize);
        byte[][] colorPlanes = new byte[colorPlanesCount][];
        for (int i = 0; i < colorPlanesCount; i++) {
            colorPlanes[i] = (byte[]) ArrayAllocator.getInstance(0).allocate(byte.class, stripBufferSize / colorPlanesCount);
        }

        while (pixelIndex < pixelCount) {
            int stripRow;
            final int row = pixelIndex / rect.getWidth() + rect.getTop();
            if (row < resumeRow) {
                if (stripDecoder != null) {
                    int[] tmpPixelIndex = {pixelIndex};
                    stripDecoder.copyRow(pixels, pixelCount, tmpPixelIndex);
                    pixelIndex = tmpPixelIndex[0];
                    if (pixelIndex == pixelCount) {
                        continue;
                    }
                }

                // On this path the background comes straight from the load options.
                final int background = loadOptions.getDataBackgroundColor().toArgb();
                final int count = MathUtils.min((strips[stripIndex].getStripEndRow(row) - rect.getTop()) * rect.getWidth() - pixelIndex, pixelCount - pixelIndex);
                for (int i = 0; i < count; i++) {
                    pixels[pixelIndex++] = background;
                }

                needsReseek = true;
                continue;
            }

            boolean isLastRow = false;
            int stripOffset = 0;
            if (stripDecoder != null) {
                stripOffset = stripDecoder.getPosition();
                isLastRow = stripDecoder.isEnd();
            }

            boolean planesReseeked = false;
            if (needsReseek || stripOffset == stripDecodeSize * colorPlanesCount && !isLastRow) {
                planesReseeked = true;
                stripRow = strips[0].getRowOffset(row);
                stripDecoder = tiffImage.createRasterBuffer(getDescriptor(), colorPlaneMap, clipRect, is16);
                final int h = MathUtils.min(tiffImage.getHeight() - stripRow, rowsPerStrip);
                stripDecodeSize = h * bytesPerRow / colorPlanesCount;
                stripDecoder.setLength(stripRow);
                needsReseek = false;
                // The chroma expander is sized to the full image width and this strip's height, so
                // it is replaced together with the strip decoder.
                planarConverter = new SubsamplingBase(tiffImage.getOptions(), tiffImage.getWidth(), h);
            }

            int[] tmpPixelIndex = {pixelIndex};
            stripDecoder.copyRow(pixels, pixelCount, tmpPixelIndex);
            pixelIndex = tmpPixelIndex[0];
            if (pixelIndex < pixelCount) {
                final int[] bytesRead = new int[colorPlanesCount];
                final int[] bytesNeeded = new int[colorPlanesCount];
                final DecodeResult[] decodeResults = new DecodeResult[colorPlanesCount];
                final int partialReadSize = MathUtils.min(stripDecoder.getPosition() / colorPlanesCount + colorPlanes[0].length, stripDecodeSize) - stripDecoder.getPosition() / colorPlanesCount;
                for (int plane = 0; plane < colorPlanesCount; plane++) {
                    if (planesReseeked) {
                        // Seek each colour plane to the strip of the current row.
                        strips[plane].getRowOffset(row);
                    }

                    tiffImage.seekTo(strips[plane]);
                    // Planes 1 and 2 read getBlockCount bytes of subsampled data; every other
                    // plane reads the normal slice.
                    bytesNeeded[plane] = plane != 1 && plane != 2 ? partialReadSize : planarConverter.getBlockCount();
                    decodeResults[plane] = tiffImage.decodeBytes(colorPlanes[plane], bytesNeeded[plane]);
                    bytesRead[plane] = decodeResults[plane].getCount();
                }

                boolean fullRead = true;
                int fullReadIndex = 0;
                // The first plane whose count differs from its own request marks the failure, and
                // that plane's count limits how many bytes are interleaved.
                for (int i = 0; i < colorPlanesCount; i++) {
                    if (bytesRead[i] != bytesNeeded[i]) {
                        fullReadIndex = i;
                        fullRead = false;
                        break;
                    }
                }

                final int copySize = fullRead ? partialReadSize : bytesRead[fullReadIndex];
                final byte[][] yCbCrRead = new byte[colorPlanesCount][];
                for (int i = 0; i < colorPlanesCount; i++) {
                    // Planes 1 and 2 are expanded before interleaving so they can be indexed byte
                    // for byte with the other planes.
                    yCbCrRead[i] = i != 1 && i != 2 ? colorPlanes[i] : planarConverter.expandChroma(colorPlanes[i]);
                }

                // With three planes, destRow index i * 3 + j takes byte i of plane j.
                for (int i = 0; i < copySize; i++) {
                    for (int j = 0; j < colorPlanesCount; j++) {
                        destRow[i * colorPlanesCount + j] = yCbCrRead[j][i];
                    }
                }

                tmpPixelIndex = new int[]{pixelIndex};
                stripDecoder.writeRows(destRow, colorPlanesCount * partialReadSize, pixels, pixelCount, tmpPixelIndex);
                pixelIndex = tmpPixelIndex[0];
                if (!fullRead) {
                    stripIndex = fullReadIndex;
                    if(loadOptions == null ||loadOptions.getDataRecoveryMode() == 0) {
                        throw new ImageException(
                                StringHelper.format(
                                        "The strip {0} in {1} colour plane has corrupt data and cannot be decoded. Error: {2}",
                                        new Object[]{strips[stripIndex].getStripIndex(), stripIndex,
                                        decodeResults[stripIndex].getError()}));
                    }

                    resumeRow = strips[stripIndex].getStripEndRow(row);
                    needsReseek = true;
                }
            }
        }

        // The ICC step, post-processing and the 32-bit processor follow the same order as in the
        // general path.
        if ((loadOptions == null || loadOptions.getUseIccProfileConversion()) && iccTransform != null) {
            if (iccTransform.isReady()) {
                iccTransform.fill(pixels, rect.Clone());
            }
        }

        if (tiffImage.needsPostProcessing()) {
            tiffImage.postProcess(pixels, 0, pixels.length);
        }

        pixelLoader.process(rect, pixels, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
    }
}
