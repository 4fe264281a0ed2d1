/*
 * Reads strip-organised TIFF pixel data for a requested rectangle and returns its raw bytes, while
 * also feeding each decoded chunk to a RasterBuffer converter. readSource picks readSubsampled
 * when the descriptor's height field is 6 and compression is neither 7 nor 6, and readPlain
 * otherwise. Both paths find the strip holding each row through a CumulativeIntTable, read byte
 * ranges with StreamChunkReader, and advance a pixel index until the rectangle is filled. State
 * kept across calls (previousTop, failedRow and the rectangle given to the constructor) decides
 * whether a buffered row is reused, whether rows are skipped after a failed strip, and whether the
 * strip index advances.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff5;

import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.CumulativeIntTable;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.RasterBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.StreamChunkReader;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.raster2.ConvertingRasterSource;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult2;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffDefaultRaster;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsampleDecoder;
import com.aspose.python.pdf.internal.imaging.internal.p430.SubsamplingBase;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;

/**
 * Decodes TIFF raster data stored in strips.
 */
public class TiffStripDecoder extends ConvertingRasterSource {
    private final TiffDefaultRaster raster;
    private final long[] stripOffsets;
    /**
     * Built from image height, strip count and rows per strip; getOffset(i) is used as the first
     * row of strip i and findIndex(row) as the strip containing that row.
     */
    private final CumulativeIntTable stripIndex;
    private final int imageWidth;
    private final int rowBytes;
    private final int lastColumnByte;
    private final RasterBuffer rasterBuffer;
    /**
     * Holds a copy of the constructor's rectangle; its left and right edges are compared with each
     * request to decide whether setRange runs and whether strips advance.
     */
    private final Rectangle2 previousRect = new Rectangle2();
    /**
     * Both this and failedRow start at 0, so a first request whose top is 0 also takes the copyRow
     * path, and no rows are skipped until a strip fails.
     */
    private int previousTop;
    /**
     * First row after the last strip that failed in data recovery mode; rows above it are skipped
     * by both read paths.
     */
    private int failedRow;

    public TiffStripDecoder(TiffDefaultRaster raster, BinaryReader reader, RawDataSettings settings,
                            RawPixelProcessor parent, Rectangle2 sourceRect) {
        super(reader, settings, parent, raster);

        this.raster = raster;
        sourceRect.CloneTo(this.previousRect);
        // 273 is the StripOffsets tag
        this.stripOffsets = raster.getStripOffsets();
        this.stripIndex = new CumulativeIntTable(raster.getImageHeight(), stripOffsets.length, raster.getRowsPerStrip());
        this.rasterBuffer = raster.createConverter(sourceFormat, getDescriptor(), sourceRect.Clone());
        // Bits per pixel: TiffFrameInfo.width holds the byte order.
        this.imageWidth = getDescriptor().bitsPerSample;
        // Rounds the bits of one full image row up to whole bytes: with imageWidth 24 and raster
        // width 10, (240 + 7) / 8 = 30.
        this.rowBytes = (imageWidth * raster.getWidth() + 7) / 8;
        // Index of the byte holding the last pixel bit of a row: with the same numbers, (240 - 1)
        // / 8 = 29; reading can cover whole rows only when a request ends at this byte.
        this.lastColumnByte = (imageWidth * raster.getWidth() - 1) / 8;
    }

    @Override
    protected byte[] readSource(Rectangle2 sourceRect) {
        int rectTop = sourceRect.getTop();
        byte[] rectData;
        // YCbCr (6) data that is not JPEG compressed (7 or 6) is read as subsampled blocks
        if (getDescriptor().height == 6 && raster.getCompression() != 7 && raster.getCompression() != 6) {
            rectData = readSubsampled(sourceRect.Clone());
        } else {
            rectData = readPlain(sourceRect.Clone());
        }

        // Keep the top row of this request for the next call.
        previousTop = rectTop;
        return rectData;
    }

