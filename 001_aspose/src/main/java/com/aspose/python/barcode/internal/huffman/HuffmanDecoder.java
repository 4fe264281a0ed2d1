/*
 * Decodes baseline JPEG entropy-coded data one MCU at a time into coefficient blocks, using the
 * bit buffer, DC predictions, restart handling and marker detection from HuffmanDecoderBase.
 * prepare binds a DC and an AC table to each component slot of the current scan and resets the bit
 * state and restart countdown. It has to run before decode, which reads those tables by slot
 * index. Each decode call first reads a restart marker if one is due, then reads one DC difference
 * and up to 63 AC coefficients per slot in zigzag order.
 */
package com.aspose.python.barcode.internal.huffman;

import com.aspose.python.barcode.internal.jpeg.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg.JpegEncoderState;
import com.aspose.python.barcode.internal.jpeg.JpegTableSet;
import com.aspose.python.barcode.internal.jpeg.QuantTable2;
import com.aspose.python.barcode.internal.jpegcommon.JpegConstants;
import com.aspose.python.barcode.internal.jpegcommon.ZigZag;

import java.util.Iterator;

/// <summary>
/// Implements JPEG Huffman decoding.
/// </summary>
public class HuffmanDecoder extends HuffmanDecoderBase {
    /**
     * Indexed by the slot within the scan (the MCU loop index), not by table destination; ten
     * slots are available.
     */
    private final com.aspose.python.barcode.internal.jpeg.HuffmanTable[] dcTables;
    private final com.aspose.python.barcode.internal.jpeg.HuffmanTable[] acTables;

    public HuffmanDecoder(JpegEncoderState frame) {
        super(frame);
        this.frame = frame;
        this.dcTables = new com.aspose.python.barcode.internal.jpeg.HuffmanTable[10];
        this.acTables = new com.aspose.python.barcode.internal.jpeg.HuffmanTable[10];
        // Counts down the MCUs left before the next restart marker.
        this.restartCounter = this.frame.getScanCount();
        this.bitState = new BitState();
    }

    /// <summary>
    /// Decodes a single MCU worth of data.
    /// </summary>
    /// <returns><see langword="true"/> if decoding succeeded; otherwise <see langword="false"/>.</returns>
    @Override
    public boolean decode(JpegTableSet items) {
        QuantTable2[] blocks = items.getItems();

        // A scan count of zero means no restart interval, so no markers are expected.
        if (this.frame.getScanCount() != 0) {
            if (this.restartCounter == 0) {
                restart();
            }
        }

        // Once a marker has cut the data short, no more coefficients are read and blocks is passed
        // back as it stands.
        if (!this.markerHit)
            for (int index = 0; index < this.frame.getScan().getMcuCount(); ++index) {
                blocks[index] = new QuantTable2();

                int[] symbol = {0};
                // Single-element arrays act as by-reference arguments; state[0] is the live
                // bitState, so the helpers update it in place.
                BitState[] state = {this.bitState};
                boolean failed = !this.decodeSymbol(this.dcTables[index], symbol, state);
                int size = symbol[0];
                state[0].copyTo(this.bitState);
                if (failed) {
                    return false;
                }

                // Size 0 means the DC difference is zero and no extra bits follow.
                if (size != 0) {
                    state[0] = this.bitState;
                    failed = !ensureBits(size, state);
                    state[0].copyTo(this.bitState);
                    if (failed)
                        return false;

                    state[0] = this.bitState;
                    int bitCount = takeBits(size, state);
                    state[0].copyTo(this.bitState);
                    // extend turns the raw bits into a signed value: with size 3, raw 2 is below 4
                    // and becomes 2 - 7 = -5, while raw 5 stays 5.
                    size = extend(bitCount, size);
                }

                // DC is coded as a difference from the last DC of the same component, so the
                // prediction is kept per predictor index and replaced by the new value.
                int dcIndex = this.frame.getScan().getPredictors()[index];

                int value = size + this.dcPredictions[dcIndex];
                this.dcPredictions[dcIndex] = value;
                blocks[index].getCoefficients()[0] = (short) value;

                for (int j = 1; j < JpegConstants.BLOCK_SIZE; ++j) {
                    symbol[0] = value;
                    state[0] = this.bitState;
                    failed = !this.decodeSymbol(this.acTables[index], symbol, state);
                    int runSize = symbol[0];
                    state[0].copyTo(this.bitState);
                    if (failed)
                        return false;

                    // High nibble is the zero run, low nibble the coefficient size
                    int run = runSize >> 4;
                    value = runSize & 0x0F;
                    if (value != 0) {
                        // Skipped positions stay zero, and j lands on the nonzero value's zigzag
                        // position: at j = 1, symbol 0x23 gives run 2 and size 3, so the value
                        // goes to ZigZag.ORDER[3].
                        j += run;

                        state[0] = this.bitState;
                        failed = !ensureBits(value, state);
                        state[0].copyTo(this.bitState);
                        if (failed)
                            return false;

                        state[0] = this.bitState;
                        int bitCount = takeBits(value, state);
                        state[0].copyTo(this.bitState);
                        value = extend(bitCount, value);
                        blocks[index].getCoefficients()[ZigZag.ORDER[j]] = (short) value;
                    } else if (run != 15) {
                        break;
                    } else {
                        // Symbol 0xF0 stands for sixteen zeros: 15 here plus the loop's own
                        // increment.
                        j += 15;
                    }
                }
            }
        items.setItems(blocks);
        // Decremented even for MCUs whose coefficients were skipped after a marker.
        this.restartCounter--;
        return true;
    }

    /// <summary>
    /// Prepares the entropy decoder for the next segment of data.
    /// </summary>
    @Override
    public void prepare() {
        for (int scanIndex = 0; scanIndex < this.frame.getScan().getMcuCount(); ++scanIndex) {
            {
                int componentIndex = getFrame().getScan().getPredictors()[scanIndex];
                ComponentInfo component = this.frame.getFrameHeader().getComponents()[componentIndex];
                // This collection holds tables of both classes; class 1 serves as AC and is
                // matched to the component's low nibble, any other class as DC matched to the high
                // nibble. A later table with the same destination replaces an earlier match.
                Iterator iterator = this.frame.getDcTables().getTables().getIterator();
                while (iterator.hasNext()) {
                    com.aspose.python.barcode.internal.jpeg.HuffmanTable table = (com.aspose.python.barcode.internal.jpeg.HuffmanTable) iterator.next();
                    if ((table.getTableClass() & 0xff) == 1) {
                        if ((table.getDestination() & 0xff) == ((component.getLowNibble() & 0xff))) {
                            this.acTables[scanIndex] = table;
                        }
                    } else {
                        if ((table.getDestination() & 0xff) == ((component.getHighNibble() & 0xff))) {
                            this.dcTables[scanIndex] = table;
                        }
                    }
                }
            }
        }

        // A fresh bit state drops bits left over from the previous segment.
        this.bitState = new BitState();
        this.restartCounter = this.frame.getScanCount();

        source.resetRestartIndex();
    }
}
