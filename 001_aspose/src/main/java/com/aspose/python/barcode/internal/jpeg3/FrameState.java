/*
 * Holds frame-level state shared while a JPEG is decoded. This covers width and height, bits per
 * sample, the frame header, Huffman and quantization table maps keyed by byte id, block sizing
 * values, a restart count and the list of scan headers. index marks the scan being processed, and
 * getCurrentScanInfo reads scanInfos at that position. isReady reports whether a frame header
 * exists and a nonzero scan count has been set.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.renderoptions.PagedRenderSettings;

public class FrameState {
    // Index of the current scan in scanInfos.
    public int index = 0;

    private int width;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final ScanHeader getCurrentScanInfo() {
        // Reads scanInfos at index without checking it first, so index must lie within the list;
        // GenericList2.getAt decides what happens when it does not.
        return this.scanInfos.getAt(this.index);
    }

    private int height;

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    private HashDictionary<Byte, HuffmanTable> huffmanMap;

    public final HashDictionary<Byte, HuffmanTable> getHuffmanMap() {
        return huffmanMap;
    }

    public final void setHuffmanMap(HashDictionary<Byte, HuffmanTable> value) {
        huffmanMap = value;
    }

    private int restartCount;

    public final int getRestartCount() {
        return restartCount;
    }

    public final void setRestartCount(int value) {
        restartCount = value;
    }

    private SymbolHeader frame;

    public final SymbolHeader getFrame() {
        return frame;
    }

    public final void setFrame(SymbolHeader value) {
        frame = value;
    }

    private PagedRenderSettings imageHeader;

    public final PagedRenderSettings getImageHeader() {
        return imageHeader;
    }

    public final void setImageHeader(PagedRenderSettings value) {
        imageHeader = value;
    }

    private int blockStride;

    public final int getBlockStride() {
        return blockStride;
    }

    public final void setBlockStride(int value) {
        blockStride = value;
    }

    private int blockSize;

    public final int getBlockSize() {
        return blockSize;
    }

    public final void setBlockSize(int value) {
        blockSize = value;
    }

    private HashDictionary<Byte, QuantTable> acMap;

    public final HashDictionary<Byte, QuantTable> getAcMap() {
        return acMap;
    }

    public final void setAcMap(HashDictionary<Byte, QuantTable> value) {
        acMap = value;
    }

    private BitWriter2 quantState;

    public final BitWriter2 getQuantState() {
        return quantState;
    }

    public final void setQuantState(BitWriter2 value) {
        quantState = value;
    }

    private int scanCount;

    public final int getScanCount() {
        return scanCount;
    }

    public final void setScanCount(int value) {
        scanCount = value;
    }

    /**
     * Starts as an empty list. setScanInfos swaps the list but leaves index unchanged, so a caller
     * that replaces the list must also set index if the old position no longer applies.
     */
    private GenericList2<ScanHeader> scanInfos = new GenericList2<ScanHeader>();

    public final GenericList2<ScanHeader> getScanInfos() {
        return scanInfos;
    }

    public final void setScanInfos(GenericList2<ScanHeader> value) {
        scanInfos = value;
    }

    public final boolean isReady() {
        // Tests the scanCount field, not the size of scanInfos. The list may already hold headers
        // while this still returns false, until setScanCount sets a nonzero value.
        return (this.getFrame() != null && this.getScanCount() != 0);
    }

    private int bitsPerSample;

    public final int getBitsPerSample() {
        return bitsPerSample;
    }

    public final void setBitsPerSample(int value) {
        bitsPerSample = value;
    }
}
