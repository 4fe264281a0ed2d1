/*
 * Packs pixels with a BufferedPacker and deflate-compresses them one strip at a time. The packer
 * writes bytes into a DeflateSink, which feeds a DeflateCompressor and counts finished rows
 * through writeBlock. Once a strip's rows are all counted, the compressor finishes its stream. It
 * then sends the compressed bytes and a writeBlock carrying the strip's row count to the real
 * writer, and opens a fresh stream for the next strip.
 */
package com.aspose.python.barcode.internal.encoding3;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.codecs.FrameWriter;

public class DeflateEncoder extends TiffPixelPacker
{
    private final boolean sink;
    private DeflateSink buffer;
    private int bytesRemaining;
    private boolean hasPending;
    private int rowBytes;
    private int predictor;
    private TiffPixelPacker.BufferedPacker stripEncoder;
    /**
     * Compression level passed to every DeflateCompressor this encoder creates.
     */
    private int s_compressionLevel = 6;

    public int getBytesRemaining()
    {
        return bytesRemaining;
    }

    public void setBytesRemaining(final int bytesRemaining)
    {
        this.bytesRemaining = bytesRemaining;
    }


    public int getRowBytes()
    {
        return rowBytes;
    }

    public void setRowBytes(final int rowBytes)
    {
        this.rowBytes = rowBytes;
    }

    public int getPredictor()
    {
        return predictor;
    }

    public void setPredictor(final int predictor)
    {
        this.predictor = predictor;
    }


    public DeflateEncoder(com.aspose.python.barcode.internal.tiff3.TiffOptions options, int width, int height, boolean sink)
         {
        super(options, width, height);
        this.sink = sink;
    }


    @Override
    public void decodeScanline(int[] pixels, PixelContext context, com.aspose.python.barcode.internal.codecs.FrameWriter writer)
    {
        if (stripEncoder == null)
        {
            // bytesPerRow holds getRowsPerStrip() and is used as the packer's block size and as
            // the compressor's first argument.
            int bytesPerRow = getRowsPerStrip();
            stripEncoder = TiffPixelPacker.createPacker(getOptions(), getWidth(), getHeight(), bytesPerRow);
            // The constructor's sink flag becomes the compressor's zlibWrap argument.
            DeflateCompressor compressor = new DeflateCompressor(bytesPerRow, writer, s_compressionLevel, this.sink);
            compressor.start();
            // The sink starts with the image height as rows remaining and closes a strip every
            // getRowsPerStrip() rows.
            buffer = new DeflateSink(compressor, getHeight(), getRowsPerStrip());
        }

        this.stripEncoder.pack(pixels, buffer);
    }


    private static class DeflateCompressor
    {
        private final int byteStream;
        private final com.aspose.python.barcode.internal.codecs.FrameWriter output;
        private final int level;
        private final boolean zlibWrap;
        private com.aspose.python.barcode.internal.io.ByteBuffer2 byteBuffer;
        private com.aspose.python.barcode.internal.rle.DeflaterStream deflater;


        public DeflateCompressor(int byteStream, com.aspose.python.barcode.internal.codecs.FrameWriter output, int level,
                                 boolean zlibWrap)
        {
            this.byteStream = byteStream;
            this.output = output;
            this.level = level;
            this.zlibWrap = zlibWrap;
        }

        /**
         * Opens a new in-memory buffer and deflate stream. It is called once before the first
         * strip and again for each later strip.
         */
        public void start(){
            this.byteBuffer = new com.aspose.python.barcode.internal.io.ByteBuffer2();
            this.deflater = new com.aspose.python.barcode.internal.rle.DeflaterStream(byteBuffer, this.level, zlibWrap, false);
        }

        /**
         * Completes and closes the stream, writes all compressed bytes to the output, and reports
         * count rows as one block. start must run before any further write.
         */
        public void finish(int count){
            this.deflater.finish();
            this.deflater.close();
            byte[] data = this.byteBuffer.toArray();
            this.output.writeBytes(data, data.length);
            this.output.writeBlock(count);
        }

        public void write(byte[] data, int length){
            this.deflater.write(data, 0, length);
        }
    }

    private static class DeflateSink implements FrameWriter{
        private final DeflateCompressor buffer;
        private final int stripSize;
        private int remaining;
        private int rowsLeft;

        public DeflateSink(DeflateCompressor buffer, int remaining, int stripSize)
        {
            this.buffer = buffer;
            this.stripSize = stripSize;
            // remaining counts image rows not yet closed into a strip, and rowsLeft counts rows
            // still due in the current strip.
            this.remaining = remaining;
            this.rowsLeft = stripSize;
        }

        @Override
        public void flush()
        {
            // Reports a whole strip's worth of rows through writeBlock.
            this.writeBlock(this.stripSize);
        }

        @Override
        public void writeBlock(int count)
        {
            rowsLeft -= count;
            // A strip closes only when the counts land exactly on zero. Example: height 10 with
            // strips of 4 gives blocks of 4, 4 and 2 rows; after the second block, remaining is 2
            // and rowsLeft becomes 2.
            if (rowsLeft == 0)
            {
                int blockRows = MathHelper.min(stripSize, remaining);
                buffer.finish(blockRows);
                remaining -= blockRows;
                if (remaining > 0)
                {
                    rowsLeft = MathHelper.min(stripSize, remaining);
                    buffer.start();
                }
            }
        }

        @Override
        public void writeBytes(byte[] data, int length)
        {
            // Bytes go straight into the current deflate stream.
            buffer.write(data, length);
        }

    }

}
