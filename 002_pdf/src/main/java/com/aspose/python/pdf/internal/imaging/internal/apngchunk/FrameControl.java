package com.aspose.python.pdf.internal.imaging.internal.apngchunk;

import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;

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
}
