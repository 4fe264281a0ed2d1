package com.aspose.python.pdf.internal.imaging.internal.jpeg4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.DctBlock;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.EncodeBlockWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ScanComponent;
import com.aspose.python.pdf.internal.imaging.internal.tables.JpegConstants;
import com.aspose.python.pdf.internal.imaging.internal.tables.ZigZagOrder;
import com.aspose.python.pdf.internal.imaging.internal.util.ArrayUtil;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Huffman entropy encoder for progressive scans.
 *
 * Supports all four progressive scan modes: DC-first, AC-first,
 * DC-refine, and AC-refine. Inherits Huffman table construction
 * from HuffmanTableBase, providing progressive-specific block
 * encoding, DC prediction and EOB-run management.
 */
public class ProgressiveScanEncoder extends HuffmanTableBase {
    /**
     * Maximum size of the bit buffer for accumulating refinement bits.
     */
    private static final int BUFFER_SIZE = 1000;

    /**
     * Frequency histograms for Huffman table building, one per table slot.
     */
    private final long[][] histograms = new long[4][];

    /**
     * Accumulated run of blocks with no new non-zero coefficients in
     * the current AC scan.
     */
    private int eobRun;

    /**
     * Current number of buffered refinement bits waiting to be emitted.
     */
    private int bufferedCount;

    /**
     * Buffer for accumulated AC refinement correction bits.
     */
    private int[] bufferedBits;

    /**
     * Huffman table ID for the current EOB-run or refinement symbol.
     */
    private byte tableId;

    /**
     * The type of progressive scan being encoded.
     */
    private int scanMode;

    /**
     * Whether the encoder is collecting symbol frequencies.
     */
    private boolean gatheringStats;

    /**
     * DC predictors for differential encoding.
     */
    private int[] lastDc = new int[JpegConstants.MAX_COMPONENT_INDEX + 1];

    /**
     * Initializes a new progressive scan encoder.
     *
     * @param blockWriter The block writer to output encoded data to.
     */
    public ProgressiveScanEncoder(EncodeBlockWriter blockWriter) {
        super(blockWriter);
    }

    /**
     * Enumerates built Huffman tables after EOB-run flush.
     *
     * The pending EOB run is flushed first so that its symbol is
     * counted in the frequency histograms.
     *
     * @return Array of Huffman tables for this scan.
     */
    @Override
    public HuffmanTable[] buildTables() {
        ObjectList<HuffmanTable> tableList = new ObjectList<HuffmanTable>();
        flushEobRun();

        boolean[] usedTables = new boolean[JpegConstants.MAX_HUFFMAN_TABLES];
        ScanComponent c = getContext().getComponent();
        boolean isDc = (c.spectralStart & 0xff) == 0;

        for (int i = 0; i < c.componentIndices.length; i++) {
            ComponentInfo ci = getContext().getFrame().getComponents()[c.componentIndices[i]];

            HuffmanTable t = null;
            byte h = isDc ? ci.getDcTableId() : ci.getAcTableId();
            if (usedTables[h & 0xff])
                continue;

            if (isDc) {
                if (c.getSuccessiveHigh() != 0)
                    continue;
                h = ci.getDcTableId();
                if (usedTables[h & 0xff])
                    continue;

                t = buildHuffmanTable(histograms[h & 0xff]);
                t.setTableClass((byte)0);
                t.setTableId(h);
            } else {
                t = buildHuffmanTable(histograms[h]);
                t.setTableClass((byte)1);
                t.setTableId(h);
            }

            tableList.addItem(t);
            usedTables[h & 0xff] = true;
        }

        this.gatheringStats = false;
        return (HuffmanTable[]) tableList.toArray(new HuffmanTable[0]);
    }

