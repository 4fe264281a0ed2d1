package com.aspose.python.pdf.internal.codec;

import com.aspose.python.pdf.internal.graphicsstate2.RasterRowSink;
import com.aspose.python.pdf.internal.pcl.util.LittleEndianBinaryWriter;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads uncompressed rows (raster data)
 */
public class PaddedRowWriter extends RasterCodec
{
    /**
     * Passes uncompressed rows to the raster row sink
     *
     * @param rasterRowSink raster row sink to receive the data
     * @param data          To read from
     * @param length        Limit number of bytes to process
     * @return Number of written bytes
     * @throws IOException
     */
    public static int writeRows(RasterRowSink rasterRowSink, byte[] data, int length,
                                LittleEndianBinaryWriter output) throws IOException
    {
        return writeRows(rasterRowSink, data, 0, length, output);
    }

    /**
     * Passes uncompressed rows to the raster row sink
     *
     * @param data   To read from
     * @param offset Offset within data array to start data writing from
     * @param length Limit number of bytes to process in the block
     * @return Number of written bytes
     * @throws IOException
     */
    public static int writeRows(RasterRowSink rasterRowSink, byte[] data, int offset, int length,
                                LittleEndianBinaryWriter output) throws IOException
    {
        if (offset > data.length)
        {
            throw new IllegalArgumentException("Offset greater than length of the data row.");
        }
        if (offset + length > data.length)
        {
            //limit the length to the data available after the offset
            length = data.length - offset;
        }
        int multipleNByteFilling = (rasterRowSink.getSourceWidthInBytes()) % LFPadBytesMultiple;
        int padnByteSpace = (multipleNByteFilling > 0) ? (LFPadBytesMultiple - multipleNByteFilling) : 0;
        if (((rasterRowSink.getSourceWidthInBytes() + padnByteSpace) * LFNumberOfRows) > data.length)
        {
            // Source width in bytes must be correct and data length greater than 1 byte
            throw new IllegalArgumentException(
                    "Invalid image block length: " + data.length + ", source width in bytes = " +
                            rasterRowSink.getSourceWidthInBytes() + ", number of rows = " + LFNumberOfRows + ", padBytesMutiple = " +
                            LFPadBytesMultiple + ", padding space = " + padnByteSpace);
        }
        if (padnByteSpace > 0)
        {
            // source has padded array for each row
            byte[] unPaddedData = new byte[rasterRowSink.getSourceWidthInBytes() * LFNumberOfRows];
            int outPointer = 0;
            for (int x = offset; x < offset + length && outPointer < unPaddedData.length; x = x + (rasterRowSink.getSourceWidthInBytes() + padnByteSpace))
            {
                int count = Math.min(rasterRowSink.getSourceWidthInBytes(), offset + length - x);
                System.arraycopy(data, x, unPaddedData, outPointer, count);
                outPointer = outPointer + rasterRowSink.getSourceWidthInBytes();
            }
            rasterRowSink.addRow(rasterRowSink.new RasterRow(Arrays.copyOf(unPaddedData, unPaddedData.length)));
        }
        else
        {
            byte[] rowData = new byte[length];
            Arrays.fill(rowData, (byte) 0);
            System.arraycopy(data, offset, rowData, 0, length);
            rasterRowSink.addRow(rasterRowSink.new RasterRow(Arrays.copyOf(rowData, rowData.length)));

        }
        return length;
    }
}
