/*
 * Defines the encoder contract for one JPEG scan and supplies buildCodeTable, which builds a
 * Huffman table with codes of at most 16 bits from symbol frequencies. The scan state given at
 * construction, replaceable with setScan, gives subclasses the frame, the tables and the bit
 * writer. Subclasses count frequencies, build tables from them, and then encode blocks.
 */
package com.aspose.python.barcode.internal.huffman;

import com.aspose.python.barcode.internal.jpeg.JpegScanState;
import com.aspose.python.barcode.internal.jpeg.QuantTable2;

public abstract class HuffmanEncoderBase {

    /**
     * Largest AC size category accepted; DC allows one more.
     */
    protected static int dcCategoryLimit = 10;
    /**
     * Code lengths up to this are tracked before being cut down to 16.
     */
    private static final int maxCodeLength = 32;
    private JpegScanState scan;

    protected HuffmanEncoderBase(JpegScanState scan) {
        this.setScan(scan);
    }

    public JpegScanState getScan() {
        return scan;
    }

    public void setScan(JpegScanState value) {
        scan = value;
    }

    public abstract com.aspose.python.barcode.internal.jpeg.HuffmanTable[] buildTables();

    public abstract void encode(QuantTable2[] blocks);

    public abstract void flush();

    public abstract void encodeBlocks(QuantTable2[] blocks);

    public abstract void prepareTables();

    public abstract void restart();

    ////
// Constructs a 16-length code table from the frequency table.
////
    protected com.aspose.python.barcode.internal.jpeg.HuffmanTable buildCodeTable(long[] frequency) {
        com.aspose.python.barcode.internal.jpeg.HuffmanTable table = new com.aspose.python.barcode.internal.jpeg.HuffmanTable();
        // bitCounts[n] counts the codes of length n.
        byte[] bitCounts = new byte[maxCodeLength + 1];
        int[] codeSize = new int[257];
        // Links each symbol to the next one merged into the same subtree; -1 ends a chain.
        int[] others = new int[257];

        {
            for (int j = 0; j < 257; ++j) {
                others[j] = -1;
            }
        }

        // Reserve the pseudo-symbol 256; its code point is removed again below.
        frequency[256] = 1;

        // Each round merges the two least frequent live entries, with ties going to the higher
        // index because of <=. The array passed in is changed: merged counts are summed into one
        // entry and the other is zeroed, so when the loop ends only one entry is nonzero.
        for (; ; ) {
            long freqi = Long.MAX_VALUE;

            int i;
            int j;
            {
                i = -1;
                for (int k = 0; k <= 256; ++k) {
                    if (frequency[k] != 0 && frequency[k] <= freqi) {
                        freqi = frequency[k];
                        i = k;
                    }
                }
            }

            long freqj = Long.MAX_VALUE;

            // Find next-lowest-frequency value
            {
                j = -1;
                for (int k = 0; k <= 256; ++k) {
                    if (frequency[k] != 0 && frequency[k] <= freqj && k != i) {
                        freqj = frequency[k];
                        j = k;
                    }
                }
            }

            // If there's only one value left in the tree
            if ((j < 0)) {
                // Each symbol's codeSize is now its depth in the merged tree; the lengths are
                // tallied here.
                for (int k = 0; k <= 256; ++k) {
                    if ((codeSize[k] != 0)) {
                        ++bitCounts[codeSize[k]];
                    }
                }

                // Limit the code lengths to 16 bits
                int temp;
                for (temp = maxCodeLength; temp > 16; temp--) {
                    // Each step keeps both the code count and the Kraft sum: with two codes of
                    // length 17 and one of 15, the pair is removed, one code goes to 16, and the
                    // length-15 code becomes two codes of 16, so 2/2^17 + 1/2^15 = 3/2^16.
                    while (((bitCounts[temp] & 0xff) > 0)) {
                        int l;
                        // l becomes the longest length below temp - 1 that still has a code.
                        for (l = temp - 2; ((bitCounts[l] & 0xff) == 0); l--) ;

                        // Remove two codes of this length
                        bitCounts[temp] -= 2;

                        // One goes up a level
                        bitCounts[temp - 1]++;

                        // Two go down a level
                        bitCounts[l + 1] += 2;
                        bitCounts[l]--;
                    }
                }

                // Finds the longest length in use, where one code is dropped for the reserved
                // symbol 256.
                for (; ((bitCounts[temp] & 0xff) == 0); temp--) ;

                // Remove reserved codepoint
                bitCounts[temp]--;

                // Copies the leading bitCounts entries, as many as the table's own array holds.
                System.arraycopy(bitCounts, 0, table.getBitCounts(), 0, table.getBitCounts().length);

                {
                    int megacount = 0;

                    // Order the symbols by their code length
                    for (temp = 1; temp <= maxCodeLength; temp++) {
                        // Symbols of equal length are listed in ascending value, and 256 is left
                        // out.
                        for (int k = 0; k <= 255; ++k) {
                            if ((codeSize[k] == temp)) {
                                table.getSymbols()[megacount++] = (byte) k;
                            }
                        }
                    }
                }

                // Build the lookup tables.
                table.buildTables();

                return table;
            }

            // Merges j into i: i takes the combined count, and every symbol in both chains gets
            // one bit longer.
            frequency[i] += frequency[j];
            frequency[j] = 0;
            codeSize[i]++;

            int l = i;
            while ((others[l] >= 0)) {
                l = others[l];
                codeSize[l]++;
            }

            // Joins j's chain to the end of i's, so later merges lengthen both.
            others[l] = j;
            codeSize[j]++;

            l = j;
            while ((others[l] >= 0)) {
                l = others[l];
                codeSize[l]++;
            }
        }
    }
}
