/*
 * Decodes a window of a strip-organised raster into packed pixels and passes them to a pixel
 * processor. For each window, process picks a plain or chroma-subsampled reader. The reader finds
 * the strip that holds each row and reads each plane's bytes from the BinaryReader. It interleaves
 * those bytes and lets the LongRasterBuffer turn them into int or long pixels. The int path may
 * then apply ICC conversion, and both paths apply the image's post step. The currentRow and
 * recoveryRow fields carry state from one process call to the next, and releaseManagedResources
 * disposes the converter that the constructor creates.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff5;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.Predicate;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.samples.ExtraSamplesInfo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult2;
import com.aspose.python.pdf.internal.imaging.internal.raster2.RasterBase;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.CumulativeIntTable;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.LongRasterBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.SampleArrayWriter;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.StreamChunkReader;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsamplingBase;
import com.aspose.python.pdf.internal.imaging.internal.tiff.ImageMetrics;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffDefaultRaster;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.Argb64PixelProcessor;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

public class TiffStripDecoder2 extends RasterBase {
	private final BinaryReader source;
    /**
     * One offset array per plane. The constructor fills it by splitting the image's flat offset
     * list into planeCount equal runs.
     */
    private final long[][] stripOffsets;
    private final ArgbPixelProcessor processor;
    /**
     * Maps rows to strip indices. The readers use findIndex for the strip holding a row and
     * getOffset(i) as the first row of strip i.
     */
    private final CumulativeIntTable stripTable;
    private final int bytesPerRow;
    /**
     * Keeps decoding state between calls. It turns interleaved bytes into pixels and can hand back
     * rows already decoded for a window starting at currentRow.
     */
    private final LongRasterBuffer predictor;
    private final ImageLoadOptions options;
    /**
     * Black by default, replaced by the options' data background colour when a recovery mode is
     * set. It paints rows of strips that failed to decode.
     */
    private int backgroundColor;
    private final int imageWidth;
    private final int clipRight;
    private final int clipLeft;
    private final int lastByteColumn;
    private final TiffDefaultRaster image;
    private final int planeCount;
    private final SampleArrayWriter iccConverter;
    /**
     * Top row of the last window processed. Set only after decoding, so a later call with the same
     * top first copies rows from the predictor.
     */
    private int currentRow;
    /**
     * First row after the last strip skipped in recovery mode. Rows below it are filled with
     * background instead of being read again.
     */
    private int recoveryRow;
    private final boolean is64Bit;

    public TiffStripDecoder2(TiffDefaultRaster image, BinaryReader source, ArgbPixelProcessor processor, Rectangle2 tileArea, MemoryScope memory) {
        super(image.getOptions(), memory);
        this.backgroundColor = ColorPacker.getBlack();
        this.clipLeft = tileArea.getLeft();
        this.clipRight = tileArea.getRight();
        this.processor = processor;
        this.source = source;
        this.image = image;
        this.is64Bit = RasterBase.isAll16Bit(this.processor, this.image);
        long[] offsetEntries = image.getStripOffsets();
        // The descriptor's rowsPerStrip field, masked to 16 bits, is used as the number of planes.
        // Offsets must divide evenly among them, e.g. 6 offsets over 3 planes gives 2 strips per
        // plane.
        this.planeCount = this.getDescriptor().rowsPerStrip & 0xFFFF;
        if (this.planeCount == 0 || offsetEntries.length % this.planeCount != 0) {
            throw new ImageException(StringHelper.format("Invalid strip offsets value {0} for samples count {1}", new Object[]{Integer.valueOf(offsetEntries.length), Integer.valueOf(this.getDescriptor().rowsPerStrip)}));
        }
        int stripsPerPlane = offsetEntries.length / this.planeCount;
        int[][] outputStride = ImageMetrics.buildColorTables(this.getDescriptor());
        this.predictor = image.createRasterBuffer(this.getDescriptor(), outputStride, tileArea.Clone(), this.is64Bit);
        // Bits per pixel: TiffFrameInfo.width holds the byte order.
        this.imageWidth = this.getDescriptor().bitsPerSample;
        // Bytes per stored row in one plane, rounded up to whole bytes. For example, 24 bits per
        // pixel and width 10 give (240 + 7) / 8 = 30, split over 3 planes = 10.
        this.bytesPerRow = (this.imageWidth * image.getWidth() + 7) / 8 / this.planeCount;
        this.options = image.getRawSource();
        // Index of the last byte column of a row in one plane. With the same numbers, (240 - 1) /
        // 8 / 3 = 9. A window whose byte range runs from 0 to this value counts as a full row.
        this.lastByteColumn = (this.imageWidth * image.getWidth() - 1) / 8 / this.planeCount;
        if (this.options != null && this.options.getDataRecoveryMode() != 0) {
            this.backgroundColor = this.options.getDataBackgroundColor().toArgb();
        }
        this.stripTable = new CumulativeIntTable(image.getImageHeight(), offsetEntries.length / this.planeCount, image.getRowsPerStrip());
        this.stripOffsets = new long[this.planeCount][];
        long[] offsets = image.getStripOffsets();
        int plane = 0;
        // Offsets are grouped plane by plane, so plane p takes entries p * stripsPerPlane through
        // (p + 1) * stripsPerPlane - 1.
        while (plane < this.planeCount) {
            long[] planeOffsets = new long[stripsPerPlane];
            System.arraycopy(offsets, plane * stripsPerPlane, planeOffsets, 0, stripsPerPlane);
            this.stripOffsets[plane] = planeOffsets;
            ++plane;
        }
        // The converter is absent only when options exist and turn ICC conversion off. Without
        // options it is still created.
        if (this.options != null && !this.options.getUseIccProfileConversion()) {
            this.iccConverter = null;
        } else {
            this.iccConverter = this.createConverter(this.getDescriptor(), tileArea.Clone(), this.options);
        }
    }

    @Override
    public void process(Rectangle2 window) {
        int currentRow = window.getTop();
        // The subsampled reader runs only when the descriptor's height field equals 6 and
        // compression is neither 7 nor 6. All other cases use readStrips.
        Object decoded = this.getDescriptor().height == 6 && this.image.getCompression() != 7 && this.image.getCompression() != 6 ? this.readSubsampledStrips(window) : this.readStrips(window);
        if (this.is64Bit) {
            long[] src = TypeChecks.<long[]>castTo(decoded, long[].class);
            // The decoded buffer is long[] exactly when is64Bit is set, because both readers
            // allocate by that flag.
            if (this.image.needsPostProcessing()) {
                this.image.postProcess(src, 0, src.length);
            }
            // Recorded after decoding, so this call's own read never took rows from the predictor
            // because of its own top row.
            this.currentRow = currentRow;
            ((Argb64PixelProcessor)this.processor).process64(window.Clone(), src, window.getLocation().Clone(), new Point2(window.getRight(), window.getBottom()));
        } else {
            int[] src = TypeChecks.<int[]>castTo(decoded, int[].class);
            // ICC conversion fills src before the post step runs; the 64-bit path never applies
            // it.
            if ((this.options == null || this.options.getUseIccProfileConversion()) && this.iccConverter != null && this.iccConverter.isReady()) {
                this.iccConverter.fill(src, window.Clone());
            }
            if (this.image.needsPostProcessing()) {
                this.image.postProcess(src, 0, src.length);
            }
            this.currentRow = currentRow;
            this.processor.process(window, src, window.getLocation(), new Point2(window.getRight(), window.getBottom()));
        }
    }

    @Override
	public long getBytesPerPixel() {
        // Matches the element size of the buffers the readers allocate: a long per pixel in 64-bit
        // mode, otherwise an int.
        return this.is64Bit ? 8 : 4;
    }

    @Override
	protected void releaseManagedResources() {
        // The converter is null when ICC conversion is off, so dispose is called only when one
        // exists.
        if (this.iccConverter != null) {
            this.iccConverter.dispose();
        }
        super.releaseManagedResources();
    }

    private Object readStrips(Rectangle2 window) {
        int windowW = window.getWidth();
        int windowX = window.getLeft();
        int windowH = window.getHeight();
        int windowX2 = window.getRight();
        int windowY = window.getTop();
        int windowY2 = window.getBottom();
        int destSize = windowW * windowH;
        // Reserves the output buffer size up front: 8 or 4 bytes per pixel. The 32-bit path adds
        // any extra size the processor reports for extra samples.
        long additionalBytes = this.is64Bit ? (long)8 * (long)destSize : (long)4 * (long)destSize;
        if (!this.is64Bit) {
            ExtraSamplesInfo extraSamplesInfo = TypeChecks.<ExtraSamplesInfo>asType(this.processor, ExtraSamplesInfo.class);
            if (extraSamplesInfo != null) {
                additionalBytes += extraSamplesInfo.getExtraSize(destSize);
            }
        }
        this.image.reserveMemory(additionalBytes);
        int copied = 0;
        Object buffer = this.is64Bit ? new long[destSize] : new int[destSize];
        // When this window starts on the row of the previous window, the predictor first copies
        // rows it already holds and advances copied.
        if (this.currentRow == windowY) {
            int[] boxedCopied = new int[]{copied};
            this.predictor.copyRow(buffer, destSize, boxedCopied);
            copied = boxedCopied[0];
        }
        // True only when every entry of the descriptor's sampleFormats array is 16 after masking,
        // and also when the array is empty. It selects two-byte interleaving below.
        boolean samplesAre16Bit = true;
        int[] bitsPerSample = this.getDescriptor().sampleFormats;
        int i = 0;
        while (i < bitsPerSample.length) {
            if ((bitsPerSample[i] & 0xFFFF) != 16) {
                samplesAre16Bit = false;
                break;
            }
            ++i;
        }
        if (copied < destSize) {
            // Byte columns are computed from the first pixel not yet filled. For example, 24 bits
            // per pixel, windowX 4 and 3 planes give (96 >> 3) / 3 = 4.
            int leftByteColumn = (this.imageWidth * (windowX + copied) >> 3) / this.planeCount;
            int rightByteColumn = ((this.imageWidth * windowX2 - 1) >> 3) / this.planeCount;
            int byteCount = rightByteColumn - leftByteColumn + 1;
            int streamIndex = 0;
            if (windowY > 0) {
                streamIndex = this.stripTable.findIndex(windowY);
            }
            int row = windowY;
            while (copied < destSize && row < windowY2) {
                // Moves to the next strip when the row reaches that strip's first row, but only
                // for windows whose right edge equals the clip's right edge.
                if (row == this.stripTable.getOffset(streamIndex + 1) && this.clipRight == windowX2) {
                    ++streamIndex;
                }
                // Rows before recoveryRow belong to a skipped strip. With windowW 5, windowY 0 and
                // recoveryRow 4, the fill stops at 20 pixels, and row becomes 20 / 5 = 4.
                if (row < this.recoveryRow) {
                    int region = windowW * (this.recoveryRow - windowY);
                    int[] boxedCopied2 = new int[]{copied};
                    this.fillBackground(buffer, destSize, region, boxedCopied2);
                    copied = boxedCopied2[0];
                    row = copied / windowW + windowY;
                    continue;
                }
                // The predictor's position is reset only for windows that start at the clip's left
                // edge.
                if (windowX == this.clipLeft) {
                    this.predictor.setRange(windowX, row);
                }
                int bogusStripCapacity = 1;
                boolean fullRow = leftByteColumn == 0 && rightByteColumn == this.lastByteColumn;
                // A full-width window reads the rest of the strip, capped at the window height, in
                // one pass. Otherwise bogusStripCapacity stays 1 and a single row is read.
                if (fullRow) {
                    bogusStripCapacity = MathUtils.min(this.stripTable.getOffset(streamIndex + 1) - row, windowH);
                }
                // dstBase is the value of copied after this pass's rows are written, and the chunk
                // loop below runs until it is reached.
                long dstBase = (long)(row + bogusStripCapacity - windowY) * (long)windowW;
                long stripSize = (long)bogusStripCapacity * (long)byteCount;
                DecodeResult2[] decodeResults = (DecodeResult2[]) SystemArray.getRawArray(SystemArray.newArray(TypeChecks.typeOf(DecodeResult2.class), this.planeCount));
                StreamChunkReader[] readers = new StreamChunkReader[this.planeCount];
                int plane = 0;
                while (plane < this.planeCount) {
                    // Strip offsets are taken as unsigned 32-bit values. For example, offset 1000,
                    // strip start row 8, row 10, 10 bytes per row and left column 4 give 1000 + 20
                    // + 4 = 1024.
                    long firstSample = (this.stripOffsets[plane][streamIndex] & 0xFFFFFFFFL) + (long)(row - this.stripTable.getOffset(streamIndex)) * (long)this.bytesPerRow + (long)leftByteColumn;
                    readers[plane] = new StreamChunkReader(this.source, firstSample, stripSize);
                    ++plane;
                }
                // Each pass reads one chunk from every plane. The loop repeats until the predictor
                // has produced pixels through the last row of this pass.
                while (true) {
                    int p = 0;
                    while (p < this.planeCount) {
                        decodeResults[p] = readers[p].readNext();
                        ++p;
                    }
                    if (!SystemArray.trueForAll(decodeResults, new Predicate<DecodeResult2>(){

                        @Override
                        public boolean test(DecodeResult2 x) {
                            return x.status == 0;
                        }
                    })) {
                        // Without options or a recovery mode, the first failing plane's message is
                        // thrown. Otherwise the rest of the strip is painted with the background
                        // and reading resumes at the next strip.
                        if (this.options == null || this.options.getDataRecoveryMode() == 0) {
                            int statusIndex = SystemArray.findIndex(decodeResults, new Predicate<DecodeResult2>(){

                                @Override
                                public boolean test(DecodeResult2 x) {
                                    return x.status != 0;
                                }
                            });
                            throw new ImageException(StringHelper.concat(new String[]{"Failed to decode the image strip ", IntFormatter.format(streamIndex), ". Details: ", decodeResults[statusIndex].message}));
                        }
                        // skip the broken strip, painting it with the background color
                        this.recoveryRow = this.stripTable.getOffset(streamIndex + 1);
                        int skipRegion = windowW * (this.recoveryRow - windowY);
                        int[] boxedCopied3 = new int[]{copied};
                        this.fillBackground(buffer, destSize, skipRegion, boxedCopied3);
                        copied = boxedCopied3[0];
                        break;
                    }
                    byte[] destBuffer = (byte[]) ArrayAllocator.getAllocator(0).allocate(byte.class, stripSize * (long)this.planeCount);
                    // Plane bytes are interleaved per sample, for example R0 G0 B0 R1 G1 B1 for
                    // 8-bit samples. 16-bit samples move two bytes per plane at each step.
                    if (samplesAre16Bit) {
                        int destOffset = 0;
                        long sample = 0;
                        while (sample < stripSize) {
                            int channel = 0;
                            while (channel < this.planeCount) {
                                destBuffer[destOffset++] = decodeResults[channel].data[(int)sample];
                                destBuffer[destOffset++] = decodeResults[channel].data[(int)(sample + 1)];
                                ++channel;
                            }
                            sample += 2;
                        }
                    } else {
                        int destOffset = 0;
                        long sample = 0;
                        while (sample < stripSize) {
                            int channel = 0;
                            while (channel < this.planeCount) {
                                destBuffer[destOffset++] = decodeResults[channel].data[(int)sample];
                                ++channel;
                            }
                            ++sample;
                        }
                    }
                    int[] boxedCopied4 = new int[]{copied};
                    // The predictor converts the interleaved bytes into pixels at position copied
                    // in the output buffer and advances copied through the one-element array.
                    this.predictor.writeRows(destBuffer, destBuffer.length, buffer, destSize, boxedCopied4);
                    copied = boxedCopied4[0];
                    if (copied < dstBase) continue;
                    break;
                }
                // Moves past the rows just written, or past the skipped strip when it was
                // abandoned.
                row += bogusStripCapacity;
            }
        }
        return buffer;
    }

    private Object readSubsampledStrips(Rectangle2 window) {
        if (this.is64Bit) {
            throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");
        }
        int windowW = window.getWidth();
        int windowX = window.getLeft();
        int windowH = window.getHeight();
        int windowX2 = window.getRight();
        int windowY = window.getTop();
        int windowY2 = window.getBottom();
        int destSize = windowW * windowH;
        // Horizontal and vertical subsampling factors come from the first two tileOffsets entries,
        // masked to 16 bits. A zero factor would later divide by zero, so it is rejected here.
        int subsamplingH = this.getDescriptor().tileOffsets[0] & 0xFFFF;
        int subsamplingV = this.getDescriptor().tileOffsets[1] & 0xFFFF;
        if (subsamplingH == 0 || subsamplingV == 0) {
            throw new ImageException(StringHelper.format("Invalid YCbCr subsampling value {0}x{1}", new Object[]{Integer.valueOf(subsamplingH), Integer.valueOf(subsamplingV)}));
        }
        // The descriptor's stripByteCount divided by the horizontal factor gives the stride
        // between chroma block rows used in the offsets below.
        int rowBlocksPerWindow = (int)this.getDescriptor().stripByteCount / subsamplingH;
        // Covers the block columns that touch the window. For example, factor 2, windowX 3 and
        // windowX2 8 give blocks 1 through 3.
        int startRowBlock = windowX / subsamplingH;
        int endRowBlock = MathUtils.max(windowX, windowX2 - 1) / subsamplingH;
        long additionalBytes = (long)4 * (long)destSize;
        ExtraSamplesInfo extraSamplesInfo = TypeChecks.<ExtraSamplesInfo>asType(this.processor, ExtraSamplesInfo.class);
        if (extraSamplesInfo != null) {
            additionalBytes += extraSamplesInfo.getExtraSize(destSize);
        }
        this.image.reserveMemory(additionalBytes);
        int copied = 0;
        int[] buffer = new int[destSize];
        if (this.currentRow == windowY) {
            int[] boxedCopied = new int[]{copied};
            this.predictor.copyRow(buffer, destSize, boxedCopied);
            copied = boxedCopied[0];
        }
        if (copied < destSize) {
            // Same byte-column arithmetic as readStrips, written with division instead of a shift.
            int leftByteColumn = this.imageWidth * (windowX + copied) / 8 / this.planeCount;
            int rightByteColumn = (this.imageWidth * windowX2 - 1) / 8 / this.planeCount;
            int byteCount = rightByteColumn - leftByteColumn + 1;
            int streamIndex = 0;
            if (windowY > 0) {
                streamIndex = this.stripTable.findIndex(windowY);
            }
            int row = windowY;
            while (copied < destSize && row < windowY2) {
                if (row == this.stripTable.getOffset(streamIndex + 1) && this.clipRight == windowX2) {
                    ++streamIndex;
                }
                if (row < this.recoveryRow) {
                    int region = windowW * (this.recoveryRow - windowY);
                    int[] boxedCopied2 = new int[]{copied};
                    this.fillBackground(buffer, destSize, region, boxedCopied2);
                    copied = boxedCopied2[0];
                    row = copied / windowW + windowY;
                    continue;
                }
                if (windowX == this.clipLeft) {
                    this.predictor.setRange(windowX, row);
                }
                int bogusStripCapacity = 1;
                // y and y2 are the first and last chroma block rows covered by this pass. For
                // example, factor 2, row 5 and capacity 4 give y = 2 and y2 = 4.
                int y = row / subsamplingV;
                boolean fullRow = leftByteColumn == 0 && rightByteColumn == this.lastByteColumn;
                if (fullRow) {
                    bogusStripCapacity = MathUtils.min(this.stripTable.getOffset(streamIndex + 1) - row, windowH);
                }
                int y2 = (row + bogusStripCapacity - 1) / subsamplingV;
                // Block-aligned area to read for each chroma plane. Continuing the examples, this
                // is 3 blocks * 2 = 6 wide and (4 - 2 + 1) * 2 = 6 high.
                int bufferW = (endRowBlock - startRowBlock + 1) * subsamplingH;
                int bufferH = (y2 - y + 1) * subsamplingV;
                long dstBase = (long)(row + bogusStripCapacity - windowY) * (long)windowW;
                long stripSize = (long)bogusStripCapacity * (long)byteCount;
                DecodeResult2[] decodeResults = (DecodeResult2[]) SystemArray.getRawArray(SystemArray.newArray(TypeChecks.typeOf(DecodeResult2.class), this.planeCount));
                StreamChunkReader[] readers = new StreamChunkReader[this.planeCount];
                int plane = 0;
                while (plane < this.planeCount) {
                    // planes 1 and 2 hold the subsampled chroma samples
                    if (plane != 1 && plane != 2) {
                        long firstSample = (this.stripOffsets[plane][streamIndex] & 0xFFFFFFFFL) + (long)(row - this.stripTable.getOffset(streamIndex)) * (long)this.bytesPerRow + (long)leftByteColumn;
                        readers[plane] = new StreamChunkReader(this.source, firstSample, stripSize);
                    } else {
                        // The chroma read starts at block row y and block column startRowBlock. It
                        // is measured from the strip's first block row, which is the strip start
                        // row divided by the vertical factor.
                        long firstSample = (this.stripOffsets[plane][streamIndex] & 0xFFFFFFFFL) + (long)(y * rowBlocksPerWindow + startRowBlock) - (long)(rowBlocksPerWindow * this.stripTable.getOffset(streamIndex) / subsamplingV);
                        readers[plane] = new StreamChunkReader(this.source, firstSample, (long)bufferW * (long)bufferH);
                    }
                    ++plane;
                }
                while (true) {
                    int p = 0;
                    while (p < this.planeCount) {
                        decodeResults[p] = readers[p].readNext();
                        ++p;
                    }
                    if (!SystemArray.trueForAll(decodeResults, new Predicate<DecodeResult2>(){

                        @Override
                        public boolean test(DecodeResult2 x) {
                            return x.status == 0;
                        }
                    })) {
                        if (this.options == null || this.options.getDataRecoveryMode() == 0) {
                            int statusIndex = SystemArray.findIndex(decodeResults, new Predicate<DecodeResult2>(){

                                @Override
                                public boolean test(DecodeResult2 x) {
                                    return x.status != 0;
                                }
                            });
                            throw new ImageException(StringHelper.concat(new String[]{"Failed to decode the image strip ", IntFormatter.format(streamIndex), ". Details: ", decodeResults[statusIndex].message}));
                        }
                        // skip the broken strip, painting it with the background color
                        this.recoveryRow = this.stripTable.getOffset(streamIndex + 1);
                        int skipRegion = windowW * (this.recoveryRow - windowY);
                        int[] boxedCopied3 = new int[]{copied};
                        this.fillBackground(buffer, destSize, skipRegion, boxedCopied3);
                        copied = boxedCopied3[0];
                        break;
                    }
                    byte[][] srcBuffers = new byte[this.planeCount][];
                    int channel = 0;
                    while (channel < this.planeCount) {
                        if (channel == 1 || channel == 2) {
                            SubsamplingBase bufferResampler = new SubsamplingBase(this.image.getOptions(), bufferW, bufferH);
                            byte[] expandedBuffer = bufferResampler.expandChroma(decodeResults[channel].data);
                            // After expansion, a full-row pass copies one run of stripSize bytes.
                            // A partial pass copies bogusStripCapacity rows of byteCount bytes
                            // each.
                            long macroStripRowSize = fullRow ? stripSize : (long)byteCount;
                            int copyRows = fullRow ? 1 : bogusStripCapacity;
                            // The expanded buffer is used directly only when it already has
                            // exactly stripSize bytes.
                            boolean safeDecodedBuffer = fullRow && expandedBuffer.length == macroStripRowSize;
                            byte[] macroStripBuffer = safeDecodedBuffer ? expandedBuffer : new byte[(int)(macroStripRowSize * (long)copyRows)];
                            if (!safeDecodedBuffer) {
                                int k = 0;
                                while (k < copyRows) {
                                    // Each output row is located inside the expanded block area.
                                    // For example, row 5 with y = 2 and vertical factor 2 gives
                                    // source row 1, and windowX 3 with block 1 at factor 2 gives
                                    // column offset 1.
                                    int srcRow = (int)((long)(row + k) - (long)y * (long)subsamplingV);
                                    int srcOffset = (int)((long)srcRow * (long)bufferW + (long)windowX - (long)startRowBlock * (long)subsamplingH);
                                    int destOffset = (int)((long)k * macroStripRowSize);
                                    System.arraycopy(expandedBuffer, srcOffset, macroStripBuffer, destOffset, (int)macroStripRowSize);
                                    ++k;
                                }
                            }
                            srcBuffers[channel] = macroStripBuffer;
                        } else {
                            srcBuffers[channel] = decodeResults[channel].data;
                        }
                        ++channel;
                    }
                    byte[] destBuffer = (byte[]) ArrayAllocator.getAllocator(0).allocate(byte.class, stripSize * (long)this.planeCount);
                    long sample = 0;
                    while (sample < stripSize) {
                        long j = 0;
                        while (j < this.planeCount) {
                            // Unlike readStrips, this path always interleaves one byte per plane
                            // at each sample.
                            destBuffer[(int)(sample * (long)this.planeCount + j)] = srcBuffers[(int)j][(int)sample];
                            ++j;
                        }
                        ++sample;
                    }
                    int[] boxedCopied4 = new int[]{copied};
                    this.predictor.writeRows(destBuffer, destBuffer.length, buffer, destSize, boxedCopied4);
                    copied = boxedCopied4[0];
                    if (copied < dstBase) continue;
                    break;
                }
                row += bogusStripCapacity;
            }
        }
        return buffer;
    }

    private void fillBackground(Object destBuffer, int destSize, int areaSize, int[] copied) {
        // Fills the positions from copied up to areaSize, never past destSize, and nothing when
        // copied has already reached areaSize. copied is advanced in place so the caller can
        // continue from there.
        int leftToCopy = MathUtils.min(destSize - copied[0], areaSize - copied[0]);
        int[] intBuffer = TypeChecks.<int[]>asType(destBuffer, int[].class);
        if (intBuffer != null) {
            int bgColor = this.backgroundColor;
            int filled = 0;
            while (filled < leftToCopy) {
                intBuffer[copied[0]++] = bgColor;
                ++filled;
            }
        } else {
            long[] longBuffer = TypeChecks.<long[]>asType(destBuffer, long[].class);
            if (longBuffer != null) {
                // long buffers receive the background colour widened by ColorPacker.toLong, so
                // both pixel sizes use the same colour.
                long bgColor = ColorPacker.toLong(this.backgroundColor);
                int filled = 0;
                while (filled < leftToCopy) {
                    longBuffer[copied[0]++] = bgColor;
                    ++filled;
                }
            }
        }
    }

}
