package com.aspose.python.pdf.internal.encoding;

import com.aspose.python.pdf.internal.font.GlyphCode;

/**
 * The encoding of a font: how the character codes of its text strings select the glyphs of its
 * font program, and which code a character is written with. Simple fonts encode through a base
 * encoding and a differences array, composite fonts through a CMap.
 */
public abstract class FontEncoding
{
    /** The glyph that a character shows; null where the font has none for it. */
    public abstract GlyphCode getGlyph(char ch);

    /**
     * The glyph of a code: a character code of the font's strings when isCharCode is true, a
     * character otherwise.
     */
    public abstract GlyphCode getGlyph(int code, boolean isCharCode);

    /** The glyph that a character code selects. */
    public GlyphCode getGlyphCode(int code)
    {
        return getGlyph(code, true);
    }

    /** The character code that writes a character in this encoding. */
    public abstract char toCode(char ch);

    /** The code string that selects the glyph of a glyph name in this encoding. */
    public abstract String encode(String glyphName);

    /** The text (Unicode) a character code stands for; null where the encoding cannot tell. */
    public abstract String decode(int code);
}
