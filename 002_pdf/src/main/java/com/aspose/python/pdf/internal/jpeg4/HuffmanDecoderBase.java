package com.aspose.python.pdf.internal.jpeg4;

import com.aspose.python.pdf.internal.jpeg2.Block;
import com.aspose.python.pdf.internal.jpeg2.HuffmanTable;
import com.aspose.python.pdf.internal.jpeg2.JpegFrame;

/**
 * Base for block coders over one frame. buildTable derives a Huffman table from symbol counts.
 */
public abstract class HuffmanDecoderBase {
    private static final int MAX_CODE_LENGTH = 32;
    protected static int defaultLimit = 10;

    private JpegFrame frame;

    protected HuffmanDecoderBase(JpegFrame frame) {
        setFrame(frame);
    }

    public JpegFrame getFrame() {
        return frame;
    }

    public void setFrame(JpegFrame frame) {
        this.frame = frame;
    }

    public abstract HuffmanTable[] getHuffmanTables();

    public abstract void setScanComponents(Block[] components);

    public abstract void reset();

    public abstract void setComponents(Block[] components);

    public abstract void flush();

    public abstract void finish();

    /**
     * freq needs at least 257 entries, and entries 0..255 are symbol counts. It is consumed:
     * merged counts are zeroed, and one entry ends up holding the total. A symbol with count 0
     * gets no code.
     */
    protected HuffmanTable buildTable(long[] freq) {
        HuffmanTable table = new HuffmanTable();

        byte[] bits = new byte[MAX_CODE_LENGTH + 1];
        int[] codeSize = new int[256 + 1];
        int[] others = new int[256 + 1];

        for (int i = 0; i < others.length; i++)
            others[i] = -1;

        // Reserved symbol 256 with count 1 is always the rarest node, so it takes the longest
        // code. Dropping it later keeps real symbols off the all-ones code and guarantees at least
        // two nodes.
        freq[256] = 1;
        for (; ; ) {
            // Find the symbol with the least frequency
            int c1 = -1;
            {
                long value = Long.MAX_VALUE;
                for (int i = 0; i <= 256; i++) {
                    // Using <= makes ties resolve to the highest symbol index.
                    if (freq[i] != 0 && freq[i] <= value) {
                        value = freq[i];
                        c1 = i;
                    }
                }
            }

            // Also find the second least frequency
            int c2 = -1;
            {
                long value = Long.MAX_VALUE;
                for (int i = 0; i <= 256; i++) {
                    if (freq[i] != 0 &&
                            freq[i] <= value &&
                            i != c1) {
                        value = freq[i];
                        c2 = i;
                    }
                }
            }
            // If we know no other symbols, exit the loop
            if (c2 < 0)
                break;

            // In c1 and c2, we will merge the two code trees
            freq[c1] += freq[c2];
            freq[c2] = 0;

            // Increment code sizes for nodes containing c1
            codeSize[c1]++;
            // others chains every symbol of a merged tree. Each merge lengthens the code of every
            // symbol in both chains by one.
            while (others[c1] >= 0) {
                c1 = others[c1];
                codeSize[c1]++;
            }

            // The last element in the linked list is c2
            others[c1] = c2;
            c1 = c2;

            // Increment code sizes for nodes containing c2
            codeSize[c1]++;
            while (others[c1] >= 0) {
                c1 = others[c1];
                codeSize[c1]++;
            }
        }

        // Count the number of codes of a given length
        for (int i = 0; i <= 256; i++) {
            if (codeSize[i] != 0)
                bits[codeSize[i]]++;
        }

        // We need not more than 16 bits per code
        for (int i = MAX_CODE_LENGTH; i > 16; i--) {
            // When a code is too long, move a pair of symbols
            // up the tree to shorten it
            while ((bits[i] & 255) > 0) {
                // The two longest codes are siblings. One moves up to length i-1, and the other
                // pairs with a code at the nearest shorter length j, which drops to j+1. The code
                // count is unchanged: bits[17]=2, bits[16]=0, bits[15]=1 becomes 0, 3, 0.
                int j = i - 2;
                while ((bits[j] & 255) == 0) {
                    j--;
                }
                bits[i] -= 2;
                bits[i - 1]++;
                bits[j + 1] += 2;
                bits[j]--;
            }
        }

        // Drop one code from the longest used length
        int i;
        // Finds the longest used length. Removing one code there removes the reserved symbol 256.
        for (i = i = MAX_CODE_LENGTH; (bits[i] & 255) == 0; i--) ;
        bits[i]--;
        // Only as many lengths as the table's bits array holds are copied.
        System.arraycopy(bits, 0, table.getBits(), 0, table.getBits().length);

        i = 0;
        // Values are listed by the length computed before limiting, then by symbol number. Symbol
        // 256 is never listed.
        for (int currentLength = 1; currentLength <= 32; currentLength++) {
            for (int currentSymbol = 0; currentSymbol <= 255; currentSymbol++) {
                if (codeSize[currentSymbol] == currentLength) {
                    table.getValues()[i] = (byte) currentSymbol;
                    i++;
                }
            }
        }
        table.buildLookup();
        return table;
    }
}
