package com.aspose.python.pdf.internal.imaging.internal.scanencoding;

import com.aspose.python.pdf.internal.imaging.internal.encoder.BitWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ComponentInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncoderOptions;
import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ScanInfo;
import com.aspose.python.pdf.internal.imaging.internal.p265.EncoderBase;

/**
 * Huffman coding of a lossless (predictive) scan, ITU-T T.81 H.1.2: each prediction difference,
 * taken modulo 2^16, is coded as its magnitude category SSSS (0 to 16) with the component's DC
 * table, followed by SSSS low bits of the difference (of the difference minus one when it is
 * negative; none for category 16). A first pass counts the categories (start, addSample or
 * writeRow, getTables), the second writes them (begin, writeSample or writeBlock, finish).
 */
public class ScanEncoder {
    private final EncoderOptions context;
    private final BitWriter writer;
    private final long[][] counts = new long[4][];

    public ScanEncoder(EncoderOptions context, BitWriter writer) {
        this.context = context;
        this.writer = writer;
    }

    /**
     * Starts counting: clears the category counts.
     */
    public void start() {
        for (int i = 0; i < this.counts.length; i++) {
            this.counts[i] = null;
        }
    }

    /**
     * Counts one difference of a single-component scan.
     */
    public void addSample(short difference) {
        count(tableOf(this.context.getFilter().componentIndexes[0]), difference);
    }

    /**
     * Counts the differences of one MCU, one per MCU slot.
     */
    public void writeRow(short[] differences) {
        int[] slots = this.context.getFilter().getMcuComponents();
        int blocks = this.context.getBlocksInMcu();
        for (int i = 0; i < blocks; i++) {
            count(tableOf(slots[i]), differences[i]);
        }
    }

    /**
     * The optimal tables (T.81 K.2) of the counted categories, one per DC table the scan uses.
     */
    public HuffmanTable[] getTables() {
        int tableCount = 0;
        for (long[] tableCounts : this.counts) {
            if (tableCounts != null) {
                tableCount++;
            }
        }

        HuffmanTable[] tables = new HuffmanTable[tableCount];
        int index = 0;
        for (int id = 0; id < this.counts.length; id++) {
            if (this.counts[id] != null) {
                HuffmanTable table = EncoderBase.createTable(this.counts[id]);
                table.setTableClass((byte) 0);
                table.setTableId((byte) id);
                tables[index++] = table;
            }
        }

        return tables;
    }

    /**
     * Starts writing the scan data.
     */
    public void begin() {
    }

    /**
     * Writes one difference of a single-component scan.
     */
    public void writeSample(short difference) {
        encode(tableOf(this.context.getFilter().componentIndexes[0]), difference);
    }

    /**
     * Writes the first count differences of one MCU, one per MCU slot.
     */
    public void writeBlock(short[] differences, int count) {
        int[] slots = this.context.getFilter().getMcuComponents();
        for (int i = 0; i < count; i++) {
            encode(tableOf(slots[i]), differences[i]);
        }
    }

    /**
     * Pads the last byte of the scan data.
     */
    public void finish() {
        this.writer.flush();
    }

    private int tableOf(int componentIndex) {
        ComponentInfo component = this.context.getHeader().getComponents()[componentIndex];
        return component.getDcTable() & 0x0f;
    }

    private void count(int table, short difference) {
        if (this.counts[table] == null) {
            this.counts[table] = new long[256];
        }

        this.counts[table][category(difference)]++;
    }

    private void encode(int table, short difference) {
        int size = category(difference);
        HuffmanTable huffmanTable = this.context.getTargets().get(table);
        this.writer.writeBits(huffmanTable.getCodes()[size], huffmanTable.getLengths()[size]);
        if (size != 0 && size != 16) {
            this.writer.writeBits(difference < 0 ? difference - 1 : difference, size);
        }
    }

    /**
     * The magnitude category of a difference modulo 2^16: -32768 (that is, 32768) is category 16.
     */
    private static int category(short difference) {
        if (difference == Short.MIN_VALUE) {
            return 16;
        }

        int magnitude = difference < 0 ? -difference : difference;
        int bits = 0;
        while (magnitude != 0) {
            bits++;
            magnitude >>= 1;
        }

        return bits;
    }
}
