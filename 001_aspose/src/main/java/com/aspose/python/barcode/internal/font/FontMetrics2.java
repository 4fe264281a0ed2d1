package com.aspose.python.barcode.internal.font;

import java.util.HashMap;
import java.util.Map;

/**
 * Character map of a font face built from its cmap and hmtx tables: character code to glyph
 * metrics, and glyph index to the first character that uses the glyph. In a symbolic font (one
 * with a Windows symbol subtable) the glyphs sit at U+F000 plus the character code.
 */
public class FontMetrics2 {
    private static final char SYMBOL_BASE = '\uF000';

    private final boolean symbolic;
    private final Map<Character, GlyphInfo> byCode = new HashMap<Character, GlyphInfo>();
    private final Map<Integer, GlyphInfo> byGlyph = new HashMap<Integer, GlyphInfo>();
    private final Map<Integer, Integer> glyphUses = new HashMap<Integer, Integer>();

    public FontMetrics2(boolean symbolic) {
        this.symbolic = symbolic;
    }

    /**
     * Maps the glyph's character; sets its reference count to the number of characters already
     * mapped to the same glyph.
     */
    public final void add(GlyphInfo info) {
        Integer uses = glyphUses.get(info.getGlyphIndex());
        int count = uses == null ? 0 : uses;
        info.setRefCount(count);
        glyphUses.put(info.getGlyphIndex(), count + 1);
        byCode.put(info.getCode(), info);
    }

    public final void addReverse(GlyphInfo info) {
        byGlyph.put(info.getGlyphIndex(), info);
    }

    public final GlyphInfo findGlyph(char code) {
        GlyphInfo info = byCode.get(code);
        if (info == null && symbolic && code < 0x100) {
            info = byCode.get((char) (SYMBOL_BASE | code));
        }
        return info;
    }

    /**
     * The character's glyph; a character the font lacks gets the missing glyph (index 0), and a
     * font without one gets an empty glyph.
     */
    public final GlyphInfo getGlyph(char code) {
        GlyphInfo info = findGlyph(code);
        if (info == null) {
            info = byGlyph.get(0);
        }
        return info != null ? info : new GlyphInfo(code, 0, 0, (short) 0);
    }

    public final GlyphInfo getSpaceGlyph() {
        GlyphInfo info = findGlyph(' ');
        return info != null ? info : new GlyphInfo(' ', 0, 0, (short) 0);
    }
}
