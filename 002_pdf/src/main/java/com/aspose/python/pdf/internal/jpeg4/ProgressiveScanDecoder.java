/*
 * Decodes a sequential Huffman-coded scan one set of blocks at a time. For each scan component, a
 * DC difference is decoded and added to that component's predictor in symbolBuffer. AC run/size
 * symbols then fill the rest of a fresh block in zigzag order. reset must run first, because it
 * binds the tables and restarts the countdown and bit state. Each processChunk call counts down
 * toward the next expected RST marker.
 */
package com.aspose.python.pdf.internal.jpeg4;

import com.aspose.python.pdf.internal.jpeg2.Block;
import com.aspose.python.pdf.internal.jpeg2.ComponentSpec;
import com.aspose.python.pdf.internal.jpeg2.HuffmanTable;
import com.aspose.python.pdf.internal.jpeg2.JpegBlockBuffer;
import com.aspose.python.pdf.internal.jpeg2.JpegCoefficients;
import com.aspose.python.pdf.internal.jpegcommon.JpegConstants;
import com.aspose.python.pdf.internal.jpegcommon.ZigZag;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

import java.util.Iterator;

/**
 * Реализация метода декодирования последовательного сжатия по алгоритму Хаффмана
 */
public class ProgressiveScanDecoder extends DeflateDecoderBase {
    /**
     * Both table arrays are indexed by the component's position in the scan, not by table id, and
     * reset fills them.
     */
    private final HuffmanTable[] dcTables;
    private final HuffmanTable[] acTables;
    private int restartCountdown;
    /**
     * Bit-reader state for the decode helpers. They work on a one-element holder array, and the
     * result is copied back into this field after every call.
     */
    private DecodeState bitState = new DecodeState();

    public ProgressiveScanDecoder(JpegCoefficients input) {
        super(input);
        this.input = input;
        dcTables = new HuffmanTable[10];
        acTables = new HuffmanTable[10];
        restartCountdown = this.input.getRestartInterval();
        bitState = new DecodeState();
    }

    /**
     * Returns false as soon as decodeSymbol or ensureBits reports failure, leaving the current
     * block partly filled. On success the new blocks are stored back into the buffer.
     */
    @Override
    public boolean processChunk(JpegBlockBuffer buffer) {
        Block[] components = buffer.getBlocks();
        if (input.getRestartInterval() != 0 && restartCountdown == 0) {
            readRestartMarker();
        }

        for (int c = 0; c < input.getScanSpec().getComponentCount(); c++) {
            components[c] = new Block();
            int dcDiff = 0;
            int dcDeltaBit = 0;
            boolean success;

            // One-element arrays act as in/out parameters: ref carries decoded values and
            // bitStateRef carries the bit state.
            int[] ref = new int[]{dcDeltaBit};
            int acSymbol;
            DecodeState[] bitStateRef = new DecodeState[]{this.bitState};
            success = decodeSymbol(this.dcTables[c], ref, bitStateRef);

            dcDeltaBit = ref[0];
            bitStateRef[0].copyTo(bitState);

            if (!success) {
                return false;
            }

            if (dcDeltaBit != 0) {
                bitStateRef[0] = bitState;
                success = ensureBits(dcDeltaBit, bitStateRef);
                bitStateRef[0].copyTo(bitState);
                if (!success) {
                    return false;
                }
                bitStateRef[0] = bitState;
                ref[0] = readBits(dcDeltaBit, bitStateRef);
                bitStateRef[0].copyTo(bitState);
                dcDiff = extendSign(ref[0], dcDeltaBit);
            }
            int dcDelta = (dcDiff);
            // The difference is added to the running DC kept at the component's frame index, so
            // each component has its own predictor.
            dcDiff = (dcDelta + symbolBuffer[input.getScanSpec().getComponentIndices()[c]]);
            symbolBuffer[input.getScanSpec().getComponentIndices()[c]] = dcDiff;
            components[c].getCoefficients()[0] = ((short) (dcDiff));
            for (int k = 1; k < JpegConstants.BLOCK_SIZE; k++) {
                ref[0] = dcDiff;
                bitStateRef[0] = bitState;
                success = decodeSymbol(acTables[c], ref, bitStateRef);
                acSymbol = ref[0];
                bitStateRef[0].copyTo(bitState);
                if (!success) {
                    return false;
                }
                // The high nibble is the count of zeros to skip and the low nibble is the value's
                // bit length. For example, symbol 0x23 skips 2 zeros and then reads 3 bits.
                int run = acSymbol >> 4;
                int numBits = acSymbol & 15;

                if (numBits != 0) {
                    k += run;
                    bitStateRef[0] = bitState;
                    success = ensureBits(numBits, bitStateRef);
                    bitStateRef[0].copyTo(bitState);
                    if (!success) {
                        return false;
                    }

                    bitStateRef[0] = bitState;
                    ref[0] = readBits(numBits, bitStateRef);
                    bitStateRef[0].copyTo(bitState);
                    int value = extendSign(ref[0], numBits);
                    components[c].getCoefficients()[ZigZag.ZIGZAG_ORDER[k]] = (short) (value);
                } else {
                    // Size 0 with run 15 is a ZRL: k advances 15 here plus 1 in the loop, skipping
                    // 16 zeros. Any other size-0 symbol ends the block.
                    if (run != 15) {
                        break;
                    }
                    k += 15;
                }
            }
        }

        buffer.setBlocks(components);
        restartCountdown--;
        return true;
    }

    /**
     * For each scan position, binds the AC table (class 1) and the DC table (other classes) whose
     * ids match the component's. It then restarts the countdown and starts a fresh bit state.
     */
    @Override
    public void reset() {
        for (int c = 0; c < input.getScanSpec().getComponentCount(); c++) {
            int blockIndex = getInput().getScanSpec().getComponentIndices()[c];
            ComponentSpec component = input.getComponents().getItems()[blockIndex];
            Iterator<HuffmanTable> tableIterator = input.getHuffmanTableMap().getValues().iterator();
            while (tableIterator.hasNext()) {
                HuffmanTable table = tableIterator.next();
                if ((table.getTableClass() & 0xFF) == 1) {
                    if ((table.getId() & 0xFF) == (component.getAcTableId() & 0xFF)) {
                        acTables[c] = table;
                    }
                } else if ((table.getId() & 0xFF) == (component.getDcTableId() & 0xFF)) {
                    dcTables[c] = table;
                }
            }
        }

        restartCountdown = input.getRestartInterval();
        bitState = new DecodeState();
    }

    /**
     * Runs when the countdown has reached zero. It discards buffered bits and restarts the
     * countdown. The next byte must be 208 to 215 (RST0 to RST7), which zeroes every DC predictor;
     * any other byte throws.
     */
    private void readRestartMarker() {
        bitState.bits = 0;
        restartCountdown = input.getRestartInterval();
        byte marker = bitReader.readByte();
        // RST0..RST7 markers
        if ((marker & 0xFF) >= 208 && (marker & 0xFF) <= 215) {
            for (int i = 0; i < symbolBuffer.length; i++) {
                symbolBuffer[i] = 0;
            }
        } else {
            throw new SystemException2("Invalid jpeg marker");
        }
    }
}
