/*
 * Defines integer indices 0 through 12 for thirteen histograms, plus TOTAL as their count. The
 * histograms cover alpha, green, red and blue values, each with a "Pred" variant, red and blue
 * taken relative to green (plain and "Pred"), and a palette. The class has no instances, so
 * callers use the int constants directly. The static block registers a name for each value with
 * the EnumBase machinery when the class is first initialized.
 */
package com.aspose.python.pdf.internal.imaging.internal.lossless2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class HistogramIndex extends EnumBase {
    private HistogramIndex() {
    }

    public static final int ALPHA = 0;
    public static final int ALPHA_PRED = 1;
    public static final int GREEN = 2;
    public static final int GREEN_PRED = 3;
    public static final int RED = 4;
    public static final int RED_PRED = 5;
    public static final int BLUE = 6;
    public static final int BLUE_PRED = 7;
    public static final int RED_SUB_GREEN = 8;
    public static final int RED_PRED_SUB_GREEN = 9;
    public static final int BLUE_SUB_GREEN = 10;
    public static final int BLUE_PRED_SUB_GREEN = 11;
    public static final int PALETTE = 12;
    /**
     * TOTAL equals the number of constants before it, so it can size an array with one slot per
     * histogram; a new index must go before it, and TOTAL must grow to match.
     */
    public static final int TOTAL = 13;

    private static final class HistogramIndexRegistry extends EnumBuilder {
        HistogramIndexRegistry() {
            super(HistogramIndex.class, Integer.class);

            // Each addConstant pairs a name with one of the values above, and every constant,
            // TOTAL included, is registered; the names are spelled differently from the Java
            // fields.
            addConstant("Alpha", HistogramIndex.ALPHA);
            addConstant("AlphaPred", HistogramIndex.ALPHA_PRED);
            addConstant("Green", HistogramIndex.GREEN);
            addConstant("GreenPred", HistogramIndex.GREEN_PRED);
            addConstant("Red", HistogramIndex.RED);
            addConstant("RedPred", HistogramIndex.RED_PRED);
            addConstant("Blue", HistogramIndex.BLUE);
            addConstant("BluePred", HistogramIndex.BLUE_PRED);
            addConstant("RedSubGreen", HistogramIndex.RED_SUB_GREEN);
            addConstant("RedPredSubGreen", HistogramIndex.RED_PRED_SUB_GREEN);
            addConstant("BlueSubGreen", HistogramIndex.BLUE_SUB_GREEN);
            addConstant("BluePredSubGreen", HistogramIndex.BLUE_PRED_SUB_GREEN);
            addConstant("Palette", HistogramIndex.PALETTE);
            addConstant("Total", HistogramIndex.TOTAL);
        }
    }

    static {
        register(new HistogramIndexRegistry());
    }
}
