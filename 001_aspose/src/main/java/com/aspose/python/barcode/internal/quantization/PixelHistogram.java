/*
 * Counts, for one pixel position, how often each quantized sample value occurs, and keeps the
 * smallest and largest quantized value seen. Samples are doubled and converted to integers, so
 * histogram keys move in half-unit steps. getRestoredValues maps the keys back to the sample
 * scale, and getBuckets regroups the counts by a quantization step. The tracked minimum and
 * maximum feed getUpperBound, which the block statistics use to limit the quantization values
 * tried.
 */
package com.aspose.python.barcode.internal.quantization;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

class PixelHistogram {
    /**
     * Maps each quantized value to its number of occurrences.
     */
    private HashDictionary<Integer, Integer> histogram;
    private int pixelIndex;
    private int min;
    private int max;

    public PixelHistogram(int pindex) {
        setHistogram(new HashDictionary<Integer, Integer>());
        setPixelIndex(pindex);
        // Both start at the opposite extreme, so the first addValue sets both of them.
        this.min = Integer.MAX_VALUE;
        this.max = Integer.MIN_VALUE;
    }

    public final HashDictionary<Integer, Integer> getHistogram() {
        return this.histogram;
    }

    private void setHistogram(HashDictionary<Integer, Integer> value) {
        this.histogram = value;
    }

    public final int getPixelIndex() {
        return this.pixelIndex;
    }

    private void setPixelIndex(int value) {
        this.pixelIndex = value;
    }

    /**
     * Returns the key it counted; for example, a sample of 3.5 is counted under key 7.
     */
    public final int addValue(double val) {
        int qval = quantize(val);
        if (getHistogram().containsKey(Integer.valueOf(qval))) {
            getHistogram().set(Integer.valueOf(qval), Integer.valueOf(getHistogram().get(Integer.valueOf(qval)).intValue() + 1));
        } else {
            getHistogram().add(Integer.valueOf(qval), Integer.valueOf(1));
        }
        if (this.max < qval) {
            this.max = qval;
        }
        if (this.min > qval) {
            this.min = qval;
        }
        return qval;
    }

    /**
     * Adds up the counts of keys that share key / (2*step) under Java's truncating division. With
     * step 3, keys 7 and 11 both fall in bucket 1, and keys -5 and 5 share bucket 0. The step must
     * be nonzero because it forms the divisor.
     */
    public final HashDictionary<Integer, Integer> getBuckets(int step) {
        HashDictionary<Integer, Integer> rv = new HashDictionary<>();
        Iterator it = getHistogram().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair kv = (KeyValuePair) it.next();
                int key = ((Integer) kv.getKey()).intValue() / (step << 1);
                if (rv.containsKey(Integer.valueOf(key))) {
                    rv.set(Integer.valueOf(key), Integer.valueOf(rv.get(Integer.valueOf(key)).intValue() + ((Integer) kv.getValue()).intValue()));
                } else {
                    rv.add(Integer.valueOf(key), (Integer) kv.getValue());
                }
            }
        } finally {
            if (NumberUtil.isInstance(it, CloseableIterator.class)) {
                ((CloseableIterator) it).dispose();
            }
        }
        return rv;
    }

    /**
     * Yields one value per key in the dictionary's iteration order: key/2 pushed away from zero by
     * extraG. With extraG 0.25, key 7 gives 3.75, key -7 gives -3.75 and key 0 gives 0.25.
     */
    public final GenericList2<Double> getRestoredValues(double extraG) {
        GenericList2<Double> rv = new GenericList2<>();
        Iterator it = getHistogram().iterator();
        try {
            while (it.hasNext()) {
                KeyValuePair kv = (KeyValuePair) it.next();
                rv.addItem(Double.valueOf(((Integer) kv.getKey()).intValue() / 2.0d + (((Integer) kv.getKey()).intValue() >= 0 ? extraG : -extraG)));
            }
        } finally {
            if (NumberUtil.isInstance(it, CloseableIterator.class)) {
                ((CloseableIterator) it).dispose();
            }
        }
        return rv;
    }

    /**
     * The range is the size of the largest key, plus that of the smallest key when it is negative,
     * and at least 1; the result is the smaller of that range and moda, and pixel 0 also caps moda
     * at topPixelsLimit. Example: moda 64, limit 16, pixel 0 and keys from -4 to 10 give moda 16,
     * range 14 and result 14.
     */
    public final int getUpperBound(int moda, int topPixelsLimit) {
        int moda2 = getPixelIndex() == 0 && moda > topPixelsLimit ? topPixelsLimit : moda;
        int mod_range = MathHelper.abs(this.max);
        if (this.min < 0) {
            mod_range -= this.min;
        }
        if (mod_range == 0) {
            mod_range++;
        }
        return moda2 > mod_range ? mod_range : moda2;
    }

    public final int getLowerBound(int alpha) {
        return alpha;
    }

    private int quantize(double val) {
        // Both branches produce twice the sample, so negative samples give negative keys;
        // NumberUtil.toInt32 does the integer conversion.
        return NumberUtil.toInt32(val >= 0.0d ? 2.0d * val : -2.0d * -val, 14);
    }
}
