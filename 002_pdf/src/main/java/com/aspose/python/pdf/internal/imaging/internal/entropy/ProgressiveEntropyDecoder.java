/*
 * Decodes one MCU of a progressive scan, choosing one of four block decoders for every slot from
 * the spectral start and the high approximation bit. First scans store values shifted left by the
 * low approximation bit, and refinement scans add one bit at that position. The eobRun field
 * carries an end-of-band run across blocks and MCUs. resetScan clears it at scan start and at each
 * restart.
 */
package com.aspose.python.pdf.internal.imaging.internal.entropy;

import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncodingState;
import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ScanInfo;

import static com.aspose.python.pdf.internal.imaging.internal.encoder.ProfileTagSet.ZIGZAG_TO_NATURAL;

/**
 * Decodes the blocks of a progressive scan, Annex G.1.2: DC first and refinement scans, which may
 * be interleaved, and AC first and refinement scans of one component. The blocks come in holding
 * the coefficients of the earlier scans and are refined in place.
 */
public class ProgressiveEntropyDecoder extends EntropyDecoder {
    /**
     * Number of further blocks whose band in this scan is covered by the current end-of-band run.
     */
    private int eobRun;

    public ProgressiveEntropyDecoder(EncodingState state) {
        super(state);
    }

    @Override
    protected void resetScan() {
        eobRun = 0;
    }

    @Override
    protected int decodeBlocks(short[][] blocks) {
        ScanInfo scan = getState().getScan();
        int count = scan.getBlocksInMcu();
        int start = scan.spectralStart & 0xff;
        for (int i = 0; i < count; i++) {
            int index = getComponentIndex(i);
            ComponentInfo component = getComponent(index);
            if (start == 0) {
                if (scan.getApproxHigh() == 0) {
                    decodeDcFirst(blocks[i], index, component, scan.getApproxLow());
                } else {
                    decodeDcRefine(blocks[i], scan.getApproxLow());
                }
            } else if (scan.getApproxHigh() == 0) {
                decodeAcFirst(blocks[i], component, scan);
            } else {
                decodeAcRefine(blocks[i], component, scan);
            }
        }
        return count;
    }

    private void decodeDcFirst(short[] block, int index, ComponentInfo component, int shift) {
        int category = decodeSymbol(getDcTable(component));
        previousDc[index] += extend(getBits(category), category);
        // Example: prediction 5 with shift 1 stores 10.
        block[0] = (short) (previousDc[index] << shift);
    }

    private void decodeDcRefine(short[] block, int shift) {
        if (getBit() != 0) {
            block[0] |= (short) (1 << shift);
        }
    }

    private void decodeAcFirst(short[] block, ComponentInfo component, ScanInfo scan) {
        // A block inside the run reads no bits and keeps its band as it was.
        if (eobRun > 0) {
            eobRun--;
            return;
        }

        HuffmanTable table = getAcTable(component);
        int end = scan.spectralEnd & 0xff;
        for (int k = scan.spectralStart & 0xff; k <= end; k++) {
            int symbol = decodeSymbol(table);
            int run = symbol >> 4;
            int size = symbol & 0x0f;
            if (size != 0) {
                k += run;
                if (k > 63) {
                    break;
                }
                block[ZIGZAG_TO_NATURAL[k]] = (short) (extend(getBits(size), size) << scan.getApproxLow());
            } else if (run == 15) {
                k += 15;
            } else {
                // An end of band with run r covers 2^r plus r extra bits of blocks, this one
                // included. With r = 2 and bits 01 that is 5 blocks, so 4 are left.
                eobRun = (1 << run) - 1 + getBits(run);
                break;
            }
        }
    }

    private void decodeAcRefine(short[] block, ComponentInfo component, ScanInfo scan) {
        // Plus or minus 2^Al is the value of a newly nonzero coefficient and the step added to one
        // being refined.
        int positive = 1 << scan.getApproxLow();
        int negative = -1 << scan.getApproxLow();
        int k = scan.spectralStart & 0xff;
        int end = scan.spectralEnd & 0xff;

        if (eobRun <= 0) {
            HuffmanTable table = getAcTable(component);
            for (; k <= end; k++) {
                int symbol = decodeSymbol(table);
                int run = symbol >> 4;
                int size = symbol & 0x0f;
                int value = 0;
                if (size != 0) {
                    value = getBit() != 0 ? positive : negative;
                } else if (run != 15) {
                    // There is no minus one here, since the tail below also refines this block and
                    // then counts it.
                    eobRun = (1 << run) + getBits(run);
                    break;
                }

                // Skips run zero-history coefficients, refining the nonzero ones passed over.
                while (k <= end) {
                    int position = ZIGZAG_TO_NATURAL[k];
                    if (block[position] != 0) {
                        refine(block, position, positive, negative);
                    } else {
                        // Stops at the zero-history coefficient that follows run others, which is
                        // where the new value goes.
                        if (run == 0) {
                            break;
                        }
                        run--;
                    }
                    k++;
                }

                // A run that passes the band end leaves no slot for the value.
                if (value != 0 && k <= end) {
                    block[ZIGZAG_TO_NATURAL[k]] = (short) value;
                }
            }
        }

        // This is reached both for a block that was inside a run on entry and for the block whose
        // end-of-band symbol was just read.
        if (eobRun > 0) {
            // The rest of the band only refines coefficients that are already nonzero.
            for (; k <= end; k++) {
                int position = ZIGZAG_TO_NATURAL[k];
                if (block[position] != 0) {
                    refine(block, position, positive, negative);
                }
            }
            eobRun--;
        }
    }

    private void refine(short[] block, int position, int positive, int negative) {
        // A correction bit is added only when bit Al is still clear, moving the magnitude away
        // from zero: with Al 1, -4 becomes -6.
        if (getBit() != 0 && (block[position] & positive) == 0) {
            block[position] += (short) (block[position] >= 0 ? positive : negative);
        }
    }
}
