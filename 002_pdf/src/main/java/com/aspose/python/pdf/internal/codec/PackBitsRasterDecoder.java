package com.aspose.python.pdf.internal.codec;

import com.aspose.python.pdf.internal.graphicsstate2.RasterRowSink;
import com.aspose.python.pdf.internal.pcl.util.LittleEndianBinaryWriter;

import java.io.IOException;
import java.util.Arrays;

/**
 * Provides decoder for PackBits compression data.
 */
public class PackBitsRasterDecoder extends RasterCodec {

    /**
     * Decode PackBits compressed row and write them into output stream as uncompressed raster
     *
     * @param rasterRowSink Raster row sink to write the data
     * @param data          PackBits compressed row data
     * @param length        Limit number of PackBits compressed bytes to process
     * @param output        Output stream to write uncompressed data
     * @return Number of decoded bytes placed into the raster
     */
    public static int decodeRaster(RasterRowSink rasterRowSink, byte[] data, int length, LittleEndianBinaryWriter output,
                                   boolean isColorRaster) {
        if (data.length < 2) return 0;
        if (length > data.length) {
            length = data.length;
        }
        int arraySize = LFNumberOfRows * rasterRowSink.getSourceWidthInBytes();
        byte[] rawRaster = new byte[arraySize];
        byte[] currentRaster = new byte[rasterRowSink.getSourceWidthInBytes()];
        Arrays.fill(currentRaster, (byte) 0);
        int currentlyFilledcurrentRaster = 0;
        int multipleNByteFilling = rasterRowSink.getSourceWidthInBytes() % LFPadBytesMultiple;
        int padnByteSpace = (multipleNByteFilling > 0) ? LFPadBytesMultiple - multipleNByteFilling : 0;
        int outOffset = 0;
        int index = 0; // counter to run on the input stream
        // Iterate through each row in the data stream and move it to rawRaster array
        while ((index < length) && (outOffset < arraySize)) {
            // rle packet length, data is stored as 2's complement
            byte packetLength = data[index];
            int nRun = Math.abs(packetLength) + 1;
            index += 1;
            if ((packetLength >= 0) && (packetLength <= 127)) {
                if (index + nRun > length) {
                    // Limit the run to the data available in the block
                    nRun = length - index;
                }
                if (currentlyFilledcurrentRaster + nRun > currentRaster.length) {
                    // Some data to write from previous row, append remaining part of run and move
                    // the current complete row to output
                    if (currentlyFilledcurrentRaster > 0) {
                        System.arraycopy(data, index, currentRaster, currentlyFilledcurrentRaster,
                                currentRaster.length - currentlyFilledcurrentRaster);
                        // Move the current complete row to raw raster
                        System.arraycopy(currentRaster, 0, rawRaster, outOffset, rasterRowSink.getSourceWidthInBytes());
                        index += currentRaster.length - currentlyFilledcurrentRaster;
                        nRun -= (currentRaster.length - currentlyFilledcurrentRaster);
                        currentRaster = new byte[currentRaster.length];
                        currentlyFilledcurrentRaster = 0;
                        outOffset += rasterRowSink.getSourceWidthInBytes();
                    }
                    // Write remaining complete rows
                    int nRows = Math.min(nRun / currentRaster.length,
                            (arraySize - outOffset) / currentRaster.length);
                    System.arraycopy(data, index, rawRaster, outOffset, currentRaster.length * nRows);
                    // advance the output offset
                    outOffset += currentRaster.length * nRows;
                    currentlyFilledcurrentRaster = 0;
                    index += currentRaster.length * nRows;
                    nRun -= currentRaster.length * nRows;
                    currentRaster = new byte[currentRaster.length];
                    nRun = Math.min(nRun, currentRaster.length);
                    System.arraycopy(data, index, currentRaster, 0, nRun);
                    currentlyFilledcurrentRaster = nRun;
                    index += nRun;
                    // Skip the row padding
                    if (padnByteSpace > 0 && currentlyFilledcurrentRaster == 0)
                        index += padnByteSpace;
                    continue;
                }
                System.arraycopy(data, index, currentRaster, currentlyFilledcurrentRaster, nRun);
                currentlyFilledcurrentRaster += nRun;
                index += nRun;
            } else if ((packetLength > -128) && (packetLength < 0)) {
                if (index >= length) {
                    // Insufficient data
                    break;
                }
                if (currentlyFilledcurrentRaster + nRun > currentRaster.length) {
                    nRun = currentRaster.length - currentlyFilledcurrentRaster;
                }
                Arrays.fill(currentRaster, currentlyFilledcurrentRaster, currentlyFilledcurrentRaster + nRun,
                        data[index]);
                currentlyFilledcurrentRaster += nRun;
                index += 1;
            } else {
                // No-op packet: header already consumed
            }
            // Current row completely filled
            if (currentlyFilledcurrentRaster == rasterRowSink.getSourceWidthInBytes()) {
                System.arraycopy(currentRaster, 0, rawRaster, outOffset, rasterRowSink.getSourceWidthInBytes());
                currentRaster = new byte[currentRaster.length];
                currentlyFilledcurrentRaster = 0;
                // Reset the current raster array to 0s
                Arrays.fill(currentRaster, (byte) 0);
                outOffset += rasterRowSink.getSourceWidthInBytes();
                if (multipleNByteFilling > 0)
                    index += 2;
            }
        }
        try {
            output.write(rawRaster, 0, rawRaster.length);
        } catch (IOException ex) {
            throw new RuntimeException("Error in writing raster data to buffer", ex);
        }
        rasterRowSink.addRowCount(LFNumberOfRows);
        return outOffset;
    }
}
