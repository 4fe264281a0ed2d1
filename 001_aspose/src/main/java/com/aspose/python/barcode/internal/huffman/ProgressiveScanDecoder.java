/*
 * Decodes the Huffman-coded data of progressive JPEG scans into coefficient blocks held in a
 * JpegTableSet. prepare must run before each scan. It sizes the per-component tables, picks one of
 * four decoders from the scan header, and loads the Huffman tables. It also resets eobRun, the bit
 * state and the restart countdown. decode then sends each call to that decoder: DC passes fill
 * every block of an MCU, while AC passes fill only the first block. All decoders read bits through
 * the inherited decodeSymbol, ensureBits and takeBits helpers, and return false as soon as one of
 * them fails.
 */
package com.aspose.python.barcode.internal.huffman;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.jpegcommon.JpegConstants;
import com.aspose.python.barcode.internal.jpegcommon.ZigZag;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.jpeg.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg.JpegEncoderState;
import com.aspose.python.barcode.internal.jpeg.JpegTableSet;

public class ProgressiveScanDecoder extends HuffmanDecoderBase {
    /**
     * DC Huffman tables indexed by a component's high nibble. prepare fills them for first-pass DC
     * scans and decodeDcFirst reads them.
     */
    private final HuffmanTable[] dcTables = new HuffmanTable[JpegConstants.MAX_TABLES];
    /**
     * Number of further blocks in the current end-of-band run. While it is positive, decodeAcFirst
     * skips a block without reading any symbol, and decodeAcRefine only reads correction bits for
     * that block.
     */
    private int eobRun;
    /**
     * The single AC table of the scan; when several components are listed, prepare keeps the last
     * one it meets.
     */
    private HuffmanTable acTable;
    /**
     * One of the DecodeMode constants, chosen by prepare and read by decode.
     */
    private int mode;

    public ProgressiveScanDecoder(JpegEncoderState frame) {
        super(frame);
        // Starts with DEFAULT_COMPONENT_COUNT rows filled with -1; prepare grows them when a scan
        // names a higher component id.
        initQuantTables(JpegConstants.DEFAULT_COMPONENT_COUNT);
    }

    /**
     * Decodes the first pass of an AC band for one block into item 0 of coeffs. Each coefficient
     * is stored at its zigzag position, shifted left by the scan's getAcTable() value.
     */
    public boolean decodeAcFirst(JpegTableSet coeffs) {
        // Once restartCountdown has reached zero, the restart handling runs before this block. The
        // countdown is decremented at the end of every call, skipped blocks included.
        if (frame.getScanCount() != 0 && restartCountdown == 0) {
            restart();
        }

        if (!scanEnded) {
            // A pending run means this block has no coded data in the band, so its coefficients
            // are left as they are.
            if (eobRun > 0) {
                eobRun--;
            }
            else {
                int end = scanSpectralEnd();
                for (int k = frame.getScan().spectralStart & 0xFF; k <= end; k++) {
                    // The bit state goes to the helper in a one-element array and is passed back
                    // through copyTo, so later reads continue after the bits just consumed.
                    int symbol = 0;
                    {
                        boolean tmpBoolean;
                        int[] tmpSymbol = new int[] { symbol };
                        BitState[] tmpBitState = new BitState[] { bitState };
                        tmpBoolean = !decodeSymbol(acTable, tmpSymbol, tmpBitState);
                        symbol = tmpSymbol[0];
                        tmpBitState[0].copyTo(bitState);
                        if (tmpBoolean)
                            return false;
                    }

                    // The symbol packs a zero run in its high four bits and a bit length in its
                    // low four. For 0x23, two positions are skipped and then three bits are read.
                    int ssss = symbol & 15;
                    int rrrr = symbol >> 4;
                    if (ssss != 0) {
                        // Skips the run of zero coefficients; if the run passes the band end, the
                        // block is left as decoded so far.
                        k += rrrr;
                        if (k > end)
                            break;
                        {
                            boolean tmp3;
                            BitState[] tmpBitState = new BitState[] { bitState };
                            tmp3 = !ensureBits(ssss, tmpBitState);
                            tmpBitState[0].copyTo(bitState);
                            if (tmp3)
                                return false;
                        }

                        int r;
                        {
                            BitState[] tmpBitState = new BitState[] { bitState };
                            r = takeBits(ssss, tmpBitState);
                            tmpBitState[0].copyTo(bitState);
                        }
                        int value = extend(r, ssss);
                        coeffs.getItems()[0].getCoefficients()[ZigZag.ORDER[k]] = (short) (value << (frame.getScan().getAcTable()));
                    }
                    else {
                        // With a zero length, run 15 means sixteen zeros, and any other run ends
                        // the band for this block.
                        if (rrrr != 15) {
                            if (rrrr != 0) {
                                // The run is 2^rrrr plus rrrr extra bits, minus one for the
                                // current block. rrrr 2 with extra bits 10 gives 4 + 2 - 1 = 5
                                // more blocks to skip.
                                eobRun = 1 << rrrr;
                                {
                                    boolean tmp4;
                                    BitState[] tmpBitState = new BitState[] { bitState };
                                    tmp4 = !ensureBits(rrrr, tmpBitState);
                                    tmpBitState[0].copyTo(bitState);
                                    if (tmp4)
                                        return false;
                                }

                                int r;
                                {
                                    BitState[] tmpBitState = new BitState[] { bitState };
                                    r = takeBits(rrrr, tmpBitState);
                                    tmpBitState[0].copyTo(bitState);
                                }
                                eobRun += r;
                                eobRun--;
                            }
                            break;
                        }

                        // Together with the loop increment, this moves k sixteen positions on.
                        k += 16 - 1;
                    }
                }
            }
        }

        restartCountdown--;
        return true;
    }

