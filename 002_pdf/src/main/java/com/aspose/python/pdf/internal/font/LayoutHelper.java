package com.aspose.python.pdf.internal.font;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Prepares text for layout and picks the layout features a language system applies. */
class LayoutHelper {
    /** The features on by default in horizontal text: glyph substitution (GSUB). */
    private static final List<String> SUBSTITUTION_FEATURES = Arrays.asList("ccmp", "locl", "rlig", "liga", "clig", "calt");
    /** The features on by default in horizontal text: glyph positioning (GPOS). */
    private static final List<String> POSITIONING_FEATURES = Arrays.asList("kern", "mark", "mkmk", "dist", "abvm", "blwm");

    /** A text and its glyphs, one a character (code point), through the font's character map. */
    static final class Plan {
        private final String text;
        private final GlyphCode[] glyphs;

        Plan(String text, GlyphCode[] glyphs) {
            this.text = text;
            this.glyphs = glyphs;
        }

        String getText() {
            return text;
        }

        GlyphCode[] getGlyphs() {
            return glyphs.clone();
        }
    }

    /** The text's glyphs through the font's character map; unmapped characters give the missing glyph. */
    Plan createPlan(String text, TrueTypeFont font) {
        GlyphCode[] glyphs = new GlyphCode[text.codePointCount(0, text.length())];
        FontDefinition2.GlyphTable table = font.getGlyphTable();
        for (int i = 0, n = 0; i < text.length(); n++) {
            int code = text.codePointAt(i);
            i += Character.charCount(code);
            glyphs[n] = table.getGlyph(code);
        }
        return new Plan(text, glyphs);
    }

    /**
     * The indices of the language system's features that are on by default for the table (1
     * GSUB, else GPOS), in the order the language system lists them. The language system is the
     * one the caller chose for the language; the language tag itself selects nothing more here.
     */
    static Integer[] selectIndices(int table, byte languageTag, LangSysRecord langSys, LayoutTable.FeatureList features) {
        List<String> defaults = table == 1 ? SUBSTITUTION_FEATURES : POSITIONING_FEATURES;
        List<Integer> selected = new ArrayList<Integer>();
        for (int index : langSys.getFeatureIndices()) {
            if (index < features.getCount() && defaults.contains(features.getTag(index))) {
                selected.add(index);
            }
        }
        return selected.toArray(new Integer[0]);
    }
}
