package com.aspose.python.pdf.internal.codec;

import com.aspose.python.pdf.internal.graphicsstate2.RasterRowSink;
import com.aspose.python.pdf.internal.pcl.util.LittleEndianBinaryWriter;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads compressed rows of PackBits type and writes
 * in raw (uncompressed) format to rasterRowSink
 */
public class PackBitsRowReader {
    /**
     * Reads compressed rows of PackBits type and writes
     * in raw (uncompressed) format to rasterRowSink
     *
     * @param rasterRowSink PCL raster context to read the data
     * @param data          To read from
     * @param length        Limit number of bytes in a block to process
     * @param output        Output OutputDevice
     * @return Row width in bytes
     * @throws IOException
     */

    public static int readRows(RasterRowSink rasterRowSink, byte[] data, int length, LittleEndianBinaryWriter output) throws IOException {
        return readRows(rasterRowSink, data, 0, length, output);
    }

    /**
     * Reads compressed rows of PackBits type and writes
     * in raw (uncompressed) format to rasterRowSink
     *
     * @param rasterRowSink PCL raster context to read the data
     * @param data          To read from
     * @param o             Offset within data array
     * @param length        Limit number of bytes in a block to process
     * @param output        Output OutputDevice
     * @return Row width in bytes
     * @throws IOException
     */
    public static int readRows(RasterRowSink rasterRowSink, byte[] data, int o, int length, LittleEndianBinaryWriter output) throws IOException {
        // data must hold at least one packet header and one data byte
        if (data.length < 2)
            return 0;

        if (o > data.length) {
            throw new RuntimeException("Offset greater than length of the data block.");
        }
        if (o + length > data.length) {
            //limit the length to the data available after the offset
            length = data.length - o;
        }
        byte[] currentRaster = new byte[rasterRowSink.getSourceWidthInBytes()];
        int currentRasterOffset = 0;

        int index = 0; // counter to run on the data

        // proceed until we filled currentRaster or the stream has ended
        // update only PackBits packet on each loop execution
        while ((index < length) && (currentRasterOffset < rasterRowSink.getSourceWidthInBytes())) {
            // fetch the packetLength : this determines the packet which we are reading from the stream
            byte packetLength = data[o + index];
            // for bytes 0x0 to 0x7f
            if ((packetLength > -1) && (packetLength <= 127)) {
                //no of bytes to read
                int nBytes = packetLength + 1;
                if (index + nBytes > length - 1) {
                    //To escape from the array index out of bound exception
                    nBytes = (length - index) - 1;
                }
                if (currentRasterOffset + nBytes > rasterRowSink.getSourceWidthInBytes()) {
                    nBytes = rasterRowSink.getSourceWidthInBytes() - currentRasterOffset;
                }
                index++;
                // move bytes to currentRaster in current packet
                System.arraycopy(data, o + index, currentRaster, currentRasterOffset, nBytes);
                index += nBytes;
                currentRasterOffset += nBytes;
            }
            // packet one data value for rows of specified length
            // for bytes 0x80 to 0xff
            else if ((packetLength > -128) && (packetLength < 0)) {
                // 2's complement
                int nBytes = -data[o + index] + 1;
                if (index + 1 > length - 1) {
                    // Insufficient data
                    break;
                }
                if (currentRasterOffset + nBytes > rasterRowSink.getSourceWidthInBytes()) {
                    nBytes = rasterRowSink.getSourceWidthInBytes() - currentRasterOffset;
                }

                Arrays.fill(currentRaster, currentRasterOffset, currentRasterOffset + nBytes,
                        data[o + index + 1]);
                index += 2;
                currentRasterOffset += nBytes;
            }
            // for 0x80 bytes do nothing
            else {
                index++;
            }
        }
        if (currentRasterOffset < rasterRowSink.getSourceWidthInBytes()) {
            Arrays.fill(currentRaster, currentRasterOffset, currentRaster.length - 1, (byte) 0x0);
        }
        // each newRaster is composed of sequence of different packets
        // this has to be added to Raw Raster
        rasterRowSink.setDecodedLength(currentRasterOffset);
        rasterRowSink.addRow((rasterRowSink.new RasterRow(Arrays.copyOf(currentRaster, currentRaster.length))));

        int nWritten = rasterRowSink.getSourceWidthInBytes();
        rasterRowSink.setSeedRow(currentRaster);

        return nWritten;
    }
}
