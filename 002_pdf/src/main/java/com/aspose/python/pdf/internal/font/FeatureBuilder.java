package com.aspose.python.pdf.internal.font;

/** Hands out the feature appliers of a font's layout tables. */
class FeatureBuilder {
    private final TrueTypeFont font;

    FeatureBuilder(TrueTypeFont font) {
        this.font = font;
    }

    /** The applier of the GSUB features (table 1) or of the GPOS features (any other value). */
    LookupList forTable(int table) {
        return new LookupList(font, table);
    }
}