    /**
     * Encodes a set of DCT blocks for this progressive scan.
     *
     * @param blocks The DCT blocks to encode.
     */
    @Override
    public void encodeBlocks(DctBlock[] blocks) {
        switch (this.scanMode) {
            case EncodeScanType.dcFirst:
                encodeDcFirst(blocks);
                break;
            case EncodeScanType.acFirst:
                encodeAcFirst(blocks);
                break;
            case EncodeScanType.dcRefine:
                encodeDcRefine(blocks);
                break;
            case EncodeScanType.acRefine:
                encodeAcRefine(blocks);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Flushes deferred EOB runs and remaining bits at the end of this scan.
     */
    @Override
    public void flush() {
        flushEobRun();
        flushBits();
    }

    /**
     * Collects symbol frequencies for Huffman table optimization.
     *
     * Reuses {@link #encodeBlocks} with gatheringStats enabled so
     * that emission methods count symbols instead of writing bits.
     *
     * @param blocks The DCT blocks to gather statistics from.
     */
    @Override
    public void gatherStatistics(DctBlock[] blocks) {
        this.gatheringStats = true;
        encodeBlocks(blocks);
    }

    /**
     * Resets encoder state for a new progressive scan.
     *
     * Initializes DC predictors to zero and prepares histograms
     * for the relevant Huffman table slots based on the scan mode.
     */
    @Override
    public void prepareTables() {
        this.lastDc = new int[getContext().getBlockCount()];

        ScanComponent c = getContext().getComponent();
        boolean isDc = (c.spectralStart & 0xff) == 0;

        for (int i = 0; i < c.componentIndices.length; i++) {
            int componentIdx = c.componentIndices[i];
            ComponentInfo ci = getContext().getFrame().getComponents()[componentIdx];

            byte h = isDc ? ci.getDcTableId() : ci.getAcTableId();
            if (!isDc) {
                this.tableId = h;
                if (this.bufferedBits == null) {
                    this.bufferedBits = new int[BUFFER_SIZE];
                }
            }

            if (histograms[h & 0xff] == null)
                histograms[h & 0xff] = new long[257];
            ArrayUtil.fill(histograms[h & 0xff], 0, 257);
        }

        if (c.getSuccessiveHigh() == 0)
            this.scanMode = isDc ? EncodeScanType.dcFirst : EncodeScanType.acFirst;
        else
            this.scanMode = isDc ? EncodeScanType.dcRefine : EncodeScanType.acRefine;
    }

    /**
     * Prepares a statistics-gathering pass for a new progressive scan.
     *
     * Enables statistics mode, clears the histograms of the relevant
     * Huffman table slots and selects the scan mode.
     */
    @Override
    public void resetState() {
        this.gatheringStats = true;

        ScanComponent c = getContext().getComponent();
        boolean isDc = (c.spectralStart & 0xff) == 0;

        for (int i = 0; i < c.componentIndices.length; i++) {
            int componentIdx = c.componentIndices[i];
            ComponentInfo ci = getContext().getFrame().getComponents()[componentIdx];

            byte h = isDc ? ci.getDcTableId() : ci.getAcTableId();
            this.tableId = h;

            if (histograms[h & 0xff] == null)
                histograms[h & 0xff] = new long[257];
            ArrayUtil.fill(histograms[h & 0xff], 0, histograms[h & 0xff].length);
        }

        if (c.getSuccessiveHigh() == 0)
            this.scanMode = isDc ? EncodeScanType.dcFirst : EncodeScanType.acFirst;
        else {
            this.scanMode = isDc ? EncodeScanType.dcRefine : EncodeScanType.acRefine;
            if (!isDc)
                this.bufferedBits = new int[BUFFER_SIZE];
        }
    }

    /**
     * Encodes DC coefficients for the first progressive scan.
     *
     * Uses differential prediction across blocks of the same component.
     *
     * @param blocks The DCT blocks to encode.
     */
    public void encodeDcFirst(DctBlock[] blocks) {
        for (int i = 0; i < getContext().getBlockCount(); i++) {
            int temp;
            int temp2;
            int l = blocks[i].getCoefficients()[0] >> getContext().getComponent().getSuccessiveLow();

            int lastComponent = getContext().getComponent().getBlockComponentIndices()[i];
            temp = l - this.lastDc[lastComponent];
            this.lastDc[lastComponent] = l;

            temp2 = temp;
            if (temp < 0) {
                temp = -temp;
                temp2--;
            }

            int nbits = 0;
            while (temp != 0) {
                nbits++;
                temp >>= 1;
            }

            if (nbits > maxCategory + 1)
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Bad dct coef");

            int componentIdx = getContext().getComponent().getBlockComponentIndices()[i];
            int dcTable = getContext().getFrame().getComponents()[componentIdx].getDcTableId();
            emitSymbol(true, (byte)dcTable, nbits);

            if (nbits != 0)
                emitBits(temp2, nbits);
        }
    }

    /**
     * Encodes AC coefficients for the first progressive AC scan.
     *
     * Tracks accumulated zero runs and end-of-block runs to enable
     * run-length encoding across spectral coefficient ranges.
     *
     * @param blocks The DCT blocks to encode.
     */
    public void encodeAcFirst(DctBlock[] blocks) {
        int r = 0;
        ScanComponent c = getContext().getComponent();

        for (int k = c.spectralStart & 0xff; k <= (c.spectralEnd & 0xff); k++) {
            int ac = blocks[0].getCoefficients()[ZigZagOrder.NATURAL_ORDER[k]];

            if (ac == 0)
                r++;
            else {
                int a;
                int temp2;
                if (ac < 0) {
                    a = (-ac) >> c.getSuccessiveLow();
                    temp2 = ~a;
                } else {
                    a = ac >> c.getSuccessiveLow();
                    temp2 = a;
                }

                if (a == 0)
                    r++;
                else {
                    if (this.eobRun > 0)
                        flushEobRun();

                    for (; r > 15; r -= 16)
                        emitSymbol(false, this.tableId, 0xf0);

                    int nbits = 1;
                    while ((a >>= 1) != 0) nbits++;

                    if (nbits > maxCategory)
                        throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Bad dct coef");

                    emitSymbol(false, this.tableId, (r << 4) + nbits);
                    emitBits(temp2, nbits);
                    r = 0;
                }
            }
        }

        if (r > 0) {
            this.eobRun++;
            if (this.eobRun == 0x7fff)
                flushEobRun();
        }
    }

    /**
     * Encodes AC coefficients for successive approximation refinement.
     *
     * Processes non-zero coefficients and emits refinement bits for
     * coefficients that were previously non-zero. Uses buffered
     * correction bits to preserve the entropy-coded stream ordering.
     *
     * @param blocks The DCT blocks to encode.
     */
    public void encodeAcRefine(DctBlock[] blocks) {
        int num = 0;
        int[] absv = new int[JpegConstants.BLOCK_SIZE];
        ScanComponent c = getContext().getComponent();

        for (int k = c.spectralStart & 0xff; k <= (c.spectralEnd & 0xff); k++) {
            int val = blocks[0].getCoefficient(ZigZagOrder.NATURAL_ORDER[k]);
            if (val < 0)
                val = -val;
            val >>= c.getSuccessiveLow();
            absv[k] = val;
            if (val == 1)
                num = k;
        }

        int zeros = 0;
        int r = 0;
        int idx = this.bufferedCount;

        for (int k = c.spectralStart & 0xff; k <= (c.spectralEnd & 0xff); k++) {
            int ac = absv[k];
            if (ac == 0) {
                zeros++;
                continue;
            }

            for (; zeros > 15 && k <= num; zeros -= 16) {
                flushEobRun();
                emitSymbol(false, this.tableId, 0xf0);
                emitBufferedBits(idx, r);
                idx = 0;
                r = 0;
            }

            if (ac > 1) {
                this.bufferedBits[idx + r] = (char)(ac & 1);
                r++;
                continue;
            }

            flushEobRun();
            emitSymbol(false, this.tableId, (zeros << 4) + 1);
            emitBits(blocks[0].getCoefficients()[ZigZagOrder.NATURAL_ORDER[k]] < 0 ? 0 : 1, 1);
            emitBufferedBits(idx, r);
            r = 0;
            idx = 0;
            zeros = 0;
        }

        if (zeros > 0 || r > 0) {
            this.eobRun++;
            this.bufferedCount += r;

            if (this.eobRun == 0x7fff || this.bufferedCount > BUFFER_SIZE - JpegConstants.BLOCK_SIZE + 1)
                flushEobRun();

        }
    }

    /**
     * Encodes DC coefficients for successive approximation refinement.
     *
     * Emits a single correction bit for each block's DC coefficient.
     *
     * @param blocks The DCT blocks to encode.
     */
    public void encodeDcRefine(DctBlock[] blocks) {
        for (int i = 0; i < getContext().getBlockCount(); i++) {
            int bit = blocks[i].getCoefficients()[0] >> getContext().getComponent().getSuccessiveLow();
            emitBits(bit, 1);
        }
    }

    /**
     * Writes the specified bits to the output; does nothing while
     * statistics are being gathered.
     */
    private void emitBits(int value, int nbits) {
        if (this.gatheringStats) {
            return;
        }
        getContext().getWriter().writeBits(value, nbits);
    }

    /**
     * Writes out buffered refinement correction bits.
     *
     * @param offset Starting index in the buffered bits array.
     * @param nbits Number of correction bits to emit.
     */
    private void emitBufferedBits(int offset, int nbits) {
        if (this.gatheringStats) {
            return;
        }
        for (int k = 0; k < nbits; k++)
            emitBits(this.bufferedBits[offset + k], 1);
    }

    /**
     * Flushes partial bytes to the output stream.
     * Forces any remaining buffered bits to be written out.
     */
    private void flushBits() {
        if (this.gatheringStats)
            return;

        getContext().getWriter().flush();
    }

    /**
     * Flushes an accumulated end-of-block run to the output.
     * When eobRun is positive, encodes the run-length symbol,
     * emits the extra bits, and flushes any buffered correction bits.
     */
    private void flushEobRun() {
        if (this.eobRun > 0) {
            int temp = this.eobRun;
            int nbits = 0;
            while ((temp >>= 1) != 0) nbits++;

            if (nbits > 14)
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Huff missing code");

            emitSymbol(false, this.tableId, nbits << 4);

            if (nbits != 0)
                emitBits(this.eobRun, nbits);

            this.eobRun = 0;
            emitBufferedBits(0, this.bufferedCount);
            this.bufferedCount = 0;
        }
    }

    /**
     * Encodes the given AC or DC Huffman symbol.
     *
     * Either increments the frequency counter for the symbol during
     * statistics gathering, or emits the corresponding Huffman code.
     */
    private void emitSymbol(boolean isDc, byte tableId, int symbol) {
        if (this.gatheringStats) {
            this.histograms[tableId & 0xff][symbol]++;
        } else {
            if (!isDc)
                tableId += 16;
            HuffmanTable table = (HuffmanTable)getContext().getTables().get_Item(tableId);
            emitBits(table.getCodes()[symbol], table.getSizes()[symbol]);
        }
    }

    /**
     * Completes encoding of the current scan.
     * Flushes any pending EOB runs and writes remaining bits to the byte stream,
     * ensuring all entropy-coded data for this scan is complete.
     */
    private void finishScan() {
        flushEobRun();
        getContext().getWriter().flush();
    }

    /**
     * Constants defining the type of progressive scan being encoded.
     */
    private static final class EncodeScanType extends EnumBase {

        /**
         * Encoding DC coefficients in the first progressive scan (Ss = 0, Ah = 0).
         */
        public static final int dcFirst = 0;
        /**
         * Encoding AC coefficients in the first progressive scan (Ah = 0).
         */
        public static final int acFirst = 1;
        /**
         * Encoding DC coefficients in a successive refinement scan (Ss = 0, Ah > 0).
         */
        public static final int dcRefine = 2;
        /**
         * Encoding AC coefficients in a successive refinement scan (Ah > 0).
         */
        public static final int acRefine = 3;

        static {
            EnumBase.register(new EnumBase.Registration(EncodeScanType.class, Integer.class) {{
                addConstant("DCFirstEncoder", 0L);
                addConstant("ACFirstEncoder", 1L);
                addConstant("DCRefineEncoder", 2L);
                addConstant("ACRefineEncoder", 3L);
            }});
        }
    }
}
