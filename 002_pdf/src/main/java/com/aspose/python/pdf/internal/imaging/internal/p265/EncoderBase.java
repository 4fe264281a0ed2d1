package com.aspose.python.pdf.internal.imaging.internal.p265;

import com.aspose.python.pdf.internal.imaging.internal.encoder.BitWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncoderOptions;
import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;

/**
 * The entropy coder of one JPEG scan. A scan is either counted first (initCounting, countBlock for
 * every MCU, then createEncoderTables builds optimal Huffman tables from the counts) or coded with
 * tables already in the options' map; initScan, encodeBlock for every MCU, then flush.
 */
public abstract class EncoderBase {
    /**
     * The most bits a DC difference (11, 15) and an AC coefficient (10, 14) take at 8 and 12 bits
     * per sample (T.81 tables F.1 and F.2).
     */
    protected static final int MAX_DC_BITS_8 = 11;
    protected static final int MAX_DC_BITS_12 = 15;
    protected static final int MAX_AC_BITS_8 = 10;
    protected static final int MAX_AC_BITS_12 = 14;

    private final EncoderOptions options;

    /**
     * Where the coded bits go.
     */
    protected final BitWriter writer;

    protected EncoderBase(EncoderOptions options, BitWriter writer) {
        this.options = options;
        this.writer = writer;
    }

    /**
     * The frame being written: its header, current scan (getFilter) and Huffman tables.
     */
    public EncoderOptions getOptions() {
        return this.options;
    }

    public abstract HuffmanTable[] createEncoderTables();

    /**
     * Codes (or, while counting, counts) one MCU: one 64-coefficient block per MCU slot.
     */
    public abstract void encodeBlock(short[][] data);

    public abstract void flush();

    public abstract void countBlock(short[][] data);

    public abstract void initScan();

    public abstract void initCounting();

    /**
     * True between initCounting and createEncoderTables.
     */
    public abstract boolean isGatheringStatistics();

    /**
     * The optimal Huffman table for the symbol counts (T.81 Annex K.2: code sizes by merging the
     * two least frequent entries, lengths limited to 16 bits, symbols sorted by code size).
     * counts has 257 entries; the last is the reserved entry that keeps any code from being all
     * ones.
     */
    public static HuffmanTable createTable(long[] counts) {
        long[] freq = new long[257];
        System.arraycopy(counts, 0, freq, 0, 256);
        freq[256] = 1;
        int[] codeSize = new int[257];
        int[] others = new int[257];
        java.util.Arrays.fill(others, -1);

        while (true) {
            // The least frequent entry; of equal ones the last.
            int c1 = -1;
            long v = Long.MAX_VALUE;
            for (int i = 0; i <= 256; i++) {
                if (freq[i] != 0 && freq[i] <= v) {
                    v = freq[i];
                    c1 = i;
                }
            }
            // The next least frequent entry.
            int c2 = -1;
            v = Long.MAX_VALUE;
            for (int i = 0; i <= 256; i++) {
                if (freq[i] != 0 && freq[i] <= v && i != c1) {
                    v = freq[i];
                    c2 = i;
                }
            }
            if (c2 < 0) {
                break;
            }
            freq[c1] += freq[c2];
            freq[c2] = 0;
            codeSize[c1]++;
            while (others[c1] >= 0) {
                c1 = others[c1];
                codeSize[c1]++;
            }
            others[c1] = c2;
            codeSize[c2]++;
            while (others[c2] >= 0) {
                c2 = others[c2];
                codeSize[c2]++;
            }
        }

        int[] bits = new int[33];
        for (int i = 0; i <= 256; i++) {
            if (codeSize[i] != 0) {
                bits[codeSize[i]]++;
            }
        }
        // Codes longer than 16 bits are moved up the tree (Annex K.3, figure K.3).
        for (int i = 32; i > 16; i--) {
            while (bits[i] > 0) {
                int j = i - 2;
                while (bits[j] == 0) {
                    j--;
                }
                bits[i] -= 2;
                bits[i - 1]++;
                bits[j + 1] += 2;
                bits[j]--;
            }
        }
        // The reserved entry has one of the longest codes; it is dropped.
        int longest = 16;
        while (bits[longest] == 0) {
            longest--;
        }
        bits[longest]--;

        byte[] tableBits = new byte[16];
        for (int i = 1; i <= 16; i++) {
            tableBits[i - 1] = (byte) bits[i];
        }
        int count = 0;
        for (int i = 1; i <= 16; i++) {
            count += bits[i];
        }
        byte[] values = new byte[count];
        int p = 0;
        for (int size = 1; size <= 32 && p < count; size++) {
            for (int symbol = 0; symbol < 256 && p < count; symbol++) {
                if (codeSize[symbol] == size) {
                    values[p++] = (byte) symbol;
                }
            }
        }
        return new HuffmanTable((byte) 0, (byte) 0, tableBits, values);
    }
}
