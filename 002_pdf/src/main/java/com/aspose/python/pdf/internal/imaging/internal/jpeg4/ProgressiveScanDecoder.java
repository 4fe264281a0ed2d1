package com.aspose.python.pdf.internal.imaging.internal.jpeg4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.security.BlockBuffer;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.DecodeBlockStorage;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ScanComponent;
import com.aspose.python.pdf.internal.imaging.internal.tables.JpegConstants;
import com.aspose.python.pdf.internal.imaging.internal.tables.ZigZagOrder;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Huffman entropy decoder for progressive scans.
 *
 * Supports all four progressive scan modes: DC-first, AC-first,
 * DC-refine, and AC-refine. Inherits shared decoding utilities
 * (DC prediction, restart handling) from HuffmanDecoderBase.
 */
public class ProgressiveScanDecoder extends HuffmanDecoderBase {

    /**
     * Cached DC Huffman tables indexed by table ID.
     */
    private final HuffmanTable[] dcTables = new HuffmanTable[JpegConstants.MAX_HUFFMAN_TABLES];

    /**
     * Accumulated run of blocks with no new non-zero coefficients.
     */
    private int eobRun;

    /**
     * Current AC Huffman table for the active scan component.
     */
    private HuffmanTable acTable;

    /**
     * The type of progressive scan being decoded (DC-first, AC-first,
     * DC-refine, or AC-refine).
     */
    private int scanMode;

    /**
     * Initializes a new progressive scan decoder.
     *
     * @param blockStorage The coefficient storage to decode into.
     */
    public ProgressiveScanDecoder(DecodeBlockStorage blockStorage) {
        super(blockStorage);
        initTables(JpegConstants.DEFAULT_COMPONENT_COUNT);
    }

    /**
     * Decodes a DC-first progressive scan.
     *
     * The DC coefficient of each block is decoded with differential
     * prediction and shifted by the successive-approximation low bit.
     *
     * @param block The block buffer receiving decoded coefficients.
     * @return true if all block components were decoded successfully.
     */
    private boolean decodeDcFirst(BlockBuffer block) {
        if (scan.getRestartInterval() != 0 && this.restartCountdown == 0)
            handleRestart();

        if (!this.endOfData) {
            // decode DC coefficients for all components of this MCU
            for (int i = 0; i < scan.getComponent().getComponentCount(); i++) {
                int componentIndex = scan.getComponent().getBlockComponentIndices()[i];
                int[] outSymbol = {0}; BitBuffer[] outBits = {this.bits};
                boolean ok = decodeSymbol(this.dcTables[scan.getFrame().getComponents()[componentIndex].getDcTableId() & 0xff], outSymbol, outBits);
                int s = outSymbol[0];
                outBits[0].assign(this.bits);

                if (!ok)
                    return false;

                if (s != 0) {
                    outBits[0] = this.bits; ok = ensureBits(s, outBits);
                    outBits[0].assign(this.bits);
                    if (!ok)
                        return false;

                    outBits[0] = this.bits; int value = receiveBits(s, outBits);
                    outBits[0].assign(this.bits);
                    s = extend(value, s);
                }

                s += this.dcPredictors[componentIndex];
                this.dcPredictors[componentIndex] = s;
                block.getBlocks()[i].getCoefficients()[0] = (short)(s << scan.getComponent().getSuccessiveLow());
            }
        }

        this.restartCountdown -= 1;
        return true;
    }

    /**
     * Decodes a DC successive-approximation refinement scan.
     *
     * Appends one correction bit to the existing DC coefficient
     * for each block.
     *
     * @param block The block buffer receiving decoded coefficient bits.
     * @return true if all block components were decoded successfully.
     */
    public boolean decodeDcRefine(BlockBuffer block) {
        if (scan.getRestartInterval() != 0 && this.restartCountdown == 0)
            handleRestart();

        for (int i = 0; i < scan.getComponent().getComponentCount(); i++) {
            BitBuffer[] outBits = {this.bits}; boolean ok = ensureBits(1, outBits);
            outBits[0].assign(this.bits);
            if (!ok)
                return  false;

            outBits[0] = this.bits; int bit = receiveBits(1, outBits);
            outBits[0].assign(this.bits);
            if (bit != 0)
                block.getBlocks()[i].getCoefficients()[0] |= 1 << scan.getComponent().getSuccessiveLow();
        }
        this.restartCountdown -= 1;
        return true;
    }

