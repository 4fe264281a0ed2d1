/*
 * Decodes uncompressed TIFF strips into int samples, one tile area at a time. decodeTile creates a
 * RawStripTask and passes it, with a copy of the tile, to PartialAreaProcessor.processArea. For
 * each area the task finds the strip holding each row and computes the byte offset of the area's
 * span inside that strip. It reads those bytes through a TileReader and lets a RowDecoder turn
 * them into samples. A strip that fails to read is filled with a background color when the load
 * options ask for it; otherwise decoding stops with an exception.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff7;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PartialAreaProcessor;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StripChunk;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.TileReader;
import com.aspose.python.pdf.internal.imaging.internal.scanline.RowDecoder;
import com.aspose.python.pdf.internal.imaging.internal.scanline.StripIndex;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.sinks.BlockSink;
import com.aspose.python.pdf.internal.imaging.internal.codec5.ImageSink;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.ScanLineCalculator;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.TiffDecoderBase;

import java.awt.Color;

public class TiffRawDecoder extends TiffDecoderBase {

    private final LoadOptions sink;
    /**
     * This limit is shared by all instances; zero or a negative value turns the pixel check off.
     */
    private static int maxPixelCount = 0;

    public TiffRawDecoder(TiffOptions options, int width, int height, LoadOptions sink) {
        super(options, width, height);
        this.sink = sink;
    }

    public static int getMaxPixelCount() {
        return maxPixelCount;
    }

    public static void setMaxPixelCount(int value) {
        maxPixelCount = (int) (value);
    }

    @Override
    public void decodeTile(ExifStream stream, Rectangle2 tile, BlockSink sink) {
        RawStripTask task = new RawStripTask(this, stream, sink, tile.copy());
        PartialAreaProcessor.processArea(tile.copy(), task);
    }

    static class RawStripTask implements ImageSink {

        /**
         * White unless the load options carry a non-zero fill mode, in which case their fill color
         * is used.
         */
        private int background = Color.WHITE.getRGB();
        private final int samplesPerRow;
        private final int rowCount;
        private final int endRow;
        private final int bytesPerStrip;
        private final StripIndex rowIndex;
        private final long[] offsets;
        private final RowDecoder rowDecoder;
        private final ExifStream stream;
        private final int stripBytes;
        private final LoadOptions postProcessor;
        private final BlockSink sink;
        /**
         * Holds the top of the previous area; when the next area starts at the same top, the row
         * decoder is asked for samples first.
         */
        private int lastRow;
        /**
         * The first row past a strip that was filled after a read failure; rows above it are
         * filled, not read.
         */
        private int nextRow;

        public RawStripTask(TiffRawDecoder owner, ExifStream stream, BlockSink sink, Rectangle2 region) {
            // Holds the tile's left edge; accept compares an area's left with it to decide when to
            // reposition the row decoder.
            endRow = region.getLeft();
            rowCount = region.getRight();
            this.sink = sink;
            this.stream = stream;
            this.offsets = owner.getOptions().getStripOffsets();
            rowIndex = new StripIndex(owner.getImageHeight(), offsets.length, owner.getRowsPerStrip());
            samplesPerRow = owner.getOptions().getBitsPerPixel();
            // Bytes in one full image row, rounded up: 10 pixels at 1 bit give (10 + 7) / 8 = 2.
            stripBytes = (samplesPerRow * owner.getImageWidth() + 7) / 8;
            rowDecoder = owner.createRowDecoder(owner.getOptions(), ScanLineCalculator.computeLayout(owner.getOptions()), region.copy());
            // This is the index of the last byte of a full row, not a count: 10 pixels at 1 bit
            // give 9 / 8 = 1. It is used to spot areas that span whole rows.
            bytesPerStrip = (samplesPerRow * owner.getImageWidth() - 1) / 8;
            postProcessor = owner.sink;
            if (postProcessor != null && postProcessor.getFillMode() != 0) {
                background = postProcessor.getFillColor();
            }
        }

        @Override
        public void accept(Rectangle2 area) {
            int width = area.getWidth();
            int left = area.getLeft();
            int height = area.getHeight();
            int right = area.getRight();
            int top = area.getTop();
            int bottom = area.getBottom();
            int total = width * height;
            // The limit is checked before the sample array is allocated.
            if (TiffRawDecoder.maxPixelCount > 0 && total > TiffRawDecoder.maxPixelCount) {
                throw new OutOfMemoryException();
            }

            int pos = 0;
            int[] samples = ArrayUtil.allocate(total);
            // The cursor returned by this first decode is where reading from the strips resumes.
            if (lastRow == top) {
                int[] first = new int[]{0};
                rowDecoder.decodeRow(samples, first);
                pos = first[0];
            }

            if (pos < total) {
                // These are the first and last byte of the area's span in a row: at 4 bits per
                // pixel, left 3 and right 10 give i2 = 12 / 8 = 1 and i3 = 39 / 8 = 4, so 4 bytes
                // per row.
                int i2 = samplesPerRow * (left + pos) / 8;
                int i3 = (samplesPerRow * right - 1) / 8;
                int spanBytes = i3 - i2 + 1;
                int stripIndex = 0;
                // Row 0 always lies in strip 0, so the search is skipped there.
                if (top > 0) {
                    stripIndex = rowIndex.findStrip(top);
                }

                int row = top;
                while (pos < total && row < bottom) {
                    // The strip advances at its first row.
                    if (row == rowIndex.getRowStart(stripIndex + 1)) {
                        stripIndex++;
                    }

                    // Rows of a strip that failed to decode are filled with the background color
                    if (row < nextRow) {
                        int[] cursor = new int[]{pos};
                        fillRun(samples, top, width, cursor);
                        pos = cursor[0];
                        // The row is recomputed from the cursor because one fill may cover several
                        // rows.
                        row = pos / width + top;
                    } else {
                        // Only an area starting at the tile's left edge repositions the decoder at
                        // the current row.
                        if (left == endRow) {
                            rowDecoder.setPosition(left, row);
                        }

                        // The offset is the strip offset read as unsigned 32 bits, plus the whole
                        // rows already passed in the strip, plus the span's first byte: a strip at
                        // 1000, two rows in, 5 bytes per row and i2 = 1 give 1011.
                        long offset = (offsets[stripIndex] & 0xFFFFFFFFL) + (row - rowIndex.getRowStart(stripIndex)) * stripBytes + i2;
                        int rowsPerChunk = 1;
                        // Full-width rows can be read up to the end of the strip at once
                        if (i2 == 0 && i3 == bytesPerStrip) {
                            // This is capped by the area bottom.
                            rowsPerChunk = MathUtils.min(rowIndex.getRowStart(stripIndex + 1) - row, bottom - row);
                        }

                        // Sample index in the area where this chunk's rows end; reading continues
                        // until the decoder's cursor reaches it.
                        long endPos = (row + rowsPerChunk - top) * width;
                        TileReader reader = new TileReader(stream.getBaseStream(), offset, rowsPerChunk * spanBytes);

                        while (true) {
                            // Each pass reads one more chunk; the loop ends on a failure or once
                            // the chunk's rows are decoded.
                            StripChunk chunk = reader.read().next();
                            if (chunk.status != 0) {
                                if (postProcessor != null && postProcessor.getFillMode() != 0) {
                                    // The rest of the failing strip is marked for fill, so its
                                    // later rows are filled instead of read.
                                    nextRow = rowIndex.getRowStart(stripIndex + 1);
                                    int[] cursor = new int[]{pos};
                                    fillRun(samples, top, width, cursor);
                                    pos = cursor[0];
                                } else {
                                    throw new InvalidOperationException(StringHelper.concat(new String[]{"TiffImageException: Failed to decode the image strip ", IntFormatter.format(stripIndex), ". Details: ", chunk.message}));
                                }
                            } else {
                                int[] cursor = new int[]{pos};
                                rowDecoder.decodeRow(chunk.data, chunk.offset, samples, cursor);
                                pos = cursor[0];
                                if (pos < endPos) {
                                    continue;
                                }
                            }

                            // After a filled failure, the rows of this chunk are also stepped
                            // over.
                            row += rowsPerChunk;
                            break;
                        }
                    }
                }
            }

            // Recorded only after the area is done, for the same-top check on the next call.
            lastRow = top;
            sink.accept(area.copy(), samples, area.getLocation().duplicate(), new Point2(right, bottom));
        }

        /**
         * Fills from the cursor up to the first sample of row nextRow in the area, capped by the
         * array. With width 4, top 0, nextRow 3 and cursor 5 it fills indices 5 to 11. If the
         * cursor is already at or past that point, nothing is written.
         */
        private void fillRun(int[] samples, int top, int width, int[] cursor) {
            int span = width * (nextRow - top);
            int count = MathUtils.min(samples.length - cursor[0], span - cursor[0]);
            for (int k = 0; k < count; k++) {
                samples[cursor[0]++] = background;
            }
        }
    }
}
