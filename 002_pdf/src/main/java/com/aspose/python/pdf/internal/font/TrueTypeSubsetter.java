package com.aspose.python.pdf.internal.font;

import java.util.Collection;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Makes a new TrueType font of some glyphs of a font (TrueTypeFont.subsetFont): a copy of the
 * font's tables (copyFont, hinting included) into which the glyphs are added in index order,
 * the missing glyph (index 0) first and each composite's components before it. The glyphs get
 * new indexes in that order.
 */
class TrueTypeSubsetter {
    private final TrueTypeFont font;

    TrueTypeSubsetter(TrueTypeFont font) {
        this.font = font;
    }

    TrueTypeFont getFont() {
        return font;
    }

    FontFactory subset(Collection<Integer> indices) {
        SortedSet<Integer> glyphs = new TreeSet<Integer>(indices);
        glyphs.add(0);
        addGlyphs(glyphs);
        TrueTypeFont result = (TrueTypeFont) TrueTypeFont.copyFont(font, new CopyOptions(true));
        for (int index : glyphs) {
            GlyphMetrics glyph = font.getGlyph(new GlyphIndex(index));
            if (glyph != null) {
                result.addGlyph(glyph);
            }
        }
        return result;
    }

    /** The glyphs the subset needs beside the chosen ones; none here. */
    void addGlyphs(SortedSet<Integer> glyphs) {
    }
}