    /**
     * Relies on prepare having set mode; a value outside the four constants throws.
     */
    @Override
    public boolean decode(JpegTableSet coeffs) {
        switch (mode) {
            case DecodeMode.dcFirst:
                return decodeDcFirst(coeffs);

            case DecodeMode.acFirst:
                return decodeAcFirst(coeffs);

            case DecodeMode.dcRefine:
                return decodeDcRefine(coeffs);

            case DecodeMode.acRefine:
                return decodeAcRefine(coeffs);

            default:
                throw new ArgumentOutOfRangeException();
        }

    }

    @Override
    public void prepare() {
        ensureCapacity(frame.getScan().componentIds);
        if (frame.getScanCount() > 0) {
            restartCountdown = frame.getScanCount();
        }

        // Spectral start 0 marks a DC scan; the byte is read unsigned.
        boolean isDcScan = (frame.getScan().spectralStart & 0xFF) == 0;
        for (int i = 0; i < frame.getScan().componentIds.length; ++i) {
            int componentId = frame.getScan().componentIds[i];
            // Resets the DC predictor of every component in the scan, so decodeDcFirst differences
            // start from zero.
            dcPredictors[componentId] = 0;
            // Records the scan's getAcTable() value for each coefficient index this scan covers.
            for (int bi = frame.getScan().spectralStart & 0xFF; bi <= scanSpectralEnd(); bi++)
                frame.getQuantTable()[componentId][bi] = frame.getScan().getAcTable();
        }

        // A getDcTable() value of 0 selects a first pass, and any other value selects a refinement
        // pass.
        if (frame.getScan().getDcTable() == 0) {
            this.mode = isDcScan ? DecodeMode.dcFirst : DecodeMode.acFirst;
        }
        else {
            this.mode = isDcScan ? DecodeMode.dcRefine : DecodeMode.acRefine;
        }

        // Only first-pass DC scans load DC tables, one per high nibble. AC scans look up key 0x10
        // | low nibble in getDcTables.
        for (int i = 0; i < frame.getScan().getMcuCount(); ++i) {
            int componentIndex = frame.getScan().getPredictors()[i];
            ComponentInfo c = frame.getFrameHeader().getComponents()[componentIndex];
            if (isDcScan) {
                if (frame.getScan().getDcTable() == 0)
                    dcTables[((int) (c.getHighNibble())) & 0xff] = frame.getDcTables().get(((int) (c.getHighNibble())) & 0xff);
            }
            else
                acTable = frame.getDcTables().get(((int) (0x10 | (c.getLowNibble() & 0xFF))) & ((int) (0xff)));

        }

        // Fresh state for the scan: no pending run, an empty bit buffer, a full restart countdown,
        // and the source realigned by alignBits.
        eobRun = 0;
        bitState = new BitState();
        restartCountdown = frame.getScanCount();
        source.alignBits();
    }

