/*
 * Encodes progressive JPEG scans in two passes. In the counting pass, set by encodeBlocks or
 * restart, every Huffman symbol is only tallied into a per-table histogram and no bits are
 * written. buildTables then turns the histograms into DC or AC tables and ends counting. In the
 * writing pass, encode looks up codes in the scan's table map and writes them, along with raw
 * bits, through the scan's sampling writer. End-of-band runs and refinement correction bits are
 * held back across blocks until emitEobRun writes them.
 */
package com.aspose.python.barcode.internal.huffman;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.jpegcommon.JpegConstants;
import com.aspose.python.barcode.internal.jpegcommon.ZigZag;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.jpeg.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg.HuffmanTable;
import com.aspose.python.barcode.internal.jpeg.JpegScanState;
import com.aspose.python.barcode.internal.jpeg.QuantTable2;
import com.aspose.python.barcode.internal.jpeg.ScanHeader;

public class ProgressiveScanEncoder extends HuffmanEncoderBase {
    /**
     * Capacity of correctionBits. An AC refinement run is written early once the buffer could no
     * longer hold another block's bits.
     */
    private static final int MAX_CORRECTION_BITS = 1000;
    /**
     * Symbol counts for each table id, with 257 slots per table, filled while counting.
     */
    private final long[][] histograms = new long[4][];
    /**
     * Correction bits buffered at the start of correctionBits for the blocks in the pending
     * end-of-band run.
     */
    private int correctionCount;
    /**
     * Blocks in the pending end-of-band run; emitEobRun writes and clears it.
     */
    private int eobRun;
    private int[] correctionBits;
    /**
     * AC table id used for every AC symbol, taken from a component's low nibble.
     */
    private byte tableId;
    private int mode;
    /**
     * True during the statistics pass; all bit output is suppressed while it is set.
     */
    private boolean counting;
    /**
     * Previous DC value per component index, used for differential coding.
     */
    private int[] lastDc = new int[JpegConstants.MAX_COMPONENT_ID + 1];

    public ProgressiveScanEncoder(JpegScanState frame) {
        super(frame);
    }

    /**
     * Flushes the pending run into the histograms first. It then builds one table per distinct id
     * used by the scan's components: class 0 from the high nibble for first-pass DC scans, and
     * class 1 from the low nibble for AC scans. DC refinement scans produce no tables.
     */
    @Override
    public HuffmanTable[] buildTables() {
        GenericList2<HuffmanTable> newList = new GenericList2<>();
        emitEobRun();
        boolean[] processed = new boolean[JpegConstants.MAX_TABLES];
        ScanHeader scan = getScan().getScanData();
        boolean isDcScan = (scan.spectralStart & 0xFF) == 0;
        for (int i = 0; i < scan.componentIds.length; ++i) {
            int componentId = scan.componentIds[i];
            ComponentInfo component = getScan().getFrame().getComponents()[componentId];
            HuffmanTable table = null;
            byte id = isDcScan ? component.getHighNibble() : component.getLowNibble();
            if (!processed[((int) (id)) & 0xff]) {

                if (isDcScan) {
                    if (scan.getDcTable() != 0)
                        continue;

                    id = component.getHighNibble();
                    if (processed[((int) (id)) & 0xff])
                        continue;

                    table = buildCodeTable(histograms[((int) (id)) & 0xff]);
                    table.setTableClass((byte) 0);
                    table.setDestination(id);
                }
                else {
                    table = buildCodeTable(histograms[id]);
                    table.setTableClass((byte) 1);
                    table.setDestination(id);
                }

                newList.add3(table);
                processed[((int) (id)) & 0xff] = true;
            }

        }
        // Ends the counting pass, so later encode calls write real bits.
        counting = false;
        return newList.toArray(new HuffmanTable[0]);
    }

    /**
     * mode comes from prepareTables or restart; any other value throws.
     */
    @Override
    public void encode(QuantTable2[] block) {
        switch (mode) {
            case EncodeMode.dcFirst:
                encodeDcFirst(block);
                break;

            case EncodeMode.acFirst:
                encodeAcFirst(block);
                break;

            case EncodeMode.dcRefine:
                encodeDcRefine(block);
                break;

            case EncodeMode.acRefine:
                encodeAcRefine(block);
                break;

            default:
                throw new ArgumentOutOfRangeException();
        }

    }

