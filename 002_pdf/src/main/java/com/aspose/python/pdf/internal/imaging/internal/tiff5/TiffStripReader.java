/*
 * Decodes a rectangular part of a strip-organized TIFF into 32-bit int or 64-bit long ARGB pixels
 * and hands them to a pixel processor. process picks decodeUpsampled when the descriptor's height
 * is 6 and the compression is neither 7 nor 6, and decodeStrips otherwise. It then applies ICC
 * conversion on the 32-bit path, post-processing and the processor call. Both decoders find strips
 * through a row table and feed stream chunks through one long-lived raster buffer. Between calls,
 * currentRow lets that buffer supply held pixels when a part starts on the same top row, and
 * stripLimit marks where a failed strip ends.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff5;

import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult2;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.samples.ExtraSamplesInfo;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.tiff.ImageMetrics;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.raster2.RasterBase;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.CumulativeIntTable;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.LongRasterBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.SampleArrayWriter;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.StreamChunkReader;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffDefaultRaster;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsampleDecoder;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsamplingBase;
import com.aspose.python.pdf.internal.graphics.Argb64PixelProcessor;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;
import com.aspose.python.pdf.internal.errors.CancelledException;

public class TiffStripReader extends RasterBase {
    private final BinaryReader source;
    private final long[] stripOffsets;
    private final ArgbPixelProcessor processor;
    /**
     * Row table over the strips: getOffset(s) serves as the first row of strip s, and
     * findIndex(row) as the strip that holds that row.
     */
    private final CumulativeIntTable stripIndex;
    /**
     * Holds the descriptor's bitsPerSample; every byte offset below multiplies it by a pixel count
     * and divides by 8.
     */
    private final int samplesPerRow;
    /**
     * Bytes per full scanline, rounded up: 24 bits and width 10 give (240 + 7) / 8 = 30, and 1 bit
     * and width 10 give 2.
     */
    private final int scanlineBytes;
    /**
     * Shared by every call and keeps its row position between parts, which copyRow relies on.
     */
    private final LongRasterBuffer stripDecoder;
    private final ImageLoadOptions options;
    /**
     * Stays black unless data recovery mode is on, in which case the configured background color
     * is used.
     */
    private int backgroundColor = ColorPacker.getBlack();
    private final TiffDefaultRaster imageInfo;
    private final SampleArrayWriter iccConverter;
    /**
     * These keep the constructor's region; a part whose left or right edge matches them triggers
     * setRange or strip advances.
     */
    private final int regionRight;
    private final int regionLeft;
    /**
     * Index of the last byte holding pixel data in a scanline: 1 bit and width 10 give (10 - 1) /
     * 8 = 1.
     */
    private final int lastByteColumn;
    /**
     * Top row of the last part handed to the processor.
     */
    private int currentRow;
    // rows before this one belong to a strip that failed to decode and were filled with the background
    private int stripLimit;
    private final boolean is64Bit;

    public TiffStripReader(TiffDefaultRaster imageInfo, BinaryReader source, ArgbPixelProcessor processor, Rectangle2 region, MemoryScope memoryScope) {
        super(imageInfo.getOptions(), memoryScope);
        this.regionLeft = region.getLeft();
        this.regionRight = region.getRight();
        this.processor = processor;
        this.source = source;
        this.imageInfo = imageInfo;
        // When true, buffers hold longs, and process casts the processor to Argb64PixelProcessor,
        // so it must be one.
        this.is64Bit = RasterBase.isAll16Bit(this.processor, this.imageInfo);
        this.stripOffsets = imageInfo.getStripOffsets();
        this.stripIndex = new CumulativeIntTable(imageInfo.getHeight(), this.stripOffsets.length, imageInfo.getRowsPerStrip());
        int[][] layout = ImageMetrics.buildColorTables(getDescriptor());
        this.stripDecoder = imageInfo.createRasterBuffer(getDescriptor(), layout, region, this.is64Bit);
        this.samplesPerRow = getDescriptor().bitsPerSample;
        this.scanlineBytes = (this.samplesPerRow * imageInfo.getWidth() + 7) / 8;
        this.options = imageInfo.getRawSource();
        this.lastByteColumn = (this.samplesPerRow * imageInfo.getWidth() - 1) / 8;
        if (this.options != null && this.options.getDataRecoveryMode() != 0) {
            this.backgroundColor = this.options.getDataBackgroundColor().toArgb();
        }
        // The ICC converter exists only when there are no options or ICC conversion is enabled.
        this.iccConverter = (this.options == null || this.options.getUseIccProfileConversion()) ? createConverter(getDescriptor(), region, this.options) : null;
    }

    @Override
    public void process(Rectangle2 imagePart) {
        Object buffer;
        int offset = imagePart.getTop();
        if (getDescriptor().height == 6 && this.imageInfo.getCompression() != 7 && this.imageInfo.getCompression() != 6) {
            buffer = decodeUpsampled(imagePart);
        } else {
            buffer = decodeStrips(imagePart);
        }
        // 64-bit data skips ICC conversion entirely.
        if (this.is64Bit) {
            long[] data = TypeChecks.<long[]>cast(buffer, long[].class);
            if (this.imageInfo.needsPostProcessing()) {
                this.imageInfo.postProcess(data, 0, data.length);
            }
            // Recorded before the processor runs, so a following part with this same top row
            // starts from the raster buffer's held pixels.
            currentRow = offset;
            ((Argb64PixelProcessor) processor).process64(imagePart, data, imagePart.getLocation(), new Point2(imagePart.getRight(), imagePart.getBottom()));
        } else {
            int[] data = TypeChecks.<int[]>cast(buffer, int[].class);
            // Applied only when the converter reports ready, and always before post-processing.
            if ((this.options == null || this.options.getUseIccProfileConversion()) && (this.iccConverter != null && this.iccConverter.isReady())) {
                this.iccConverter.fill(data, imagePart);
                // Lets the memory scope release memory after the ICC pass.
                getMemoryScope().trimOnLowMemory();
            }
            if (this.imageInfo.needsPostProcessing()) {
                this.imageInfo.postProcess(data, 0, data.length);
            }
            currentRow = offset;
            processor.process(imagePart, data, imagePart.getLocation(), new Point2(imagePart.getRight(), imagePart.getBottom()));
        }
    }

    @Override
    public long getBytesPerPixel() {
        // Twice the pixel size: 8 for int output and 16 for long output.
        return (this.is64Bit ? (long)8 : 4) * 2;
    }

    @Override
    protected void releaseManagedResources() {
        // The ICC converter is disposed before the base class releases its own resources.
        if (this.iccConverter != null) {
            this.iccConverter.dispose();
        }
        super.releaseManagedResources();
    }

    // Writes the background color from index[0] up to the smaller of limit and end, advancing index[0].
    private void fillBackground(Object buffer, int limit, int end, int[] index) {
        // Example: index 40, limit 100 and end 60 write 20 values and leave index at 60; a
        // negative count writes nothing.
        int available = MathUtils.min(limit - index[0], end - index[0]);
        // Buffers that are neither int[] nor long[] are left untouched.
        int[] ints = TypeChecks.<int[]>tryCast(buffer, int[].class);
        if (ints != null) {
            int color = this.backgroundColor;
            for (int i = 0; i < available; ++i) {
                ints[index[0]++] = color;
            }
        } else {
            long[] longs = TypeChecks.<long[]>tryCast(buffer, long[].class);
            if (longs != null) {
                // The int color is widened to the 64-bit layout once, before the loop.
                long color2 = ColorPacker.toLong(this.backgroundColor);
                for (int i = 0; i < available; ++i) {
                    longs[index[0]++] = color2;
                }
            }
        }
    }

    private Object decodeStrips(Rectangle2 imagePart) {
        int imgWidth = imagePart.getWidth();
        int regionLeft = imagePart.getLeft();
        int regionHeight = imagePart.getHeight();
        int regionRight = imagePart.getRight();
        int regionTop = imagePart.getTop();
        int regionBottom = imagePart.getBottom();
        int bufferSize = imgWidth * regionHeight;
        long reservedBytes;
        // Reserves 8 bytes per pixel for long output, or 4 bytes per pixel plus the processor's
        // extra-sample size for int output.
        if (this.is64Bit) {
            reservedBytes = bufferSize * 8L;
        } else {
            reservedBytes = bufferSize * 4L;
            ExtraSamplesInfo extraSamples = TypeChecks.<ExtraSamplesInfo>tryCast(this.processor, ExtraSamplesInfo.class);
            if (extraSamples != null) {
                reservedBytes += extraSamples.getExtraSize(bufferSize);
            }
        }
        this.imageInfo.reserveMemory(reservedBytes);
        int index = 0;
        Object buffer;
        if (this.is64Bit) {
            buffer = new long[bufferSize];
        } else {
            buffer = new int[bufferSize];
        }
        // When this part starts at the same row as the last one, the raster buffer first copies
        // the pixels it already holds, and decoding resumes after them.
        if (this.currentRow == regionTop) {
            int[] position = new int[]{0};
            this.stripDecoder.copyRow(buffer, bufferSize, position);
            index = position[0];
        }
        CancellationToken token = TokenFactory.getToken();
        if (index < bufferSize) {
            // Byte range of the part within a scanline: with 24 bits, left 5, right 10 and index
            // 0, source is 15 and write is (240 - 1) / 8 = 29, so 15 bytes per row.
            int sourceOffset = this.samplesPerRow * (regionLeft + index) / 8;
            int writeOffset = (this.samplesPerRow * regionRight - 1) / 8;
            int length = writeOffset - sourceOffset + 1;
            int strip = 0;
            // The strip holding the first row is looked up only when that row is not row 0.
            if (regionTop > 0) {
                strip = this.stripIndex.findIndex(regionTop);
            }
            int row = regionTop;
            while (index < bufferSize && row < regionBottom) {
                // Moves to the next strip when row reaches that strip's first row, but only for
                // parts ending at the constructor region's right edge.
                if (row == this.stripIndex.getOffset(strip + 1) && this.regionRight == regionRight) {
                    ++strip;
                }
                // Rows before stripLimit belong to a strip that failed earlier; they are filled
                // with background, and row is recomputed from the fill position.
                if (row < this.stripLimit) {
                    int fillEnd = imgWidth * (this.stripLimit - regionTop);
                    int[] position = new int[]{index};
                    this.fillBackground(buffer, bufferSize, fillEnd, position);
                    index = position[0];
                    row = index / imgWidth + regionTop;
                    continue;
                }
                // The raster buffer's start is reset only for parts that begin at the constructor
                // region's left edge.
                if (regionLeft == this.regionLeft) {
                    this.stripDecoder.setRange(regionLeft, row);
                }
                // Example: a strip at byte 1000 whose first row is 8, with row 10, 30-byte
                // scanlines and source offset 15, is read from 1000 + 60 + 15 = 1075.
                long streamOffset = (this.stripOffsets[strip] & 0xFFFFFFFFL) + (long)(row - this.stripIndex.getOffset(strip)) * this.scanlineBytes + sourceOffset;
                int rowCount = 1;
                // When the part spans whole scanlines, rows are read as one run up to the strip
                // end or the region bottom: strip rows 8 to 15, row 10 and bottom 12 give min(6,
                // 2) = 2.
                if (sourceOffset == 0 && writeOffset == this.lastByteColumn) {
                    rowCount = MathUtils.min(this.stripIndex.getOffset(strip + 1) - row, regionBottom - row);
                }
                // Buffer index just past this run's rows; chunks are read until index reaches it.
                long endIndex = (long)(row + rowCount - regionTop) * imgWidth;
                long byteCount = (long)rowCount * length * this.stripDecoder.getLength();
                StreamChunkReader rawSource = new StreamChunkReader(this.source, streamOffset, byteCount);
                while (true) {
                    // Cancellation is checked before each chunk is read.
                    if (token != null && token.isCancelled()) {
                        throw new CancelledException("The operation has been interrupted.");
                    }
                    DecodeResult2 block = rawSource.readNext();
                    if (block.status != 0) {
                        // Without recovery mode, any failed chunk aborts with the strip number and
                        // the decoder's message.
                        if (this.options == null || this.options.getDataRecoveryMode() == 0) {
                            throw new ImageException(StringHelper.concat(new String[]{"Failed to decode the image strip ", IntFormatter.format(strip), ". Details: ", block.message}));
                        }
                        // In recovery mode the rest of this strip is filled with background, and
                        // stripLimit keeps its later rows on the fill path.
                        this.stripLimit = this.stripIndex.getOffset(strip + 1);
                        int fillEnd = imgWidth * (this.stripLimit - regionTop);
                        int[] position = new int[]{index};
                        this.fillBackground(buffer, bufferSize, fillEnd, position);
                        index = position[0];
                    } else {
                        int[] position = new int[]{index};
                        this.stripDecoder.writeRows(block.data, block.length, buffer, bufferSize, position);
                        index = position[0];
                        if (index < endIndex) {
                            continue;
                        }
                    }
                    // After a success, or a failure filled with background, moves on by the rows
                    // of this run.
                    row += rowCount;
                    break;
                }
            }
        }
        return buffer;
    }

    private Object decodeUpsampled(Rectangle2 imagePart) {
        if (this.is64Bit) {
            // Subsampled decoding has only an int path.
            throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");
        }
        int imgWidth = imagePart.getWidth();
        int regionLeft = imagePart.getLeft();
        int regionHeight = imagePart.getHeight();
        int regionRight = imagePart.getRight();
        int regionTop = imagePart.getTop();
        int regionBottom = imagePart.getBottom();
        int bufferSize = imgWidth * regionHeight;
        // Low 16 bits of descriptor fields: rowsPerStrip serves as samples per pixel, and
        // tileOffsets[0] and [1] as the horizontal and vertical block sizes.
        int samplesPerPixel = getDescriptor().rowsPerStrip & 0xFFFF;
        int subsampleX = getDescriptor().tileOffsets[0] & 0xFFFF;
        int subsampleY = getDescriptor().tileOffsets[1] & 0xFFFF;
        // Blocks per row is the descriptor's stripByteCount divided by the horizontal block size.
        int blocksPerRow = (int)getDescriptor().stripByteCount / subsampleX;
        int firstBlockColumn = regionLeft / subsampleX;
        // Block columns covering the part: block width 2, left 3 and right 8 give columns 1 to 3;
        // the max keeps the last column at least the first for an empty part.
        int lastBlockColumn = MathUtils.max(regionLeft, regionRight - 1) / subsampleX;
        long reservedBytes = bufferSize * 4L;
        ExtraSamplesInfo extraSamples = TypeChecks.<ExtraSamplesInfo>tryCast(this.processor, ExtraSamplesInfo.class);
        if (extraSamples != null) {
            reservedBytes += extraSamples.getExtraSize(bufferSize);
        }
        this.imageInfo.reserveMemory(reservedBytes);
        int index = 0;
        int[] pixels = new int[bufferSize];
        if (this.currentRow == regionTop) {
            int[] position = new int[]{0};
            this.stripDecoder.copyRow(pixels, bufferSize, position);
            index = position[0];
        }
        if (index < bufferSize) {
            int sourceOffset = this.samplesPerRow * (regionLeft + index) / 8;
            int writeOffset = (this.samplesPerRow * regionRight - 1) / 8;
            int length = writeOffset - sourceOffset + 1;
            int strip = 0;
            if (regionTop > 0) {
                strip = this.stripIndex.findIndex(regionTop);
            }
            int row = regionTop;
            while (index < bufferSize && row < regionBottom) {
                if (row == this.stripIndex.getOffset(strip + 1) && this.regionRight == regionRight) {
                    ++strip;
                }
                if (row < this.stripLimit) {
                    int fillEnd = imgWidth * (this.stripLimit - regionTop);
                    int[] position = new int[]{index};
                    this.fillBackground(pixels, bufferSize, fillEnd, position);
                    index = position[0];
                    row = index / imgWidth + regionTop;
                    continue;
                }
                if (regionLeft == this.regionLeft) {
                    this.stripDecoder.setRange(regionLeft, row);
                }
                int blockRow = row / subsampleY;
                long stripOffset = this.stripOffsets[strip] & 0xFFFFFFFFL;
                // Without whole scanlines a run stops at the end of the current block row: block
                // height 2, row 5 and bottom 20 give min(15, 6 - 5) = 1.
                int rowCount = MathUtils.min(MathUtils.max(regionTop, regionBottom - 1) + 1 - row, (blockRow + 1) * subsampleY - row);
                boolean wholeRows = false;
                if (sourceOffset == 0 && writeOffset == this.lastByteColumn) {
                    rowCount = MathUtils.min(this.stripIndex.getOffset(strip + 1) - row, regionBottom - row);
                    wholeRows = true;
                }
                int lastBlockRow = (row + rowCount - 1) / subsampleY;
                // The decoded area covers whole blocks: columns 1 to 3 with block width 2 give 6
                // pixels.
                int decodedWidth = (lastBlockColumn - firstBlockColumn + 1) * subsampleX;
                int decodedHeight = (lastBlockRow - blockRow + 1) * subsampleY;
                // A new decoder sized to this run's blocks is created for each run.
                SubsampleDecoder ycbcrDecoder = SubsamplingBase.createDecoder(this.imageInfo.getOptions(), decodedWidth, decodedHeight, getMemoryScope());
                int blockSize = ycbcrDecoder.getBlockSize();
                // Start of the first needed block: the strip offset plus the block's position,
                // less the strip's first row times scanlineBytes.
                long streamOffset = stripOffset + ((long)blockRow * blocksPerRow + firstBlockColumn) * blockSize - (long)this.stripIndex.getOffset(strip) * this.scanlineBytes;
                long byteCount = (long)decodedWidth * decodedHeight * blockSize;
                long endIndex = (long)(row + rowCount - regionTop) * imgWidth;
                long wholeLength = (long)rowCount * length;
                StreamChunkReader rawSource = new StreamChunkReader(this.source, streamOffset, byteCount);
                while (true) {
                    DecodeResult2 block = rawSource.readNext();
                    if (block.status != 0) {
                        if (this.options == null || this.options.getDataRecoveryMode() == 0) {
                            throw new ImageException(StringHelper.concat(new String[]{"Failed to decode the image strip ", IntFormatter.format(strip), ". Details: ", block.message}));
                        }
                        this.stripLimit = this.stripIndex.getOffset(strip + 1);
                        int fillEnd = imgWidth * (this.stripLimit - regionTop);
                        int[] position = new int[]{index};
                        this.fillBackground(pixels, bufferSize, fillEnd, position);
                        index = position[0];
                    } else {
                        PixelBuffer decoded = ycbcrDecoder.decode(block.data);
                        long rowLength = wholeRows ? wholeLength : (long)length;
                        int rowsToCopy = wholeRows ? 1 : rowCount;
                        boolean useDecoded = false;
                        // Whole-scanline runs whose decoded length equals rows times bytes per row
                        // feed the decoded buffer straight to the raster buffer.
                        if (wholeRows && decoded.getLength() == rowLength) {
                            useDecoded = true;
                        }
                        PixelBuffer rowBuffer = useDecoded ? decoded : new ByteArrayBuffer(new byte[(int)rowLength]);
                        if (useDecoded) {
                            int[] position = new int[]{index};
                            this.stripDecoder.readRows(rowBuffer, rowBuffer.getLength(), pixels, bufferSize, position);
                            index = position[0];
                        } else {
                            for (int i = 0; i < rowsToCopy; ++i) {
                                // Otherwise each row's slice is copied out of the decoded blocks.
                                // Its offset is the row within the block rows times the decoded
                                // width, plus the column past the first block, all times samples
                                // per pixel. Each slice is then written.
                                ByteBuffer2.copyRange(decoded, (int)(((row + i - (long)blockRow * subsampleY) * decodedWidth + regionLeft - (long)firstBlockColumn * subsampleX) * samplesPerPixel), rowBuffer, 0L, rowBuffer.getLongLength());
                                int[] position = new int[]{index};
                                this.stripDecoder.readRows(rowBuffer, rowBuffer.getLength(), pixels, bufferSize, position);
                                index = position[0];
                            }
                        }
                        // Keeps reading chunks until this run's rows are filled.
                        if (index < endIndex) {
                            continue;
                        }
                    }
                    row += rowCount;
                    break;
                }
            }
        }
        return pixels;
    }
}