    /**
     * Refines one block's AC band in item 0 of coeffs. Each coded symbol places at most one new
     * coefficient of magnitude bit, and one correction bit is read for every coefficient that is
     * already nonzero along the way.
     */
    public boolean decodeAcRefine(JpegTableSet coeffs) {
        // For a getAcTable() value of 1, bit is 2 and neg is -2. These are the amounts given to a
        // newly significant coefficient or added when correcting an existing one.
        int bit = 1 << frame.getScan().getAcTable();
        int neg = -1 << frame.getScan().getAcTable();
        if (frame.getScanCount() != 0 && restartCountdown == 0) {
            restart();
        }

        if (!scanEnded) {
            int k = frame.getScan().spectralStart & 0xFF;
            int end = scanSpectralEnd();
            // Symbols are read only when no run is pending; otherwise the whole band goes to the
            // correction loop below.
            if (eobRun == 0) {
                for (; k <= end; k++) {
                    int symbol = 0;
                    {
                        boolean tmpBoolean;
                        int[] tmpSymbol = new int[] { symbol };
                        BitState[] tmpBitState = new BitState[] { bitState };
                        tmpBoolean = !decodeSymbol(acTable, tmpSymbol, tmpBitState);
                        symbol = tmpSymbol[0];
                        tmpBitState[0].copyTo(bitState);
                        if (tmpBoolean)
                            return false;
                    }

                    int ssss = symbol & 15;
                    int rrrr = symbol >> 4;
                    short val;
                    // A nonzero size is treated as a single new coefficient. One bit picks its
                    // sign, and ssss is reused to hold bit or neg.
                    if (ssss != 0) {
                        {
                            boolean tmp7;
                            BitState[] tmpBitState = new BitState[] { bitState };
                            tmp7 = !ensureBits(1, tmpBitState);
                            tmpBitState[0].copyTo(bitState);
                            if (tmp7)
                                return false;
                        }

                        int newBit;
                        {
                            BitState[] tmpBitState = new BitState[] { bitState };
                            newBit = takeBits(1, tmpBitState);
                            tmpBitState[0].copyTo(bitState);
                        }
                        ssss = newBit != 0 ? bit : neg;
                    }
                    else {
                        // Run 15 with size 0 falls through to skip sixteen zeros. Any other run
                        // starts an end-of-band run of 2^rrrr plus extra bits, which the loop
                        // below counts down, this block included.
                        if (rrrr != 15) {
                            eobRun = 1 << rrrr;
                            if (rrrr != 0) {
                                {
                                    boolean tmp8;
                                    BitState[] tmpBitState = new BitState[] { bitState };
                                    tmp8 = !ensureBits(rrrr, tmpBitState);
                                    tmpBitState[0].copyTo(bitState);
                                    if (tmp8)
                                        return false;
                                }

                                int r;
                                {
                                    BitState[] tmpBitState = new BitState[] { bitState };
                                    r = takeBits(rrrr, tmpBitState);
                                    tmpBitState[0].copyTo(bitState);
                                }
                                eobRun += r;
                            }
                            break;
                        }
                    }

                    // Walks forward, refining coefficients that are already nonzero and counting
                    // zero ones. It stops on the zero that follows rrrr zeros, which is where a
                    // new coefficient goes; with rrrr 2 it passes two zeros and halts on the
                    // third.
                    do {
                        val = coeffs.getItems()[0].getCoefficients()[ZigZag.ORDER[k]];
                        if (val != 0) {
                            {
                                boolean tmp9;
                                BitState[] tmpBitState = new BitState[] { bitState };
                                tmp9 = !ensureBits(1, tmpBitState);
                                tmpBitState[0].copyTo(bitState);
                                if (tmp9)
                                    return false;
                            }

                            int newBit;
                            {
                                BitState[] tmpBitState = new BitState[] { bitState };
                                newBit = takeBits(1, tmpBitState);
                                tmpBitState[0].copyTo(bitState);
                            }
                            if (newBit != 0) {

                                // A correction applies only when this bit is not already set. It
                                // moves the value one step away from zero by bit or neg.
                                if ((val & bit) == 0) {

                                    if (val >= 0) {
                                        coeffs.getItems()[0].getCoefficients()[ZigZag.ORDER[k]] += (short) bit;
                                    }
                                    else {
                                        coeffs.getItems()[0].getCoefficients()[ZigZag.ORDER[k]] += (short) neg;
                                    }
                                }
                            }
                        }
                        else {
                            rrrr--;
                            if (rrrr < 0)
                                break;
                        }

                        k++;
                    } while (k <= end);

                    // Places the new coefficient unless the band ended first.
                    if (ssss != 0 && k <= end) {
                        val = (short) ssss;
                        coeffs.getItems()[0].setCoefficient(ZigZag.ORDER[k], val);
                    }
                }
            }

            // Blocks inside an end-of-band run carry only correction bits for coefficients already
            // nonzero. This also covers the rest of the block that started the run.
            if (eobRun > 0) {
                for (; k <= end; k++) {
                    {
                        short val = coeffs.getItems()[0].getCoefficients()[ZigZag.ORDER[k]];
                        if (val != 0) {
                            {
                                boolean tmp11;
                                BitState[] tmpBitState = new BitState[] { bitState };
                                tmp11 = !ensureBits(1, tmpBitState);
                                tmpBitState[0].copyTo(bitState);
                                if (tmp11)
                                    return false;
                            }

                            int newBit;
                            {
                                BitState[] tmpBitState = new BitState[] { bitState };
                                newBit = takeBits(1, tmpBitState);
                                tmpBitState[0].copyTo(bitState);
                            }
                            if (newBit != 0) {
                                if ((val & bit) == 0) {
                                    // move the coefficient one step further away from zero
                                    if (val >= 0) {
                                        coeffs.getItems()[0].getCoefficients()[ZigZag.ORDER[k]] += (short) bit;
                                    }
                                    else {
                                        coeffs.getItems()[0].getCoefficients()[ZigZag.ORDER[k]] += (short) neg;
                                    }
                                }
                            }
                        }
                    }

                }

                // Counts this block off the run.
                eobRun--;
            }
        }

        restartCountdown--;
        return true;
    }

