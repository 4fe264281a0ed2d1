package com.aspose.python.pdf.internal.imaging.internal.p265;

import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncodingState;

/**
 * Reads the Huffman-coded differences of a lossless scan (JPEG Annex H.2.2): one difference per
 * sample, coded with the DC table of the sample's component. Prediction is left to the caller.
 */
public class EntropyDecoder extends com.aspose.python.pdf.internal.imaging.internal.entropy.EntropyDecoder {
    public EntropyDecoder(EncodingState state) {
        super(state);
    }

    /**
     * Starts reading the data of the scan whose header was just read.
     */
    public void reset() {
        startScan();
    }

    /**
     * Reads the difference of the next sample of a single-component scan; false when the data
     * has ended.
     */
    public boolean decodeValue(short[] value) {
        if (!beginMcu()) {
            return false;
        }
        value[0] = (short) decodeDifference(getComponent(getComponentIndex(0)));
        return true;
    }

    /**
     * Reads the differences of the samples of the next MCU, one per block slot of the scan.
     */
    public boolean decodeBlock(short[] samples) {
        if (!beginMcu()) {
            return false;
        }
        int count = Math.min(samples.length, getState().getScan().getBlocksInMcu());
        for (int i = 0; i < count; i++) {
            samples[i] = (short) decodeDifference(getComponent(getComponentIndex(i)));
        }
        return true;
    }

    @Override
    protected int decodeBlocks(short[][] blocks) {
        int count = getState().getScan().getBlocksInMcu();
        for (int i = 0; i < count; i++) {
            blocks[i][0] = (short) decodeDifference(getComponent(getComponentIndex(i)));
        }
        return count;
    }

    /**
     * Category 16 stands for a difference of 32768 without additional bits.
     */
    private int decodeDifference(ComponentInfo component) {
        int category = decodeSymbol(getDcTable(component));
        if (category == 16) {
            return 32768;
        }
        return extend(getBits(category), category);
    }
}
