/*
 * Reads a cmap subtable that maps one contiguous run of character codes to glyph ids, one id per
 * code. It answers per-character lookups from that run and builds a GlyphTable with metrics for
 * each mapped character. readTable must run before getGlyphIndex or buildGlyphTable, as it fills
 * the fields they use.
 */
package com.aspose.python.pdf.internal.imaging.internal.cmap;


import com.aspose.python.pdf.internal.imaging.internal.util.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontFlags;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontTableContext;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphEntry;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphMetrics;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphSource2;
import com.aspose.python.pdf.internal.imaging.internal.cff.GlyphTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class CmapFormat12 extends CmapSubtable {

    public CmapFormat12(int platformId, int encodingId, FontTableContext context) {
        super(platformId, encodingId, context);
    }

    private long startCode;
    private long entryCount;
    private int[] glyphIds;

    @Override
    public void readTable(BinaryReader reader) {
        // The first two values are read only to move past them; startCode and entryCount follow.
        reader.readLong();
        reader.readLong();
        startCode = reader.readLong();
        entryCount = reader.readLong();
        glyphIds = new int[(int) TypeChecks.toUnsignedLong(entryCount, 10)];
        for (int i = 0; i < TypeChecks.toUnsignedLong(entryCount, 10); i++) {
            glyphIds[i] = reader.readReversedInt();
        }
        super.readTable(reader);
    }

    /**
     * Gets the glyph index for a specified Unicode character code.
     *
     * @param characterCode Unicode character code.
     * @return Glyph index.
     */
    @Override
    public int getGlyphIndex(char characterCode) {
        // A code in [startCode, startCode + entryCount) indexes glyphIds by its distance from
        // startCode, keeping only the low 16 bits: with startCode 0x20 and entryCount 3, code 0x21
        // reads glyphIds[1]. Any other code maps to glyph 0.
        if (characterCode >= startCode && characterCode < ((startCode + entryCount) & 0xffffffffl))
            return glyphIds[(int) (characterCode - startCode)] & 0xffff;
        return 0;
    }

    /**
     * Builds glyph table for a given encoding and instantiates glyphs.
     *
     * @return A glyph table.
     */
    @Override
    public GlyphTable buildGlyphTable(GlyphSource2 glyphs) {
        GlyphTable result = new GlyphTable(((FontFlags) getFlags()).isUnicode());
        // Stops at 0xFFFF because a Java char cannot hold a larger code; codes that map to glyph 0
        // get no entry.
        for (long code = startCode; code <= TypeChecks.toUnsignedLong((TypeChecks.toUnsignedLong(startCode, 10) + TypeChecks.toUnsignedLong(entryCount, 10)), 10) && code <= 0xFFFF; code++) {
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
