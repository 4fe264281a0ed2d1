/*
 * Immutable record that pairs one character with its glyph id, horizontal advance and an extra
 * integer, all fixed in the constructor. CmapGlyphMapper reads the glyph id and the advance, and
 * it treats an advance of 0 as zero width.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

/**
 * Glyph information for a character.
 */
public class CharGlyphInfo {
    private final char character;
    private final int glyphId;
    private final int advance;
    private final int extra;

    public CharGlyphInfo(char character, int glyphId, int advance, int extra) {
        this.character = character;
        this.glyphId = glyphId;
        this.advance = advance;
        this.extra = extra;
    }

    /**
     * Unicode character.
     */
    public final char getCharacter() {
        return character;
    }

    /**
     * Glyph identifier.
     */
    public final int getGlyphId() {
        return glyphId;
    }

    /**
     * Horizontal advance.
     */
    public final int getAdvance() {
        return advance;
    }

    public final int getExtra() {
        return extra;
    }
}
