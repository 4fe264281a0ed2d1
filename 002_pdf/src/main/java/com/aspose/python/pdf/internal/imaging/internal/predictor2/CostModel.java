package com.aspose.python.pdf.internal.imaging.internal.predictor2;

/**
 * The estimated size in bits of a set of histograms once entropy coded.
 */
public class CostModel {
    private final double bits;

    public CostModel(double bits) {
        this.bits = bits;
    }

    public double getBits() {
        return bits;
    }

    /**
     * The share of bits a merge must save in the combining pass: more histograms and a lower
     * quality merge more eagerly (a factor below 1 accepts merges that cost a little).
     */
    public static double computeBias(int histogramCount, int quality) {
        double countFactor = histogramCount > 256 ? 1.0 : histogramCount / 256.0;
        return 1.0 + (1.0 - quality / 100.0) * 0.25 * countFactor;
    }
}
