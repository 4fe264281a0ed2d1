package com.aspose.python.pdf.internal.imaging.internal.entropy;

import com.aspose.python.pdf.internal.imaging.internal.encoder.BufferedByteSource;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncodingState;
import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;

/**
 * Reads the Huffman-coded data of a scan (JPEG Annex F and G): a bit reader over the entropy-coded
 * segment that removes stuffed zero bytes, stops at the next marker and handles restart markers.
 * A marker met in the data is pushed back to the source, so the marker loop reads it after the
 * scan.
 */
public abstract class EntropyDecoder {
    private final EncodingState state;
    private long bitBuffer;
    private int bitCount;
    private int marker;
    private boolean endOfData;
    private int mcusToRestart;
    private int nextRestart;

    /**
     * The DC prediction of each frame component.
     */
    protected int[] previousDc;

    protected EntropyDecoder(EncodingState state) {
        this.state = state;
    }

    protected EncodingState getState() {
        return state;
    }

    /**
     * Resets the reader and the predictions for a new scan; the scan header has been read.
     */
    public void startScan() {
        bitBuffer = 0;
        bitCount = 0;
        marker = 0;
        endOfData = false;
        nextRestart = 0;
        mcusToRestart = state.getRestartInterval();
        previousDc = new int[state.getHeader().getComponents().length];
        resetScan();
    }

    /**
     * Resets what a restart interval resets besides the DC predictions.
     */
    protected void resetScan() {
    }

    /**
     * Decodes the next MCU into the blocks, one per block slot of the scan's MCU, as natural-order
     * coefficients that are not dequantized. Returns the number of blocks, or -1 when the data has
     * ended.
     */
    public int decodeMcu(short[][] blocks) {
        if (!beginMcu()) {
            return -1;
        }
        return decodeBlocks(blocks);
    }

    protected abstract int decodeBlocks(short[][] blocks);

    /**
     * Processes a due restart marker, then tells whether data is left for an MCU.
     */
    protected boolean beginMcu() {
        if (state.getRestartInterval() > 0) {
            if (mcusToRestart == 0) {
                processRestart();
                mcusToRestart = state.getRestartInterval();
            }
            mcusToRestart--;
        }
        return !(endOfData || (marker != 0 && bitCount == 0));
    }

    private void processRestart() {
        // The bits left before the marker are padding.
        bitBuffer = 0;
        bitCount = 0;
        if (marker == 0) {
            fill(true);
        }
        if (marker == (0xd0 | nextRestart)) {
            marker = 0;
            state.getInput().setPushedBack(0);
        }
        nextRestart = (nextRestart + 1) & 7;
        for (int i = 0; i < previousDc.length; i++) {
            previousDc[i] = 0;
        }
        resetScan();
    }

    /**
     * Tops the bit buffer up to more than 24 bits; past a marker or the end of the data it adds
     * zero bits. With untilMarker it only looks for the next marker.
     */
    private void fill(boolean untilMarker) {
        BufferedByteSource source = state.getInput();
        int[] value = new int[1];
        while (untilMarker ? marker == 0 && !endOfData : bitCount <= 24) {
            int b = 0;
            if (marker == 0 && !endOfData) {
                if (!source.readUByte(value)) {
                    endOfData = true;
                } else {
                    b = value[0];
                    if (b == 0xff) {
                        int next;
                        do {
                            if (!source.readUByte(value)) {
                                endOfData = true;
                                break;
                            }
                            next = value[0];
                        } while (next == 0xff);
                        if (!endOfData && value[0] != 0) {
                            marker = value[0];
                            source.setPushedBack(marker);
                            b = 0;
                        } else if (endOfData) {
                            b = 0;
                        }
                    }
                }
            }
            if (untilMarker) {
                continue;
            }
            bitBuffer = (bitBuffer << 8) | b;
            bitCount += 8;
        }
    }

    protected int getBit() {
        if (bitCount == 0) {
            fill(false);
        }
        bitCount--;
        return (int) (bitBuffer >> bitCount) & 1;
    }

    protected int getBits(int count) {
        if (count == 0) {
            return 0;
        }
        if (bitCount < count) {
            fill(false);
        }
        bitCount -= count;
        return (int) (bitBuffer >> bitCount) & ((1 << count) - 1);
    }

    /**
     * Decodes one symbol; a code the table does not hold gives 0.
     */
    protected int decodeSymbol(HuffmanTable table) {
        if (table == null) {
            return 0;
        }
        int code = getBit();
        for (int length = 1; length <= 16; length++) {
            if (code <= table.getMaxCode(length)) {
                int symbol = table.getSymbol(length, code);
                return symbol < 0 ? 0 : symbol;
            }
            code = (code << 1) | getBit();
        }
        return 0;
    }

    /**
     * Turns the additional bits of a difference category into the signed value (Annex F.2.2.1).
     */
    protected static int extend(int value, int category) {
        return category == 0 ? 0 : value < (1 << (category - 1)) ? value - (1 << category) + 1 : value;
    }

    protected HuffmanTable getDcTable(ComponentInfo component) {
        return state.getHuffmanTables().get(component.getDcTable() & 0x0f);
    }

    protected HuffmanTable getAcTable(ComponentInfo component) {
        return state.getHuffmanTables().get(0x10 | (component.getAcTable() & 0x0f));
    }

    /**
     * The frame component of a block slot of the current MCU.
     */
    protected int getComponentIndex(int block) {
        return state.getScan().getMcuComponents()[block];
    }

    protected ComponentInfo getComponent(int index) {
        return state.getHeader().getComponents()[index];
    }
}