    @Override
    public void flush() {
        emitEobRun();
        flushBits();
    }

    /**
     * Runs the selected encoder in counting mode, collecting symbol statistics only.
     */
    @Override
    public void encodeBlocks(QuantTable2[] block) {
        counting = true;
        encode(block);
    }

    @Override
    public void prepareTables() {
        // lastDc is sized to the scan's field count and starts at zero.
        lastDc = new int[getScan().getFieldCount()];
        boolean isDcScan = (getScan().getScanData().spectralStart & 0xFF) == 0;
        ScanHeader scan = getScan().getScanData();
        for (int i = 0; i < scan.componentIds.length; ++i) {
            int componentIndex = scan.componentIds[i];
            ComponentInfo component = getScan().getFrame().getComponents()[componentIndex];
            byte id = isDcScan ? component.getHighNibble() : component.getLowNibble();
            // AC scans use one table id, the last component's low nibble, and need the correction
            // buffer.
            if (!isDcScan) {
                tableId = id;
                if (correctionBits == null)
                    correctionBits = new int[MAX_CORRECTION_BITS];

            }

            if (histograms[((int) (id)) & 0xff] == null)
                histograms[((int) (id)) & 0xff] = new long[257];

            // Clears the 257 counts of each table the scan uses.
            SystemArray.fill(histograms[((int) (id)) & 0xff], 0, 257);
        }

        // A getDcTable() value of 0 means a first pass, and any other value means a refinement
        // pass.
        if (scan.getDcTable() == 0)
            mode = isDcScan ? EncodeMode.dcFirst : EncodeMode.acFirst;
        else
            mode = isDcScan ? EncodeMode.dcRefine : EncodeMode.acRefine;
    }

    /**
     * Returns to counting with cleared histograms and reselects the mode. AC refinement also gets
     * a fresh correction buffer.
     */
    @Override
    public void restart() {
        counting = true;
        boolean isDcScan = (getScan().getScanData().spectralStart & 0xFF) == 0;
        ScanHeader scan = getScan().getScanData();
        for (int i = 0; i < scan.componentIds.length; ++i) {
            int componentIndex = scan.componentIds[i];
            ComponentInfo component = getScan().getFrame().getComponents()[componentIndex];
            byte id = isDcScan ? component.getHighNibble() : component.getLowNibble();
            tableId = id;
            if (histograms[((int) (id)) & 0xff] == null)
                histograms[((int) (id)) & 0xff] = new long[257];

            SystemArray.fill(histograms[((int) (id)) & 0xff], 0, histograms[((int) (id)) & 0xff].length);
        }

        if (scan.getDcTable() == 0)
            mode = isDcScan ? EncodeMode.dcFirst : EncodeMode.acFirst;
        else {
            mode = isDcScan ? EncodeMode.dcRefine : EncodeMode.acRefine;
            if (!isDcScan)
                correctionBits = new int[MAX_CORRECTION_BITS];

        }
    }

    /**
     * Encodes one block's AC band for a first pass, coding each coefficient's magnitude after
     * shifting it down by the scan's getAcTable() value.
     */
    public void encodeAcFirst(QuantTable2[] block) {
        int zeroCount = 0;
        for (int k = getScan().getScanData().spectralStart & 0xFF; k <= (getScan().getScanData().spectralEnd & 0xFF); k++) {
            short val = block[0].getCoefficients()[ZigZag.ORDER[k]];
            if (val == 0) {
                zeroCount++;
                continue;
            }

            int value, signBit;
            // For val -5 with a shift of 0, value is 5 and signBit is ~5, whose low three bits 010
            // give the negative form; +5 gives 101.
            if (val < 0) {
                value = -val >> getScan().getScanData().getAcTable();
                signBit = ~value;
            }
            else {
                value = val >> getScan().getScanData().getAcTable();
                signBit = value;
            }

            // A coefficient that shifts down to zero counts as zero for this pass.
            if (value == 0) {
                zeroCount++;
                continue;
            }

            // Any pending run must be written before this block's first coded coefficient.
            if (eobRun > 0)
                emitEobRun();

            // Runs over fifteen zeros are written as symbol 240 (0xF0), sixteen zeros at a time.
            while (zeroCount > 15) {
                emitSymbol(false, tableId, 240);
                zeroCount -= 16;
            }

            // size is the bit length of value, so 5 gives 3.
            int size = 1;
            while ((value >>= 1) != 0) {
                size++;
            }

            if (size > dcCategoryLimit)
                throw new BaseException("Bad dct coef");

            // The symbol holds the run in the high nibble and the size in the low one, so two
            // zeros followed by size 3 give 0x23.
            emitSymbol(false, tableId, ((int) (zeroCount << 4)) + size);
            writeBits(signBit, size);
            zeroCount = 0;
        }

        // Trailing zeros make this block join the end-of-band run instead of being coded; the run
        // is written once it reaches 0x7FFF.
        if (zeroCount > 0) {
            eobRun++;
            if (eobRun == 0x7FFF)
                emitEobRun();

        }
    }

