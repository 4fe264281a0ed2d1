/*
 * Huffman-codes one progressive JPEG scan. The scan is a DC first pass, an AC first pass, a DC
 * refinement or an AC refinement, depending on its spectral start and successive-high values. The
 * same routines serve two passes. With countOnly set, emitCode only tallies symbols into per-table
 * histograms and bit output is suppressed. Otherwise codes are read from the frame's table map and
 * written to its bit writer. AC scans carry a pending end-of-band run and buffered refinement bits
 * across blocks until they are flushed.
 */
package com.aspose.python.pdf.internal.jpeg4;

import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.jpeg2.Block;
import com.aspose.python.pdf.internal.jpeg2.ComponentSpec;
import com.aspose.python.pdf.internal.jpeg2.HuffmanTable;
import com.aspose.python.pdf.internal.jpeg2.JpegFrame;
import com.aspose.python.pdf.internal.jpeg2.ScanSpec;
import com.aspose.python.pdf.internal.jpegcommon.JpegConstants;
import com.aspose.python.pdf.internal.jpegcommon.ZigZag;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

public class ProgressiveScanEncoder extends HuffmanDecoderBase {
    private static final int BUFFER_SIZE = 1000;
    /**
     * One 257-entry symbol histogram per table id, holding DC or AC symbols depending on the
     * current scan. flush and finish clear the histograms this scan uses.
     */
    private final long[][] histograms = new long[4][];
    /**
     * Number of correction bits, at the start of correctionBits, that belong to the blocks of the
     * pending EOB run.
     */
    private int correctionCount;
    /**
     * Count of consecutive blocks whose remaining band was all zeros, waiting to be written as one
     * EOBn symbol.
     */
    private int eobRun;
    /**
     * Single-bit corrections for AC refinement. Entries past correctionCount hold bits of the
     * block currently being coded.
     */
    private int[] correctionBits;
    /**
     * Table id used for every AC symbol. flush and finish set it from the scan's last component.
     */
    private byte currentTableId;
    private int mode;
    private boolean countOnly;
    /**
     * Per-component DC values already shifted by successiveLow, used as predictors in DC first
     * scans. flush replaces the array with zeros.
     */
    private int[] previousDcValues = new int[JpegConstants.MAX_COMPONENT_INDEX + 1];

    public ProgressiveScanEncoder(JpegFrame input) {
        super(input);
    }

    /**
     * Flushes a pending EOB run first so its symbol is counted. It then builds one table per
     * distinct id: AC tables for AC scans, DC tables for DC first scans. DC refinement sends raw
     * bits and gets no table. Clearing countOnly at the end makes the next encode calls write
     * bits.
     */
    @Override
    public HuffmanTable[] getHuffmanTables() {
        GenericList<HuffmanTable> tables = new GenericList<HuffmanTable>();
        flushEobRun();
        boolean[] emitted = new boolean[JpegConstants.HUFFMAN_TABLE_COUNT];
        ScanSpec scanSpec = getFrame().getScanSpec();
        // A spectral start of 0 marks a DC scan.
        boolean isDcScan = (scanSpec.spectralStart & 0xFF) == 0;
        for (int i = 0; i < scanSpec.componentIndices.length; i++) {
            ComponentSpec component = getFrame().getComponents().getItems()[scanSpec.componentIndices[i]];
            HuffmanTable table = null;
            byte tableId = isDcScan ? component.getDcTableId() : component.getAcTableId();

            if (!emitted[tableId & 0xFF]) {
                if (isDcScan) {
                    if (scanSpec.successiveHigh() != 0) {
                        continue;
                    }
                    tableId = component.getDcTableId();
                    if (emitted[tableId & 0xFF]) {
                        continue;
                    }
                    table = buildTable(this.histograms[tableId & 0xFF]);
                    table.setTableClass((byte) 0);
                    table.setId(tableId);
                } else {
                    table = buildTable(this.histograms[tableId]);
                    table.setTableClass((byte) 1);
                    table.setId(tableId);
                }

                tables.addItem(table);
                emitted[tableId & 0xFF] = true;
            }
        }

        countOnly = false;
        return (HuffmanTable[]) tables.toArray(new HuffmanTable[0]);
    }

    @Override
    public void setScanComponents(Block[] blocks) {
        // The mode was chosen by flush or finish; any other value throws.
        switch (mode) {
            case ScanMode.DC_FIRST_ENCODER:
                encodeDcFirst(blocks);
                break;
            case ScanMode.AC_FIRST_ENCODER:
                encodeAcFirst(blocks);
                break;
            case ScanMode.DC_REFINE_ENCODER:
                encodeDcRefine(blocks);
                break;
            case ScanMode.AC_REFINE_ENCODER:
                encodeAcRefine(blocks);
                break;
            default:
                throw new ArgumentOutOfRangeException3();
        }
    }

