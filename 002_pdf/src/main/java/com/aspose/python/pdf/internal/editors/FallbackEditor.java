/*
 * Wraps a font so that text it cannot write can still be written. FontResolver.findFontForText
 * picks a definition from the font and the text. A new FontDefinitionEditor then checks that
 * definition, adds it to the resource and encodes the text, so the outputs and the result are that
 * editor's.
 */
package com.aspose.python.pdf.internal.editors;

import com.aspose.python.pdf.TextEditOptions;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.GlyphLookupOptions;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.fontselection.FontResolver;

/**
 * Adds to the resource the font that replaces a given font for the text
 * (FontResolver.findFontForText), as a FontDefinitionEditor does.
 */
public class FallbackEditor implements FontEditor {
    private final FontContract font;

    public FallbackEditor(FontContract font) {
        this.font = font;
    }

    @Override
    public boolean tryEdit(String unicode, FontResourceData resource, TextEditOptions.NoCharacterAction noCharacterAction, boolean knowsGlyphs, boolean hasDirectEncoding, GlyphLookupOptions codeFilter, PdfName[] encoding, FontContract[] contract, String[] fontName) {
        // With no font there is nothing to fall back from, so the editor declines and the next
        // editor in the caller's order is tried.
        if (font == null)
            return false;
        return new FontDefinitionEditor(FontResolver.findFontForText(unicode, font)).tryEdit(unicode, resource, noCharacterAction, knowsGlyphs, hasDirectEncoding, codeFilter, encoding, contract, fontName);
    }
}
