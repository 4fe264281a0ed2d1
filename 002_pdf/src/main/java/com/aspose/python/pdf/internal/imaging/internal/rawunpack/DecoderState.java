/*
 * Mutable holder for the parameters and tables of one decode, with no logic beyond preallocating
 * arrays. Getters hand out the stored arrays themselves and setters keep the passed reference.
 * Code that fills a table through a getter therefore changes this state directly, and two states
 * given the same array share it.
 */
package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

public class DecoderState {
    private int componentCount;
    private int precision;
    private int colorSpace;
    private int restartInterval;
    private int pixelDepth;
    private int rowStride;
    private int samples;
    private int[] predictorTable;
    private int[][] huffmanDc;
    private int[][] huffmanAc;

    private int[] lookupTable;
    private int scanIndex;
    private int[] quantTable;

    /**
     * Preallocates six predictor entries, a 64-entry quantization table, and 20 DC and 20 AC slots
     * whose rows stay null until assigned. lookupTable alone starts null, so it must be set before
     * it is read.
     */
    public DecoderState() {
        predictorTable = new int[6];
        huffmanDc = new int[20][];
        huffmanAc = new int[20][];
        quantTable = new int[64];
    }

    /**
     * Returns the live array, not a copy, so writing huffmanDc[i] through it installs a table for
     * every holder of this state.
     */
    public final int[][] getHuffmanDc() {
        return huffmanDc;
    }

    public final void setHuffmanDc(int[][] huffmanDc) {
        this.huffmanDc = huffmanDc;
    }

    public final int[][] getHuffmanAc() {
        return huffmanAc;
    }

    public final void setHuffmanAc(int[][] huffmanAc) {
        this.huffmanAc = huffmanAc;
    }

    public final int[] getQuantTable() {
        return quantTable;
    }

    public final void setQuantTable(int[] quantTable) {
        this.quantTable = quantTable;
    }

    public final int getScanIndex() {
        return scanIndex;
    }

    public final void setScanIndex(int scanIndex) {
        this.scanIndex = scanIndex;
    }

    public int getComponentCount() {
        return componentCount;
    }

    public void setComponentCount(int componentCount) {
        this.componentCount = componentCount;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public int getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(int colorSpace) {
        this.colorSpace = colorSpace;
    }

    public int getRestartInterval() {
        return restartInterval;
    }

    public void setRestartInterval(int restartInterval) {
        this.restartInterval = restartInterval;
    }

    public int getPixelDepth() {
        return pixelDepth;
    }

    public void setPixelDepth(int pixelDepth) {
        this.pixelDepth = pixelDepth;
    }

    public int getRowStride() {
        return rowStride;
    }

    public void setRowStride(int rowStride) {
        this.rowStride = rowStride;
    }

    public int getSamples() {
        return samples;
    }

    public void setSamples(int samples) {
        this.samples = samples;
    }

    public int[] getPredictorTable() {
        return predictorTable;
    }

    public void setPredictorTable(int[] predictorTable) {
        this.predictorTable = predictorTable;
    }

    public int[] getLookupTable() {
        return lookupTable;
    }

    public void setLookupTable(int[] lookupTable) {
        this.lookupTable = lookupTable;
    }


}
