/*
 * Collects the mutable state of one JPEG decode in a single object: the input stream, table maps
 * keyed by integer id, the frame and scan headers, LSE parameters, a bit cursor, the MCU row and
 * column reached, coefficient arrays, component and scan counts, and a TIFF tile reader. The
 * constructor supplies only the input stream. The two maps start empty and the bit cursor starts
 * as a new EncoderState. Every other field starts null, zero or false until decoding code fills it
 * through the setters.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.codec3.EncoderState;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.contexts.FrameContext;

public class DecoderState {
    private boolean restartPending;

    /**
     * Maps integer ids to HuffmanTable objects; setBlockMap replaces the whole map rather than
     * merging into it.
     */
    private HashDictionary<Integer, HuffmanTable> blockMap = new HashDictionary<>();

    private ByteBuffer2 huffmanTables;

    /**
     * Maps integer ids to QuantTable objects; like blockMap, its setter replaces the map
     * wholesale.
     */
    private HashDictionary<Integer, QuantTable> coefficientMap = new HashDictionary<>();

    /**
     * Created once and never reassigned. getBitCursor hands out this same instance, so changes
     * made through the returned reference persist in this state.
     */
    private EncoderState bitCursor = new EncoderState();

    private JpegInputStream decoder;

    private FrameContext streamBuffer;

    private SymbolHeader frame;

    private ScanHeader scanInfo;

    private LseParameters colorTransform;

    public DecoderState(JpegInputStream decoder) {
        this.decoder = decoder;
    }

    public final HashDictionary<Integer, HuffmanTable> getBlockMap() {
        return blockMap;
    }

    public final void setBlockMap(HashDictionary<Integer, HuffmanTable> value) {
        blockMap = value;
    }

    private boolean headerRead;

    public final boolean isHeaderRead() {
        return headerRead;
    }

    public final void setHeaderRead(boolean value) {
        headerRead = value;
    }

    public final ByteBuffer2 getHuffmanTables() {
        return huffmanTables;
    }

    public final void setHuffmanTables(ByteBuffer2 value) {
        huffmanTables = value;
    }

    public final boolean isRestartPending() {
        return restartPending;
    }

    public final void setRestartPending(boolean value) {
        restartPending = value;
    }

    public final SymbolHeader getFrame() {
        return frame;
    }

    public final void setFrame(SymbolHeader value) {
        frame = value;
    }

    public final FrameContext getStreamBuffer() {
        return streamBuffer;
    }

    public final void setStreamBuffer(FrameContext value) {
        streamBuffer = value;
    }

    public final ScanHeader getScanInfo() {
        return scanInfo;
    }

    public final void setScanInfo(ScanHeader value) {
        scanInfo = value;
    }

    public final LseParameters getColorTransform() {
        return colorTransform;
    }

    public final void setColorTransform(LseParameters value) {
        colorTransform = value;
    }

    private int mcuRow;

    public final int getMcuRow() {
        return mcuRow;
    }

    public final void setMcuRow(int value) {
        mcuRow = value;
    }

    private int mcuColumn;

    public final int getMcuColumn() {
        return mcuColumn;
    }

    public final void setMcuColumn(int value) {
        mcuColumn = value;
    }

    /**
     * The getter returns the array reference itself, so writes through it change this state's
     * coefficients.
     */
    private int[][] coefficients;

    public final int[][] getCoefficients() {
        return coefficients;
    }

    public final void setCoefficients(int[][] value) {
        coefficients = value;
    }

    public final HashDictionary<Integer, QuantTable> getCoefficientMap() {
        return coefficientMap;
    }

    public final void setCoefficientMap(HashDictionary<Integer, QuantTable> value) {
        coefficientMap = value;
    }

    public final EncoderState getBitCursor() {
        return bitCursor;
    }

    public final void copyBitCursorInto(EncoderState empty) {
        // The copy runs through the argument's copyInto with this state's own cursor, so
        // EncoderState.copyInto decides which object is overwritten, not this method's name.
        empty.copyInto(this.bitCursor);
    }

    public final JpegInputStream getDecoder() {
        return decoder;
    }

    public final void setDecoder(JpegInputStream value) {
        decoder = value;
    }

    private int componentCount;

    public final int getComponentCount() {
        return componentCount;
    }

    public final void setComponentCount(int value) {
        componentCount = value;
    }

    private int scanCount;

    public final int getScanCount() {
        return scanCount;
    }

    public final void setScanCount(int value) {
        scanCount = value;
    }

    /**
     * The JPEG tables of an old-style JPEG TIFF tile, set by the TIFF reader; null for a plain JPEG.
     */
    private com.aspose.python.barcode.internal.tiffjpeg.TileBlockReader blockReader;

    public final com.aspose.python.barcode.internal.tiffjpeg.TileBlockReader getBlockReader() {
        return blockReader;
    }

    public final void setBlockReader(com.aspose.python.barcode.internal.tiffjpeg.TileBlockReader value) {
        blockReader = value;
    }
}
