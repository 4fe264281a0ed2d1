/*
 * Huffman-encodes the quantized coefficient blocks of one JPEG scan in two passes over the same
 * blocks. restart allocates per-table frequency arrays. encodeBlocks or encodeBlocksWithTables
 * tallies the DC size categories and AC run/size symbols each block would produce, and buildTables
 * turns those tallies into one DC and one AC table per distinct destination. prepareTables binds
 * the scan's DC and AC tables by destination and resets DC predictions and the restart countdown.
 * encode then writes each MCU through the scan's bit writer, inserting RSTn markers every
 * getChannels MCUs when that value is nonzero.
 */
package com.aspose.python.barcode.internal.huffman;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.jpeg.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg.JpegScanState;
import com.aspose.python.barcode.internal.jpeg.QuantTable2;
import com.aspose.python.barcode.internal.jpeg.ScanHeader;
import com.aspose.python.barcode.internal.jpegcommon.JpegConstants;
import com.aspose.python.barcode.internal.jpegcommon.ZigZag;

public class HuffmanEncoder extends HuffmanEncoderBase {
    /**
     * Previous DC value per component; DC coefficients are written as differences from it.
     */
    private final int[] lastDc = new int[JpegConstants.COMPONENT_ID_COUNT];
    /**
     * Symbol counts per AC table destination, 257 entries each once restart has run; entry 256 is
     * reserved by buildCodeTable.
     */
    private final long[][] acFreq = new long[JpegConstants.TABLE_ID_COUNT][];
    private final com.aspose.python.barcode.internal.jpeg.HuffmanTable[] acTables = new com.aspose.python.barcode.internal.jpeg.HuffmanTable[JpegConstants.TABLE_ID_COUNT];
    private final long[][] dcFreq = new long[JpegConstants.TABLE_ID_COUNT][];
    private final com.aspose.python.barcode.internal.jpeg.HuffmanTable[] dcTables = new com.aspose.python.barcode.internal.jpeg.HuffmanTable[JpegConstants.TABLE_ID_COUNT];
    /**
     * Cycles through 0..7, written as the markers 0xFF, 208 + n (RST0..RST7).
     */
    private int restartIndex;
    /**
     * MCUs left before the next restart marker, shared by the counting and writing passes.
     */
    private int restartCountdown;

    public HuffmanEncoder(JpegScanState scan) {
        super(scan);
    }

    @Override
    public com.aspose.python.barcode.internal.jpeg.HuffmanTable[] buildTables() {
        GenericList2<com.aspose.python.barcode.internal.jpeg.HuffmanTable> tables = new GenericList2<com.aspose.python.barcode.internal.jpeg.HuffmanTable>();

        boolean[] writtenDcTable = new boolean[JpegConstants.TABLE_ID_COUNT];
        boolean[] writtenAcTable = new boolean[JpegConstants.TABLE_ID_COUNT];

        ScanHeader scanData = getScan().getScanData();
        // Components that share a destination get one table, built from their combined counts; the
        // written flags stop duplicates.
        for (int i = 0; i < scanData.componentIds.length; i++) {
            byte dcNibble = getScan().getFrame().getComponents()[scanData.componentIds[i]].getHighNibble();
            byte acNibble = getScan().getFrame().getComponents()[scanData.componentIds[i]].getLowNibble();

            if (!writtenDcTable[dcNibble & 0xff]) {
                // buildCodeTable rewrites the frequency array it is given, so these counts are
                // used up here.
                com.aspose.python.barcode.internal.jpeg.HuffmanTable table = this.buildCodeTable(this.dcFreq[dcNibble & 0xff]);
                table.setTableClass((byte) 0);
                table.setDestination(dcNibble);
                tables.add3(table);
                writtenDcTable[dcNibble & 0xff] = true;
            }

            if (!writtenAcTable[acNibble & 0xff]) {
                com.aspose.python.barcode.internal.jpeg.HuffmanTable table = this.buildCodeTable(this.acFreq[acNibble & 0xff]);
                table.setDestination(acNibble);
                table.setTableClass((byte) 1);
                tables.add3(table);
                writtenAcTable[acNibble & 0xff] = true;
            }
        }

        return tables.toArray(new com.aspose.python.barcode.internal.jpeg.HuffmanTable[0]);
    }