    /**
     * Writes the pending EOB run with its correction bits, then flushes the bit writer. While
     * counting, the EOB symbol is tallied and no bits are written.
     */
    @Override
    public void reset() {
        flushEobRun();
        flushBits();
    }

    /**
     * Counting entry point: it forces countOnly, so the shared routines tally symbols instead of
     * writing.
     */
    @Override
    public void setComponents(Block[] components) {
        countOnly = true;
        this.setScanComponents(components);

    }

    /**
     * Prepares the writing pass. It zeroes the DC predictors, allocates the correction buffer for
     * AC scans if it is absent, and clears the histograms of the tables this scan uses. It then
     * picks the mode: successive-high 0 means a first pass, any other value a refinement, each
     * split into DC or AC by spectral start.
     */
    @Override
    public void flush() {
        previousDcValues = new int[JpegConstants.MAX_COMPONENT_INDEX + 1];
        boolean isDcScan = (getFrame().getScanSpec().spectralStart & 0xFF) == 0;
        ScanSpec scanSpec = getFrame().getScanSpec();

        for (int i = 0; i < scanSpec.componentIndices.length; i++) {
            int componentIndex = scanSpec.componentIndices[i];
            ComponentSpec component = getFrame().getComponents().getItems()[componentIndex];
            byte tableId = isDcScan ? component.getDcTableId() : component.getAcTableId();

            if (!isDcScan) {
                currentTableId = tableId;
                if (correctionBits == null) {
                    correctionBits = new int[BUFFER_SIZE];
                }
            }
            if (histograms[tableId & 0xFF] == null) {
                histograms[tableId & 0xFF] = new long[257];
            }
            ArrayUtils.clearLongs(histograms[tableId & 0xFF], 0, 257);
        }

        if (scanSpec.successiveHigh() == 0) {
            mode = isDcScan ? ScanMode.DC_FIRST_ENCODER : ScanMode.AC_FIRST_ENCODER;
        } else {
            mode = isDcScan ? ScanMode.DC_REFINE_ENCODER : ScanMode.AC_REFINE_ENCODER;
        }
    }

    /**
     * Prepares the counting pass the same way flush prepares writing. It sets countOnly and clears
     * the used histograms. An AC refinement gets a fresh correction buffer.
     */
    @Override
    public void finish() {
        countOnly = true;
        boolean isDcScan = (getFrame().getScanSpec().spectralStart & 0xFF) == 0;
        ScanSpec scanSpec = getFrame().getScanSpec();

        for (int i = 0; i < scanSpec.componentIndices.length; i++) {
            int componentIndex = scanSpec.componentIndices[i];
            ComponentSpec component = getFrame().getComponents().getItems()[componentIndex];
            byte tableId = isDcScan ? component.getDcTableId() : component.getAcTableId();
            currentTableId = tableId;
            if (histograms[tableId & 0xFF] == null) {
                histograms[tableId & 0xFF] = new long[257];
            }
            ArrayUtils.clearLongs(histograms[tableId & 0xFF], 0, histograms[tableId & 0xFF].length);
        }

        if (scanSpec.successiveHigh() == 0) {
            mode = isDcScan ? ScanMode.DC_FIRST_ENCODER : ScanMode.AC_FIRST_ENCODER;
        } else {
            mode = isDcScan ? ScanMode.DC_REFINE_ENCODER : ScanMode.AC_REFINE_ENCODER;

            if (!isDcScan) {
                correctionBits = new int[BUFFER_SIZE];
            }
        }
    }

    /**
     * AC first pass over the band of the scan's single component; only components[0] is read. Each
     * magnitude is shifted right by successiveLow, and values that become zero count as zeros.
     * Negatives are sent as the complement of the shifted magnitude. For example, -6 with
     * successiveLow 1 gives magnitude 3 and ~3 = -4, whose low 2 bits are 00.
     */
    public void encodeAcFirst(Block[] components) {
        int run = 0;
        ScanSpec scanSpec = this.getFrame().getScanSpec();
        int spectralStart = scanSpec.spectralStart & 0xFF;
        int spectralEnd = scanSpec.spectralEnd & 0xFF;

        for (int k = spectralStart; k <= spectralEnd; k++) {
            int zigzagIndex = ZigZag.ZIGZAG_ORDER[k];
            short coefficient = components[0].getCoefficients()[zigzagIndex];
            if (coefficient == 0) {
                run++;
                continue;
            }

            int coefficientSign;
            int value;
            if (coefficient < 0) {
                coefficientSign = (-coefficient >> scanSpec.successiveLow());
                value = ~coefficientSign;
            } else {
                coefficientSign = (coefficient >> scanSpec.successiveLow());
                value = coefficientSign;
            }

            if (coefficientSign == 0) {
                run++;
                continue;
            }

            // A nonzero value ends the run of empty blocks, so that run's EOBn must be written
            // before this block's codes.
            if (eobRun > 0) {
                flushEobRun();
            }

            while (run > 15) {
                // ZRL - Zero Run Length
                emitCode(false, currentTableId, 0xF0);
                run -= 16;
            }

            int nbits = 1;
            while ((coefficientSign >>= 1) != 0) {
                nbits++;
            }

            if (nbits > defaultLimit) {
                throw new SystemException2("Bad dct coef");
            }

            int category = (run << 4) + nbits;

            emitCode(false, currentTableId, category);
            emitBits(value, nbits);
            run = 0;
        }

        // Trailing zeros add this block to the EOB run instead of writing an EOB now. The run is
        // flushed at 32767, whose 14-bit length is the largest that flushEobRun accepts.
        if (run > 0) {
            eobRun++;
            if (eobRun == 32767) {
                flushEobRun();
            }
        }
    }

