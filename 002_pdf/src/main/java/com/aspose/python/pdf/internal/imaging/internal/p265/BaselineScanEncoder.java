/*
 * Entropy-codes the MCUs of a sequential DCT scan in two passes that share previousDc and
 * countingOnly. In the counting pass, initCounting allocates counts, and countBlock runs
 * encodeBlock so that only symbols are tallied. createEncoderTables then builds the tables and
 * switches to coding. In the coding pass, encodeBlock writes codes from the options' table map
 * plus extra bits, and flush reaches the writer only when not counting.
 */
package com.aspose.python.pdf.internal.imaging.internal.p265;

import com.aspose.python.barcode.internal.jpegcommon.ZigZag;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.encoder.BitWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncoderOptions;
import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ScanInfo;
import com.aspose.python.pdf.internal.collections.ObjectList;

import java.util.Arrays;

/**
 * The entropy coder of a sequential (baseline or extended) DCT scan (T.81 F.1.2): per block the DC
 * difference from the component's previous block, then the AC coefficients in zig-zag order as
 * run/size symbols, with ZRL for 16 zeros and EOB for the zeros that end a block.
 */
public class BaselineScanEncoder extends EncoderBase {
    /**
     * Last DC value per frame component index. It is zeroed by initScan, initCounting and
     * createEncoderTables, so each pass predicts a component's first block from 0.
     */
    private final int[] previousDc = new int[5];
    /**
     * Counts per table id 0 to 3, each with 257 entries, allocated in initCounting only for the
     * ids the scan's components name.
     */
    private final long[][] dcCounts = new long[4][];
    private final long[][] acCounts = new long[4][];
    private boolean countingOnly;

    public BaselineScanEncoder(EncoderOptions options, BitWriter writer) {
        super(options, writer);
    }

    @Override
    public boolean isGatheringStatistics() {
        return countingOnly;
    }

    @Override
    public void initScan() {
        Arrays.fill(previousDc, 0);
    }

    @Override
    public void initCounting() {
        countingOnly = true;
        Arrays.fill(previousDc, 0);
        ScanInfo scan = getOptions().getFilter();
        for (int i = 0; i < scan.componentIndexes.length; i++) {
            ComponentInfo component = getOptions().getHeader().getComponents()[scan.componentIndexes[i]];
            // These arrays are fresh on each counting pass. Components sharing an id count into
            // one array.
            dcCounts[component.getDcTable() & 0xff] = new long[257];
            acCounts[component.getAcTable() & 0xff] = new long[257];
        }
    }

    @Override
    public void countBlock(short[][] data) {
        countingOnly = true;
        encodeBlock(data);
    }

    /**
     * The DC and AC tables of the scan's components, built from the counts; coding starts after.
     */
    @Override
    public HuffmanTable[] createEncoderTables() {
        ObjectList<HuffmanTable> tables = new ObjectList<HuffmanTable>();
        // Builds a table shared by several components only once. For example, DC ids 0, 1, 1 give
        // two DC tables (class 0).
        boolean[] dcDone = new boolean[4];
        boolean[] acDone = new boolean[4];
        ScanInfo scan = getOptions().getFilter();
        for (int i = 0; i < scan.componentIndexes.length; i++) {
            ComponentInfo component = getOptions().getHeader().getComponents()[scan.componentIndexes[i]];
            int dc = component.getDcTable() & 0xff;
            if (!dcDone[dc]) {
                tables.addItem(createTable(dc, 0, dcCounts[dc]));
                dcDone[dc] = true;
            }
            int ac = component.getAcTable() & 0xff;
            if (!acDone[ac]) {
                tables.addItem(createTable(ac, 1, acCounts[ac]));
                acDone[ac] = true;
            }
        }
        countingOnly = false;
        Arrays.fill(previousDc, 0);
        return tables.toArray(new HuffmanTable[0]);
    }

