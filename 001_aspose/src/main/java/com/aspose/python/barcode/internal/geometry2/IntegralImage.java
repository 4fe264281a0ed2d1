/*
 * Builds a one-dimensional prefix-sum table over int, float or unsigned byte samples, so the sum
 * or mean of any contiguous range takes two lookups. Each constructor fills prefixSums once.
 * windowMean and windowStats then clip a centred window to the sample range and subtract two table
 * entries. rangeMean takes explicit inclusive bounds instead. WindowStats carries one window's sum
 * and count, with value equality and copying.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class IntegralImage
{
    /**
     * Length is the sample count plus one, and entry i holds the sum of the first i samples, so
     * entry 0 is always 0 and a half-open range [a, b) sums to prefixSums[b] - prefixSums[a].
     */
    protected float[] prefixSums;

    protected void fillPrefixSums(int[] data)
    {
        prefixSums = new float[data.length + 1];
        float sum = 0;

        for (int i = 1; i < prefixSums.length; ++i)
        {
            sum += data[i - 1];
            prefixSums[i] = sum;
        }
    }

    protected void fillPrefixSums(float[] data)
    {
        prefixSums = new float[data.length + 1];
        float sum = 0;

        for (int i = 1; i < prefixSums.length; ++i)
        {
            sum += data[i - 1];
            prefixSums[i] = sum;
        }
    }

    protected void fillPrefixSums(byte[] data)
    {
        prefixSums = new float[data.length + 1];
        float sum = 0;

        for (int iDst = 1; iDst < prefixSums.length; ++iDst)
        {
            // Masking with 0xFF reads the byte as 0..255; without it, values above 127 would be
            // added as negatives.
            sum += (float) (data[iDst - 1] & 0xFF);
            prefixSums[iDst] = sum;
        }
    }

    public IntegralImage(int[] data)
    {
        fillPrefixSums(data);
    }

    public IntegralImage(float[] data)
    {
        fillPrefixSums(data);
    }

    public IntegralImage(byte[] data)
    {
        fillPrefixSums(data);
    }

    public float windowMean(int index, int radius)
    {
        // The window spans index-radius to index+radius inclusive, kept as half-open [a, b); for
        // 10 samples, index 1 and radius 3 give a=-2, b=5, which clips to [0, 5), a mean of 5
        // samples.
        int a = index - radius, b = index + radius + 1;
        a = 0 < a ? a : 0;
        b = prefixSums.length - 1 < b ? (prefixSums.length - 1) : b;
        // Because of the clipping, the divisor is the real sample count near the edges, so edge
        // means are not pulled toward zero.
        return (prefixSums[b] - prefixSums[a]) / (b - a);
    }

    public WindowStats windowStats(int index, int radius)
    {
        WindowStats stats = new WindowStats();
        int a = index - radius, b = index + radius + 1;
        a = 0 < a ? a : 0;
        b = prefixSums.length - 1 < b ? (prefixSums.length - 1) : b;
        // Count is stored as a float beside the sum, and the caller combines the two.
        stats.count = (b - a);
        stats.sum = (prefixSums[b] - prefixSums[a]);
        return stats;
    }

    public static class WindowStats extends TypedBase {
        public float sum, count;
        public void copyInto(WindowStats target) {
            target.sum = this.sum;
            target.count = this.count;
        }

        public WindowStats copy() {
            IntegralImage.WindowStats result = new IntegralImage.WindowStats();
            this.copyInto(result);
            return result;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Floats are compared exactly with ==.
         */
        private boolean matches(IntegralImage.WindowStats other) {
            return other.sum == this.sum && other.count == this.count;
        }

        @Override
        public boolean equals(Object obj) {
            if(TypeHelper.isSameReference(null, obj)) {
                return false;
            } else if(TypeHelper.isSameReference(this, obj)) {
                return true;
            } else {
                return !(obj instanceof IntegralImage.WindowStats) ? false : this.matches((IntegralImage.WindowStats)obj);
            }
        }

        public static boolean areEqual(IntegralImage.WindowStats first, IntegralImage.WindowStats second) {
            return first.equals(second);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            this.copyInto((IntegralImage.WindowStats)target);
        }
    }

    /**
     * Both a and b are inclusive sample indices, and b becomes the exclusive end, so rangeMean(2,
     * 4) averages samples 2, 3 and 4; no clipping is applied.
     */
    public float rangeMean(int a, int b)
    {
        int l = b - a + 1;
        ++b;
        return (prefixSums[b] - prefixSums[a]) / (b - a);
    }

    public int size()
    {
        // Returns the sample count, excluding the leading zero entry.
        return prefixSums.length - 1;
    }
}