    /**
     * DC first pass. Each component's DC is shifted right by successiveLow and coded as the
     * difference from that component's previous shifted DC. Example: DC 20 with successiveLow 1
     * gives 10, and against a predictor of 0 the difference 10 needs 4 bits, so category 4 is
     * coded followed by 1010. Negative differences use the value - 1 form.
     */
    public void encodeDcFirst(Block[] components) {
        for (int i = 0; i < getFrame().getComponentCount(); i++) {
            int current = components[i].getCoefficients()[0];
            int delta = (current >> getFrame().getScanSpec().successiveLow()) - previousDcValues[getFrame().getScanSpec().getComponentIndices()[i]];
            previousDcValues[getFrame().getScanSpec().getComponentIndices()[i]] = current >> getFrame().getScanSpec().successiveLow();
            int diff = delta;
            if (diff < 0) {
                diff = -diff;
                delta--;
            }

            int nbits = 0;
            while (diff != 0) {
                nbits++;
                diff >>= 1;
            }

            if (nbits > defaultLimit + 1) {
                throw new SystemException2("Bad dct coef");
            }

            int blockIndex = getFrame().getScanSpec().getComponentIndices()[i];

            emitCode(true, getFrame().getComponents().getItems()[blockIndex].getDcTableId(), nbits);
            if (nbits != 0) {
                emitBits(delta, nbits);
            }
        }
    }


    /**
     * AC refinement for one block. The first loop stores each band coefficient's shifted magnitude
     * and records in EOB the last position whose magnitude is exactly 1, which marks a coefficient
     * that becomes significant in this pass. The second loop codes each such coefficient as symbol
     * run*16 + 1, then a sign bit (1 positive, 0 negative), then the correction bits of
     * already-significant coefficients (magnitude above 1) passed since the last code. Zeros only
     * add to the run.
     */
    public void encodeAcRefine(Block[] components) {
        int spectralStart;
        int spectralEnd;
        int successiveLow;
        int k;
        int absvalues;
        int r;
        int e;
        int blockIndex;
        int absvalue;
        int temp;
        int nbits;

        int EOB = 0;
        int[] abs = new int[JpegConstants.BLOCK_SIZE];

        ScanSpec scanSpec = getFrame().getScanSpec();
        spectralStart = scanSpec.spectralStart & 0xFF;
        spectralEnd = scanSpec.spectralEnd & 0xFF;
        successiveLow = scanSpec.successiveLow();

        // Preprocess components
        for (k = spectralStart; k <= spectralEnd; k++) {
            blockIndex = ZigZag.ZIGZAG_ORDER[k];

            absvalue = components[0].getCoefficient(blockIndex);
            if (absvalue < 0) {
                absvalue = -absvalue;
            }
            // Ah = successiveHigh, Al = successiveLow
            absvalues = absvalue >> successiveLow;
            abs[k] = absvalues;
            if (absvalues == 1) {
                EOB = k;
            }
        }

        r = 0;
        // This block's correction bits are buffered after the bits already held for the pending
        // EOB run, starting at offset correctionCount.
        nbits = correctionCount;
        int curr = 0;
        for (k = spectralStart; k <= spectralEnd; k++) {
            // Search '1' for eobrun
            absvalues = abs[k];
            if (absvalues == 0) {
                r++;
                continue;
            }

            // Last position of '1' of previous data
            while (r > 15 && k <= EOB) {
                // A ZRL is emitted only while a newly significant coefficient still lies ahead,
                // and the pending EOB run must be written before it. The correction bits buffered
                // so far follow the ZRL.
                flushEobRun();
                // Output ZRL
                emitCode(false, currentTableId, 0xF0);
                r -= 16;
                emitCorrectionBits(nbits, curr);
                nbits = 0;
                curr = 0;
            }

            // Encode absvalue
            if (absvalues > 1) {
                // Buffer absvalue's last bit
                correctionBits[nbits + curr] = (char) (absvalues & 1);
                curr++;
                continue;
            }

            // Output preceding '0'
            flushEobRun();
            temp = k;
            e = (r << 4) + 1;

            // Put e and sign bit
            emitCode(false, currentTableId, e);
            absvalue = components[0].getCoefficients()[ZigZag.ZIGZAG_ORDER[temp]];
            emitBits((absvalue < 0) ? 0 : 1, 1);

            // Emit buffered correction bits
            emitCorrectionBits(nbits, curr);

            r = 0;
            nbits = 0;
            curr = 0;
        }

        // For last eobrun
        if (r > 0 || curr > 0) {
            // A block that ends in zeros, or still holds unsent correction bits, joins the EOB run
            // and keeps its bits buffered.
            eobRun++;
            correctionCount += curr;

            // The run is flushed before its length overflows the EOBn range, or before the buffer
            // lacks room for another block's correction bits.
            if (eobRun == 32767
                || correctionCount > (BUFFER_SIZE - JpegConstants.BLOCK_SIZE + 1)) {
                flushEobRun();
            }
        }
    }

