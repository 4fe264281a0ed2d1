/*
 * Maps characters to GlyphEntry objects for a font and resolves lookups that miss. getGlyph can
 * retry with a case-changed character when the table is built for Unicode. getGlyphOrFallback and
 * findGlyphByIndex fall back to the fallback glyph, then to the space glyph, before throwing.
 */
package com.aspose.python.pdf.internal.imaging.internal.cff;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.util.CharUtils;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import java.util.Collection;

public class GlyphTable {

    private final ObjectHashtable glyphsByChar = new ObjectHashtable();
    private GlyphEntry fallbackGlyph;
    private final boolean unicodeLookup;

    public GlyphTable(boolean unicodeLookup) {
        this.unicodeLookup = unicodeLookup;
    }

    public GlyphEntry getGlyph(char ch) {
        // Tries the exact character first; only when that misses and unicodeLookup is set does it
        // make one more lookup, using toAlternateCase for characters isAlternateCase accepts and
        // toOppositeCase otherwise. The result may still be null.
        GlyphEntry glyph = (GlyphEntry) glyphsByChar.get(ch);
        if (glyph != null)
            return glyph;

        if (unicodeLookup) {
            if (CharUtils.isAlternateCase(ch))
                return (GlyphEntry) glyphsByChar.get(CharUtils.toAlternateCase(ch));

            return (GlyphEntry) glyphsByChar.get(CharUtils.toOppositeCase(ch));
        }

        return null;
    }

    public void putGlyph(char ch, GlyphEntry glyph) {
        glyphsByChar.put(ch, glyph);
    }

    public int getGlyphCount() {
        return glyphsByChar.size();
    }

    public void addGlyph(GlyphEntry glyph) {
        // Keys the entry by its own character, so getGlyph finds it by that character.
        glyphsByChar.put(glyph.getCharacter(), glyph);
    }

    public GlyphEntry getFallbackGlyph() {
        return fallbackGlyph;
    }

    public void setFallbackGlyph(GlyphEntry value) {
        fallbackGlyph = value;
    }

    /**
     * Gets a glyph for a given character code.
     *
     * @param character Character code.
     * @return The glyph.
     */
    public GlyphEntry getGlyphOrFallback(char character) {
        GlyphEntry result = getGlyph(character);
        if (result != null)
            return result;
        return getDefaultGlyph();
    }

    public GlyphEntry findGlyphByIndex(int index) {
        // Scans all entries in the hashtable's iteration order; if several share the index,
        // whichever comes first is returned.
        for (GlyphEntry glyph : (Collection<GlyphEntry>) glyphsByChar.values()) {
            if (glyph.getGlyphIndex() == index)
                return glyph;
        }
        return getDefaultGlyph();
    }

    /**
     * Gets the fallback glyph.
     *
     * @return The default glyph.
     */
    private GlyphEntry getDefaultGlyph() {
        // Tries the fallback glyph first, then the space character through getGlyph, including its
        // case retry; with neither present, both getGlyphOrFallback and findGlyphByIndex throw
        // InvalidOperationException.
        GlyphEntry result = fallbackGlyph;
        if (result != null)
            return result;

        result = getGlyph(' ');
        if (result != null)
            return result;

        throw new InvalidOperationException("Cannot find a glyph for this character code.");
    }

}
