package com.aspose.python.pdf.internal.shaping;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/** A shaped glyph run: its glyphs in order, which a CID font measures one by one. */
public class ResizeSettings {
    private final GenericList<GlyphItem> items = new GenericList<GlyphItem>();

    public GenericList<GlyphItem> getItems() {
        return items;
    }
}