    /**
     * Decodes an AC-first progressive scan.
     *
     * Processes AC coefficients from spectralStart to spectralEnd,
     * tracking end-of-block runs for efficient zero-block skipping.
     *
     * @param block The block buffer receiving decoded coefficients.
     * @return true if all block components were decoded successfully.
     */
    public boolean decodeAcFirst(BlockBuffer block) {
        if (scan.getRestartInterval() != 0 && this.restartCountdown == 0)
            handleRestart();

        if (!this.endOfData) {
            if (this.eobRun > 0)
                this.eobRun -= 1;
            else {
                int p1 = scan.getComponent().spectralStart & 0xff;
                int zeroBlockLength = scan.getComponent().spectralEnd & 0xff;

                for (int k = p1; k <= zeroBlockLength; k++) {
                    int[] outSymbol = new int[1]; BitBuffer[] outBits = {this.bits};
                    boolean failed = !decodeSymbol(this.acTable, outSymbol, outBits);
                    int s = outSymbol[0];
                    outBits[0].assign(this.bits);

                    if (failed)
                        return false;

                    int r = s >> 4;
                    s &= 15;

                    if (s != 0) {
                        k += r;
                        if (k > zeroBlockLength || k >= ZigZagOrder.NATURAL_ORDER.length)
                            return false;
                        outBits[0] = this.bits; failed = !ensureBits(s, outBits);
                        outBits[0].assign(this.bits);
                        if (failed)
                            return false;

                        outBits[0] = this.bits; int value = receiveBits(s, outBits);
                        outBits[0].assign(this.bits);
                        s = extend(value, s);
                        block.getBlocks()[0].getCoefficients()[ZigZagOrder.NATURAL_ORDER[k]] = (short)(s << scan.getComponent().getSuccessiveLow());
                    } else {
                        if (r != 15) {
                            if (r != 0) {
                                this.eobRun = 1 << r;
                                outBits[0] = this.bits; failed = !ensureBits(r, outBits);
                                outBits[0].assign(this.bits);
                                if (failed)
                                    return false;

                                BitBuffer[] bufferArr1 = {this.bits};
                                this.eobRun += receiveBits(r, bufferArr1);
                                bufferArr1[0].assign(this.bits);
                                this.eobRun -= 1;
                            }
                            break;
                        }

                        k += 15;
                    }
                }
            }
        }

        this.restartCountdown -= 1;
        return true;
    }

