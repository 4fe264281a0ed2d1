/*
 * Compresses pixel rows strip by strip into the output sink. The first encodeScanlines call builds
 * a pixel writer from the options and wires a BlockWriter over a BitBlock that wraps the output.
 * Every call then feeds its pixels through that pixel writer into the BlockWriter. BlockWriter
 * passes byte blocks into the BitBlock's compressor and counts finished rows. When a strip's rows
 * are all counted, it has the BitBlock emit the compressed strip and start a fresh buffer. The row
 * countdown and the open buffer persist between calls, so a strip may span several encodeScanlines
 * calls.
 */
package com.aspose.python.barcode.internal.codec4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.lzw.DeflaterOutputStream;
import com.aspose.python.barcode.internal.pipeline.ByteSink;
import com.aspose.python.barcode.internal.pipeline.Starter;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

public class GroupEncoder extends TiffRasterConverter {
    /**
     * Passed to each BitBlock as its compressed flag, which goes to every DeflaterOutputStream it
     * creates.
     */
    private final boolean fillOrder;
    private BlockWriter blockWriter;
    private int rowCount;
    private boolean flag;
    private int columnCount;
    private int lineCount;
    private TiffRasterConverter.PixelWriter codeBuffer;
    private int groupSize;

    public GroupEncoder(TiffOptions options, int columns, int rows, boolean fillOrder) {
        super(options, columns, rows);
        // Fixed at 6 here and given to every DeflaterOutputStream that BitBlock creates; nothing
        // in this class changes it afterwards.
        groupSize = 6;
        this.fillOrder = fillOrder;
    }

    public final int getRowCount() {
        return rowCount;
    }

    public final void setRowCount(int value) {
        rowCount = value;
    }

    public final int getColumnCount() {
        return columnCount;
    }

    public final void setColumnCount(int value) {
        columnCount = value;
    }

    public final int getLineCount() {
        return lineCount;
    }

    public final void setLineCount(int value) {
        lineCount = value;
    }

    @Override
    public void encodeScanlines(int[] pixels, IntRect rect, ByteSink output) {
        // Built once: the sink from the first call is captured in the BitBlock, so the output
        // arguments of later calls are not written to.
        if (codeBuffer == null) {
            int rowsPerStrip = getRowsPerStrip();
            codeBuffer = TiffRasterConverter.createWriter(getOptions(), getWidth(), getHeight(), rowsPerStrip);

            BitBlock bitBlock = new BitBlock(rowsPerStrip, output, groupSize, fillOrder);
            bitBlock.start();
            // The BlockWriter's total is the image height in rows and its strip size is
            // rowsPerStrip; its constructor calls start, which resets the counters and opens a new
            // BitBlock buffer.
            blockWriter = new BlockWriter(bitBlock, getHeight(), rowsPerStrip);
        }

        codeBuffer.writeChunky(pixels, blockWriter);
    }

    @Override
    public void encodeBytes(byte[] bytes, IntRect rect, ByteSink output, RawDataSettings sourceModel) {
        throw new NotImplementedException();
    }

    private static class BlockWriter implements ByteSink, Starter {
        private final BitBlock block;
        private int remaining;
        private int blocks;
        private int countdown;
        private final int blockSize;
        private final int blockCount;

        public BlockWriter(BitBlock block, int widthInBlocks, int blockSize) {
            this.blockSize = blockSize;
            this.block = block;
            blockCount = widthInBlocks;
            start();
        }

        @Override
        public final void flush() {
            // Counts one finished row.
            writeByte(1);
        }

        @Override
        public final void writeByte(int value) {
            // A strip closes only when countdown reaches exactly zero. With height 10 and
            // rowsPerStrip 4, strips finish with 4 and 4 rows, then countdown becomes min(4, 2) =
            // 2 and the last strip finishes with 2; blocks is then 0, so no further buffer is
            // started.
            countdown -= value;
            if (countdown == 0) {
                int chunk = MathHelper.min(remaining, blocks);
                block.finish(chunk);
                blocks -= chunk;
                if (blocks > 0) {
                    countdown = MathHelper.min(remaining, blocks);
                    block.start();
                }
            }
        }

        @Override
        public final void writeBlock(byte[] buffer, int count) {
            block.write(buffer, count);
        }

        @Override
        public final void start() {
            // Resets to a whole image: blocks holds the rows still to emit and countdown the rows
            // left in the current strip.
            remaining = blockSize;
            blocks = blockCount;
            countdown = remaining;
            block.start();
        }
    }

    private static class BitBlock {
        private final int bitSink;
        private final ByteSink sinkTarget;
        private final int blockSize;
        private final boolean compressed;
        private ByteBuffer2 buffer;
        private DeflaterOutputStream encoder;

        public BitBlock(int bitSink, ByteSink sinkTarget, int blockSize, boolean compressed) {
            this.bitSink = bitSink;
            this.sinkTarget = sinkTarget;
            this.blockSize = blockSize;
            this.compressed = compressed;
        }

        public final void start() {
            buffer = new ByteBuffer2();
            encoder = new DeflaterOutputStream(buffer, blockSize, compressed, false);
        }

        public final void finish(int value) {
            // Closing the encoder finishes the deflate stream before the buffer is read, so all
            // compressed bytes are in it.
            encoder.close();
            byte[] bytes = buffer.toByteArray();
            sinkTarget.writeBlock(bytes, bytes.length);
            // The row count follows the bytes, so the sink receives each strip as its compressed
            // data, then its number of rows.
            sinkTarget.writeByte(value);
        }

        public final void write(byte[] buffer, int count) {
            encoder.write(buffer, 0, count);
        }
    }
}
