/*
 * Wraps a glyph number as a GlyphCode whose equality, hash and text depend only on that number, so
 * equal indexes work alike as map keys.
 */
package com.aspose.python.pdf.internal.font;

/**
 * A glyph addressed by its index in the font; index 0 is the .notdef glyph.
 */
public class GlyphIndex extends GlyphCode {
    private static final GlyphIndex NOTDEF = new GlyphIndex(0);

    private final long value;

    public GlyphIndex(long value) {
        this.value = value;
    }

    public static GlyphIndex getNotdef() {
        return NOTDEF;
    }

    @Override
    public GlyphIndex getIndex() {
        return this;
    }

    public long getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        // Codes of equal value are equal, whichever instance holds them, so getNotdef and new
        // GlyphIndex(0) match.
        return obj instanceof GlyphIndex && ((GlyphIndex) obj).value == this.value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
