package com.aspose.python.pdf.internal.editors;

import com.aspose.python.pdf.TextEditOptions;
import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cidfont.FontCatalog;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.FontContractFactory;
import com.aspose.python.pdf.internal.cidfont.GlyphLookupOptions;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.font.FontDefinition;

/**
 * Uses a given font (such as one of the standard 14), if it encodes the whole text: under its
 * resource name when the resource holds it already, else added to the resource under a new name.
 * Given a font name, the catalog's font of that name is added as a FontDefinitionEditor does.
 */
public class SourceFontEditor implements FontEditor {
    private final FontContract source;
    private final String sourceName;

    public SourceFontEditor(FontContract source) {
        this.source = source;
        this.sourceName = null;
    }

    public SourceFontEditor(String sourceName) {
        this.source = null;
        this.sourceName = sourceName;
    }

    @Override
    public boolean tryEdit(String unicode, FontResourceData resource, TextEditOptions.NoCharacterAction noCharacterAction, boolean knowsGlyphs, boolean hasDirectEncoding, GlyphLookupOptions codeFilter, PdfName[] encoding, FontContract[] contract, String[] fontName) {
        if (source == null) {
            FontDefinition definition = sourceName == null ? null : FontCatalog.getInstance().getFontDefinition(sourceName);
            if (definition == null)
                return false;
            return new FontDefinitionEditor(PdfObjectFactory.createFontFromDefinition(definition)).tryEdit(unicode, resource, noCharacterAction, knowsGlyphs, hasDirectEncoding, codeFilter, encoding, contract, fontName);
        }
        if (!source.tryEncode(unicode, encoding, codeFilter))
            return false;
        contract[0] = source;
        fontName[0] = FontContractFactory.forResource(resource).nameInResource((FontBase) source, true);
        return true;
    }
}
