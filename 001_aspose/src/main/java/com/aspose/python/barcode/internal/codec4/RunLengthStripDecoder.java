/*
 * Compresses pixel rows into PackBits-style strips. The first encodeScanlines call builds a pixel
 * writer, a PackBitsEncoder that buffers one strip, and a RowSink; pixels then go to writeChunky
 * with the RowSink as target. The RowSink hands each block to the encoder and counts down rows.
 * When a strip's countdown reaches zero it writes the strip and a row-count byte, then starts the
 * next strip.
 */
package com.aspose.python.barcode.internal.codec4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.pipeline.ByteSink;
import com.aspose.python.barcode.internal.pipeline.Starter;

public class RunLengthStripDecoder extends TiffRasterConverter {
    private RowSink rowSink;
    private PixelWriter decodeTable;

    public RunLengthStripDecoder(TiffOptions startOptions, int width, int height) {
        super(startOptions, width, height);
    }

    @Override
    public void encodeScanlines(int[] pixels, IntRect rect, ByteSink byteSink) {
        // Set up only once, so the byteSink of the first call is the output for all later calls,
        // and their own byteSink argument goes unused.
        if (decodeTable == null) {
            int outputStripHeight = getRowsPerStrip();
            decodeTable = TiffRasterConverter.createWriter(getOptions(), getWidth(), getHeight(), outputStripHeight);
            PackBitsEncoder packBitsEncoder = new PackBitsEncoder(byteSink, outputStripHeight, getOptions().getBitsPerPixel(), getWidth());
            packBitsEncoder.reset();
            rowSink = new RowSink(packBitsEncoder, getHeight(), outputStripHeight);
        }

        decodeTable.writeChunky(pixels, rowSink);
    }

    @Override
    public void encodeBytes(byte[] bytes, IntRect rect, ByteSink byteSink, RawDataSettings rawDataSettings) {
        throw new NotImplementedException();
    }

    private static class PackBitsEncoder {
        private final ByteSink encoderSink;
        private final int rowByteCount;
        private final int bufferCapacity;
        private byte[] buffer;
        private int bufferPosition;

        public PackBitsEncoder(ByteSink byteSink, int stripHeight, int bitsPerPixel, int imageWidth) {
            this.encoderSink = byteSink;
            // Rounds bits up to whole bytes; for example, 1 bit per pixel at width 10 gives (10 +
            // 7) / 8 = 2 bytes.
            int rowByteCount = (bitsPerPixel * imageWidth + 7) / 8;
            // Adds one header byte for each started 128-byte group to cover literal-run headers; a
            // 100-byte row reserves 100 + 1 = 101 bytes, multiplied by the strip height.
            int altBufferSize = (rowByteCount + (rowByteCount + 127) / 128);
            this.bufferCapacity = altBufferSize * stripHeight;
            this.rowByteCount = rowByteCount;
        }

        /**
         * The constructor allocates no buffer, so reset must run before the first encodeRow; it
         * also drops everything encoded since the last flush.
         */
        public final void reset() {
            buffer = new byte[bufferCapacity];
            bufferPosition = 0;
        }

        /**
         * Writes only the bytes encoded since the last reset, then rowCount as one byte through
         * writeByte.
         */
        public final void flush(int rowCount) {
            encoderSink.writeBlock(buffer, bufferPosition);

            encoderSink.writeByte(rowCount);
        }

        /**
         * Cuts the block into rows of rowByteCount and encodes each one. The body runs at least
         * once. With 101-byte rows, 202 bytes gives two rows, while 150 bytes leaves 49 and
         * throws.
         */
        public final void encodeRow(byte[] rowData, int totalSize) {
            int remainingBytes = totalSize;
            int offset = 0;
            do {
                bufferPosition = encodeLine(rowData, offset, rowByteCount, buffer, bufferPosition);
                offset += rowByteCount;
                remainingBytes -= rowByteCount;
            } while (remainingBytes >= rowByteCount);

            if ((remainingBytes != 0)) {
                throw new CodedDecodeException("The strip has corrupt data and cannot be decoded.");
            }
        }

