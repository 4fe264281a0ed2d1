/*
 * Walks the resource's font dictionary in key order and builds a font contract for each entry. It
 * stops at the first entry whose key, or plain base font name, equals the wanted name and that
 * encodes the text, and it reports that key as the font name.
 */
package com.aspose.python.pdf.internal.editors;

import com.aspose.python.pdf.TextEditOptions;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.cidfont.GlyphLookupOptions;
import com.aspose.python.pdf.internal.content2.FontResourceData;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.fontcleanup.CjkNameDetector;

import java.util.Iterator;

/**
 * Uses the first of the resource's fonts named as given (its resource key, or its base font name
 * without a subset tag) that encodes the whole text.
 */
public class FontNameEditor implements FontEditor {
    private final String name;

    public FontNameEditor(String name) {
        this.name = name;
    }

    @Override
    public boolean tryEdit(String unicode, FontResourceData resource, TextEditOptions.NoCharacterAction noCharacterAction, boolean knowsGlyphs, boolean hasDirectEncoding, GlyphLookupOptions codeFilter, PdfName[] encoding, FontContract[] contract, String[] fontName) {
        // Without a name or a font dictionary there is nothing to match.
        if (name == null || resource.getDictionary() == null)
            return false;
        Iterator keys = resource.getDictionary().getKeys().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            ContentItem rs = resource.getDictionary().get(key);
            // A direct entry, one that is not a reference, is wrapped in a new indirect object
            // numbered by the resource's registry before a contract is built. This happens for
            // every entry visited, whether or not its name matches.
            FontContract font = rs.isReference()
                    ? PdfObjectFactory.getOrCreateFont(rs.toReference())
                    : PdfObjectFactory.getOrCreateFont(PdfObjectFactory.createIndirectObject(resource, resource.getRegistry().nextObjectNumber(), 0, rs));
            if (!name.equals(key) && !name.equals(CjkNameDetector.plain(font.getBaseFontName())))
                continue;
            // A matching font that fails to encode does not end the search: a later entry with the
            // same name may still succeed.
            if (font.tryEncode(unicode, encoding, codeFilter)) {
                contract[0] = font;
                fontName[0] = key;
                return true;
            }
        }
        return false;
    }
}
