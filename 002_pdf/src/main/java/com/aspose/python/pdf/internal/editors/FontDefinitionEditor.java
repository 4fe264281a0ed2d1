/*
 * Checks the definition against the text before changing anything, so a refused text leaves the
 * resource without a new font. Only after that does it build a contract through the resource's
 * contract factory, embed the font file when asked, and encode the text.
 */
package com.aspose.python.pdf.internal.editors;

import com.aspose.python.pdf.TextEditOptions;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.GlyphLookupOptions;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.cidfont.FontContractFactory;
import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.fontselection.FontResolver;

/**
 * Adds a font made from a font definition to the resource, if the definition has glyphs for the
 * whole text (the font file embedded when knowsGlyphs is set).
 */
public class FontDefinitionEditor implements FontEditor {
    private final FontDefinition2 fontDef;

    public FontDefinitionEditor(FontDefinition2 fontDef) {
        this.fontDef = fontDef;
    }

    @Override
    public boolean tryEdit(String unicode, FontResourceData resource, TextEditOptions.NoCharacterAction noCharacterAction, boolean knowsGlyphs, boolean hasDirectEncoding, GlyphLookupOptions codeFilter, PdfName[] encoding, FontContract[] contract, String[] fontName) {
        // A null definition, or one that lacks glyphs for any character of the text, refuses
        // before the resource is touched.
        if (fontDef == null || !FontResolver.canRenderText(fontDef, unicode))
            return false;
        FontContract font = FontContractFactory.forResource(resource).createContract(resource, fontDef, true, true, fontName);
        if (knowsGlyphs)
            FontResolver.embedFontFile(resource, fontDef, font);
        // contract[0] is set only after encoding succeeds. fontName is handed to createContract,
        // since this method sets it nowhere else.
        if (!font.tryEncode(unicode, encoding, codeFilter))
            return false;
        contract[0] = font;
        return true;
    }
}
