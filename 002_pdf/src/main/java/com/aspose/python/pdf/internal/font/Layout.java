package com.aspose.python.pdf.internal.font;

import java.util.ArrayList;
import java.util.List;

/**
 * The glyphs of a text in a font, in order: at first one a character (code point) as the font's
 * character map gives them; the layout features (LookupList) then substitute glyphs in place.
 */
class Layout {
    private final List<LayoutRun> runs = new ArrayList<LayoutRun>();

    /** The text's glyphs as the plan maps them. */
    Layout(LayoutHelper.Plan plan, TrueTypeFont font) {
        GlyphCode[] glyphs = plan.getGlyphs();
        for (int i = 0; i < glyphs.length; i++) {
            runs.add(new LayoutRun(glyphs[i], i));
        }
    }

    /** The text's glyphs through the font's character map, with no features applied. */
    Layout(String text, TrueTypeFont font) {
        this(new LayoutHelper().createPlan(text, font), font);
    }

    /** The glyphs in order; the features change this list. */
    List<LayoutRun> getRuns() {
        return runs;
    }

    boolean isEmpty() {
        return runs.isEmpty();
    }
}
