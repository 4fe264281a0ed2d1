/*
 * Defines Huffman tables as arrays of HuffmanLine entries, each pairing a code length and a code
 * with a range of values. The fifteen static tables carry literal codes, while tables built from a
 * list get their codes from assignCodes. computeCodes turns code lengths into canonical prefix
 * codes, giving consecutive codes within each length in array order, and findLine looks an entry
 * up by code length and code. HuffmanRangeType names an entry's kind: normal, lower range or out
 * of band.
 */
package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public class HuffmanTable {
    /**
     * Entries in table order; findLine returns the first match in this order, and computeCodes
     * assigns codes of equal length in this order.
     */
    private HuffmanLine[] tables;
    /**
     * Static tables list range low, code length, range width in bits and code for each entry;
     * lower-range entries put kind 1 first, and two-argument out-of-band entries give only code
     * length and code.
     */
    public static final HuffmanTable tableB1;
    public static final HuffmanTable tableB2;
    public static final HuffmanTable tableB3;
    public static final HuffmanTable tableB4;
    public static final HuffmanTable tableB5;
    public static final HuffmanTable tableB6;
    public static final HuffmanTable tableB7;
    public static final HuffmanTable tableB8;
    public static final HuffmanTable tableB9;
    public static final HuffmanTable tableB10;
    public static final HuffmanTable tableB11;
    public static final HuffmanTable tableB12;
    public static final HuffmanTable tableB13;
    public static final HuffmanTable tableB14;
    public static final HuffmanTable tableB15;
    /**
     * Returns the backing array, so changes through it, such as assignCodes calling setValue, show
     * in this table.
     */
    public HuffmanLine[] getTables() {
        return this.tables;
    }
    public void setTables(final HuffmanLine[] v) {
        this.tables = v;
    }
    HuffmanTable(final HuffmanLine[] tables) {
        this.setTables(tables);
    }
    /**
     * Copies the list entries into a new array in list order.
     */
    HuffmanTable(final GenericList<HuffmanLine> tables) {
        this.setTables(new HuffmanLine[tables.size()]);
        for (int i = 0; i < tables.size(); ++i) {
            this.getTables()[i] = TypeHelper.castAs(tables.get_Item(i), HuffmanLine.class);
        }
    }
    /**
     * Reads each entry's rangeStart field as its code length, runs computeCodes and writes each
     * code back with setValue, replacing the old value; TableDecoder builds its entries with code
     * 0 and relies on this step.
     */
    void assignCodes() {
        final long[] lengths = new long[this.getTables().length];
        for (int i = 0; i < lengths.length; ++i) {
            lengths[i] = this.getTables()[i].getRangeStart();
        }
        final long[] values = computeCodes(lengths);
        for (int i = 0; i < lengths.length; ++i) {
            this.getTables()[i].setValue(values[i]);
        }
    }
    /**
     * Linear scan for the first entry whose code length, read from rangeStart as an unsigned
     * 32-bit value, equals prefixLength and whose code equals value; null when none matches.
     */
    public HuffmanLine findLine(final int prefixLength, final long value) {
        for (final HuffmanLine HuffmanL : this.getTables()) {
            if ((HuffmanL.getRangeStart() & 0xFFFFFFFFL) == prefixLength && HuffmanL.getValue() ==  value) {
                return HuffmanL;
            }
        }
        return null;
    }
    /**
     * Each length's first code is the previous length's first code plus its count, shifted left
     * one bit. Example: lengths [1, 2, 3, 3] give 0 for the length-1 entry, (0+1)*2 = 2 for the
     * length-2 entry, and (2+1)*2 = 6 and 7 for the two length-3 entries, the codes tableB1 lists.
     * An empty array gives an empty result.
     */
    public static long[] computeCodes(final long[] codeLengths) {
        final int lenCount = codeLengths.length;
        int maxBits = 0;
        long maxLength = 0L;
        for (final long l : codeLengths) {
            // Rejects negative lengths and lengths that would let maxLength + 1 overflow an int
            // array size.
            if (l < 0L || l > Integer.MAX_VALUE - 1) {
                throw new IllegalArgumentException("codeLengths");
            }
            if (l > maxLength) {
                maxLength = l;
            }
        }
        final int countSize = (int) maxLength + 1;
        final long[] bl_count = new long[countSize];
        for (final long l : codeLengths) {
            ++bl_count[(int)l];
        }
        // maxBits becomes the longest length present and bounds the assignment loop.
        for (int i = 0; i < bl_count.length; ++i) {
            if (bl_count[i] > 0L) {
                maxBits = i;
            }
        }
        int bits = 1;
        long code = 0L;
        final long[] next_code = new long[countSize];
        next_code[0] = 0L;
        // Zero-length entries are not codes: clearing their count keeps them from pushing the
        // length-1 codes up, and since assignment starts at length 1 they keep code 0.
        bl_count[0] = 0L;
        final long[] codes = new long[lenCount];
        while (bits <= maxBits) {
            code = (next_code[bits - 1] + bl_count[bits - 1]) * 2;
            next_code[bits] = code;
            code = next_code[bits];
            // Gives consecutive codes to the entries of this length in array order; for example,
            // tableB3's two 8-bit entries at positions 0 and 6 get 254 and 255.
            for (int n2 = 0; n2 < lenCount; ++n2) {
                if (codeLengths[n2] == bits) {
                    codes[n2] = code;
                    ++code;
                }
            }
            ++bits;
        }
        return codes;
    }
    
    static {
        // Lengths 1, 2, 3, 3 with codes 0, 2, 6, 7; no lower-range or out-of-band entry.
        tableB1 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(0, 1L, 4, 0L),
            new HuffmanLine(16, 2L, 8, 2L),
            new HuffmanLine(272, 3L, 16, 6L),
            new HuffmanLine(65808, 3L, 32, 7L)
        });
        // Ends with an out-of-band entry of length 6 and code 63; the last normal entry covers a
        // 32-bit range from 75.
        tableB2 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(0, 1L, 0, 0L),
            new HuffmanLine(1, 2L, 0, 2L),
            new HuffmanLine(2, 3L, 0, 6L),
            new HuffmanLine(3, 4L, 3, 14L),
            new HuffmanLine(11, 5L, 6, 30L),
            new HuffmanLine(75, 6L, 32, 62L),
            new HuffmanLine(6L, 63L)
        });
        // Adds a lower-range entry (kind 1) at -257 with a 32-bit range to a set of entries much
        // like tableB2's, with an out-of-band entry of length 6 and code 62.
        tableB3 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(-256, 8L, 8, 254L),
            new HuffmanLine(0, 1L, 0, 0L),
            new HuffmanLine(1, 2L, 0, 2L),
            new HuffmanLine(2, 3L, 0, 6L),
            new HuffmanLine(3, 4L, 3, 14L),
            new HuffmanLine(11, 5L, 6, 30L),
            new HuffmanLine(1, -257, 8L, 32, 255L),
            new HuffmanLine(75, 7L, 32, 126L),
            new HuffmanLine(6L, 62L)
        });
        // No lower-range or out-of-band entry; the last entry covers a 32-bit range from 76.
        tableB4 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(1, 1L, 0, 0L),
            new HuffmanLine(2, 2L, 0, 2L),
            new HuffmanLine(3, 3L, 0, 6L),
            new HuffmanLine(4, 4L, 3, 14L),
            new HuffmanLine(12, 5L, 6, 30L),
            new HuffmanLine(76, 5L, 32, 31L)
        });
        tableB5 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(-255, 7L, 8, 126L),
            new HuffmanLine(1, 1L, 0, 0L),
            new HuffmanLine(2, 2L, 0, 2L),
            new HuffmanLine(3, 3L, 0, 6L),
            new HuffmanLine(4, 4L, 3, 14L),
            new HuffmanLine(12, 5L, 6, 30L),
            new HuffmanLine(1, -256, 7L, 32, 127L),
            new HuffmanLine(76, 6L, 32, 62L)
        });
        // Covers negative and positive ranges, with a lower-range entry at -2049 and a 32-bit
        // upper range from 2048, and no out-of-band entry.
        tableB6 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(-2048, 5L, 10, 28L),
            new HuffmanLine(-1024, 4L, 9, 8L),
            new HuffmanLine(-512, 4L, 8, 9L),
            new HuffmanLine(-256, 4L, 7, 10L),
            new HuffmanLine(-128, 5L, 6, 29L),
            new HuffmanLine(-64, 5L, 5, 30L),
            new HuffmanLine(-32, 4L, 5, 11L),
            new HuffmanLine(0, 2L, 7, 0L),
            new HuffmanLine(128, 3L, 7, 2L),
            new HuffmanLine(256, 3L, 8, 3L),
            new HuffmanLine(512, 4L, 9, 12L),
            new HuffmanLine(1024, 4L, 10, 13L),
            new HuffmanLine(1, -2049, 6L, 32, 62L),
            new HuffmanLine(2048, 6L, 32, 63L)
        });
        tableB7 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(-1024, 4L, 9, 8L),
            new HuffmanLine(-512, 3L, 8, 0L),
            new HuffmanLine(-256, 4L, 7, 9L),
            new HuffmanLine(-128, 5L, 6, 26L),
            new HuffmanLine(-64, 5L, 5, 27L),
            new HuffmanLine(-32, 4L, 5, 10L),
            new HuffmanLine(0, 4L, 5, 11L),
            new HuffmanLine(32, 5L, 5, 28L),
            new HuffmanLine(64, 5L, 6, 29L),
            new HuffmanLine(128, 4L, 7, 12L),
            new HuffmanLine(256, 3L, 8, 1L),
            new HuffmanLine(512, 3L, 9, 2L),
            new HuffmanLine(1024, 3L, 10, 3L),
            new HuffmanLine(1, -1025, 5L, 32, 30L),
            new HuffmanLine(2048, 5L, 32, 31L)
        });
        // Ends with an out-of-band entry of length 2 and code 1, after a lower-range entry at -16
        // and a 32-bit upper range from 1670.
        tableB8 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(-15, 8L, 3, 252L),
            new HuffmanLine(-7, 9L, 1, 508L),
            new HuffmanLine(-5, 8L, 1, 253L),
            new HuffmanLine(-3, 9L, 0, 509L),
            new HuffmanLine(-2, 7L, 0, 124L),
            new HuffmanLine(-1, 4L, 0, 10L),
            new HuffmanLine(0, 2L, 1, 0L),
            new HuffmanLine(2, 5L, 0, 26L),
            new HuffmanLine(3, 6L, 0, 58L),
            new HuffmanLine(4, 3L, 4, 4L),
            new HuffmanLine(20, 6L, 1, 59L),
            new HuffmanLine(22, 4L, 4, 11L),
            new HuffmanLine(38, 4L, 5, 12L),
            new HuffmanLine(70, 5L, 6, 27L),
            new HuffmanLine(134, 5L, 7, 28L),
            new HuffmanLine(262, 6L, 7, 60L),
            new HuffmanLine(390, 7L, 8, 125L),
            new HuffmanLine(646, 6L, 10, 61L),
            new HuffmanLine(1, -16, 9L, 32, 510L),
            new HuffmanLine(1670, 9L, 32, 511L),
            new HuffmanLine(2L, 1L)
        });
        tableB9 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(-31, 8L, 4, 252L),
            new HuffmanLine(-15, 9L, 2, 508L),
            new HuffmanLine(-11, 8L, 2, 253L),
            new HuffmanLine(-7, 9L, 1, 509L),
            new HuffmanLine(-5, 7L, 1, 124L),
            new HuffmanLine(-3, 4L, 1, 10L),
            new HuffmanLine(-1, 3L, 1, 2L),
            new HuffmanLine(1, 3L, 1, 3L),
            new HuffmanLine(3, 5L, 1, 26L),
            new HuffmanLine(5, 6L, 1, 58L),
            new HuffmanLine(7, 3L, 5, 4L),
            new HuffmanLine(39, 6L, 2, 59L),
            new HuffmanLine(43, 4L, 5, 11L),
            new HuffmanLine(75, 4L, 6, 12L),
            new HuffmanLine(139, 5L, 7, 27L),
            new HuffmanLine(267, 5L, 8, 28L),
            new HuffmanLine(523, 6L, 8, 60L),
            new HuffmanLine(779, 7L, 9, 125L),
            new HuffmanLine(1291, 6L, 11, 61L),
            new HuffmanLine(1, -32, 9L, 32, 510L),
            new HuffmanLine(3339, 9L, 32, 511L),
            new HuffmanLine(2L, 0L)
        });
        tableB10 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(-21, 7L, 4, 122L),
            new HuffmanLine(-5, 8L, 0, 252L),
            new HuffmanLine(-4, 7L, 0, 123L),
            new HuffmanLine(-3, 5L, 0, 24L),
            new HuffmanLine(-2, 2L, 2, 0L),
            new HuffmanLine(2, 5L, 0, 25L),
            new HuffmanLine(3, 6L, 0, 54L),
            new HuffmanLine(4, 7L, 0, 124L),
            new HuffmanLine(5, 8L, 0, 253L),
            new HuffmanLine(6, 2L, 6, 1L),
            new HuffmanLine(70, 5L, 5, 26L),
            new HuffmanLine(102, 6L, 5, 55L),
            new HuffmanLine(134, 6L, 6, 56L),
            new HuffmanLine(198, 6L, 7, 57L),
            new HuffmanLine(326, 6L, 8, 58L),
            new HuffmanLine(582, 6L, 9, 59L),
            new HuffmanLine(1094, 6L, 10, 60L),
            new HuffmanLine(2118, 7L, 11, 125L),
            new HuffmanLine(1, -22, 8L, 32, 254L),
            new HuffmanLine(4166, 8L, 32, 255L),
            new HuffmanLine(2L, 2L)
        });
        tableB11 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(1, 1L, 0, 0L),
            new HuffmanLine(2, 2L, 1, 2L),
            new HuffmanLine(4, 4L, 0, 12L),
            new HuffmanLine(5, 4L, 1, 13L),
            new HuffmanLine(7, 5L, 1, 28L),
            new HuffmanLine(9, 5L, 2, 29L),
            new HuffmanLine(13, 6L, 2, 60L),
            new HuffmanLine(17, 7L, 2, 122L),
            new HuffmanLine(21, 7L, 3, 123L),
            new HuffmanLine(29, 7L, 4, 124L),
            new HuffmanLine(45, 7L, 5, 125L),
            new HuffmanLine(77, 7L, 6, 126L),
            new HuffmanLine(141, 7L, 32, 127L)
        });
        tableB12 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(1, 1L, 0, 0L),
            new HuffmanLine(2, 2L, 0, 2L),
            new HuffmanLine(3, 3L, 1, 6L),
            new HuffmanLine(5, 5L, 0, 28L),
            new HuffmanLine(6, 5L, 1, 29L),
            new HuffmanLine(8, 6L, 1, 60L),
            new HuffmanLine(10, 7L, 0, 122L),
            new HuffmanLine(11, 7L, 1, 123L),
            new HuffmanLine(13, 7L, 2, 124L),
            new HuffmanLine(17, 7L, 3, 125L),
            new HuffmanLine(25, 7L, 4, 126L),
            new HuffmanLine(41, 8L, 5, 254L),
            new HuffmanLine(73, 8L, 32, 255L)
        });
        tableB13 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(1, 1L, 0, 0L),
            new HuffmanLine(2, 3L, 0, 4L),
            new HuffmanLine(3, 4L, 0, 12L),
            new HuffmanLine(4, 5L, 0, 28L),
            new HuffmanLine(5, 4L, 1, 13L),
            new HuffmanLine(7, 3L, 3, 5L),
            new HuffmanLine(15, 6L, 1, 58L),
            new HuffmanLine(17, 6L, 2, 59L),
            new HuffmanLine(21, 6L, 3, 60L),
            new HuffmanLine(29, 6L, 4, 61L),
            new HuffmanLine(45, 6L, 5, 62L),
            new HuffmanLine(77, 7L, 6, 126L),
            new HuffmanLine(141, 7L, 32, 127L)
        });
        // Lengths 3, 3, 1, 3, 3: the length-1 entry gets 0, length 2 would start at (0+1)*2 = 2
        // but has no entries, so length 3 starts at (2+0)*2 = 4 and runs 4 to 7 in array order.
        tableB14 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(-2, 3L, 0, 4L),
            new HuffmanLine(-1, 3L, 0, 5L),
            new HuffmanLine(0, 1L, 0, 0L),
            new HuffmanLine(1, 3L, 0, 6L),
            new HuffmanLine(2, 3L, 0, 7L)
        });
        tableB15 = new HuffmanTable(new HuffmanLine[] {
            new HuffmanLine(-24, 7L, 4, 124L),
            new HuffmanLine(-8, 6L, 2, 60L),
            new HuffmanLine(-4, 5L, 1, 28L),
            new HuffmanLine(-2, 4L, 0, 12L),
            new HuffmanLine(-1, 3L, 0, 4L),
            new HuffmanLine(0, 1L, 0, 0L),
            new HuffmanLine(1, 3L, 0, 5L),
            new HuffmanLine(2, 4L, 0, 13L),
            new HuffmanLine(3, 5L, 1, 29L),
            new HuffmanLine(5, 6L, 2, 61L),
            new HuffmanLine(9, 7L, 4, 125L),
            new HuffmanLine(1, -25, 7L, 32, 126L),
            new HuffmanLine(25, 7L, 32, 127L)
        });
    }
    
    /**
     * Int constants stored in HuffmanLine.kind; the static block registers their display names
     * with EnumBase, and the private constructor keeps the class from being instantiated.
     */
    public final static class HuffmanRangeType extends EnumBase {
        public static final int NORMAL = 0;
        public static final int LOWER_RANGE = 1;
        public static final int OUT_OF_BAND = 2;

        static {
            register(new EnumBase.ValueNameMapper(HuffmanRangeType.class, Integer.class) {
                {
                    addValue("Normal", (long) NORMAL);
                    addValue("LowerRange", (long) LOWER_RANGE);
                    addValue("OutOfBand", (long) OUT_OF_BAND);
                }
            });
        }

        private HuffmanRangeType() {
        }
    }
    
    
    /**
     * The field named rangeStart holds the code length that assignCodes and findLine read,
     * prefixLength holds the low end of the covered range, rangeBits the range width in bits,
     * value the code, and kind a HuffmanRangeType constant.
     */
    public static class HuffmanLine {
        static final int defaultFlag = 0;
        private int kind;
        private int prefixLength;
        private long rangeStart;
        private int rangeBits;
        private long value;
        public long getRangeStart() {
            return this.rangeStart;
        }
        public long getValue() {
            return this.value;
        }
        public void setValue(final long v) {
            this.value = v;
        }
        public int getKind() {
            return this.kind;
        }
        public int getPrefixLength() {
            return this.prefixLength;
        }
        public int getRangeBits() {
            return this.rangeBits;
        }
        /**
         * Normal entry: kind stays 0, which is NORMAL.
         */
        HuffmanLine(final int prefixLength, final long rangeStart, final int rangeBits, final long value) {
            this.kind = 0;
            this.prefixLength = prefixLength;
            this.rangeStart = rangeStart;
            this.rangeBits = rangeBits;
            this.value = value;
        }
        /**
         * Sets kind after delegating, for example 1 for lower-range entries.
         */
        HuffmanLine(final int kind, final int prefixLength, final long rangeStart, final int rangeBits, final long value) {
            this(prefixLength, rangeStart, rangeBits, value);
            this.kind = kind;
        }
        /**
         * Out-of-band entry: kind 2, with prefixLength and rangeBits set to -1; only the code
         * length and code are given.
         */
        HuffmanLine(final long rangeStart, final long value) {
            this(2, -1, rangeStart, -1, value);
        }
    }
}