    /**
     * Decodes an AC successive-approximation refinement scan.
     *
     * Processes non-zero coefficients and applies correction bits
     * to existing values before decoding new coefficients.
     *
     * @param block The block buffer receiving decoded coefficient corrections.
     * @return true if all block components were decoded successfully.
     */
    public boolean decodeAcRefine(BlockBuffer block) {
        int p1 = 1 << scan.getComponent().getSuccessiveLow();
        int m1 = (-1) << scan.getComponent().getSuccessiveLow();

        if (scan.getRestartInterval() != 0 && this.restartCountdown == 0)
            handleRestart();

        if (!this.endOfData) {
            int s;
            int k = scan.getComponent().spectralStart & 0xff;

            if (this.eobRun == 0) {
                for (; k <= (scan.getComponent().spectralEnd & 0xff); k++) {
                    int[] outSymbol = {0}; BitBuffer[] outBits = {this.bits};
                    boolean failed = !decodeSymbol(this.acTable, outSymbol, outBits);
                    s = outSymbol[0];
                    outBits[0].assign(this.bits);
                    if (failed)
                        return false;

                    int r = s >> 4;
                    s &= 15;

                    if (s != 0) {
                        outBits[0] = this.bits; failed = !ensureBits(1, outBits);
                        outBits[0].assign(this.bits);
                        if (failed)
                            return false;

                        outBits[0] = this.bits; int bit = receiveBits(1, outBits);
                        outBits[0].assign(this.bits);
                        s = bit != 0 ? p1 : m1;
                    } else {
                        if (r != 15) {
                            this.eobRun = 1 << r;
                            if (r != 0) {
                                outBits[0] = this.bits; failed = !ensureBits(r, outBits);
                                outBits[0].assign(this.bits);
                                if (failed)
                                    return false;

                                outBits[0] = this.bits; this.eobRun += receiveBits(r, outBits);
                                outBits[0].assign(this.bits);
                            }
                            break;
                        }
                    }

                    do {
                        int zigZagIndex = 0;
                        short coefficient = block.getBlocks()[0].getCoefficients()[ZigZagOrder.NATURAL_ORDER[k]];

                        if (coefficient != 0) {
                            outBits[0] = this.bits; failed = !ensureBits(1, outBits);
                            outBits[0].assign(this.bits);
                            if (failed)
                                return false;

                            outBits[0] = this.bits; int bit = receiveBits(1, outBits);
                            outBits[0].assign(this.bits);
                            if (bit != 0) {
                                if ((coefficient & p1) == 0) {
                                    if (coefficient >= 0)
                                        block.getBlocks()[0].getCoefficients()[ZigZagOrder.NATURAL_ORDER[k]] += (short)p1;
                                    else
                                        block.getBlocks()[0].getCoefficients()[ZigZagOrder.NATURAL_ORDER[k]] += (short)m1;
                                }
                            }
                        } else {
                            r--;
                            if (r < 0)
                                break;
                        }
                        k++;
                    } while (k <= (scan.getComponent().spectralEnd & 0xff));

                    if (s != 0) {
                        if (k > (scan.getComponent().spectralEnd & 0xff) || k >= ZigZagOrder.NATURAL_ORDER.length)
                            return false;
                        block.getBlocks()[0].setCoefficient(ZigZagOrder.NATURAL_ORDER[k], (short)s);
                    }
                }
            }

            if (this.eobRun > 0) {
                while (k <= (scan.getComponent().spectralEnd & 0xff)) {
                    int zigZagIndex = ZigZagOrder.NATURAL_ORDER[k];
                    short coefficient = block.getBlocks()[0].getCoefficients()[zigZagIndex];
                    if (coefficient != 0) {
                        BitBuffer[] outBits = {this.bits}; boolean ok = ensureBits(1, outBits);
                        outBits[0].assign(this.bits);
                        if (!ok)
                            return false;

                        outBits[0] = this.bits; int bit = receiveBits(1, outBits);
                        outBits[0].assign(this.bits);

                        if (bit != 0) {
                            if ((coefficient & p1) == 0) {
                                if (coefficient >= 0)
                                    block.getBlocks()[0].getCoefficients()[zigZagIndex] += (short)p1;
                                else
                                    block.getBlocks()[0].getCoefficients()[zigZagIndex] += (short)m1;
                            }
                        }
                    }
                    k++;
                }
                this.eobRun -= 1;
            }
        }

        this.restartCountdown -= 1;
        return true;
    }

