package com.aspose.python.pdf.internal.font;

import java.util.ArrayList;
import java.util.List;

import org.apache.fontbox.ttf.GlyphSubstitutionTable;
import org.apache.fontbox.ttf.model.GsubData;
import org.apache.fontbox.ttf.model.ScriptFeature;

/**
 * Applies features of one of a font's layout tables to a Layout, by feature index. GSUB features
 * (table 1) substitute glyphs through FontBox's reading of the table: at each glyph the longest
 * glyph sequence the feature replaces becomes its one replacement glyph. GPOS features
 * (positioning) are not applied: a Layout holds no positions.
 */
class LookupList {
    private final TrueTypeFont font;
    private final int table;

    LookupList(TrueTypeFont font, int table) {
        this.font = font;
        this.table = table;
    }

    void add(int featureIndex, Layout layout) {
        if (table != 1) {
            throw new LayoutSkipException("Glyph positioning features are not applied");
        }
        GsubTable gsub = font.getSfnt().getGsubTable();
        GlyphSubstitutionTable substitutions = gsub.getSubstitutions();
        String script = findScript(gsub, featureIndex);
        if (substitutions == null || script == null) {
            throw new LayoutSkipException("No substitutions for feature " + featureIndex);
        }
        GsubData data = substitutions.getGsubData(script);
        String tag = gsub.getLookups().getTag(featureIndex);
        if (data == null || data == GsubData.NO_DATA_FOUND || !data.isFeatureSupported(tag)) {
            return;
        }
        substitute(data.getFeature(tag), layout.getRuns());
    }

    /** A script whose default language system uses the feature: FontBox reads features by script. */
    private static String findScript(GsubTable gsub, int featureIndex) {
        for (ScriptEntry script : gsub.getScripts().getScripts()) {
            LangSysRecord langSys = script.getLangSys();
            if (langSys == null) {
                continue;
            }
            if (langSys.getIndex() == featureIndex) {
                return script.getTag();
            }
            for (int index : langSys.getFeatureIndices()) {
                if (index == featureIndex) {
                    return script.getTag();
                }
            }
        }
        return null;
    }

    private static void substitute(ScriptFeature feature, List<LayoutRun> runs) {
        int longest = 0;
        for (List<Integer> sequence : feature.getAllGlyphIdsForSubstitution()) {
            longest = Math.max(longest, sequence.size());
        }
        for (int i = 0; i < runs.size(); i++) {
            for (int length = Math.min(longest, runs.size() - i); length > 0; length--) {
                List<Integer> sequence = new ArrayList<Integer>(length);
                for (int j = i; j < i + length; j++) {
                    GlyphIndex glyph = runs.get(j).getGlyphCode() instanceof GlyphIndex ? (GlyphIndex) runs.get(j).getGlyphCode() : null;
                    if (glyph == null) {
                        break;
                    }
                    sequence.add((int) glyph.getValue());
                }
                if (sequence.size() == length && feature.canReplaceGlyphs(sequence)) {
                    int charIndex = runs.get(i).getCharIndex();
                    runs.subList(i, i + length).clear();
                    runs.add(i, new LayoutRun(new GlyphIndex(feature.getReplacementForGlyphs(sequence)), charIndex));
                    break;
                }
            }
        }
    }
}
