package com.aspose.python.pdf.internal.editors;

import com.aspose.python.pdf.TextEditOptions;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.GlyphLookupOptions;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.dashing.PdfName;

/**
 * One way of writing text in a resource's fonts. FontResolver.runEditors asks its editors in order;
 * the first that returns true has set the encoded text, the font contract and the font's resource name.
 */
public interface FontEditor {
    /** As the filtered tryEdit, with no code filter. */
    default boolean tryEdit(String unicode, FontResourceData resource, TextEditOptions.NoCharacterAction noCharacterAction, boolean knowsGlyphs, boolean hasDirectEncoding, PdfName[] encoding, FontContract[] contract, String[] fontName) {
        return tryEdit(unicode, resource, noCharacterAction, knowsGlyphs, hasDirectEncoding, null, encoding, contract, fontName);
    }

    /**
     * Encodes the text in this editor's font.
     *
     * @param knowsGlyphs       Whether a font this editor adds to the resource gets its font file embedded.
     * @param hasDirectEncoding A value the callers pass (the subset setting); no editor here reads it.
     * @return True when the font encodes the whole text; encoding[0], contract[0] and fontName[0] are then set.
     */
    boolean tryEdit(String unicode, FontResourceData resource, TextEditOptions.NoCharacterAction noCharacterAction, boolean knowsGlyphs, boolean hasDirectEncoding, GlyphLookupOptions codeFilter, PdfName[] encoding, FontContract[] contract, String[] fontName);
}
