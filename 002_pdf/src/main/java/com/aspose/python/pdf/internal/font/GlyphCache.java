package com.aspose.python.pdf.internal.font;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The glyphs read from font programs, by font and glyph index, so that a glyph's outline is read
 * once (TrueTypeFont.getGlyph). A font's entries go with the font. A null glyph may be stored; it
 * reads back as a miss.
 */
final class GlyphCache
{
    private static final Map<FontFactory, Map<Long, GlyphMetrics>> glyphs = new WeakHashMap<FontFactory, Map<Long, GlyphMetrics>>();

    private GlyphCache()
    {
    }

    /** Whether glyphs are kept; they always are. */
    static boolean isEnabled()
    {
        return true;
    }

    /** The glyph stored for the font's index; null where none is. */
    static GlyphMetrics get(FontFactory font, long index)
    {
        synchronized (glyphs)
        {
            Map<Long, GlyphMetrics> fontGlyphs = glyphs.get(font);
            return fontGlyphs == null ? null : fontGlyphs.get(index);
        }
    }

    static void put(FontFactory font, long index, GlyphMetrics glyph)
    {
        synchronized (glyphs)
        {
            Map<Long, GlyphMetrics> fontGlyphs = glyphs.get(font);
            if (fontGlyphs == null)
            {
                fontGlyphs = new HashMap<Long, GlyphMetrics>();
                glyphs.put(font, fontGlyphs);
            }
            fontGlyphs.put(index, glyph);
        }
    }
}
