/*
 * Holds a font and the name the resource knows it by, and reports both when the font encodes the
 * text. The resource and the other options are not consulted.
 */
package com.aspose.python.pdf.internal.editors;

import com.aspose.python.pdf.TextEditOptions;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.GlyphLookupOptions;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.dashing.PdfName;

/**
 * Uses a font that the resource holds under a known name, if it encodes the whole text.
 */
public class ResourceFontEditor implements FontEditor {
    private final FontContract font;
    private final String name;

    public ResourceFontEditor(FontContract font, String name) {
        this.font = font;
        this.name = name;
    }

    @Override
    public boolean tryEdit(String unicode, FontResourceData resource, TextEditOptions.NoCharacterAction noCharacterAction, boolean knowsGlyphs, boolean hasDirectEncoding, GlyphLookupOptions codeFilter, PdfName[] encoding, FontContract[] contract, String[] fontName) {
        // A null font refuses. contract[0] and fontName[0] are written only once tryEncode has
        // succeeded, so a refusal leaves them as the caller set them.
        if (font == null || !font.tryEncode(unicode, encoding, codeFilter))
            return false;
        contract[0] = font;
        fontName[0] = name;
        return true;
    }
}
