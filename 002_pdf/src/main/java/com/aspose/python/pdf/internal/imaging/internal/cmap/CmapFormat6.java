/*
 * Reads a cmap subtable that holds glyph ids for one run of consecutive codes starting at
 * firstCode. It looks up single characters in that run and builds a GlyphTable with metrics for
 * each code that maps to a nonzero glyph. readTable must run before the other methods use its
 * fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.cmap;


import com.aspose.python.pdf.internal.imaging.internal.util.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontFlags;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontTableContext;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphEntry;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphMetrics;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphSource2;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphTable;

public class CmapFormat6 extends CmapSubtable {

    public CmapFormat6(FontTableContext context) {
        this(3, 1, context);
    }

    public CmapFormat6(int platformId, int encodingId, FontTableContext context) {
        super(platformId, encodingId, context);
    }

    private int firstCode;
    private int entryCount;
    private int[] glyphIds;

    @Override
    public void readTable(BinaryReader reader) {
        // Two values are skipped before firstCode and entryCount.
        reader.readReversedInt();
        reader.readReversedInt();
        firstCode = reader.readReversedInt();
        entryCount = reader.readReversedInt();
        glyphIds = new int[entryCount];
        for (int i = 0; i < entryCount; i++) {
            glyphIds[i] = reader.readReversedInt();
        }

        super.readTable(reader);
    }

    @Override
    public int getGlyphIndex(char ch) {
        // A code in [firstCode, firstCode + entryCount) reads glyphIds at its distance from
        // firstCode: firstCode 32 with 95 entries covers 32 to 126, and 'A' (65) reads
        // glyphIds[33]. Other codes give 0.
        if (ch >= firstCode && ch < firstCode + entryCount)
            return glyphIds[ch - firstCode];
        return 0;
    }

    @Override
    public GlyphTable buildGlyphTable(GlyphSource2 glyphs) {
        GlyphTable result = new GlyphTable(((FontFlags) getFlags()).isUnicode());
        // Walks the same range getGlyphIndex accepts; codes that map to glyph 0 get no entry.
        for (int code = firstCode; code < firstCode + entryCount; code++) {
            char ch = (char) code;
            int glyphIndex = getGlyphIndex(ch);
            if (glyphIndex != 0) {
                GlyphMetrics metrics = glyphs.getMetrics(glyphIndex);
                GlyphEntry glyph = new GlyphEntry(ch, glyphIndex, metrics.getAdvanceWidth(), metrics.getLeftSideBearing());

                result.addGlyph(glyph);
                if (glyph.getGlyphIndex() == 0)
                    result.setFallbackGlyph(glyph);
            }
        }
        return result;
    }
}
