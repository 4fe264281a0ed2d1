/*
 * Shared driver for compressed TIFF strip formats. Subclasses supply initDecoder, which resets
 * their decompressor over a decode context, and decodeStrip, which fills a byte buffer from the
 * current strip. decodeTile creates a StripDecodeTask and passes it, with a copy of the tile, to
 * PartialAreaProcessor.processArea. For each area the task decompresses strip bytes into a
 * one-strip buffer and converts them to int samples with a RowDecoder, restarting the decompressor
 * at each strip boundary. A failed strip is either filled with the fill color or reported by
 * throwing. The row decoder, strip end and failure marks carry over between areas of one tile.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff7;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ByteArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.DecodeResult;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PartialAreaProcessor;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.scanline.RowDecoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding.DecodeContext;
import com.aspose.python.pdf.internal.imaging.internal.streams.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.sinks.BlockSink;
import com.aspose.python.pdf.internal.imaging.internal.codec5.ImageSink;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayUtil;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.ScanLineCalculator;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.TiffDecoderBase;

abstract class TiffStripDecoderBase extends TiffDecoderBase {

    private final LoadOptions sink;
    /**
     * Shared by all subclasses and separate from TiffRawDecoder's limit; zero or less disables the
     * check.
     */
    private static int maxPixelCount = 0;
    private int rowOffset;
    private boolean complete;
    private int width;
    private int height;
    private int channels;

    public TiffStripDecoderBase(TiffOptions options, int width, int height, LoadOptions sink) {
        super(options, width, height);
        this.sink = sink;
    }

    public static int getMaxPixelCount() {
        return maxPixelCount;
    }

    public static void setMaxPixelCount(int value) {
        maxPixelCount = (int) (value);
    }

    public int getRowOffset() {
        return rowOffset;
    }

    public void setRowOffset(int value) {
        rowOffset = value;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean value) {
        complete = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int value) {
        channels = value;
    }

    @Override
    public void decodeTile(ExifStream stream, Rectangle2 tile, BlockSink sink) {
        StripDecodeTask task = new StripDecodeTask(this, stream, sink, tile.copy());
        PartialAreaProcessor.processArea(tile.copy(), task);
    }

    /**
     * Called at each strip start with the task's context; the implementation must leave its
     * decompressor ready to read that strip from the beginning.
     */
    protected abstract void initDecoder(DecodeContext context);

    /**
     * Writes at most size bytes into buffer; the task reads success, bytesDecoded and error from
     * the result's getResult().
     */
    protected abstract DecodeResult decodeStrip(byte[] buffer, int size);

    private static class StripDecodeTask implements ImageSink {

        private final TiffStripDecoderBase owner;
        private final BlockSink sink;
        private final DecodeContext stripSource;
        /**
         * Despite the name, this holds rows per strip; it sizes the byte buffer and the strip end.
         */
        private final int sampleCount;
        private final Rectangle2 region = new Rectangle2();
        private final int bytesPerRow;
        private final int[][] tables;
        private final LoadOptions postProcessor;
        /**
         * Rows above this value are filled instead of decoded after a failed strip. It stays zero
         * until such a failure, so the fill branch is never taken before one.
         */
        private int stripRow;
        private RowDecoder stripReader;
        /**
         * Byte length of the current strip, compared with the row decoder's getRow to detect that
         * the strip is used up.
         */
        private int stripEnd;
        /**
         * Set after a fill so that the next decoded row starts a fresh strip decoder.
         */
        private boolean needsSeek;

        public StripDecodeTask(TiffStripDecoderBase owner, ExifStream stream, BlockSink sink, Rectangle2 region) {
            region.copyTo(this.region);
            this.sink = sink;
            this.owner = owner;
            long[] stripOffsets = owner.getOptions().getStripOffsets();
            sampleCount = owner.getRowsPerStrip();
            int bitsPerPixel = owner.getOptions().getBitsPerPixel();
            bytesPerRow = (owner.getImageWidth() * bitsPerPixel + 7) / 8;
            stripSource = new DecodeContext(stream.getBaseStream(), owner.getOptions(), owner.getImageHeight(), stripOffsets.length, sampleCount);
            tables = ScanLineCalculator.computeLayout(owner.getOptions());
            postProcessor = owner.sink;
        }

        @Override
        public void accept(Rectangle2 area) {
            int width = area.getWidth();
            int height = area.getHeight();
            int total = width * height;
            // Checked before the try block, so this exception is not rewrapped by the catch below.
            if (TiffStripDecoderBase.maxPixelCount > 0 && total > TiffStripDecoderBase.maxPixelCount) {
                throw new OutOfMemoryException();
            }

            int[] samples = ArrayUtil.allocate(total);
            int pos = 0;
            // Sized to hold one full strip of rows.
            byte[] buffer = ByteArrayAllocator.allocate(bytesPerRow * sampleCount);
            try {
                while (pos < total) {
                    int currentRow = 0;
                    int row = pos / width + area.getTop();
                    // Rows of a strip that failed to decode are filled with the fill color
                    if (row < stripRow) {
                        // Samples the row decoder still holds are taken before any filling.
                        if (stripReader != null) {
                            int[] cursor = new int[]{pos};
                            stripReader.decodeRow(samples, cursor);
                            pos = cursor[0];
                            if (pos == total) {
                                continue;
                            }
                        }

                        // This branch is reached only after a failure handled in fill mode, so
                        // postProcessor is non-null here.
                        int fill = postProcessor.getFillColor();
                        // The fill runs to the row that getStripRow returns for the current row,
                        // capped at the end of the area.
                        int count = MathUtils.min((stripSource.getStripRow(row) - area.getTop()) * width - pos, total - pos);

                        for (int k = 0; k < count; k++) {
                            samples[pos++] = fill;
                        }

                        needsSeek = true;
                    } else {
                        boolean atEnd = false;
                        if (stripReader != null) {
                            currentRow = stripReader.getRow();
                            atEnd = stripReader.isPending();
                        }

                        // On the first call both values are zero and no reader exists, so a strip
                        // decoder is built. Later, a new strip starts once all its bytes are
                        // consumed and nothing is pending.
                        if (needsSeek || currentRow == stripEnd && !atEnd) {
                            int stripStart = stripSource.getStripStart(row);
                            owner.initDecoder(stripSource);
                            stripReader = owner.createRowDecoder(owner.getOptions(), tables, region.copy());
                            // The last strip may be short: height 100, strip start 96, 8 rows per
                            // strip and 30 bytes per row give min(4, 8) * 30 = 120 bytes.
                            stripEnd = MathUtils.min(owner.getImageHeight() - stripStart, sampleCount) * bytesPerRow;
                            stripReader.seekRow(stripStart);
                            needsSeek = false;
                        }

                        int[] cursor = new int[]{pos};
                        // Samples the row decoder already holds are drained first, before more
                        // bytes are decompressed.
                        stripReader.decodeRow(samples, cursor);
                        pos = cursor[0];
                        if (pos < total) {
                            // Bytes to request, capped at the strip end: position 200, buffer 240
                            // and strip end 360 give min(440, 360) - 200 = 160.
                            int chunkStart = MathUtils.min(stripReader.getRow() + buffer.length, stripEnd) - stripReader.getRow();
                            DecodeResult result = owner.decodeStrip(buffer, chunkStart).getResult();
                            int bytesDecoded = result.bytesDecoded;
                            cursor[0] = pos;
                            // Bytes decoded before a failure are still converted, so partial rows
                            // are kept.
                            stripReader.decodeRow(buffer, bytesDecoded, samples, cursor);
                            pos = cursor[0];
                            if (!result.success) {
                                if (postProcessor != null && postProcessor.getFillMode() != 0) {
                                    // Rows up to this strip row are filled on later passes of the
                                    // loop.
                                    stripRow = stripSource.getStripRow(row);
                                    needsSeek = true;
                                } else {
                                    throw new InvalidOperationException(StringHelper.concat(new String[]{"TiffImageException: The strip ", IntFormatter.format(stripSource.getStripIndex()), " has corrupt data and cannot be decoded. Error: ", result.error}));
                                }
                            }
                        }
                    }
                }

                sink.accept(area.copy(), samples, area.getLocation().duplicate(), new Point2(area.getRight(), area.getBottom()));
            } catch (OutOfMemoryError e) {
                throw new OutOfMemoryException("FrameworkException: Fatal error", e);
            }
        }
    }
}