    @Override
    public void encode(QuantTable2[] blocks) {
        if ((getScan().getChannels() != 0)) {
            // A countdown of zero on entry means a full interval has been written since the last
            // marker.
            if ((restartCountdown == 0)) {
                this.emitRestart(restartIndex);
            }
        }

        for (int i = 0; (i < getScan().getFieldCount()); i++) {
            int imgComponentId = getScan().getScanData().getPredictors()[i];
            ComponentInfo scanComponent = getScan().getFrame().getComponents()[imgComponentId];

            // The DC table comes from the component's high nibble, the AC table from its low
            // nibble, and the prediction from its component id.
            this.writeBlock(blocks[i].getCoefficients(), this.lastDc[scanComponent.getComponentId() & 0xff], this.dcTables[scanComponent.getHighNibble() & 0xff], this.acTables[scanComponent.getLowNibble() & 0xff]);

            this.lastDc[scanComponent.getComponentId() & 0xff] = blocks[i].getCoefficients()[0];
        }

        if ((getScan().getChannels() != 0)) {
            if ((restartCountdown == 0)) {
                // Trace with getChannels 2: prepareTables sets 2, and MCUs 1 and 2 leave it at 1
                // and 0. MCU 3 writes RST0 first, then reloads to 2, moves the index to 1 and ends
                // at 1. MCU 5 writes RST1, and the index wraps from 7 to 0.
                this.restartCountdown = getScan().getChannels();
                this.restartIndex++;
                this.restartIndex &= 0x7;
                this.restartCountdown--;
                return;
            }
            this.restartCountdown--;
        }
    }

    @Override
    public void flush() {
        // Empty bit buffer
        getScan().getSampling().flush();
    }

    @Override
    public void encodeBlocks(QuantTable2[] blocks) {
        // Counting pass only: the same DC differences and run/size symbols that writeBlock would
        // emit are tallied into the frequency arrays, with the predictions cleared where encode
        // writes a restart marker.
        if ((getScan().getChannels() != 0) && (restartCountdown == 0)) {
            // Clears predictions at the same points where encode writes a marker and resets them,
            // so the counted DC differences match the written ones.
            SystemArray.fill(lastDc, 0, lastDc.length);
        }

        for (int i = 0; (i < blocks.length); i++) {
            int imgComponentId = getScan().getScanData().getPredictors()[i];

            countBlock(blocks[i].getCoefficients(), this.lastDc[imgComponentId], this.dcFreq[getScan().getFrame().getComponents()[imgComponentId].getHighNibble() & 0xff], this.acFreq[getScan().getFrame().getComponents()[imgComponentId].getLowNibble() & 0xff]);

            this.lastDc[imgComponentId] = blocks[i].getCoefficients()[0];
        }

        if ((getScan().getChannels() != 0)) {
            if ((restartCountdown == 0)) {
                // The reload mirrors encode, so the counting pass sees the same interval
                // boundaries.
                this.restartCountdown = getScan().getChannels();
            }
            this.restartCountdown--;
        }
    }

    /**
     * Counts like encodeBlocks but walks getFieldCount blocks and leaves the restart countdown
     * untouched.
     */
    public void encodeBlocksWithTables(QuantTable2[] blocks) {
        for (int i = 0; (i < getScan().getFieldCount()); i++) {
            int imgComponentId = getScan().getScanData().getPredictors()[i];

            ComponentInfo comp = getScan().getFrame().getComponents()[imgComponentId];
            countBlock(blocks[i].getCoefficients(), this.lastDc[imgComponentId], this.dcFreq[comp.getHighNibble() & 0xff], this.acFreq[comp.getLowNibble() & 0xff]);

            this.lastDc[imgComponentId] = blocks[i].getCoefficients()[0];
        }
    }

