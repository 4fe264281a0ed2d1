package com.aspose.python.pdf.internal.imaging.internal.quantizationutils;

/**
 * Helpers of the quantization optimizer. Its rate and distortion tables keep one column per
 * quantizer value 1..max: the value q stands in column q - 1.
 */
public final class QuantizationMath {
    private QuantizationMath() {
    }

    /**
     * The column of the quantizer value q.
     */
    public static int index(int q) {
        return q - 1;
    }

    /**
     * The quantizer value of the column index, among count values.
     */
    public static int symbolFor(int index, int count) {
        return Math.min(index + 1, count);
    }

    public static int sumInts(int[] values) {
        int sum = 0;
        for (int value : values) {
            sum += value;
        }
        return sum;
    }

    public static double sumDoubles(double[] values) {
        double sum = 0;
        for (double value : values) {
            sum += value;
        }
        return sum;
    }
}
