/*
 * Converts pixels between two ICC profiles one pixel at a time through a ColorTransform. configure
 * must run first: it loads both profiles from streams, and when a stream raises
 * ColorTransformException it falls back to a built-in SWOP profile for the source or an sRGB
 * profile for the destination. Both row methods scale channel bytes to 0..1, pass them through
 * convert and scale the result back by 255. convert memoizes colors for the life of the converter,
 * so repeated colors skip the transform.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.arrays.ArrayHelper;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.colortransform.ColorTransformException;
import com.aspose.python.barcode.internal.colormanagement.ColorTransform;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class IccColorConverter extends ColorConverter {
    /**
     * Null until configure runs, and both row methods throw ArgumentNullException while it is
     * null.
     */
    private ColorTransform converter;
    /**
     * Maps input channel tuples to output tuples; it is never cleared, so it grows with each
     * distinct source color.
     */
    private final HashDictionary<ArrayKey, double[]> cache = new HashDictionary<>();

    public final void configure(StreamContainer source, StreamContainer destination, boolean relative, boolean bpc) {
        converter = new ColorTransform(true, relative, bpc);
        try {
            converter.addProfile(source.getBaseStream());
        } catch (ColorTransformException e) {
            converter.addProfile(IccProfiles.createSwopProfile().getNode());
        }
        try {
            converter.addProfile(destination.getBaseStream());
        } catch (ColorTransformException e) {
            converter.addProfile(IccProfiles.createSrgbProfile().getNode());
        }
    }

    @Override
    protected void convertRows(byte[] src, int offset, int bitPosition, int pixelsPerRow, int rowCount, byte[] dst, int dstOffset, int dstStride) {
        if (converter == null) {
            throw new ArgumentNullException("converter");
        }

        final int inputChannelCount = sourcePalette.getChannelCount();
        final int outputChannelCount = destPalette.getChannelCount();
        // Both buffers are reused for every pixel, which is why convert copies them before storing
        // them.
        final double[] input = new double[inputChannelCount];
        final double[] output = new double[outputChannelCount];

        int p = offset;
        int q = dstOffset;
        for (int i = 0; i < rowCount; ++i) {
            int pi = p;
            int qi = q;
            for (int j = 0; j < pixelsPerRow; ++j) {
                for (int k = 0; k < inputChannelCount; ++k) {
                    // Masking reads the byte as unsigned, so byte 128 becomes 128/255, about
                    // 0.502.
                    input[k] = (src[pi++] & 0xff) / 255.0;
                }
                convert(input, output);
                for (int k = 0; k < outputChannelCount; ++k) {
                    dst[qi++] = NumberUtil.toByte(Double.valueOf(output[k] * 255.0), 14);
                }
            }
            // Source rows advance by lineSize and destination rows by dstStride, independent of
            // how many bytes the row's pixels occupy.
            p += lineSize;
            q += dstStride;
        }
    }

    /**
     * Planar variant in which src holds one array per channel, all indexed alike, so pixel j of a
     * row reads src[k][p + j] for every channel k. Columns run from bounds left to right rather
     * than over pixelsPerRow, and source rows step by srcStride.
     */
    @Override
    protected void convertPlanarRows(IntRect bounds, byte[][] src, int srcOffset, int bitPosition, int pixelsPerRow, int rowCount, byte[] dst, int dstOffset, int dstStride, int srcStride) {
        if (converter == null) {
            throw new ArgumentNullException("The converter is null");
        }

        final int inputChannelCount = sourcePalette.getChannelCount();
        final int outputChannelCount = destPalette.getChannelCount();
        final double[] input = new double[inputChannelCount];
        final double[] output = new double[outputChannelCount];

        int p = srcOffset;
        int q = dstOffset;
        for (int i = 0; i < rowCount; ++i) {
            int qi = q;
            for (int j = bounds.getLeft(); j < bounds.getRight(); ++j) {
                final int index = p + j;
                for (int k = 0; k < inputChannelCount; ++k) {
                    input[k] = (src[k][index] & 0xff) / 255.0;
                }
                convert(input, output);
                for (int k = 0; k < outputChannelCount; ++k) {
                    dst[qi++] = NumberUtil.toByte(Double.valueOf(output[k] * 255.0), 14);
                }
            }
            p += srcStride;
            q += dstStride;
        }
    }

    // Results are memoized per input color.
    protected final void convert(double[] input, double[] output) {
        // The key clones input, so later writes to the shared input buffer cannot change a stored
        // key.
        final ArrayKey key = new ArrayKey(input);
        final double[][] values = {null};
        final boolean contains = cache.tryGetValue(key, values);
        final double[] result = values[0];
        if (contains) {
            ArrayCopier.copyDoubles(result, 0, output, 0, result.length * NumberUtil.scaleFor(14));
        } else {
            converter.transform(input, output);
            // Stores a clone because output is the caller's reused buffer, and storing it directly
            // would let the next pixel overwrite the cached value.
            cache.set(key, output.clone());
        }
    }

    /**
     * Dictionary key that compares double arrays by content rather than by reference.
     */
    static class ArrayKey {
        private double[] values;

        public ArrayKey(double[] values) {
            this.values = values.clone();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // TypeHelper.typeOf makes keys of different runtime classes unequal even when their
            // arrays match.
            if (obj == null || TypeHelper.typeOf(this) != TypeHelper.typeOf(obj)) {
                return false;
            }
            ArrayKey key = (ArrayKey) obj;
            return valuesEqual(values, key.values);
        }

        @Override
        public int hashCode() {
            return hashValues(values);
        }

        /**
         * Combines element hashes with a multiplier of 31, starting from 1; a null array hashes to
         * 0 and an empty one to 1.
         */
        public static int hashValues(final double[] values) {
            if (values == null) {
                return 0;
            }
            int res = 1;
            for (int i = 0; i < values.length; ++i) {
                res = 31 * res + DoubleUtils.hashCodeOf(values[i]);
            }
            return res;
        }

        public static boolean valuesEqual(final double[] a, final double[] b) {
            if (a == b) {
                return true;
            }
            if (a == null || b == null || a.length != b.length) {
                return false;
            }
            for (int i = 0; i < a.length; ++i) {
                // Elements count as equal when their DoubleUtils hash codes match, which keeps
                // equals consistent with hashValues.
                if (DoubleUtils.hashCodeOf(a[i]) != DoubleUtils.hashCodeOf(b[i])) {
                    return false;
                }
            }
            return true;
        }
    }
}
