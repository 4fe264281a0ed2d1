package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.cmap2.HighByteTable;
import com.aspose.python.pdf.internal.imaging.internal.cmap2.SegmentTable;
import com.aspose.python.pdf.internal.imaging.internal.fontio.CharIndexMap;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;

/**
 * Class stores character index cache and provides direct access to it or allows to load all
 * glyphs from font file using this cache.
 */
public class CmapGlyphMapper {
    /**
     * Maps characters to the values getGlyphId returns; after loadCmapMapping it holds the cmap
     * glyph IDs directly.
     */
    private final CharIndexMap glyphCache = new CharIndexMap();
    /**
     * Maps glyph IDs to compact indices, so characters that share a glyph share one index.
     */
    private final CharIndexMap indexCache = new CharIndexMap();
    private final FontInfo font;
    private boolean preferSubtable;

    public CmapGlyphMapper(FontInfo font, boolean preload, boolean preferSubtable) {
        this.font = font;
        this.preferSubtable = preferSubtable;
        // OpenType fonts are always preloaded, whatever the preload argument says.
        if (font.isOpenTypeFlag() || preload) {
            /* preload the glyph mapping table */
            loadCmapMapping();
        } else {
            // Resolving U+FFFF first gives its glyph, unless it has zero width, the first slot in
            // the index cache.
            getGlyphId((char) 65535);
        }
    }

    public CmapGlyphMapper(FontInfo font, boolean preferSubtable) {
        this(font, false, preferSubtable);
    }

    /**
     * Maps a character to its index in the glyph cache, or returns -1 for skipped zero width
     * characters.
     */
    public final int getGlyphId(char unicode) {
        int result;

        // A cached value is returned without consulting the font again.
        Object idx = glyphCache.get(unicode);
        if (idx != null) {
            result = TypeChecks.castTo(idx, int.class);
        } else {
            CharGlyphInfo index = font.getGlyphMap().lookup(unicode);
            // Zero-advance characters give -1 and are not cached, except the combining diacritical
            // marks U+0300 to U+036F, which keep their glyph.
            if (index.getAdvance() == 0 && (unicode < 768 || unicode > 879)) {
                /* zero width characters are skipped */
                result = -1;
            } else {
                // Another character already mapped to this glyph, so its index is reused.
                Object idx1 = indexCache.get(index.getGlyphId());
                if (idx1 != null) {
                    result = TypeChecks.castTo(idx1, int.class);
                    /* save in the glyph cache */
                    glyphCache.put(unicode, result);
                } else {
                    // First use of this glyph takes the next free index and records it under both
                    // keys.
                    result = indexCache.nextIndex();
                    /* save in both caches */
                    indexCache.put(index.getGlyphId(), result);
                    glyphCache.put(unicode, result);
                }
            }
        }

        return result;
    }

    /**
     * Saves the font table record with cache adjustments.
     */
    public final void copyGlyphs(ByteStream stream, boolean includeHmtx) {
        copyGlyphs(stream, includeHmtx, false);
    }

    /**
     * Saves the font table record with cache adjustments.
     */
    public final void copyGlyphs(ByteStream stream, boolean includeHmtx, boolean useOffsets) {
        FontParser parser = new FontParser();
        // OpenType with preferSubtable copies through the parser without the caches, so
        // includeHmtx and useOffsets have no effect.
        if (font.isOpenTypeFlag() && preferSubtable) {
            parser.copyGlyphs(font, stream);
        } else {
            parser.copyGlyphs(font, glyphCache, indexCache, stream, includeHmtx, useOffsets);
        }
    }

    /**
     * Retrieves all cached font glyphs.
     */
    public final ObjectHashtable getAllGlyphs() {
        // Only glyphs that received an index in the index cache are included.
        return new FontParser().buildGlyphMap(font, indexCache, font.getAscender());
    }

    /**
     * Gets the character to glyph index cache.
     */
    public final CharIndexMap getCache() {
        // Returns the live map, so changes made by callers affect later lookups.
        return glyphCache;
    }

    public final FontInfo getFont() {
        return font;
    }

    /**
     * Detects the mapping table of the font and loads it into the glyph cache.
     */
    private void loadCmapMapping() {
        // A segment-based subtable is tried first, then a high-byte one; any other subtable leaves
        // the cache empty.
        SegmentTable segments = TypeChecks.tryCast(font.getCmap().getBestSubtable(), SegmentTable.class);
        if (segments != null) {
            int segCount = segments.getSegCount();
            for (int s = 0; s < segCount; s++) {
                int unicode = segments.getStartCodes()[s];
                int end = segments.getEndCodes()[s];
                // Ranges are inclusive; an int counter lets an end code of 65535 finish instead of
                // wrapping as a char would.
                while (unicode <= end) {
                    CharGlyphInfo glyph = font.getGlyphMap().lookup((char) unicode);
                    this.glyphCache.put(((char) unicode), glyph.getGlyphId());
                    unicode++;
                }
            }
        } else {
            HighByteTable mapping = TypeChecks.tryCast(font.getCmap().getBestSubtable(), HighByteTable.class);
            if (mapping != null) {
                // Covers 0 to 65534; a char counter with <= 65535 could never stop.
                for (char c = 0; c < 65535; c++) {
                    int index = mapping.getGlyphIndex(c);
                    this.glyphCache.put(c, index);
                }
            }
        }
    }
}