    /**
     * Encodes the DC value of each block in the MCU as a difference from the previous value of the
     * same component, shifted down by the scan's getAcTable() value.
     */
    public void encodeDcFirst(QuantTable2[] block) {
        for (int i = 0; i < getScan().getFieldCount(); i++) {
            int nval, val = block[i].getCoefficients()[0] >> getScan().getScanData().getAcTable();
            int componentIndex = getScan().getScanData().getPredictors()[i];
            int dcDiff = val - lastDc[componentIndex];
            lastDc[componentIndex] = val;
            nval = dcDiff;
            // A negative difference is written as diff - 1 in size bits, so -3 gives size 2 and
            // nval -4, whose low two bits are 00.
            if (dcDiff < 0) {
                dcDiff = -dcDiff;
                nval--;
            }

            int size = 0;
            while (dcDiff != 0) {
                size++;
                dcDiff >>= 1;
            }

            if (size > dcCategoryLimit + 1)
                throw new BaseException("Bad dct coef");

            emitSymbol(true, getScan().getFrame().getComponents()[componentIndex].getHighNibble(), size);
            if (size != 0)
                writeBits(nval, size);

        }
    }

    /**
     * Writes one bit per block from the DC value shifted down by the scan's getAcTable() value; no
     * Huffman symbol is used.
     */
    public void encodeDcRefine(QuantTable2[] block) {
        for (int i = 0; i < getScan().getFieldCount(); i++) {
            int val = block[i].getCoefficients()[0];
            val >>= getScan().getScanData().getAcTable();
            writeBits(val, 1);
        }
    }

    /**
     * Encodes one block's AC band for a refinement pass. Newly significant coefficients get a
     * run/size symbol and a sign bit, and coefficients that were already nonzero contribute
     * buffered correction bits.
     */
    public void encodeAcRefine(QuantTable2[] block) {
        int lastNonZero = 0;
        int[] values = new int[JpegConstants.BLOCK_SIZE];

        ScanHeader scan = getScan().getScanData();

        // values holds magnitudes shifted down. A 1 marks a coefficient that becomes nonzero in
        // this pass, larger values were nonzero before, and lastNonZero is the last index holding
        // a 1.
        for (int i = scan.spectralStart & 0xFF; i <= (scan.spectralEnd & 0xFF); i++) {
            int val = block[0].getCoefficient(ZigZag.ORDER[i]);
            if (val < 0) val = -val;

            val >>= scan.getAcTable();
            values[i] = val;
            if (val == 1) lastNonZero = i;
        }

        int zeroCount = 0;
        int correctionPos = 0;
        // This block's correction bits are appended after those already buffered for the pending
        // run.
        int savedCorrectionPos = correctionCount;

        for (int i = scan.spectralStart & 0xFF; i <= (scan.spectralEnd & 0xFF); i++) {
            int value = values[i];
            if (value == 0) {
                zeroCount++;
                continue;
            }

            // A sixteen-zero symbol is needed only before a later new coefficient; zeros after
            // lastNonZero fold into the end-of-band run.
            while (zeroCount > 15 && i <= lastNonZero) {
                emitEobRun();
                emitSymbol(false, tableId, 240);
                zeroCount -= 16;
                flushCorrections(savedCorrectionPos, correctionPos);
                savedCorrectionPos = 0;
                correctionPos = 0;
            }

            // A coefficient that was already nonzero gives only a correction bit, buffered until
            // the next symbol is written.
            if (value > 1) {
                correctionBits[savedCorrectionPos + correctionPos++] = (char) (value & 1);
                continue;
            }

            // A new coefficient flushes the pending run and writes symbol (run << 4) + 1 with a
            // sign bit of 1 for positive and 0 for negative. The correction bits buffered before
            // it follow the sign bit.
            emitEobRun();
            emitSymbol(false, tableId, ((int) (zeroCount << 4)) + 1);
            writeBits(block[0].getCoefficients()[ZigZag.ORDER[i]] < 0 ? 0 : 1, 1);
            flushCorrections(savedCorrectionPos, correctionPos);
            savedCorrectionPos = 0;
            correctionPos = 0;
            zeroCount = 0;
        }

        // Leftover zeros or corrections make the block join the run. The run is written at 0x7FFF
        // blocks, or when the buffer passes MAX_CORRECTION_BITS - BLOCK_SIZE + 1 bits, which keeps
        // room for one more block.
        if (zeroCount > 0 || correctionPos > 0) {
            eobRun++;
            correctionCount += correctionPos;
            if (eobRun == 0x7FFF || correctionCount > MAX_CORRECTION_BITS - JpegConstants.BLOCK_SIZE + 1)
                emitEobRun();
        }
    }

