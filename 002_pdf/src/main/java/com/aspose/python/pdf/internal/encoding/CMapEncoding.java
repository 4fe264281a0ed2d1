package com.aspose.python.pdf.internal.encoding;

import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.font.GlyphIndex;

import org.apache.fontbox.cmap.CMap;
import org.apache.pdfbox.pdmodel.font.encoding.GlyphList;

/**
 * The encoding of a composite (Type0) font: its Encoding CMap turns the character codes of the
 * font's strings into CIDs, which address the glyphs of the descendant font. A character is
 * written with the code that the font's ToUnicode CMap gives it; without one (or where it has no
 * entry) the character itself is the code, as with the Identity CMaps. The CMaps are read by
 * fontbox's CMap parser.
 */
public class CMapEncoding extends FontEncoding
{
    private final CMap cmap;
    private final CMap toUnicode;

    public CMapEncoding(CMap cmap, CMap toUnicode)
    {
        this.cmap = cmap;
        this.toUnicode = toUnicode;
    }

    /** The Encoding CMap. */
    public CMap getCMap()
    {
        return cmap;
    }

    /** True for a vertical CMap (WMode 1). */
    public boolean isVertical()
    {
        return cmap != null && cmap.getWMode() == 1;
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
        int cid = cmap == null ? code : cmap.toCID(code);
        return cid == 0 && code != 0 ? null : new GlyphIndex(cid);
    }

    @Override
    public char toCode(char ch)
    {
        if (toUnicode != null)
        {
            byte[] bytes = toUnicode.getCodesFromUnicode(String.valueOf(ch));
            if (bytes != null)
            {
                int code = 0;
                for (byte b : bytes)
                {
                    code = (code << 8) | (b & 0xFF);
                }
                return (char) code;
            }
        }
        return ch;
    }

    /** The code of the glyph name's character (as one char); empty for a name that names no character. */
    @Override
    public String encode(String glyphName)
    {
        String unicode = GlyphList.getAdobeGlyphList().toUnicode(glyphName);
        if (unicode == null || unicode.isEmpty())
        {
            return "";
        }
        return String.valueOf(toCode(unicode.charAt(0)));
    }
}
