package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.jpeg.FrameHeaderParams;

/**
 * The parameters of a JPEG-LS frame to write: size, sample depth, component count and sampling
 * factors, the allowed lossy error (NEAR), the interleave mode (ILV) and the preset coding
 * parameters. initialize() works out the maximum sampling factors and each component's subsampled
 * rows and columns. Samples below 8 bits are taken from the high bits of their bytes.
 */
public class JpegLsParams implements ChannelInfo {
    private int width;
    private int height;
    private int bitsPerSample;
    private int componentsCount;
    private int allowedLossyError;
    private int interleaveMode;
    private FrameHeaderParams preset;
    private byte[] horizontalFactors;
    private byte[] verticalFactors;
    private byte maxHorizontal = 1;
    private byte maxVertical = 1;
    private int[] rowCounts;
    private int[] columnCounts;

    public void setWidth(int value) {
        width = value;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setHeight(int value) {
        height = value;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setBitsPerSample(int value) {
        bitsPerSample = value;
    }

    @Override
    public int getBitsPerComponent() {
        return bitsPerSample;
    }

    @Override
    public int getTargetBits() {
        return bitsPerSample;
    }

    public void setComponentsCount(int value) {
        componentsCount = value;
    }

    public int getComponentsCount() {
        return componentsCount;
    }

    @Override
    public int getChannelCount() {
        return componentsCount;
    }

    public void setAllowedLossyError(int value) {
        allowedLossyError = value;
    }

    public int getAllowedLossyError() {
        return allowedLossyError;
    }

    public void setInterleaveMode(int value) {
        interleaveMode = value;
    }

    public int getInterleaveMode() {
        return interleaveMode;
    }

    public void setPreset(FrameHeaderParams value) {
        preset = value;
    }

    public FrameHeaderParams getPreset() {
        return preset;
    }

    public void setHorizontalSampling(byte[] value) {
        horizontalFactors = value;
    }

    public void setVerticalSampling(byte[] value) {
        verticalFactors = value;
    }

    @Override
    public byte[] getHorizontalFactors() {
        return horizontalFactors;
    }

    @Override
    public byte[] getVerticalFactors() {
        return verticalFactors;
    }

    @Override
    public byte getHorizontalSampling() {
        return maxHorizontal;
    }

    @Override
    public byte getVerticalSampling() {
        return maxVertical;
    }

    @Override
    public int[] getRowCounts() {
        return rowCounts;
    }

    @Override
    public int[] getColumnCounts() {
        return columnCounts;
    }

    @Override
    public int getShiftMode() {
        return 0;
    }

    /**
     * The interleave mode: 0 writes one component per scan.
     */
    @Override
    public int getLayout() {
        return interleaveMode;
    }

    /**
     * Works out the maximum sampling factors and the subsampled size of each component (rounded
     * up). Call after the size, count and factors are set.
     */
    public void initialize() {
        maxHorizontal = 1;
        maxVertical = 1;
        for (int i = 0; i < componentsCount; i++) {
            maxHorizontal = (byte) Math.max(maxHorizontal & 0xFF, horizontalFactors[i] & 0xFF);
            maxVertical = (byte) Math.max(maxVertical & 0xFF, verticalFactors[i] & 0xFF);
        }
        rowCounts = new int[componentsCount];
        columnCounts = new int[componentsCount];
        for (int i = 0; i < componentsCount; i++) {
            columnCounts[i] = (width * (horizontalFactors[i] & 0xFF) + (maxHorizontal & 0xFF) - 1) / (maxHorizontal & 0xFF);
            rowCounts[i] = (height * (verticalFactors[i] & 0xFF) + (maxVertical & 0xFF) - 1) / (maxVertical & 0xFF);
        }
    }
}