    @Override
    public void prepareTables() {
        for (int i = 0; i < getScan().getFieldCount(); i++) {
            {
                int componentIndex = getScan().getScanData().getPredictors()[i];
                ComponentInfo scanComponent = getScan().getFrame().getComponents()[componentIndex];

                // DC and AC tables share one collection; the class byte separates them, and the
                // destination must match the component's low nibble for AC or high nibble for DC.
                // A later match replaces an earlier one.
                for (com.aspose.python.barcode.internal.jpeg.HuffmanTable table : getScan().getDcTableMap().getTables()) {
                    if ((table.getTableClass() & 0xff) == 1) {
                        if ((table.getDestination() & 0xff) == (scanComponent.getLowNibble() & 0xff)) {
                            this.acTables[scanComponent.getLowNibble() & 0xff] = table;
                        }
                    } else {
                        if ((table.getDestination() & 0xff) == (scanComponent.getHighNibble() & 0xff)) {
                            this.dcTables[scanComponent.getHighNibble() & 0xff] = table;
                        }
                    }
                }
            }
        }

        // Predictions start from zero for the writing pass.
        SystemArray.fill(lastDc, 0, lastDc.length);
        if ((getScan().getChannels() > 0)) {
            this.restartCountdown = getScan().getChannels();
        }
    }

    @Override
    public void restart() {
        ScanHeader header = getScan().getScanData();

        for (int i = 0; (i < header.componentIds.length); i++) {
            // Arrays are allocated only once, so counts build up across restarts; a new array
            // holds 256 symbols plus the reserved slot.
            if (this.dcFreq[getScan().getFrame().getComponents()[header.componentIds[i]].getHighNibble() & 0xff] == null) {
                this.dcFreq[getScan().getFrame().getComponents()[header.componentIds[i]].getHighNibble() & 0xff] = new long[257];
            }

            if (this.acFreq[getScan().getFrame().getComponents()[header.componentIds[i]].getLowNibble() & 0xff] == null) {
                this.acFreq[getScan().getFrame().getComponents()[header.componentIds[i]].getLowNibble() & 0xff] = new long[257];
            }

            // Only the predictions of components in this scan are reset.
            this.lastDc[header.componentIds[i]] = 0;
        }

        if ((getScan().getChannels() > 0)) {
            this.restartCountdown = getScan().getChannels();
        }
    }

    ////
// Accumulates the Huffman symbol frequencies of the DCT block.
////
    public void countBlock(short[] coeffs, int availackend, long[] dcFreq, long[] acFreq) {
        // The DC symbol is the bit count of |diff|: a diff of -5 needs 3 bits, so dcFreq[3] is
        // incremented, and a zero diff counts as category 0.
        int diff = coeffs[0] - availackend;
        if (diff < 0)
            diff = -diff;
        int nbits = 0;
        while (diff != 0) {
            nbits++;
            diff >>= 1;
        }

        ++dcFreq[nbits];

        int r = 0;
        for (int i = 1; (i < JpegConstants.BLOCK_SIZE); i++) {
            // Coefficients are visited in zigzag order, with r counting the zeros before each
            // nonzero value.
            int temp = coeffs[ZigZag.ORDER[i]];

            if ((temp == 0)) {
                r++;
            } else {
                // If run length > 15, must emit special run-length-16 codes (0xF0)
                while ((r > 15)) {
                    ++acFreq[0xF0];
                    r -= 16;
                }

                // For example, two zeros then -6: magnitude 6 needs 3 bits, so symbol (2 << 4) + 3
                // = 0x23 is counted.
                if (temp < 0) {
                    temp = -temp;
                }

                // Find the number of bits needed for the magnitude of the coefficient
                nbits = 1; // There must be at least one bit
                while ((temp >>= 1) != 0) {
                    nbits++;
                }

                // Count the run/size symbol
                ++acFreq[(r << 4) + nbits];

                r = 0;
            }
        }

        // A block whose last zigzag coefficient is nonzero gets no end-of-block symbol.
        if ((r > 0)) {
            // Trailing zeros end with an EOB code (0x00)
            ++acFreq[0x00];
        }
    }

