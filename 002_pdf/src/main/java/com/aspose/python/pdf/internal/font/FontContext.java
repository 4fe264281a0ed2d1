package com.aspose.python.pdf.internal.font;

import org.apache.pdfbox.pdmodel.font.encoding.GlyphList;

/**
 * The glyph names of fonts and the characters they stand for: the Adobe Glyph List (pdfbox's), with
 * its uniXXXX and uXXXX[XX] forms, and the ZapfDingbats names (a1 to a191) for the dingbats.
 */
public final class FontContext
{
    private static final FontContext INSTANCE = new FontContext();

    private FontContext()
    {
    }

    public static FontContext getInstance()
    {
        return INSTANCE;
    }

    /** The Unicode code point of a glyph name; 0 for a name that stands for no character. */
    public long getGlyphCode(String glyphName)
    {
        String unicode = glyphName == null ? null : GlyphList.getAdobeGlyphList().toUnicode(glyphName);
        if (unicode == null && glyphName != null)
        {
            unicode = GlyphList.getZapfDingbats().toUnicode(glyphName);
        }
        return unicode == null || unicode.isEmpty() ? 0L : unicode.codePointAt(0);
    }
}
