package com.aspose.python.pdf.internal.imaging.internal.psd;

/**
 * Unpacks the bytes of one channel of a row of PSD image data into ARGB pixels: each
 * implementation handles one color mode and depth.
 */
public interface CipherEngine
{
    /**
     * Writes channel channelIndex of width pixels, read from psdData at bufferIndex, into argb
     * from argbStartIndex; bufferPos is the position of the data in its row buffer.
     */
    void unpack(int channelIndex, int[] argb, int argbStartIndex, int width, byte[] psdData, int bufferIndex, int bufferPos);
}
