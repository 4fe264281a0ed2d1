package com.aspose.python.barcode.internal.composite;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.patterns.DimensionRecord;
import com.aspose.python.barcode.internal.patterns.PatternTables;
import com.aspose.python.barcode.internal.patterns.PdfLayoutSpec;
import com.aspose.python.barcode.internal.symbology2.Pdf417Encoder;

/**
 * Sizes of the 2D component of a GS1 composite symbol (ISO/IEC 24723): the CC-A table with its row
 * address patterns, and the CC-B (MicroPDF417) and CC-C (PDF417) sizes that fit a bit count. As in
 * the MicroPDF417 tables, "rows" counts the data columns of a symbol and "columns" its rows.
 */
public final class ComponentDescriptor {

    /**
     * One symbol size: data columns (getRows), rows (getColumns), data and error correction
     * codewords, and the number of data bits that fill the data codewords.
     */
    public static final class Info {
        private final int rows;
        private final int columns;
        private final int dataCount;
        private final int eccCount;
        private final int capacity;

        Info(int rows, int columns, int dataCount, int eccCount, int capacity) {
            this.rows = rows;
            this.columns = columns;
            this.dataCount = dataCount;
            this.eccCount = eccCount;
            this.capacity = capacity;
        }

        public int getRows() {
            return rows;
        }

        public int getColumns() {
            return columns;
        }

        public int getDataCount() {
            return dataCount;
        }

        public int getEccCount() {
            return eccCount;
        }

        public int getCapacity() {
            return capacity;
        }
    }

    /** Data bits held by 0 to 6 codewords of a last, shorter group of the CC-A base 928 compaction. */
    private static final int[] TAIL_BITS = {0, 9, 19, 29, 39, 49, 59};
    /** Bits of a full group, held by seven codewords. */
    static final int GROUP_BITS = 69;

    private static final GenericList2<DimensionRecord> ENTRIES = new GenericList2<DimensionRecord>();
    private static final GenericList2<PdfLayoutSpec> LAYOUTS = new GenericList2<PdfLayoutSpec>();

    static {
        // data columns, rows, error correction codewords; then the first left, right and center
        // row address patterns (the 3-column symbol draws no left pattern, the 2-column no center)
        int[][] table = {
            {2, 5, 4, 39, 19, 0}, {2, 6, 4, 1, 33, 0}, {2, 7, 5, 32, 12, 0}, {2, 8, 5, 8, 40, 0},
            {2, 9, 6, 14, 46, 0}, {2, 10, 6, 43, 23, 0}, {2, 12, 7, 20, 52, 0},
            {3, 4, 4, 11, 23, 43}, {3, 5, 5, 1, 13, 33}, {3, 6, 6, 5, 17, 37}, {3, 7, 7, 15, 27, 47},
            {3, 8, 7, 21, 33, 1},
            {4, 3, 4, 40, 52, 20}, {4, 4, 5, 43, 3, 23}, {4, 5, 6, 46, 6, 26}, {4, 6, 7, 34, 46, 14},
            {4, 7, 8, 29, 41, 9}
        };
        for (int[] t : table) {
            ENTRIES.add3(new DimensionRecord(t[0], t[1], t[2]));
            if (t[5] == 0) {
                LAYOUTS.add3(new PdfLayoutSpec(t[0], t[1], t[3], end(t[3], t[1]), t[4], end(t[4], t[1])));
            } else {
                LAYOUTS.add3(new PdfLayoutSpec(t[0], t[1], t[3], end(t[3], t[1]), t[4], end(t[4], t[1]), t[5], end(t[5], t[1])));
            }
        }
    }

    private ComponentDescriptor() {
    }

    /** The last of count patterns from start, counted round the 52 patterns. */
    private static int end(int start, int count) {
        return (start + count - 2) % 52 + 1;
    }

    /** The CC-A sizes, in the order of the layouts. */
    public static GenericList2<DimensionRecord> getEntries() {
        return ENTRIES;
    }

    /** The CC-A row address pattern layouts. */
    public static GenericList2<PdfLayoutSpec> getRows() {
        return LAYOUTS;
    }

    /** Bits that the CC-A base 928 compaction puts in this many codewords. */
    static int bitsOf(int codewords) {
        return GROUP_BITS * (codewords / 7) + TAIL_BITS[codewords % 7];
    }

    /** Codewords that the CC-A base 928 compaction makes of this many bits. */
    static int codewordsOf(int bits) {
        int codewords = 7 * (bits / GROUP_BITS);
        int tail = 0;
        while (tail < TAIL_BITS.length && TAIL_BITS[tail] < bits % GROUP_BITS) {
            tail++;
        }
        return codewords + tail;
    }

    /** Bytes that byte compaction puts in this many codewords. */
    private static int bytesOf(int codewords) {
        return 6 * (codewords / 5) + codewords % 5;
    }

    /** Codewords of the byte compaction of this many bytes, without the latch. */
    private static int byteCodewordsOf(int bytes) {
        return 5 * (bytes / 6) + bytes % 6;
    }

    /**
     * The smallest CC-A with this many data columns whose data codewords hold the bits, or null.
     */
    public static Info findCcA(int bits, int columns) {
        for (DimensionRecord entry : ENTRIES) {
            if (entry.getRows() == columns && bitsOf(entry.getDataCapacity()) >= bits) {
                return new Info(columns, entry.getColumns(), entry.getDataCapacity(), entry.getErrorLevel(), bitsOf(entry.getDataCapacity()));
            }
        }
        return null;
    }

    /**
     * The smallest MicroPDF417 with this many data columns that holds codeword 920, the byte
     * compaction latch and the bits as bytes, or null.
     */
    public static Info findCcB(int bits, int columns) {
        for (DimensionRecord entry : PatternTables.getEntries()) {
            int capacity = 8 * bytesOf(entry.getDataCapacity() - 2);
            if (entry.getRows() == columns && capacity >= bits) {
                return new Info(columns, entry.getColumns(), entry.getDataCapacity(), entry.getErrorLevel(), capacity);
            }
        }
        return null;
    }

    /**
     * The PDF417 with this many data columns and the fewest rows (3 to 90) that holds the length
     * codeword, codeword 920, the byte compaction latch and the bits as bytes, with the error
     * correction level that the data count asks for; null if none does.
     */
    public static Info findCcC(int bits, int columns) {
        if (columns < 1 || columns > 30) {
            return null;
        }
        int needed = 3 + byteCodewordsOf((bits + 7) / 8);
        for (int rows = 3; rows <= 90; rows++) {
            for (int level = 2; level <= 6; level++) {
                int eccCount = 2 << level;
                int dataCount = columns * rows - eccCount;
                if (dataCount >= needed && Pdf417Encoder.eccLevelFor(dataCount) == level) {
                    return new Info(columns, rows, dataCount, eccCount, 8 * bytesOf(dataCount - 3));
                }
            }
        }
        return null;
    }
}
