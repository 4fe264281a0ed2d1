/*
 * Parses a table segment into a custom HuffmanTable. parse reads the flags and the low and high
 * range bounds, then a run of entries from the bit reader, and gives every entry a code length and
 * a range width. Codes are assigned at the end by assignCodes, and loadReferredSegments returns
 * the finished table.
 */
package com.aspose.python.pdf.internal.jbig2;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

class TableDecoder extends Segment {
    private HuffmanTable table;
    
    public TableDecoder(final Segment.SegmentHeader header) {
        super(header);
    }
    
    @Override
    protected void parse() {
        // HtOOB is flag bit 0, HtPS (bits per code length) is bits 1 to 3 plus 1, and HtRS (bits
        // per range width) is bits 4 to 6 plus 1.
        final int flags = this.reader.readBits(1);
        final boolean HtOOB = (flags & 0x1) != 0x0;
        final int HtPS = (flags >> 1 & 0x7) + 1;
        final int HtRS = (flags >> 4 & 0x7) + 1;
        final int HtLow = this.reader.readBits(4);
        final int HtHigh = this.reader.readBits(4);
        this.reader.getBitReader().reset();
        final GenericList<HuffmanTable.HuffmanLine> lines = new GenericList<HuffmanTable.HuffmanLine>();
        long currentLow = HtLow;
        // Each entry covers 2^rangeBits values from currentLow; for example, HtLow 0 with widths 3
        // then 4 gives entries at 0 and 8, and the next low is 24. A width outside 0 to 31 ends
        // the loop after its entry is added.
        while (currentLow < HtHigh) {
            final long pl = this.reader.getBitReader().readBits(HtPS);
            final long rst = this.reader.getBitReader().readBits(HtRS);
            final int rangeBits = (int)(rst & 0xFFFFFFFFL);
            lines.addItem(new HuffmanTable.HuffmanLine((int) currentLow, pl, rangeBits, 0L));
            if (rangeBits < 0 || rangeBits >= 32) {
                break;
            }
            currentLow += 1L << rangeBits;
        }
        // After the normal entries come a lower-range entry just below HtLow and an upper-range
        // entry from HtHigh, both with 32-bit ranges, then an out-of-band entry only when HtOOB is
        // set.
        final long pl = this.reader.getBitReader().readBits(HtPS);
        lines.addItem(new HuffmanTable.HuffmanLine(1, HtLow - 1, pl, 32, 0L));
        final long ph = this.reader.getBitReader().readBits(HtPS);
        lines.addItem(new HuffmanTable.HuffmanLine(HtHigh, ph, 32, 0L));
        if (HtOOB) {
            final long p = this.reader.getBitReader().readBits(HtPS);
            lines.addItem(new HuffmanTable.HuffmanLine(p, 0L));
        }
        // Entries start with code 0; assignCodes derives the real codes from the code lengths.
        this.table = new HuffmanTable(lines);
        this.table.assignCodes();
    }
    
    /**
     * Returns null until parse has run.
     */
    HuffmanTable loadReferredSegments() {
        return this.table;
    }
}
