/*
 * Width policy for Type1 definitions that never settles a glyph itself.
 */
package com.aspose.python.pdf.internal.fontwidth;

import com.aspose.python.pdf.internal.font.GlyphCode;
import com.aspose.python.pdf.internal.font.Type1Font;
import com.aspose.python.pdf.internal.pdfa.PdfaContext;

class FontWidthPolicy implements GlyphWidthPolicy {
    private PdfaContext context;
    private Type1Font font;
    private final String fontName;
    public FontWidthPolicy(PdfaContext context, Type1Font font, String fontName)
    {
        this.context = context;
        this.font = font;
        this.fontName = fontName;
    }
    /**
     * Returns 2, the value WidthUpdateResult names NOT_UPDATED, for every glyph, so callers fall
     * back to their own width comparison.
     */
    @Override
    public byte resolveWidth(GlyphCode cid, double width) {
        return 2;
    }
    /**
     * Missing widths get the same answer of 2.
     */
    @Override
    public byte resolveMissingWidth(GlyphCode cid, double width)
    {
        return 2;
    }
}
