package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.encoding.FontEncoding;

/**
 * The built-in encoding of a TrueType or OpenType program: its cmap table's preferred subtable
 * maps the character codes to glyph indexes. The codes of a Unicode subtable are the characters
 * themselves, those of a Windows CJK subtable the characters' bytes in its code page; the symbol
 * subtable (3,0) holds its one-byte codes at U+F000 and up as well. A font with none of those (a
 * symbolic subset with a Macintosh (1,0) subtable only) maps its one-byte codes through that one.
 * The subtable is looked up on each call, so glyphs mapped after the encoding was made are found.
 */
class SfntEncoding extends FontEncoding
{
    private final TrueTypeFont font;

    SfntEncoding(TrueTypeFont font)
    {
        this.font = font;
    }

    private CmapSubtable getSubtable()
    {
        CmapTable cmap = font.getSfnt().getCmap();
        if (cmap == null)
        {
            return null;
        }
        if (cmap.getBestSubtable() != null)
        {
            return cmap.getBestSubtable();
        }
        CmapSubtable[] macRoman = cmap.getSubtables(1, 0);
        return macRoman.length > 0 ? macRoman[0] : null;
    }

    @Override
    public GlyphCode getGlyph(char ch)
    {
        return getGlyph(toCode(ch), true);
    }

    @Override
    public GlyphCode getGlyph(int code, boolean isCharCode)
    {
        if (!isCharCode)
        {
            return getGlyph((char) code);
        }
        CmapSubtable subtable = getSubtable();
        if (subtable == null)
        {
            return null;
        }
        long glyph = subtable.mapCharCode(code);
        if (glyph == 0 && subtable.getPlatformId() == 3 && subtable.getEncodingId() == 0 && code < 0x100)
        {
            glyph = subtable.mapCharCode(0xF000 | code);
        }
        return glyph == 0 ? null : new GlyphIndex(glyph);
    }

    @Override
    public char toCode(char ch)
    {
        CmapSubtable subtable = getSubtable();
        if (subtable == null || subtable.isSingleByte())
        {
            return ch;
        }
        int code = 0;
        for (byte b : subtable.encodeChar(ch))
        {
            code = (code << 8) | (b & 0xFF);
        }
        return (char) code;
    }

    /** The character of a code: the code itself, or the code-page character a Windows CJK subtable's code stands for. */
    @Override
    public String decode(int code)
    {
        CmapSubtable subtable = getSubtable();
        return subtable == null ? new String(Character.toChars(code)) : subtable.decodeChar(code);
    }

    /** The code of the glyph name's character, as one char; empty for a name that stands for no character. */
    @Override
    public String encode(String glyphName)
    {
        long unicode = FontContext.getInstance().getGlyphCode(glyphName);
        return unicode == 0 || unicode > 0xFFFF ? "" : String.valueOf(toCode((char) unicode));
    }
}
