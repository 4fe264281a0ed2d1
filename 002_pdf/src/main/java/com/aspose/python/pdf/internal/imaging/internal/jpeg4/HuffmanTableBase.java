/*
 * Shared base for JPEG Huffman encoders: it holds the EncodeBlockWriter context, declares the
 * counting, table-building and writing steps, and builds an optimal table from symbol frequencies.
 * buildHuffmanTable repeatedly merges the two least-frequent symbols and tracks each symbol's code
 * length through linked chains. It then limits lengths to 16 bits, drops a reserved symbol and
 * lists the symbols in order of increasing code length.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg4;

import com.aspose.python.pdf.internal.imaging.internal.encoder3.DctBlock;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.EncodeBlockWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.HuffmanTable;

public abstract class HuffmanTableBase {
    private static final int MAX_CODE_BITS = 32;

    /**
     * The largest magnitude category accepted for AC coefficients; DC allows one more.
     */
    protected static int maxCategory = 10;

    private EncodeBlockWriter context;

    protected HuffmanTableBase(EncodeBlockWriter context) {
        this.setContext(context);
    }

    public EncodeBlockWriter getContext() {
        return context;
    }

    public void setContext(EncodeBlockWriter context) {
        this.context = context;
    }

    public abstract HuffmanTable[] buildTables();

    public abstract void encodeBlocks(DctBlock[] blocks);

    public abstract void flush();

    public abstract void gatherStatistics(DctBlock[] blocks);

    public abstract void prepareTables();

    public abstract void resetState();

    /**
     * freq needs 257 entries and is overwritten, so on return all merged counts sit in a single
     * entry. codeSize holds each symbol's code length, and others links the symbols merged into
     * the same subtree.
     */
    protected HuffmanTable buildHuffmanTable(long[] freq) {
        HuffmanTable table = new HuffmanTable();
        byte[] bits = new byte[33];
        int[] codeSize = new int[257];
        int[] others = new int[257];

        for (int i = 0; i < 257; i++) {
            others[i] = -1;
        }

        // reserved symbol so that no real code consists of all ones
        freq[256] = 1;

        while (true) {
            int c1 = -1;
            long v = Long.MAX_VALUE;

            for (int i = 0; i <= 256; i++) {
                // Because the test uses <=, the highest index wins among equal counts; the loop
                // ends once only one nonzero count remains.
                if (freq[i] != 0 && freq[i] <= v) {
                    v = freq[i];
                    c1 = i;
                }
            }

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

            // A merge adds one bit to every symbol in both chains, then attaches c2's chain to the
            // end of c1's.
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

        // bits[n] becomes the number of symbols whose code length is n.
        for (int i = 0; i <= 256; i++) {
            if (codeSize[i] != 0) {
                bits[codeSize[i]]++;
            }
        }

        int index = MAX_CODE_BITS;

        // limit code lengths to 16 bits
        while (index > 16) {
            while ((bits[index] & 0xff) > 0) {
                int j;

                for (j = index - 2; (bits[j] & 0xff) == 0; j--) {
                }

                // Two symbols at this length become one at length - 1, and one shorter code at
                // length j is split into two codes at j + 1, which keeps the code set complete.
                bits[index] -= 2;
                bits[index - 1]++;
                bits[j + 1] = (byte) ((bits[j + 1] & 0xff) + 2);
                bits[j] = (byte) ((bits[j] & 0xff) - 1);
            }

            index--;
        }

        while ((bits[index] & 0xff) == 0) {
            index--;
        }

        // Removes the reserved symbol from the longest length still in use.
        bits[index] = (byte) ((bits[index] & 0xff) - 1);

        System.arraycopy(bits, 0, table.getBits(), 0, table.getBits().length);

        int offset = 0;

        // Symbols 0 to 255 are listed by code length, then by value; the reserved symbol 256 is
        // left out.
        for (int i = 1; i <= MAX_CODE_BITS; i++) {
            for (int j = 0; j <= 255; j++) {
                if (codeSize[j] == i) {
                    table.getSymbols()[offset] = (byte) j;
                    offset++;
                }
            }
        }

        table.buildLookup();
        return table;
    }

}
