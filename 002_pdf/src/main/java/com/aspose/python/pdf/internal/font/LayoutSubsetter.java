package com.aspose.python.pdf.internal.font;

import org.apache.fontbox.ttf.GlyphSubstitutionTable;
import org.apache.fontbox.ttf.model.GsubData;
import org.apache.fontbox.ttf.model.ScriptFeature;

import java.util.List;
import java.util.SortedSet;

/**
 * Subsets a font whose text is shaped through its layout tables: the subset also keeps every
 * glyph that a substitution of its GSUB table makes from glyphs of the subset (a ligature of
 * kept letters), so that shaping the same text finds its glyphs.
 */
class LayoutSubsetter extends TrueTypeSubsetter {
    LayoutSubsetter(TrueTypeFont font) {
        super(font);
    }

    @Override
    void addGlyphs(SortedSet<Integer> glyphs) {
        GsubTable gsub = getFont().getSfnt().getGsubTable();
        GlyphSubstitutionTable substitutions = gsub == null ? null : gsub.getSubstitutions();
        if (substitutions == null) {
            return;
        }
        boolean added = true;
        while (added) {
            added = false;
            for (ScriptEntry script : gsub.getScripts().getScripts()) {
                GsubData data = substitutions.getGsubData(script.getTag());
                if (data == null || data == GsubData.NO_DATA_FOUND) {
                    continue;
                }
                for (String tag : data.getSupportedFeatures()) {
                    ScriptFeature feature = data.getFeature(tag);
                    for (List<Integer> sequence : feature.getAllGlyphIdsForSubstitution()) {
                        if (glyphs.containsAll(sequence) && glyphs.add(feature.getReplacementForGlyphs(sequence))) {
                            added = true;
                        }
                    }
                }
            }
        }
    }
}