    @Override
    public void encodeBlock(short[][] data) {
        // Only 8 and 12 bit precision set size limits. Any other precision throws before a symbol
        // is counted or written.
        int bitsPerSample = getOptions().getDecoder().getBitsPerChannel() & 0xff;
        int maxDcBits;
        int maxAcBits;
        if (bitsPerSample == 8) {
            maxDcBits = MAX_DC_BITS_8;
            maxAcBits = MAX_AC_BITS_8;
        } else if (bitsPerSample == 12) {
            maxDcBits = MAX_DC_BITS_12;
            maxAcBits = MAX_AC_BITS_12;
        } else {
            throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
        }

        int[] slots = getOptions().getFilter().getMcuComponents();
        for (int block = 0; block < getOptions().getBlocksInMcu(); block++) {
            int componentIndex = slots[block];
            ComponentInfo component = getOptions().getHeader().getComponents()[componentIndex];
            short[] coefficients = data[block];

            // Prediction is per component, not per slot. With a previous DC of 50 and a current DC
            // of 47, the difference is -3, the size is 2, and -4 is written. previousDc advances
            // before the size check.
            int difference = coefficients[0] - previousDc[componentIndex];
            previousDc[componentIndex] = coefficients[0];
            int size = bitCount(difference);
            if (size > maxDcBits) {
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Bad DCT coef");
            }
            emitSymbol(true, component.getDcTable(), size);
            if (size != 0) {
                // A negative value is sent as its ones' complement in size bits.
                writeBits(difference < 0 ? difference - 1 : difference, size);
            }

            int run = 0;
            for (int k = 1; k < 64; k++) {
                int value = coefficients[ZigZag.ORDER[k]];
                if (value == 0) {
                    run++;
                    continue;
                }
                // A ZRL is sent only before a nonzero value. For example, 20 zeros give one 0xF0
                // and leave a run of 4.
                while (run > 15) {
                    emitSymbol(false, component.getAcTable(), 0xF0);
                    run -= 16;
                }
                size = bitCount(value);
                if (size > maxAcBits) {
                    throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("Bad DCT coef");
                }
                // The run goes in the high nibble and the size in the low nibble. For example, a
                // run of 4 before -5 gives size 3 and symbol 0x43.
                emitSymbol(false, component.getAcTable(), (run << 4) + size);
                writeBits(value < 0 ? value - 1 : value, size);
                run = 0;
            }
            // Trailing zeros of any length become one EOB (symbol 0). If the last zig-zag
            // coefficient is nonzero, no EOB follows.
            if (run > 0) {
                emitSymbol(false, component.getAcTable(), 0);
            }
        }
    }

    @Override
    public void flush() {
        if (!countingOnly) {
            writer.flush();
        }
    }

    /**
     * Returns the magnitude's bit length: 0 gives 0, -3 gives 2, and 255 gives 8.
     */
    private static int bitCount(int value) {
        int magnitude = value < 0 ? -value : value;
        int bits = 0;
        while (magnitude != 0) {
            bits++;
            magnitude >>= 1;
        }
        return bits;
    }

    /**
     * Sets class 0 for DC or 1 for AC, and the table id, on the table the base method leaves at
     * 0/0.
     */
    private static HuffmanTable createTable(int id, int tableClass, long[] counts) {
        HuffmanTable table = createTable(counts);
        table.setTableClass((byte) tableClass);
        table.setTableId((byte) id);
        return table;
    }

    /**
     * While counting, the symbol is counted; otherwise its code is written from the options'
     * table map, where AC tables are kept at id + 0x10.
     */
    private void emitSymbol(boolean dc, byte table, int symbol) {
        // For example, AC table 1 is looked up as key 0x11. codes and lengths are indexed by the
        // symbol, 0 to 255.
        if (countingOnly) {
            (dc ? dcCounts : acCounts)[table & 0xff][symbol]++;
        } else {
            HuffmanTable huffmanTable = getOptions().getTargets().get(dc ? table & 0xff : (table & 0xff) + 0x10);
            writer.writeBits(huffmanTable.getCodes()[symbol], huffmanTable.getLengths()[symbol]);
        }
    }

    /**
     * Extra bits are skipped while counting, because only the symbols feed the statistics.
     */
    private void writeBits(int bits, int count) {
        if (!countingOnly) {
            writer.writeBits(bits, count);
        }
    }
}
