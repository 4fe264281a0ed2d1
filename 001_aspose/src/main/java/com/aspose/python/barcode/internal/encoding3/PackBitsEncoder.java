/*
 * Packs pixels with a BufferedPacker and compresses each row with PackBits run-length coding,
 * emitting one block per strip. A PackBitsSink receives the packed bytes and the row counts. It
 * hands the bytes to a PackBitsCompressor, which codes them row by row into a strip buffer. When
 * all of a strip's rows are counted, the buffer and row count go to the real writer and a new
 * buffer is started.
 */
package com.aspose.python.barcode.internal.encoding3;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.codecs.FrameWriter;

public class PackBitsEncoder extends TiffPixelPacker
{
    private PackBitsSink sink;
    private TiffPixelPacker.BufferedPacker stripEncoder;

    public PackBitsEncoder(com.aspose.python.barcode.internal.tiff3.TiffOptions options, int width, int height)
         {
        super(options, width, height);
    }


    @Override
    public void decodeScanline(int[] pixels, PixelContext context, FrameWriter writer)
    {
        if (this.stripEncoder == null)
        {
            // bytesPerRow holds getRowsPerStrip() and serves as the rows per strip for the packer,
            // the compressor buffer and the sink.
            int bytesPerRow = this.getRowsPerStrip();
            this.stripEncoder = TiffPixelPacker.createPacker(getOptions(), getWidth(), getHeight(), bytesPerRow);
            PackBitsCompressor packer = new PackBitsCompressor(writer, bytesPerRow, getOptions().getTotalBitsPerPixel(), getWidth());
            packer.start();
            this.sink = new PackBitsSink(packer, getHeight(), bytesPerRow);
        }

        this.stripEncoder.pack(pixels, this.sink);
    }

    private static class PackBitsCompressor
    {
        private final int rowBytes;
        private final FrameWriter output;
        private final int bufferSize;
        private byte[] buffer;
        private int bufferPos;

        public PackBitsCompressor(FrameWriter output, int rowsPerBlock, int bitsPerPixel, int width)
        {

            this.output = output;
            // Bytes in one packed row, rounding partial bytes up. For example, 1 bit per pixel at
            // width 100 gives 13.
            final int bytesPerRow = (bitsPerPixel * width + 7) / 8;
            // The worst case adds one header byte per 128 literal bytes of a row. For example, 300
            // bytes per row needs 300 + 3 = 303, times the rows per strip.
            this.bufferSize = (bytesPerRow + (bytesPerRow + 127) / 128) * rowsPerBlock;
            this.rowBytes = bytesPerRow;
        }

        public void start()
        {
            // Each strip gets a fresh buffer, with bufferPos restarting at 0.
            buffer = new byte[bufferSize];
            bufferPos = 0;
        }

        public void finish(int count)
        {
            this.output.writeBytes(buffer, bufferPos);
            this.output.writeBlock(count);
        }

        /**
         * data must hold whole rows. Each rowBytes row is packed on its own, so runs never cross
         * rows, and a leftover partial row throws after the full rows are packed.
         */
        public void encodeStrip(byte[] data, int length){
            int remaining = length;
            int offset = 0;
            do{
                bufferPos = packBits(data, offset, rowBytes, buffer, bufferPos);
                offset += rowBytes;
                remaining -= rowBytes;
            } while (remaining >= rowBytes);

            if (remaining != 0)
            {
                throw new com.aspose.python.barcode.internal.exceptions.data.ErrorCodeException("The strip has corrupt data and cannot be decoded.");
            }
        }

        /**
         * Packs count bytes from srcPos into dst at dstPos and returns the new dstPos. A run of 2
         * to 127 equal bytes becomes header -(run-1) followed by the byte. Other bytes form a
         * literal with header literal-1 followed by up to 128 bytes. Example: A A A B C becomes FE
         * A 01 B C.
         */
        private static int packBits(byte[] src, int srcPos, int count, byte[] dst, int dstPos){
            int last = srcPos + count - 1;
            int beforeLast = last - 1;

            while (srcPos <= last)
            {
                int run = 1;
                byte header = src[srcPos];
                while (run < 127 && srcPos < last && (src[srcPos] & 0xFF) == (src[srcPos + 1] & 0xFF))
                {
                    run++;
                    srcPos++;
                }

                if (run > 1 )
                {
                    srcPos++;
                    dst[dstPos++] = (byte) (-(run - 1) & 0xFF);
                    dst[dstPos++] = header;
                }
                int literal = 0;
                // header2 reserves the literal's header slot, and bytes are stored after it. The
                // slot is taken only when at least one literal byte follows.
                int header2 = dstPos;

                // A byte stays literal if it differs from the next byte or from the one two ahead.
                // A pair of equal bytes therefore stays inside a literal, and only three or more
                // equal bytes start a run.
                while (literal < 128 && (srcPos < last && (src[srcPos] & 0xFF) != (src[srcPos + 1] & 0xFF) || srcPos <
                    beforeLast && (src[srcPos] & 0xFF) != (src[srcPos + 2] & 0xFF)))
                {
                    literal++;
                    dstPos++;
                    dst[dstPos] = src[srcPos++];
                }

                if (literal > 0)
                {
                    dst[header2] = (byte) (literal - 1 & 0xFF);
                    dstPos++;
                }

                // A lone final byte joins the open literal if there is room. Otherwise it is
                // written as a one-byte literal with header 0.
                if (srcPos == last)
                {
                    if (literal > 0 && literal < 128)
                    {
                        dst[header2]++;
                        dst[dstPos++] = src[srcPos++];
                    }
                    else
                    {
                        dst[dstPos++] = 0;
                        dst[dstPos++] = src[srcPos++];
                    }
                }
            }

            return dstPos;
        }
    }

    private static class PackBitsSink implements FrameWriter
    {
        private final PackBitsCompressor packer;
        private final int rowBytes;
        private int remaining;
        private int rowsLeft;

        public PackBitsSink(PackBitsCompressor packer, int remaining, int rowBytes)
        {
            this.packer = packer;
            this.rowBytes = rowBytes;
            this.remaining = remaining;
            this.rowsLeft = rowBytes;
        }

        @Override
        public void flush()
        {
            // Reports a whole strip's worth of rows through writeBlock.
            this.writeBlock(this.rowBytes);
        }

        @Override
        public void writeBlock(int count)
        {
            this.rowsLeft -= count;
            if (this.rowsLeft == 0)
            {
                // The last strip may be shorter: height 10 with 4 rows per strip gives blocks of
                // 4, 4 and 2.
                int blockRows = MathHelper.min(this.rowBytes, this.remaining);
                this.packer.finish(blockRows);
                this.remaining -= blockRows;
                if (this.remaining > 0)
                {
                    this.rowsLeft = MathHelper.min(this.rowBytes, this.remaining);
                    this.packer.start();
                }
            }
        }

        @Override
        public void writeBytes(final byte[] data, final int length)
        {
            // Packed bytes are compressed at once into the current strip buffer.
            this.packer.encodeStrip(data, length);
        }

    }
}