    /**
     * Reads one bit for each block of the MCU. When the bit is set, it ORs 1 shifted by the scan's
     * getAcTable() value into the DC coefficient; no Huffman symbols are read.
     */
    public boolean decodeDcRefine(JpegTableSet coeffs) {
        if (frame.getScanCount() != 0 && restartCountdown == 0) {
            restart();
        }

        for (int i = 0; i < frame.getScan().getMcuCount(); i++) {
            {
                boolean tmp12;
                BitState[] tmpBitState = new BitState[] { bitState };
                tmp12 = !ensureBits(1, tmpBitState);
                tmpBitState[0].copyTo(bitState);
                if (tmp12)
                    return false;
            }
            {
                int newBit;
                {
                    BitState[] tmpBitState = new BitState[] { bitState };
                    newBit = takeBits(1, tmpBitState);
                    tmpBitState[0].copyTo(bitState);
                }
                if (newBit != 0) {
                    coeffs.getItems()[i].getCoefficients()[0] |= (short) (1 << (frame.getScan().getAcTable()));
                }
            }
        }

        restartCountdown--;
        return true;
    }

    /**
     * Decodes one DC difference per block of the MCU, using the DC table chosen by the high nibble
     * of that block's component.
     */
    private boolean decodeDcFirst(JpegTableSet coeffs) {
        if (frame.getScanCount() != 0 && restartCountdown == 0) {
            restart();
        }

        if (!scanEnded) {
            for (int i = 0; i < frame.getScan().getMcuCount(); i++) {
                int componentIndex = frame.getScan().getPredictors()[i];
                int symbol = 0;
                {
                    boolean tmpBoolean;
                    int[] tmpSymbol = new int[] { symbol };
                    BitState[] tmpBitState = new BitState[] { bitState };
                    tmpBoolean = !decodeSymbol(dcTables[((int) (frame.getFrameHeader().getComponents()[componentIndex].getHighNibble())) & 0xff], tmpSymbol, tmpBitState);
                    symbol = tmpSymbol[0];
                    tmpBitState[0].copyTo(bitState);
                    if (tmpBoolean)
                        return false;
                }

                // The symbol is the bit length of the difference; zero means no extra bits and a
                // difference of zero.
                int ssss = symbol;
                if (ssss != 0) {
                    {
                        boolean tmp14;
                        BitState[] tmpBitState = new BitState[] { bitState };
                        tmp14 = !ensureBits(symbol, tmpBitState);
                        tmpBitState[0].copyTo(bitState);
                        if (tmp14)
                            return false;
                    }
                    int value;
                    {
                        BitState[] tmpBitState = new BitState[] { bitState };
                        value = takeBits(symbol, tmpBitState);
                        tmpBitState[0].copyTo(bitState);
                    }
                    ssss = extend(value, ssss);
                }

                // The difference is added to the component's running predictor. With predictor 10
                // and difference -5, the predictor becomes 5, and with a shift of 1 the stored
                // value is 10.
                int loc = (ssss + dcPredictors[componentIndex]);
                dcPredictors[componentIndex] = loc;
                coeffs.getItems()[i].getCoefficients()[0] = (short) (loc << (frame.getScan().getAcTable()));
            }
        }

        restartCountdown--;
        return true;
    }

