/*
 * Decodes one MCU of a sequential scan. For each block slot it decodes a DC difference and adds it
 * to the prediction of that slot's frame component. It then reads AC run/size symbols and places
 * their values in natural order through the zigzag table, until an end of block or the last
 * coefficient. Positions that are not coded are not written, so they keep what the array held.
 */
package com.aspose.python.pdf.internal.imaging.internal.entropy;

import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncodingState;
import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ProfileTagSet;

/**
 * Decodes the blocks of a sequential (baseline or extended) scan, Annex F.2.2.
 */
public class BaselineEntropyDecoder extends EntropyDecoder {
    public BaselineEntropyDecoder(EncodingState state) {
        super(state);
    }

    @Override
    protected int decodeBlocks(short[][] blocks) {
        int count = getState().getScan().getBlocksInMcu();
        for (int i = 0; i < count; i++) {
            int index = getComponentIndex(i);
            ComponentInfo component = getComponent(index);
            short[] block = blocks[i];

            int category = decodeSymbol(getDcTable(component));
            // Example: category 3 with bits 010 gives 2, which is below 4, so extend returns 2 - 8
            // + 1 = -5.
            previousDc[index] += extend(getBits(category), category);
            block[0] = (short) previousDc[index];

            HuffmanTable acTable = getAcTable(component);
            for (int k = 1; k < 64; k++) {
                int symbol = decodeSymbol(acTable);
                // Symbol 0x23 skips two zero coefficients and reads a 3-bit value.
                int run = symbol >> 4;
                int size = symbol & 0x0f;
                if (size != 0) {
                    k += run;
                    if (k > 63) {
                        break;
                    }
                    block[ProfileTagSet.ZIGZAG_TO_NATURAL[k]] = (short) extend(getBits(size), size);
                } else if (run == 15) {
                    k += 15;
                } else {
                    break;
                }
            }
        }
        return count;
    }
}