    /**
     * Flushes the bit buffer so the marker starts on a byte boundary, writes 0xFF then 208 +
     * index, and zeroes every DC prediction as the decoder does at a restart.
     */
    private void emitRestart(int restartIndex) {
        // Empty bit buffer
        getScan().getSampling().flush();
        getScan().getSampling().writeByte((byte) 0xFF);
        getScan().getSampling().writeByte((byte) (208 + restartIndex));

        SystemArray.fill(lastDc, 0, lastDc.length);
    }

    private void writeBlock(short[] coeffs, int availackend, com.aspose.python.barcode.internal.jpeg.HuffmanTable dcTable, com.aspose.python.barcode.internal.jpeg.HuffmanTable acTable) {
        int dcBitLength = coeffs[0] - availackend;
        int diff = dcBitLength;
        if (dcBitLength < 0) {
            dcBitLength = -dcBitLength;
            // For negatives the value written is diff - 1, whose low nbits bits are the one's
            // complement of the magnitude: -5 becomes -6, low three bits 010, which extend in the
            // decoder maps back to 2 - 7 = -5.
            diff--;
        }

        // Find the number of bits needed for the magnitude of the dccof difference.
        int nbits = 0;
        while (dcBitLength != 0) {
            nbits++;
            dcBitLength >>= 1;
        }

        // DC differences may need at most dcCategoryLimit + 1 bits (11); anything longer has no DC
        // symbol and aborts.
        if (nbits > dcCategoryLimit + 1) {
            throw new BaseException("Bad DCT coef");
        }

        // The Huffman code for category nbits goes first, then nbits extra bits carrying the
        // value.
        getScan().getSampling().writeBits(dcTable.getLookupCode()[nbits], dcTable.getLookupLength()[nbits]);
        if ((nbits != 0)) {
            getScan().getSampling().writeBits(diff, nbits);
        }

        int r = 0;
        for (int i = 1; (i < JpegConstants.BLOCK_SIZE); i++) {
            int temp = coeffs[ZigZag.ORDER[i]];

            if ((temp == 0)) {
                r++;
            } else {
                // If run length > 15, must emit special run-length-16 codes (0xf0).
                while ((r > 15)) {
                    // Each 0xF0 code stands for 16 zeros, leaving a run of at most 15 for the next
                    // symbol.
                    getScan().getSampling().writeBits(acTable.getLookupCode()[0xF0], acTable.getLookupLength()[0xF0]);
                    r -= 16;
                }

                // Find the number of bits needed for the magnitude of the coefficient.
                int temp2 = temp;
                if (temp < 0) {
                    // The value is negative: make abs value and make the associated bits one's complement
                    temp = -temp;
                    temp2 = temp2 - 1;
                }

                nbits = 1;
                while ((temp >>= 1) != 0) {
                    nbits++;
                }

                // AC magnitudes are limited to dcCategoryLimit (10) bits.
                if (nbits > dcCategoryLimit) {
                    throw new BaseException("Bad dct coef");
                }

                // The symbol holds the zero run in its high nibble and the size in its low nibble.
                getScan().getSampling().writeBits(acTable.getLookupCode()[(r << 4) + nbits], acTable.getLookupLength()[(r << 4) + nbits]);
                getScan().getSampling().writeBits(temp2, nbits);

                r = 0;
            }
        }

        if ((r > 0)) {
            // Trailing zeros are ended by an EOB code (end of block)
            getScan().getSampling().writeBits(acTable.getLookupCode()[0], acTable.getLookupLength()[0]);
        }
    }
}