    /**
     * Also drops any pending end-of-band run, so it does not continue past a restart.
     */
    @Override
    protected void restart() {
        super.restart();
        eobRun = 0;
    }

    /**
     * Replaces the frame's table with scanCount rows of BLOCK_SIZE entries set to -1, so values
     * recorded by earlier prepare calls are not kept.
     */
    private void initQuantTables(int scanCount) {
        int[][] newTables = new int[scanCount][];
        for (int i = 0; i < scanCount; i++) {
            newTables[i] = new int[JpegConstants.BLOCK_SIZE];
            for (int j = 0; j < JpegConstants.BLOCK_SIZE; j++) {
                newTables[i][j] = -1;
            }

        }

        frame.setQuantTable(newTables);
    }

    /**
     * Sizes the quant table and dcPredictors to the largest component id plus one, so ids 0 and 2
     * need three rows. A regrown dcPredictors array starts at zero.
     */
    private void ensureCapacity(int[] componentIds) {
        int maxIndex = maxValue(componentIds);
        if (frame.getQuantTable().length < maxIndex + 1) {
            initQuantTables(maxIndex + 1);
        }

        if (dcPredictors.length < maxIndex + 1) {
            dcPredictors = new int[maxIndex + 1];
        }

    }

    /**
     * Reads the band end as an unsigned byte and clamps it to BLOCK_SIZE - 1, so zigzag indexing
     * stays within a block.
     */
    private int scanSpectralEnd() {
        return Math.min(frame.getScan().spectralEnd & 0xFF, JpegConstants.BLOCK_SIZE - 1);
    }

    /**
     * Returns 0 for an empty array or one with no positive ids.
     */
    private int maxValue(int[] componentIds) {
        int max = 0;
        for (int componentId : componentIds) {
            if (componentId > max)
                max = componentId;

        }
        return max;
    }

    /**
     * Integer constants for the four decoders, registered with EnumBase under display names.
     */
    private static final class DecodeMode extends EnumBase {
        public static final int dcFirst = 0;
        public static final int acFirst = 1;
        public static final int dcRefine = 2;
        public static final int acRefine = 3;

        static {
            register(new PlainInfo(DecodeMode.class, Integer.class) {
                {
                    addValue("DCFirstDecoder", dcFirst);
                    addValue("ACFirstDecoder", acFirst);
                    addValue("DCRefineDecoder", dcRefine);
                    addValue("ACRefineDecoder", acRefine);
                }
            });
        }
    }
}
