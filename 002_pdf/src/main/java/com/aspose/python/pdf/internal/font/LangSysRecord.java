package com.aspose.python.pdf.internal.font;

/**
 * A language system of a script in an OpenType layout table: its required feature and the other
 * features it uses, as indices into the table's feature list.
 */
class LangSysRecord {
    /** The required feature index that stands for none. */
    static final int NO_REQUIRED_FEATURE = 0xFFFF;

    private final int requiredFeature;
    private final int[] featureIndices;

    LangSysRecord(int requiredFeature, int[] featureIndices) {
        this.requiredFeature = requiredFeature;
        this.featureIndices = featureIndices;
    }

    /** The required feature's index; 0xFFFF where the language system has none. */
    int getIndex() {
        return requiredFeature;
    }

    int[] getFeatureIndices() {
        return featureIndices.clone();
    }
}
