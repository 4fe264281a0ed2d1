/*
 * Packs pixels with a BufferedPacker and compresses them strip by strip through an LzwCompressor.
 * An LzwSink sits between the packer and the compressor and passes bytes straight through. Row
 * counts reported to writeBlock decide when the compressor finishes the current strip and starts
 * the next one.
 */
package com.aspose.python.barcode.internal.encoding3;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;

public class LzwEncoder extends TiffPixelPacker
{
    private LzwSink sink;
    private int codeWidth;
    /**
     * Read once, when the LzwCompressor is created on the first scanline. setTableSize must be
     * called before that for the value to reach the compressor.
     */
    private int tableSize;
    private boolean earlyChange;
    private int nextCode;
    private int maxCode;
    private int stripOffset;
    private TiffPixelPacker.BufferedPacker stripEncoder;

    public int getCodeWidth()
    {
        return codeWidth;
    }

    public void setCodeWidth(final int codeWidth)
    {
        this.codeWidth = codeWidth;
    }

    public int getTableSize()
    {
        return tableSize;
    }

    public void setTableSize(final int tableSize)
    {
        this.tableSize = tableSize;
    }


    public boolean isEarlyChange(){
        return earlyChange;
    }

    public void setEarlyChange(final boolean earlyChange)
    {
        this.earlyChange = earlyChange;
    }


    public int getNextCode(){
        return nextCode;
    }

    public void setNextCode(final int nextCode)
    {
        this.nextCode = nextCode;
    }

    public int getMaxCode()
    {
        return maxCode;
    }
    public void setMaxCode(final int maxCode)
    {
        this.maxCode = maxCode;
    }

    public int getStripOffset()
    {
        return stripOffset;
    }
    public void setStripOffset(final int stripOffset)
    {
        this.stripOffset = stripOffset;
    }


    public LzwEncoder(com.aspose.python.barcode.internal.tiff3.TiffOptions options, int width, int height)
         {
        super(options, width, height);
    }


    @Override
    public void decodeScanline(int[] pixels, PixelContext context, com.aspose.python.barcode.internal.codecs.FrameWriter writer)
    {
        if (this.stripEncoder == null)
        {
            this.stripEncoder = TiffPixelPacker.createPacker(getOptions(), getWidth(), getHeight(), getRowsPerStrip());
            // The first call's writer stays bound to the compressor for the rest of the image.
            com.aspose.python.barcode.internal.rle.LzwCompressor lzwCompressor = new com.aspose.python.barcode.internal.rle
            .LzwCompressor(writer, tableSize);
            lzwCompressor.start();
            this.sink = new LzwSink(lzwCompressor, getHeight(), getRowsPerStrip());
        }

        this.stripEncoder.pack(pixels, this.sink);
    }


    private static class LzwSink implements com.aspose.python.barcode.internal.codecs.FrameWriter{
        private final com.aspose.python.barcode.internal.rle.LzwCompressor sink;
        private final int rowBytes;
        private int remaining;
        private int rowsLeft;

        public LzwSink(com.aspose.python.barcode.internal.rle.LzwCompressor sink, int remaining, int rowBytes)
        {
            this.rowBytes = rowBytes;
            this.sink = sink;
            this.remaining = remaining;
            // rowBytes holds the rows per strip, and remaining starts at the image height.
            this.rowsLeft = rowBytes;
        }

        @Override
        public void flush()
        {
            // Counts a single row.
            this.writeBlock(1);
        }

        @Override
        public void writeBlock(int count)
        {
            rowsLeft -= count;
            if (rowsLeft == 0)
            {
                // The last strip reports only the rows that are left. Example: height 10 with 4
                // rows per strip finishes strips of 4, 4 and 2. remaining then drops to -2 and no
                // new strip starts.
                this.sink.finish(MathHelper.min(rowBytes, remaining));
                remaining -= rowBytes;
                if (remaining > 0)
                {
                    this.rowsLeft = MathHelper.min(rowBytes, remaining);
                    this.sink.start();
                }
            }
        }

        @Override
        public void writeBytes(byte[] data, int length){
            this.sink.write(data, length);
        }
    }
}
