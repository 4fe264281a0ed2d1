package com.aspose.python.pdf.internal.font;

import java.util.ArrayList;
import java.util.List;

/** A glyph made of other glyphs (a composite glyf entry), each placed by a GlyphComponent. */
public class CompositeGlyph extends GlyphMetrics {
    private final List<GlyphComponent> components = new ArrayList<GlyphComponent>();

    public List<GlyphComponent> getComponents() {
        return components;
    }
}
