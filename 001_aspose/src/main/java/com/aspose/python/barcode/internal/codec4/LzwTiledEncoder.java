package com.aspose.python.barcode.internal.codec4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.lzw.BlockEncoder;
import com.aspose.python.barcode.internal.pipeline.ByteSink;
import com.aspose.python.barcode.internal.pipeline.Starter;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

/**
 * Tiled encoder that writes its rows through a {@link BlockEncoder}.
 */
public class LzwTiledEncoder extends TiffRasterConverter {
    private RowWriter rowWriter;
    private int rowCount;
    private int columnCount;
    private boolean flag;
    private int lineCount;
    private int groupSize;
    private int codeBuffer;
    private TiffRasterConverter.PixelWriter tileState;

    /**
     * Initializes a new instance of the {@link LzwTiledEncoder} class.
     *
     * @param options Encoding options
     * @param columns The number of columns.
     * @param rows The number of rows.
     */
    public LzwTiledEncoder(TiffOptions options, int columns, int rows) {
        super(options, columns, rows);
    }

    /**
     * Gets the rows count.
     *
     * @return The rows count.
     */
    public final int getRowCount() {
        return rowCount;
    }

    /**
     * Sets the rows count.
     *
     * @param value The rows count.
     */
    public final void setRowCount(int value) {
        rowCount = value;
    }

    /**
     * Gets the columns count.
     *
     * @return The columns count.
     */
    public final int getColumnCount() {
        return columnCount;
    }

    /**
     * Sets the columns count.
     *
     * @param value The columns count.
     */
    public final void setColumnCount(int value) {
        columnCount = value;
    }

    /**
     * Gets the flag.
     *
     * @return The flag value.
     */
    public final boolean isFlag() {
        return flag;
    }

    /**
     * Sets the flag.
     *
     * @param value The flag value.
     */
    public final void setFlag(boolean value) {
        flag = value;
    }

    /**
     * Gets the line count.
     *
     * @return The line count.
     */
    public final int getLineCount() {
        return lineCount;
    }

    /**
     * Sets the line count.
     *
     * @param value The line count.
     */
    public final void setLineCount(int value) {
        lineCount = value;
    }

    public final int getGroupSize() {
        return groupSize;
    }

    public final void setGroupSize(int value) {
        groupSize = value;
    }

    public final int getCodeBuffer() {
        return codeBuffer;
    }

    public final void setCodeBuffer(int value) {
        codeBuffer = value;
    }

    /**
     * Encodes scanlines into bytes and writes them into the specified output.
     *
     * @param scanline A scanline to encode.
     * @param bounds The size of the scanlines block.
     * @param output An output where the encoded data should be written.
     */
    @Override
    public void encodeScanlines(int[] scanline, IntRect bounds, ByteSink output) {
        // Whichever encode method runs first builds the writer; encodeBytes's sourceModel takes
        // effect only if it is that first call.
        if (tileState == null) {
            tileState = TiffRasterConverter.createWriter(getOptions(), getWidth(), getHeight(), getRowsPerStrip());
            // columnCount is read only here, on the first encode call. It is 0 unless
            // setColumnCount was called earlier, and later changes do not reach this BlockEncoder.
            BlockEncoder blockEncoder = new BlockEncoder(output, columnCount);
            blockEncoder.start();
            rowWriter = new RowWriter(blockEncoder, getHeight(), getRowsPerStrip());
        }

        tileState.writeChunky(scanline, rowWriter);
    }

    /**
     * Encodes bytes into bytes and writes them into the specified output.
     *
     * @param bytes A block of bytes to encode.
     * @param bounds The size of the data block.
     * @param output An output where the encoded data should be written.
     * @param sourceModel The settings of the source data.
     */
    @Override
    public void encodeBytes(byte[] bytes, IntRect bounds, ByteSink output, RawDataSettings sourceModel) {
        if (tileState == null) {
            tileState = TiffRasterConverter.createWriterWithModel(getOptions(), getWidth(), getHeight(), getRowsPerStrip(), sourceModel);
            BlockEncoder blockEncoder = new BlockEncoder(output, columnCount);
            blockEncoder.start();
            rowWriter = new RowWriter(blockEncoder, getHeight(), getRowsPerStrip());
        }

        tileState.writeChunky(bytes, rowWriter);
    }

    private static class RowWriter implements ByteSink, Starter {
        private final BlockEncoder bitWriter;
        private int remaining;
        private int blocks;
        private int countdown;
        private final int blockSize;
        private final int blockCount;

        public RowWriter(BlockEncoder bitWriter, int widthInBlocks, int blockSize) {
            this.blockSize = blockSize;
            this.bitWriter = bitWriter;
            blockCount = widthInBlocks;
            // The constructor calls start(), so the BlockEncoder already started by the caller is
            // started again.
            start();
        }

        @Override
        public final void flush() {
            // Counts a single row toward the current strip.
            writeByte(1);
        }

        @Override
        public final void writeByte(int value) {
            // value is a number of finished rows; at exactly zero the strip is flushed with the
            // smaller of blockSize and the rows left. blocks drops by a whole blockSize, so 10
            // rows in strips of 4 leave 6, 2, then -2, ending restarts after a 2-row strip.
            countdown -= value;
            if (countdown == 0) {
                bitWriter.flush(MathHelper.min(remaining, blocks));
                blocks -= remaining;
                if (blocks > 0) {
                    countdown = MathHelper.min(remaining, blocks);
                    bitWriter.start();
                }
            }
        }

        @Override
        public final void writeBlock(byte[] buffer, int count) {
            bitWriter.encode(buffer, count);
        }

        @Override
        public final void start() {
            remaining = blockSize;
            blocks = blockCount;
            countdown = remaining;
            bitWriter.start();
        }
    }
}
