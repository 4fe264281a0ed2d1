package com.aspose.python.pdf.internal.font;

import java.util.Iterator;

/** Tidies a shaped Layout: drops the runs that hold no glyph of the font. */
class LayoutCompactor {
    private final TrueTypeFont font;

    LayoutCompactor(TrueTypeFont font) {
        this.font = font;
    }

    /** Removes the runs whose glyph is missing or past the font's glyph count. */
    void compact(Layout layout) {
        Iterator<LayoutRun> runs = layout.getRuns().iterator();
        while (runs.hasNext()) {
            GlyphCode code = runs.next().getGlyphCode();
            if (code == null || (code instanceof GlyphIndex && ((GlyphIndex) code).getValue() >= font.getGlyphCount())) {
                runs.remove();
            }
        }
    }

    /** Removes every run. */
    void clear(Layout layout) {
        layout.getRuns().clear();
    }
}