        /**
         * Encodes length bytes starting at offset and appends them at outputIndex; it returns the
         * next free output index.
         */
        private static int encodeLine(byte[] input, int offset, int length, byte[] output, int outputIndex) {
            int limit = offset + length - 1;
            int limit2 = limit - 1;
            while (offset <= limit) {
                int runLength = 1;
                byte c = input[offset];

                // Counts a run of equal adjacent bytes, capped at 127.
                while ((runLength < 127) && (offset < limit) && (input[offset] == input[offset + 1])) {
                    runLength++;
                    offset++;
                }

                if (runLength > 1) {
                    offset++;
                    // A repeat run is stored as -(n - 1) and then the byte. For input AAAB, the
                    // three A's become 0xFE then A, and offset moves past the run.
                    output[outputIndex++] = (byte) (-(runLength - 1) & 0xFF);
                    output[outputIndex++] = c;
                }

                runLength = 0;
                // The header slot at headerIndex is kept free, and literal bytes are written after
                // it through ++outputIndex.
                int headerIndex = outputIndex;
                // Keeps copying literals while the next byte, or the one after it, differs. This
                // leaves an equal pair for the next repeat run. At most 128 bytes are copied.
                while ((runLength < 128) && ((offset < limit) && ((input[offset] & 0xFF) != (input[offset + 1] & 0xFF)) || (offset < limit2) && ((input[offset] & 0xFF) != ((input[offset + 2]) & 0xFF)))) {
                    runLength++;
                    output[++outputIndex] = input[offset++];

                }

                if (runLength > 0) {
                    output[headerIndex] = (byte) (runLength - 1 & 0xFF);
                    // Moves outputIndex from the last copied literal to the next free slot.
                    outputIndex++;
                }

                // A single leftover last byte joins the open literal if there is room. Otherwise
                // it becomes its own one-byte literal with header 0; in AAAB, the B is written as
                // 00 42.
                if (offset == limit) {
                    if (runLength > 0 && runLength < 128) {
                        output[headerIndex]++;
                        output[outputIndex++] = input[offset++];

                    } else {
                        output[outputIndex++] = 0;
                        output[outputIndex++] = input[offset++];
                    }
                }
            }

            return outputIndex;
        }
    }

    private static class RowSink implements ByteSink, Starter {
        private final PackBitsEncoder encoder;
        private int remainingRows;
        private int remainingBytes;
        private int rowLength;
        private final int initialRows;
        private final int rowCount;

        public RowSink(PackBitsEncoder encoder, int rowCount, int initialRows) {
            this.initialRows = initialRows;
            this.encoder = encoder;
            this.rowCount = rowCount;
            start();
        }

        @Override
        public final void flush() {
            // Counts one finished row.
            writeByte(1);
        }

        @Override
        public final void writeByte(int b) {
            // b is taken as a number of finished rows and subtracted from the current strip's
            // countdown.
            this.rowLength -= b;
            if ((this.rowLength) == 0) {
                // With height 10 and 4 rows per strip, the strips report 4, 4 and 2. After the
                // second strip remainingBytes is 2, so the last countdown is min(4, 2) = 2. Once
                // remainingBytes reaches 0, nothing is reset.
                int rowCount = MathHelper.min(remainingRows, remainingBytes);
                encoder.flush(rowCount);
                remainingBytes -= rowCount;
                if (remainingBytes > 0) {
                    this.rowLength = MathHelper.min(remainingRows, remainingBytes);
                    encoder.reset();
                }
            }
        }

        @Override
        public final void writeBlock(byte[] block, int count) {
            // The whole block is passed on, and encodeRow splits it into rows.
            encoder.encodeRow(block, count);
        }

        @Override
        public final void start() {
            // remainingRows holds the rows per strip and never changes after start. remainingBytes
            // holds the image rows not yet flushed.
            this.remainingRows = initialRows;
            remainingBytes = this.rowCount;
            this.rowLength = this.remainingRows;
            encoder.reset();
        }
    }
}
