/*
 * Hands the whole job to FontResolver.editWithResourceFont, which fills the output arrays and
 * returns no result, so success is read from the arrays afterwards. noCharacterAction, knowsGlyphs
 * and the code filter are not passed on.
 */
package com.aspose.python.pdf.internal.editors;

import com.aspose.python.pdf.TextEditOptions;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.GlyphLookupOptions;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.fontselection.FontResolver;

/**
 * The last resort: any font that writes the text, a resource font or else a new one
 * (FontResolver.editWithResourceFont).
 */
public class GlobalFontEditor implements FontEditor {
    @Override
    public boolean tryEdit(String unicode, FontResourceData resource, TextEditOptions.NoCharacterAction noCharacterAction, boolean knowsGlyphs, boolean hasDirectEncoding, GlyphLookupOptions codeFilter, PdfName[] encoding, FontContract[] contract, String[] fontName) {
        FontResolver.editWithResourceFont(unicode, resource, encoding, contract, fontName);
        // Both a contract and an encoding must be set; fontName[0] is not checked.
        return contract[0] != null && encoding[0] != null;
    }
}
