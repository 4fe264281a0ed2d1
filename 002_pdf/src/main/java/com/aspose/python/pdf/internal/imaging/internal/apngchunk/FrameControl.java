package com.aspose.python.pdf.internal.imaging.internal.apngchunk;

import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;

/**
 * The APNG frame control (fcTL) of one frame: its sequence number, size and offset on the canvas,
 * its delay as a fraction of seconds (numerator / denominator; a denominator of 0 means 1/100 s),
 * and its dispose (0 none, 1 background, 2 previous) and blend (0 source, 1 over) operations.
 */
public class FrameControl extends ChunkPayload {
    private int sequenceNumber;
    private int width;
    private int height;
    private int xOffset;
    private int yOffset;
    private int delayNumerator;
    private int delayDenominator;
    private byte disposeOp;
    private byte blendOp;

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int value) {
        sequenceNumber = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getXOffset() {
        return xOffset;
    }

    public void setXOffset(int value) {
        xOffset = value;
    }

    public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int value) {
        yOffset = value;
    }

    public int getDelayNumerator() {
        return delayNumerator;
    }

    public void setDelayNumerator(int value) {
        delayNumerator = value;
    }

    public int getDelayDenominator() {
        return delayDenominator;
    }

    public void setDelayDenominator(int value) {
        delayDenominator = value;
    }

    public byte getDisposeOp() {
        return disposeOp;
    }

    public void setDisposeOp(byte value) {
        disposeOp = value;
    }

    public byte getBlendOp() {
        return blendOp;
    }

    public void setBlendOp(byte value) {
        blendOp = value;
    }

    /**
     * Writes the fcTL chunk: sequence number, width, height, x and y offset (four bytes each),
     * delay numerator and denominator (two bytes each), dispose and blend operation (one byte
     * each), big-endian.
     */
    public void writeTo(PngStream stream) {
        byte[] data = new byte[26];
        putInt(data, 0, sequenceNumber);
        putInt(data, 4, width);
        putInt(data, 8, height);
        putInt(data, 12, xOffset);
        putInt(data, 16, yOffset);
        data[20] = (byte) (delayNumerator >> 8);
        data[21] = (byte) delayNumerator;
        data[22] = (byte) (delayDenominator >> 8);
        data[23] = (byte) delayDenominator;
        data[24] = disposeOp;
        data[25] = blendOp;
        stream.writeChunk("fcTL", data);
    }

    private static void putInt(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 24);
        data[offset + 1] = (byte) (value >> 16);
        data[offset + 2] = (byte) (value >> 8);
        data[offset + 3] = (byte) value;
    }
}
