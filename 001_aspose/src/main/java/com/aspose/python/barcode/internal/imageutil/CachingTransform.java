/*
 * Memoizes the double-precision colour transform of the base ColorTransform. Each input vector is
 * copied into a key, and the first result for that key is stored as a copy. Later calls with an
 * equal vector copy the stored result back without calling the base transform again. The float
 * overload is passed straight to the base class and is not cached.
 */
package com.aspose.python.barcode.internal.imageutil;

import com.aspose.python.barcode.internal.color.ColorTransform;
import com.aspose.python.barcode.internal.io.ByteStream;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CachingTransform extends ColorTransform {
    /**
     * Grows by one entry per distinct input vector and is not cleared anywhere in this class.
     */
    private Map<CacheKey, double[]> cache = new HashMap<CacheKey, double[]>();

    public CachingTransform() {
    }

    public CachingTransform(ByteStream source, ByteStream destination) {
        super(source, destination);
    }

    @Override
    public void transform(float[] values, float[] result) {
        super.transform(values, result);
    }

    @Override
    public void transform(double[] values, double[] result) {
        CacheKey key = new CacheKey(values);
        double[] cached = cache.get(key);
        if (cached == null) {
            super.transform(values, result);
            // Make a copy of result array to prevent future modifications.
            double[] cacheValue = new double[result.length];
            System.arraycopy(result, 0, cacheValue, 0, result.length);
            cache.put(key, cacheValue);
        } else {
            // On a hit only cached.length elements are written, so result must be at least as long
            // as the stored array.
            System.arraycopy(cached, 0, result, 0, cached.length);
        }
    }

    /**
     * The key copies the input array, so a caller reusing its array cannot change a stored key's
     * hash. Equality and hash compare element values, so {0.5, 1.0} built twice finds the same
     * entry.
     */
    private static class CacheKey {
        public double[] values;

        private CacheKey(double[] values) {
            this.values = new double[values.length];
            System.arraycopy(values, 0, this.values, 0, values.length);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CacheKey cacheKey = (CacheKey) o;

            return Arrays.equals(values, cacheKey.values);
        }

        @Override
        public int hashCode() {
            return java.util.Arrays.hashCode(values);
        }
    }
}