    private byte[] readPlain(Rectangle2 sourceRect) {
        int rectWidth = sourceRect.getWidth();
        int rectHeight = sourceRect.getHeight();

        int rectLeft = sourceRect.getLeft();
        int rectRight = sourceRect.getRight();
        int rectTop = sourceRect.getTop();
        int rectBottom = sourceRect.getBottom();

        int rectPixelsCount = rectWidth * rectHeight;
        int rectPixelIndex = 0;

        byte[] rectData = allocateBuffer(sourceRect.Clone());
        int rectPosition = 0;

        // A repeated top row is first served from rasterBuffer; the one-element array lets copyRow
        // advance the pixel index in place.
        if (previousTop == rectTop) {
            int[] rectPixelIndexRef = {rectPixelIndex};
            rasterBuffer.copyRow(rectPixelsCount, rectPixelIndexRef);
            rectPixelIndex = rectPixelIndexRef[0];
        }

        CancellationToken cancellationToken = TokenFactory.createToken();
        if (rectPixelIndex < rectPixelsCount) {
            // Byte range of the requested columns, offset by any pixels already copied; for
            // imageWidth 8, left 4, right 12 this is bytes 4 to 11, so rectRowBytes is 8.
            int rectLeftByte = imageWidth * (rectLeft + rectPixelIndex) / 8;
            int rectRightByte = (imageWidth * rectRight - 1) / 8;
            int rectRowBytes = rectRightByte - rectLeftByte + 1;
            int currentStripIndex = 0;

            if (rectTop > 0) {
                // Getting the index of the source strip which contains the top row
                currentStripIndex = stripIndex.findIndex(rectTop);
            }

            int currentRow = rectTop;
            // Stops when every pixel of the rectangle is written or the bottom row is passed,
            // whichever comes first.
            while (rectPixelIndex < rectPixelsCount && currentRow < rectBottom) {
                // Getting next source strip if necessary
                if (currentRow == stripIndex.getOffset(currentStripIndex + 1) && (previousRect.getRight() == rectRight)) {
                    currentStripIndex++;
                }

                // In data recovery mode failedRow holds the first row after a strip that failed to
                // decode. Rows before it are not read again; currentRow and the pixel index move
                // on to it.
                if (currentRow < failedRow) {
                    // Skip rows which contain data with errors
                    currentRow = failedRow;
                    // Moves the pixel index to the start of failedRow without going backwards:
                    // with rectTop 10, failedRow 32 and width 10 it becomes at least 220.
                    rectPixelIndex = MathUtils.max(rectPixelIndex, (failedRow - rectTop) * rectWidth);
                    continue;
                }

                // Setting the number of the source row which is located in the decoding device
                if (rectLeft == previousRect.getLeft()) {
                    rasterBuffer.setRange(rectLeft, currentRow);
                }

                // The strip offset is masked to an unsigned 32-bit value, then the row's distance
                // into the strip times rowBytes and the left byte are added: offset 1000, strip
                // starting at row 16, row 20, rowBytes 30, left byte 6 give 1126.
                long readPos = (stripOffsets[currentStripIndex] & 0xFFFFFFFFL) + (long) (currentRow - stripIndex.getOffset(currentStripIndex)) * rowBytes + rectLeftByte;
                int rectHeightStep = 1;
                // Only a request covering whole rows is contiguous in the file, so only then can
                // several rows be read at once.
                if (rectLeftByte == 0 && rectRightByte == this.lastColumnByte) {
                    // Use bulk reading when possible
                    rectHeightStep = MathUtils.min(stripIndex.getOffset(currentStripIndex + 1) - currentRow, rectBottom - currentRow);
                }

                // Pixel index reached once this step's rows are written; with rectTop 16, width 10
                // and 12 rows from row 20 it is 160, and reading continues until it is reached.
                long sourceEndPixelIndex = (long) (currentRow + rectHeightStep - rectTop) * rectWidth;
                long readSize = (long) rectHeightStep * rectRowBytes * rasterBuffer.getLength();
                StreamChunkReader decodingProcess = new StreamChunkReader(source, readPos, readSize);

                while (true) {
                    // Checked before every chunk, so a long strip can be interrupted between
                    // reads.
                    if (cancellationToken.isCancelled()) {
                        throw new CancelledException("The operation has been interrupted.");
                    }

                    DecodeResult2 result = decodingProcess.readNext();
                    if (result.status != 0) {
                        // Status 1 ends the strip, any other status is a decoding error
                        if (result.status != 1) {
                            // Without options, or with recovery mode 0, a bad strip stops the
                            // whole read.
                            if (options == null || options.getDataRecoveryMode() == 0) {
                                throw new ImageException(StringHelper.concat(new String[]{"Failed to decode the image strip ",
                                        IntFormatter.format(currentStripIndex), ". Details: ", result.message}));
                            }

                            // Skip rows which contain data with errors
                            failedRow = stripIndex.getOffset(currentStripIndex + 1);
                        }
                    } else {
                        int[] rectPixelIndexRef = {rectPixelIndex};
                        rasterBuffer.writeRows(result.data, result.length, rectPixelsCount, rectPixelIndexRef);
                        rectPixelIndex = rectPixelIndexRef[0];

                        // The raw chunk is also appended to the returned array, so its bytes
                        // arrive in file order.
                        System.arraycopy(result.data, 0, rectData, rectPosition, result.length);
                        rectPosition += result.length;

                        if (rectPixelIndex < sourceEndPixelIndex) {
                            continue;
                        }
                    }

                    // Reached when the strip ended, a recovered error occurred, or this step's
                    // pixels are complete.
                    break;
                }

                currentRow += rectHeightStep;
            }
        }

        return rectData;
    }

