package com.aspose.python.pdf.internal.codec;

import com.aspose.python.pdf.internal.graphicsstate2.RasterRowSink;
import com.aspose.python.pdf.internal.pcl.util.LittleEndianBinaryWriter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Decoder for blocks of length-prefixed rows
 */
public class RleRowDecoder extends RasterCodec
{
    /**
     * Copies complete rows until the end of input stream
     *
     * @param rasterRowSink Raster row sink to write the data
     * @param data          Array of bytes to read from
     * @param length        Limit number of bytes in the block to process in
     *                      addition to end of input stream
     * @return Total number of written bytes
     */
    public static int decodeRows(RasterRowSink rasterRowSink, byte[] data, int length, LittleEndianBinaryWriter output,
                                 boolean isRGB)
    {
        int nWritten = 0;
        if (data.length < 2)
        {
            //No data
            return nWritten;
        }
        if (length > data.length)
        {
            length = data.length;
        }
        ByteBuffer inBuffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int readIdx = 0;
        int rowLen;
        byte[] row;
        int r;
        RasterRowLenEncoding encoding;
        while ((readIdx < length) && (readIdx + 1 < length))
        {
            //Read row length
            rowLen = inBuffer.getShort(readIdx) & 0xFFFF;
            readIdx += 2;
            encoding = RasterRowLenEncoding.DELTA_ROW;
            row = null;
            if (rowLen == 0)
            {
                //empty (duplicate row from previous)
                encoding = RasterRowLenEncoding.DUPLICATE_ROW;
            }
            else
            {
                if (readIdx + rowLen > length)
                {
                    //Check out of bounds
                    rowLen = length - readIdx;
                }
                row = new byte[rowLen];
                System.arraycopy(data, readIdx, row, 0, rowLen);
            }
            r = rasterRowSink.processRow(row, 0, rowLen, encoding, isRGB);
            if (r == -1)
            {
                //end of block
                break;
            }
            else
            {
                nWritten += r;
            }
            readIdx += rowLen;
        }
        return nWritten;
    }
}
