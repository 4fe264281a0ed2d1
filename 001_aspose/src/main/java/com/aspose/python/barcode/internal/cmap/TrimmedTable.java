/*
 * Maps a contiguous run of 16-bit character codes, beginning at firstCode, to glyph ids stored in
 * one array, and builds a glyph metrics collection from the mapped codes. read fills firstCode,
 * entryCount and the array, so it must run before getGlyphIndex or buildCharMap.
 */
package com.aspose.python.barcode.internal.cmap;

import com.aspose.python.barcode.internal.font.FontMetrics2;
import com.aspose.python.barcode.internal.font.FontTable;
import com.aspose.python.barcode.internal.font.GlyphInfo;
import com.aspose.python.barcode.internal.font.HorizontalMetric;
import com.aspose.python.barcode.internal.font.HorizontalMetrics;
import com.aspose.python.barcode.internal.util2.BinaryReader;

public class TrimmedTable extends CmapTable {
    private int firstCode;
    private int entryCount;
    private int[] glyphIds;

    /**
     * Defaults to platform 3 and encoding 1.
     */
    public TrimmedTable(FontTable table) {
        this(3, 1, table);
    }

    public TrimmedTable(int platformId, int encodingId, FontTable table) {
        super(platformId, encodingId, table);
    }

    @Override
    public void read(BinaryReader reader) {
        reader.readUShort(); // length
        reader.readUShort(); // language
        firstCode = reader.readUShort();
        entryCount = reader.readUShort();
        // The count is masked to 16 bits, so the array holds at most 65535 ids.
        glyphIds = new int[entryCount & 0xffff];
        for (int i = 0; i < (entryCount & 0xffff); i += 1) {
            glyphIds[i] = reader.readUShort();
        }

        super.read(reader);
    }

    @Override
    public int getGlyphIndex(char g) {
        // With firstCode 65 and entryCount 26, 'A' to 'Z' resolve through glyphIds[0] to
        // glyphIds[25], and any other char resolves to 0.
        if (g >= (firstCode & 0xffff) && g < ((firstCode & 0xffff) + (entryCount & 0xffff))) {
            return this.glyphIds[g - (firstCode & 0xffff)] & 0xffff;
        }
        else {
            return 0;
        }
    }

    @Override
    public FontMetrics2 buildCharMap(HorizontalMetrics h) {
        FontMetrics2 coll = new FontMetrics2(((com.aspose.python.barcode.internal.font.CmapTable) getTable()).hasWindowsUnicode());
        // The bound is inclusive, so the last pass tests firstCode + entryCount, which the lookup
        // treats as unmapped; the Character.MAX_VALUE cap keeps the cast to char from wrapping.
        for (int code = firstCode & 0xffff; code <= ((firstCode & 0xffff) + (entryCount & 0xffff)) && code <= Character.MAX_VALUE; code++) {
            char c = (char) code;
            int gIndex = this.getGlyphIndex(c);
            // Glyph 0 entries are skipped, so missing glyphs do not enter the collection.
            if (gIndex != 0) {
                HorizontalMetric metric = h.getHMetric(gIndex).copy();
                GlyphInfo info = new GlyphInfo(c, gIndex, metric.advanceWidth
                        & 0xffff, metric.leftSideBearing);
                coll.add(info);
                if (info.getRefCount() == 0) {
                    coll.addReverse(info);
                }
            }
        }

        return coll;
    }
}