    /**
     * Suppresses output while counting, so the same encoding code serves both passes.
     */
    private void writeBits(int value, int bitCount) {
        if (!counting)
            getScan().getSampling().writeBits(value, bitCount);

    }

    private void flushCorrections(int start, int count) {
        if (counting)
            return;

        for (int i = 0; i < count; i++)
            writeBits(correctionBits[start + i], 1);

    }

    private void flushBits() {
        if (!counting)
            getScan().getSampling().flush();

    }

    /**
     * Writes the pending run as symbol size << 4 plus the low size bits of eobRun, where size is
     * the position of its highest set bit. A run of 6 gives size 2, symbol 0x20 and bits 10, which
     * decodeAcFirst turns back into 4 + 2 - 1 = 5 blocks after the current one. Every correction
     * bit buffered for the run is then written.
     */
    private void emitEobRun() {
        if (eobRun > 0) {
            int size = 0, runCopy = eobRun;
            while ((runCopy >>= 1) != 0)
                size++;

            if (size > 14)
                throw new BaseException("Huff missing code");

            emitSymbol(false, tableId, size << 4);
            if (size != 0)
                writeBits(eobRun, size);

            eobRun = 0;
            flushCorrections(0, correctionCount);
            correctionCount = 0;
        }
    }

    /**
     * While counting, only the histogram of id is incremented. Otherwise AC ids are offset by 16
     * to reach their entry in getDcTableMap, and the symbol's code is written with its length.
     */
    private void emitSymbol(boolean dcId, byte id, int symbol) {
        if (counting) {
            histograms[id & 0xff][symbol]++;
        }
        else {
            if (!dcId)
                id = (byte) (16 + (id & 0xff));

            writeBits(getScan().getDcTableMap().get(id).getLookupCode()[symbol], getScan().getDcTableMap().get(id).getLookupLength()[symbol]);
        }
    }

    /**
     * Unlike flush, this calls the sampling writer's flush even while counting.
     */
    private void finishScan() {
        emitEobRun();
        getScan().getSampling().flush();
    }

    /**
     * Integer constants for the four encoders, registered with EnumBase under display names.
     */
    private static final class EncodeMode extends EnumBase {
        public static final int dcFirst = 0;
        public static final int acFirst = 1;
        public static final int dcRefine = 2;
        public static final int acRefine = 3;

        static {
            register(new PlainInfo(EncodeMode.class, Integer.class) {
                {
                    addValue("DCFirstEncoder", dcFirst);
                    addValue("ACFirstEncoder", acFirst);
                    addValue("DCRefineEncoder", dcRefine);
                    addValue("ACRefineEncoder", acRefine);
                }
            });
        }
    }

}