    /**
     * DC refinement uses no Huffman codes. It passes each component's DC, shifted right by
     * successiveLow, to emitBits with a size of one, so nothing is tallied while counting.
     */
    public void encodeDcRefine(Block[] components) {
        for (int i = 0; i < getFrame().getComponentCount(); i++) {
            emitBits(components[i].getCoefficients()[0] >> getFrame().getScanSpec().successiveLow(), 1);
        }
    }

    /**
     * All bit output goes through here and is dropped while counting.
     */
    private void emitBits(int bits, int size) {
        if (!countOnly) {
            getFrame().getBitWriter().writeBits(bits, size);
        }
    }

    private void emitCorrectionBits(int nbits, int curr) {
        int i;

        if (countOnly) {
            return;
        }

        for (i = 0; i < curr; i++) {
            emitBits(correctionBits[nbits + i], 1);
        }
    }

    private void flushBits() {
        if (!countOnly) {
            getFrame().getBitWriter().flush();
        }
    }

    /**
     * Writes the EOB run as symbol nbits*16, where nbits is the floor of log2 of the run, followed
     * by the run's low nbits bits. For example, a run of 5 blocks gives nbits 2, symbol 0x20 and
     * bits 01. The correction bits buffered for those blocks follow, and both counters reset.
     */
    private void flushEobRun() {
        if (eobRun > 0) {
            int n;
            n = eobRun;

            int nbits = 0;
            while ((n >>= 1) != 0) {
                nbits++;
            }

            if (nbits > 14) {
                throw new SystemException2("Huff missing code");
            }

            int category = nbits << 4;

            emitCode(false, currentTableId, category);
            if (nbits != 0) {
                emitBits(this.eobRun, nbits);
            }
            eobRun = 0;
            emitCorrectionBits(0, correctionCount);
            correctionCount = 0;
        }
    }

    /**
     * While counting, increments the histogram for tableId at this category. Otherwise it reads
     * the code and its length from the frame's table map, where AC tables are stored at id + 16.
     */
    private void emitCode(boolean isDc, byte tableId, int category) {
        if (countOnly) {
            histograms[tableId & 0xFF][category]++;
        } else {
            if (!isDc) {
                // AC tables are keyed 16 above their table id
                tableId = (byte) (16 + (tableId & 0xFF));
            }

            emitBits(getFrame().getHuffmanTableMap().get_Item(tableId).getCodes()[category],
                    getFrame().getHuffmanTableMap().get_Item(tableId).getSizes()[category]);
        }
    }

    private void flushAll() {
        flushEobRun();
        getFrame().getBitWriter().flush();
    }

    /**
     * Encoding modes chosen by flush and finish. The static block registers a name for each value
     * with EnumBase.
     */
    private static final class ScanMode extends EnumBase {
        public static final int DC_FIRST_ENCODER = 0;
        public static final int AC_FIRST_ENCODER = 1;
        public static final int DC_REFINE_ENCODER = 2;
        public static final int AC_REFINE_ENCODER = 3;

        static {
            EnumBase.register(new EnumBase.ValueNameMapper(ScanMode.class, Integer.class) {{
                addValue("DCFirstEncoder", 0L);
                addValue("ACFirstEncoder", 1L);
                addValue("DCRefineEncoder", 2L);
                addValue("ACRefineEncoder", 3L);
            }});
        }
    }
}
