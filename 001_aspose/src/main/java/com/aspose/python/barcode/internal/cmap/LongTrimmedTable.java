/*
 * Maps a contiguous run of character codes, starting at a 32-bit start code, to 16-bit glyph ids
 * in one array indexed by code minus start, and builds a glyph metrics collection from that run.
 * read must run first because it sets the start, the count and the array that both the lookup and
 * the build use.
 */
package com.aspose.python.barcode.internal.cmap;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.font.FontMetrics2;
import com.aspose.python.barcode.internal.font.FontTable;
import com.aspose.python.barcode.internal.font.GlyphInfo;
import com.aspose.python.barcode.internal.font.HorizontalMetric;
import com.aspose.python.barcode.internal.font.HorizontalMetrics;
import com.aspose.python.barcode.internal.util2.BinaryReader;

public class LongTrimmedTable extends CmapTable {
    private long startCode;
    private long entryCount;
    private int[] glyphIds;

    public LongTrimmedTable(int platformId, int encodingId, FontTable table)  {
        super(platformId, encodingId, table);
    }

    @Override
    public void read(BinaryReader reader) {
        reader.readUInt();
        reader.readUInt();
        startCode = reader.readUInt();
        entryCount = reader.readUInt();
        // Counts how many 16-bit ids the rest of the stream can hold; for example, 10 bytes left
        // allows at most 5 entries.
        long available = (reader.getStream().length() - reader.getStream().position()) / 2;
        // A count above that, or one too large for an int array size, is rejected before any array
        // is allocated or any id is read.
        if ((entryCount & 0xffffffffL) > available || (entryCount & 0xffffffffL) > Integer.MAX_VALUE) {
            throw new InvalidOperationException("Glyph id count exceeds the table data.");
        }
        glyphIds = new int[(int)(entryCount & 0xffffffffL)];
        for (int i = 0; i < (entryCount & 0xffffffffl); i += 1) {
            glyphIds[i] = reader.readUShort();
        }

        super.read(reader);
    }

    @Override
    public int getGlyphIndex(char g) {
        // A code is mapped when start <= g < start + count; with start 0x20 and count 3, codes
        // 0x20 to 0x22 hit indexes 0 to 2, and 0x23 gives 0.
        if (g >= (startCode & 0xffffffffL) && g < (((startCode & 0xffffffffL) + (entryCount & 0xffffffffL)) & 0xffffffffL)) {
            return this.glyphIds[(int)(g - (startCode & 0xffffffffL))] & 0xffff;
        }
        else
            return 0;
    }

    @Override
    public FontMetrics2 buildCharMap(HorizontalMetrics h) {
        FontMetrics2 coll = new FontMetrics2(((com.aspose.python.barcode.internal.font.CmapTable)getTable()).hasWindowsUnicode());
        // The loop stops at 0xFFFF because larger codes do not fit in a char; its last code, start
        // + count, lies outside the lookup range and yields 0, so it adds nothing.
        for (long code = startCode & 0xffffffffL; code <= (((startCode & 0xffffffffL) + (entryCount & 0xffffffffl)) & 0xffffffffl) && code <= Character.MAX_VALUE; code += 1) {
            char c = (char)code;
            int gIndex = this.getGlyphIndex(c);
            if (gIndex != 0) {
                HorizontalMetric metric = h.getHMetric(gIndex).copy();
                GlyphInfo info = new GlyphInfo(c, gIndex, metric.advanceWidth & 0xffff, metric.leftSideBearing);
                coll.add(info);
                if (info.getRefCount() == 0) {
                    coll.addReverse(info);
                }
            }
        }

        return coll;
    }
}