    private byte[] readSubsampled(Rectangle2 sourceRect) {
        int rectWidth = sourceRect.getWidth();
        int rectLeft = sourceRect.getLeft();
        int rectHeight = sourceRect.getHeight();
        int rectRight = sourceRect.getRight();
        int rectTop = sourceRect.getTop();
        int rectBottom = sourceRect.getBottom();
        int rectPixelsCount = rectWidth * rectHeight;
        int rectPixelIndex = 0;
        // The first two descriptor tile offsets, taken as unsigned 16-bit values, give the
        // subsampling block width and height.
        int subsamplingWidth = getDescriptor().tileOffsets[0] & 0xFFFF;
        int subsamplingHeight = getDescriptor().tileOffsets[1] & 0xFFFF;
        int horizontalBlocksCount = (int) getDescriptor().stripByteCount / subsamplingWidth;
        int rectLeftBlock = rectLeft / subsamplingWidth;
        // Block columns covering the request; with block width 2, left 5 and right 11 these are
        // blocks 2 to 5, and the max keeps an empty-width request on its left block.
        int rectRightBlock = MathUtils.max(rectLeft, rectRight - 1) / subsamplingWidth;
        byte[] rectData = allocateBuffer(sourceRect.Clone());
        long rectPosition = 0L;

        if (previousTop == rectTop) {
            int[] rectPixelIndexRef = {rectPixelIndex};
            rasterBuffer.copyRow(rectPixelsCount, rectPixelIndexRef);
            rectPixelIndex = rectPixelIndexRef[0];
        }

        CancellationToken cancellationToken = TokenFactory.createToken();
        if (rectPixelIndex < rectPixelsCount) {
            int rectLeftByte = imageWidth * (rectLeft + rectPixelIndex) / 8;
            int rectRightByte = (imageWidth * rectRight - 1) / 8;
            int rectRowBytes = rectRightByte - rectLeftByte + 1;
            int currentStripIndex = 0;

            if (rectTop > 0) {
                // Getting the index of the source strip which contains the top row
                currentStripIndex = stripIndex.findIndex(rectTop);
            }

            int currentRow = rectTop;
            while (rectPixelIndex < rectPixelsCount && currentRow < rectBottom) {
                // Getting next source strip if necessary
                if (currentRow == stripIndex.getOffset(currentStripIndex + 1) && (previousRect.getRight() == rectRight)) {
                    currentStripIndex++;
                }

                // Unlike readPlain, the pixel index stays put here and the current row is
                // recomputed from it.
                if (currentRow < failedRow) {
                    // Skip rows which contain data with errors
                    currentRow = rectPixelIndex / rectWidth + rectTop;
                    continue;
                }

                // Setting the number of the source row which is located in the decoding device
                if (rectLeft == previousRect.getLeft()) {
                    rasterBuffer.setRange(rectLeft, currentRow);
                }

                int rectCurrentBlockY = currentRow / subsamplingHeight;
                long stripPos = stripOffsets[currentStripIndex] & 0xFFFFFFFFL;
                // Without bulk reading, a step ends at the rectangle's last row or the current
                // block's last row: block height 2, row 5 and bottom 20 give min(15, 1) = 1 row.
                int rectHeightStep = MathUtils.min(MathUtils.max(rectTop, rectBottom - 1) + 1 - currentRow, (rectCurrentBlockY + 1) * subsamplingHeight - currentRow);
                int singleDecoding = 0;

                if (rectLeftByte == 0 && rectRightByte == this.lastColumnByte) {
                    // Use bulk reading when possible
                    rectHeightStep = MathUtils.min(stripIndex.getOffset(currentStripIndex + 1) - currentRow, rectBottom - currentRow);
                    // Marks that this step decodes whole rows in one chunk, which changes how
                    // decoded data is copied below.
                    singleDecoding = 1;
                }

                int rectBottomBlock = (currentRow + rectHeightStep - 1) / subsamplingHeight;
                // Decoding area widened to whole blocks: blocks 2 to 5 with width 2 give 8 pixels,
                // and the block rows from rectCurrentBlockY to rectBottomBlock set the height the
                // same way.
                int rectWidthStep = (rectRightBlock - rectLeftBlock + 1) * subsamplingWidth;
                int rectHeightStep2 = (rectBottomBlock - rectCurrentBlockY + 1) * subsamplingHeight;

                // A new decoder is made for each step, sized to the whole-block area just
                // computed.
                SubsampleDecoder decoder = SubsamplingBase.createDecoder(raster.getOptions(), rectWidthStep,
                        rectHeightStep2, getMemoryScope());
                int blockSize = decoder.getBlockSize();
                // Position starts at the strip offset plus the block index (block row times blocks
                // per row plus left block) times blockSize, minus the strip's first row times
                // rowBytes.
                long readPos = stripPos + ((long) rectCurrentBlockY * horizontalBlocksCount + rectLeftBlock) * blockSize
                        - (long) stripIndex.getOffset(currentStripIndex) * rowBytes;
                long readSize = (long) rectWidthStep * rectHeightStep2 * blockSize;
                long sourceEndPixelIndex = (long) (currentRow + rectHeightStep - rectTop) * rectWidth;
                long rectDataLength = (long) rectHeightStep * rectRowBytes;
                StreamChunkReader decodingProcess = new StreamChunkReader(source, readPos, readSize);

                while (true) {
                    if (cancellationToken.isCancelled()) {
                        throw new CancelledException("The operation has been interrupted.");
                    }

                    DecodeResult2 result = decodingProcess.readNext();
                    if (result.status != 0) {
                        // Status 1 ends the strip, any other status is a decoding error
                        if (result.status != 1) {
                            if (options == null || options.getDataRecoveryMode() == 0) {
                                throw new ImageException(StringHelper.concat(new String[]{"Failed to decode the image strip ",
                                        IntFormatter.format(currentStripIndex), ". Details: ", result.message}));
                            }

                            // Skip rows which contain data with errors
                            failedRow = stripIndex.getOffset(currentStripIndex + 1);
                        }
                    } else {
                        PixelBuffer decodedData = decoder.decode(result.data);
                        // Bulk steps copy all rows as one chunk; other steps copy one row of
                        // rectRowBytes at a time, once per row in the step.
                        long chunkLength = singleDecoding != 0 ? rectDataLength : rectRowBytes;
                        int numberOfRows = singleDecoding != 0 ? 1 : rectHeightStep;
                        // The decoded buffer is handed over directly only when it is exactly the
                        // expected bulk length; otherwise rows are copied into a fresh buffer.
                        boolean useTempBuffer = singleDecoding != 0 && decodedData.getLength() == chunkLength;

                        PixelBuffer buffer = useTempBuffer ? decodedData : new ByteArrayBuffer(new byte[(int) chunkLength]);
                        if (useTempBuffer) {
                            long type = decodedData.getLongLength();
                            int[] rectPixelIndexRef = {rectPixelIndex};
                            rasterBuffer.readRows(buffer, buffer.getLength(), rectPixelsCount, rectPixelIndexRef);
                            rectPixelIndex = rectPixelIndexRef[0];
                            ByteBuffer2.copyToArray(decodedData, 0L, rectData, rectPosition, type);
                            rectPosition += type;
                        } else {
                            for (int rowIndex = 0; rowIndex < numberOfRows; rowIndex++) {
                                // Source offset is the row within the decoded block area times its
                                // width, plus the request's left edge relative to its first block,
                                // scaled by the descriptor's rowsPerStrip taken as an unsigned
                                // 16-bit value.
                                ByteBuffer2.copyRange(
                                        decodedData,
                                        (int) (((currentRow + rowIndex - (long) rectCurrentBlockY * subsamplingHeight) * rectWidthStep + rectLeft -
                                                (long) rectLeftBlock * subsamplingWidth) * (getDescriptor().rowsPerStrip & 0xFFFFL)),
                                        buffer,
                                        0L,
                                        chunkLength);

                                int[] rectPixelIndexRef = {rectPixelIndex};
                                rasterBuffer.readRows(buffer, buffer.getLength(), rectPixelsCount, rectPixelIndexRef);
                                rectPixelIndex = rectPixelIndexRef[0];

                                ByteBuffer2.copyToArray(buffer, 0L, rectData, rectPosition, chunkLength);
                                rectPosition += chunkLength;
                            }
                        }

                        // Continues reading chunks until this step's pixels are written, as in
                        // readPlain.
                        if (rectPixelIndex < sourceEndPixelIndex) {
                            continue;
                        }
                    }

                    break;
                }

                currentRow += rectHeightStep;
            }
        }

        return rectData;
    }
}
