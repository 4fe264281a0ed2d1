package com.aspose.python.pdf.internal.imaging.internal.codec6;

import com.aspose.python.pdf.internal.imaging.internal.readers.PixelWriter;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.FormatCodeException;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.sinks.StripSink;

/**
 * Contains encoding logic for the imaging.tiff codec.
 */
public class PackBitsEncoder extends TiffPixelEncoder {
    private PackBitsSink packBitsSink;
    private TiffPixelEncoder.PixelWriter stripEncoder;

    /**
     * Creates an instance of the class.
     *
     * @param options Tiff options.
     * @param width   A width of the image to encode.
     * @param height  A height of the image to encode.
     */

    public PackBitsEncoder(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    /**
     * @param pixels A buffer to an image.
     * @param rect   A rectangle to acquire from <tt>pixels</tt>.
     * @param sink   A sink which accepts strips.
     */

    @Override
    public void encode(int[] pixels, Rectangle2 rect, StripSink sink) {
        // Built once on the first call and bound to that call's sink.
        if (this.stripEncoder == null) {
            int rowsPerStrip = this.getRowsPerStrip();

            this.stripEncoder = TiffPixelEncoder.createWriter(this.getOptions(), getImageWidth(), getImageHeight(), rowsPerStrip);

            PackBitsStripWriter packBitsStripWriter = new PackBitsStripWriter(sink, rowsPerStrip, this.getOptions().getBitsPerPixel(), this.getImageWidth());
            packBitsStripWriter.start();
            // rowBytes receives rowsPerStrip, so the sink's budget counts rows.
            this.packBitsSink = new PackBitsSink(packBitsStripWriter, this.getImageHeight(), rowsPerStrip);
        }

        this.stripEncoder.writeTo(pixels, this.packBitsSink);
    }

    private static class PackBitsStripWriter {
        private final StripSink sink;
        private final int rowBytes;
        private final int bufferSize;
        private byte[] buffer;
        private int bufferPos;

        /**
         * @param sink A strip output sink.
         */

        public PackBitsStripWriter(StripSink sink, int rowsPerStrip, int bitsPerPixel, int width) {
            this.sink = sink;
            // Row size in bytes, rounded up. Example: 1 bit per pixel and width 10 give 2 bytes.
            int rowByteCount = (bitsPerPixel * width + 7) / 8;
            // Worst case is one tag byte per 128 literal bytes plus the data. Example: 200-byte
            // rows need 202 bytes each, times rowsPerStrip.
            this.bufferSize = (rowByteCount + ((rowByteCount + 127) / 128)) * rowsPerStrip;
            this.rowBytes = rowByteCount;
        }

        /**
         * Creates a new internal buffer.
         */

        public void start() {
            // A new array per strip. The previous one was already handed to the sink in finish.
            this.buffer = new byte[bufferSize];
            this.bufferPos = 0;
        }

        /**
         * Finishes each strip.
         *
         * @param rowsWritten A row count.
         */
        public void finish(int rowsWritten) {
            // Only the packed bytes up to bufferPos are written.
            sink.writeData(buffer, bufferPos);
            sink.advance(rowsWritten);
        }

        /**
         * Writes a given number of bytes.
         *
         * @param data       A byte buffer to write.
         * @param nrOfPixels A byte count to write
         */
        public void write(byte[] data, int nrOfPixels) {
            // Each row is packed on its own, so no run crosses a row boundary. At least one row is
            // always packed.
            int rowPos = 0;
            int length = nrOfPixels;
            do {
                bufferPos = packBits(data, rowPos, this.rowBytes, this.buffer, bufferPos);
                rowPos += this.rowBytes;
                length -= this.rowBytes;
            } while (length >= this.rowBytes);

            // Example: 4-byte rows and 10 bytes of data pack two rows, then throw with 2 bytes
            // left over.
            if (length != 0)
                throw new FormatCodeException("The strip has corrupt data and cannot be decoded.");
        }

        private static int packBits(byte[] src, int srcStart, int srcLength, byte[] dest, int dstStart) {
            int srcPos = srcStart;               // input data index
            int destPos = dstStart;              // output data index

            // srcEnd is the last index, inclusive. srcCycleEnd leaves room to look two bytes
            // ahead.
            int srcEnd = srcStart + srcLength - 1;
            int srcCycleEnd = srcEnd - 1;

            while (srcPos <= srcEnd) {
                // repeat run; run length 2 or greater
                int byteCount = 1;
                byte byteValue = src[srcPos];

                // Repeat runs are capped at 127 bytes.
                while (byteCount < 127 && srcPos < srcEnd
                        && ((src[srcPos] & 0xFF) == (src[srcPos + 1] & 0xFF))) //unsigned byte
                {
                    // groups of 2 or more same values
                    ++byteCount;
                    ++srcPos;
                }

                if (byteCount > 1) {
                    ++srcPos;
                    // Tag -(n-1) repeats the next byte n times. Example: five 0x41 bytes become
                    // 0xFC, 0x41.
                    dest[destPos++] = (byte) (-(byteCount - 1) & 0xFF); //run-length tag for duplicate values
                    dest[destPos++] = byteValue;                           //run value
                }

                // non-repeat run; at least 1 bytes
                byteCount = 0;

                // The tag slot is reserved by pre-incrementing destPos. Bytes go after it, and the
                // tag is patched once the count is known.
                int tagPos = destPos;                  //save location for patching in run-length tag
                // A literal continues while the next byte differs or the byte two ahead differs. A
                // pair of equal bytes stays literal, and only three equal bytes end it.
                while (byteCount < 128 &&
                        (srcPos < srcEnd && ((src[srcPos] & 0xFF) != (src[srcPos + 1] & 0xFF))
                                || srcPos < srcCycleEnd && ((src[srcPos] & 0xFF) != (src[srcPos + 2] & 0xFF)))) {
                    // groups less than 2 of the same value
                    ++byteCount;
                    ++destPos;
                    dest[destPos] = src[srcPos++];
                }

                if (byteCount > 0) {
                    // At least 1 bytes that could not be reduced
                    dest[tagPos] = (byte) ((byteCount - 1) & 0xFF);              //patch run-length tag for bytes that could not be reduced
                    ++destPos;                          //move to next position
                }

                // A single trailing byte joins the open literal if it has room. Otherwise it is
                // written as its own one-byte literal with tag 0.
                if (srcPos == srcEnd) {
                    // end, possible image edge condition
                    if (byteCount > 0 && byteCount < 128) {
                        //there are remaining bytes (edge condition forcing end of loop)
                        ++dest[tagPos];
                        dest[destPos++] = src[srcPos++];
                    } else {
                        // Special case where last bytes are single bytes that could not be reduced
                        dest[destPos++] = (byte) 0;                 //set run-length 1
                        dest[destPos++] = src[srcPos++];    // add the last remaining byte
                    }
                }
            }
            return destPos;
        }
    }

    private static class PackBitsSink implements StripSink {
        private final PackBitsStripWriter strip;
        private final int rowBytes;
        private int rowsLeft;
        private int bytesLeft;

        /**
         * @param strip A strip writer.
         */

        public PackBitsSink(PackBitsStripWriter strip, int rowsLeft, int rowBytes) {
            this.strip = strip;
            this.rowBytes = rowBytes;
            this.rowsLeft = rowsLeft;
            this.bytesLeft = rowBytes;
        }

        /**
         * Starts processing a row.
         */
        @Override
        public void startRow() {
            this.advance(1);
        }

        /**
         * Advances a row by a given number of bytes.
         *
         * @param count A byte count in a row to advance.
         */
        @Override
        public void advance(int count) {
            this.bytesLeft -= count;

            // Only an exact zero ends a strip. The last strip's budget is the rows remaining.
            if (this.bytesLeft == 0) {
                int rowsWritten = MathUtils.min(this.rowBytes, this.rowsLeft);
                this.strip.finish(rowsWritten);
                this.rowsLeft -= rowsWritten;

                if (this.rowsLeft > 0) {
                    this.bytesLeft = MathUtils.min(this.rowBytes, this.rowsLeft);
                    this.strip.start();
                }
            }
        }

        @Override
        public void writeData(byte[] data, int nrOfPixels) {
            this.strip.write(data, nrOfPixels);
        }
    }
}