    /**
     * Decodes a single MCU block according to the active scan type.
     *
     * @param block The block buffer receiving decoded coefficients.
     * @return true if the block was decoded successfully.
     */
    @Override
    public boolean decodeBlock(BlockBuffer block) {
        switch (this.scanMode) {
            case DecodeScanType.dcFirst:
                return decodeDcFirst(block);
            case DecodeScanType.acFirst:
                return decodeAcFirst(block);
            case DecodeScanType.dcRefine:
                return decodeDcRefine(block);
            case DecodeScanType.acRefine:
                return decodeAcRefine(block);
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Resets the decoder state for a new progressive scan.
     *
     * Determines the scan mode (DC/AC, first/refine) and the Huffman
     * tables to use, and resets the DC predictors of the scan's
     * components.
     */
    @Override
    public void reset() {
        ScanComponent component = scan.getComponent();
        updateTables(component.componentIndices);

        if (scan.getRestartInterval() > 0)
            this.restartCountdown = scan.getRestartInterval();

        boolean isDc = (component.spectralStart & 0xff) == 0;

        for (int i = 0; i < component.componentIndices.length; i++) {
            int comp = component.componentIndices[i];

            for (int idx = component.spectralStart & 0xff; idx <= (component.spectralEnd & 0xff); idx++) {
                scan.getLastValues()[comp][idx] = component.getSuccessiveLow();
            }

            this.dcPredictors[comp] = 0;
        }

        if (component.getSuccessiveHigh() == 0)
            this.scanMode = isDc ? DecodeScanType.dcFirst : DecodeScanType.acFirst;
        else
            this.scanMode = isDc ? DecodeScanType.dcRefine : DecodeScanType.acRefine;

        int blocksPerMcu = component.getComponentCount();
        int[] blockComponentIndices = component.getBlockComponentIndices();
        ComponentInfo[] frameComponents = scan.getFrame().getComponents();
        Dictionary tables = scan.getHuffmanTables();

        for (int i = 0; i < blocksPerMcu; i++) {
            ComponentInfo srcComp = frameComponents[blockComponentIndices[i]];

            if (isDc) {
                if (component.getSuccessiveHigh() == 0) {
                    this.dcTables[srcComp.getDcTableId() & 0xff] = (HuffmanTable)tables.get_Item(srcComp.getDcTableId() & 0xff);
                }
            } else {
                // AC tables are stored with class bit 0x10 in the key
                this.acTable = (HuffmanTable)tables.get_Item(0x10 | srcComp.getAcTableId() & 0xff);
            }
        }
        this.eobRun = 0;
        this.bits = new BitBuffer();
        this.restartCountdown = scan.getRestartInterval();
        bitStream.alignToByte();
    }

    /**
     * Handles a restart marker boundary and also resets the EOB run.
     */
    @Override
    protected void handleRestart() {
        super.handleRestart();
        this.eobRun = 0;
    }

    /**
     * Initializes the per-coefficient tracking tables, filling every slot with -1.
     *
     * @param count The number of component slots to initialize.
     */
    private void initTables(int count) {
        int[][] results = new int[count][];

        for (int n = 0; n < count; n++) {
            results[n] = new int[JpegConstants.BLOCK_SIZE];
            for (int m = 0; m < JpegConstants.BLOCK_SIZE; m++) {
                results[n][m] = -1;
            }
        }

        scan.setLastValues(results);
    }

    /**
     * Updates tables and predictors for a set of component indices.
     * Grows tables as needed if component indices exceed the current size.
     *
     * @param componentIndices Array of component indices being decoded.
     */
    private void updateTables(int[] componentIndices) {
        int maxIndex = maxValue(componentIndices);

        if (scan.getLastValues().length < maxIndex + 1) {
            initTables(maxIndex + 1);
        }

        if (this.dcPredictors.length < maxIndex + 1) {
            this.dcPredictors = new int[maxIndex + 1];
        }
    }

    /**
     * Returns the maximum value in an integer array.
     *
     * @param array The array of integers.
     * @return The maximum value found.
     */
    private int maxValue(int[] array) {
        int result = 0;
        for (int value : array) {
            if (value > result)
                result = value;
        }
        return result;
    }

    /**
     * Constants defining the type of progressive scan being decoded.
     */
    private static final class DecodeScanType extends EnumBase {

        public static final int dcFirst = 0;
        public static final int acFirst = 1;
        public static final int dcRefine = 2;
        public static final int acRefine = 3;

        static {
            EnumBase.register(new EnumBase.Registration(DecodeScanType.class, Integer.class) {{
                addConstant("DCFirstDecoder", 0L);
                addConstant("ACFirstDecoder", 1L);
                addConstant("DCRefineDecoder", 2L);
                addConstant("ACRefineDecoder", 3L);
            }});
        }
    }
}
