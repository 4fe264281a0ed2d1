/*
 * Converts pixel rows through a profile-based color transform. The constructor loads a source
 * profile, then a destination profile, each from its embedded stream or from a default when
 * reading fails. convertLine turns each pixel's byte components into values in [0, 1], transforms
 * them and writes the results back as bytes. A private per-pixel path memoizes results in a hash
 * dictionary keyed by exact source values, with ArrayKey supplying value equality.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.colormanagement.ColorTransform;
import com.aspose.python.pdf.internal.colormanagement.ProfileColorTransform;
import com.aspose.python.pdf.internal.colormanagement.TransformException;
import com.aspose.python.pdf.internal.imaging5.ArrayUtils;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.ColorSpaceDefaults;
import com.aspose.python.pdf.internal.imaging5.PngOutputStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

public class CachedColorTransform extends PixelConverter {
    /**
     * Maps copied source vectors to copied results, so stored entries stay unchanged when callers
     * reuse their arrays.
     */
    private HashDictionary<ArrayKey, double[]> cache = new HashDictionary<ArrayKey, double[]>();
    protected ColorTransform colorTransform;

    public CachedColorTransform(int srcBitsPerPixel, int destBitsPerPixel, int width, PixelFormat srcColorSpace, Rectangle2 rect, PixelFormat destColorSpace, int SrcRowSize, PngOutputStream sourceEmbeddedProfile, PngOutputStream embeddedProfile) {
        super(srcBitsPerPixel, destBitsPerPixel, width, srcColorSpace, rect.Clone(), destColorSpace, SrcRowSize);
        this.colorTransform = new ProfileColorTransform();
        // The source profile is added before the destination profile. A TransformException while
        // reading either stream is not rethrown; the matching default profile is added instead.
        try {
            this.colorTransform.addProfile(sourceEmbeddedProfile.readProfile());
        } catch (TransformException terseException) {
            this.colorTransform.addProfile(ColorSpaceDefaults.getSourceFallback().getProfile());
        }
        try {
            this.colorTransform.addProfile(embeddedProfile.readProfile());
        } catch (TransformException terseException) {
            this.colorTransform.addProfile(ColorSpaceDefaults.getDestinationFallback().getProfile());
        }
    }

    @Override
    protected void convertLine(byte[] srcData, int srcOffset, int srcX, int width, int height, byte[] destData, int destOffset, int destRowSize) {
        int srcVectorLength = this.srcColorSpace.getComponentCount();
        int destVectorLength = this.destColorSpace.getComponentCount();
        for (int y = 0; y < height; y++) {
            // srcX is not used here: each source row starts at srcOffset plus SrcRowSize per row,
            // and each destination row at destOffset plus destRowSize per row.
            int ind0 = srcOffset + this.SrcRowSize * y;
            int ind1 = y * destRowSize + destOffset;
            // Both vectors are reused for every pixel of the row; each result is written out
            // before the next pixel overwrites it.
            double[] srcVector = new double[srcVectorLength];
            double[] destVector = new double[destVectorLength];
            for (int i = ind0, j = 0; j < width; j++) {
                for (int k = 0; k < srcVector.length; k++) {
                    // Scales a byte to [0, 1]: 255 becomes 1.0 and 128 about 0.502.
                    srcVector[k] = (srcData[i++] & 0xFF) / 255.0D;
                }
                this.colorTransform.transform(srcVector, destVector);
                // Scales back by 255 and truncates rather than rounds, so 0.5 becomes 127; a
                // result above 1.0 wraps when cast to byte (1.2 gives 306, stored as 50).
                for (int l = 0; l < destVector.length; l++)
                    destData[ind1++] = (byte)(int)(destVector[l] * 255.0D);
            }
        }
    }

    // Transforms one pixel, reusing results already computed for the same source values.
    private void convertPixel(double[] srcVector, double[] destVector) {
        ArrayKey srcKey = new ArrayKey(srcVector);
        double[][] boxedDestVector = new double[1][];
        boolean isCached = this.cache.tryGetValue(srcKey, boxedDestVector);
        double[] cachedVector = boxedDestVector[0];
        if (isCached) {
            // On a hit, the cached result is copied into destVector, which must be at least as
            // long as the cached array.
            System.arraycopy(cachedVector, 0, destVector, 0, cachedVector.length);
        } else {
            this.colorTransform.transform(srcVector, destVector);
            // A copy is stored so the cache entry survives later writes into destVector.
            this.cache.set_Item(srcKey, ArrayUtils.copyDoubles(destVector));
        }
    }

    static class ArrayKey {
        private double[] values;
        public ArrayKey(double[] values) {
            this.values = ArrayUtils.copyDoubles(values);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || ObjectHelper.getType(this) != ObjectHelper.getType(obj))
                return false;
            ArrayKey other = (ArrayKey)obj;
            return sameValues(this.values, other.values);
        }

        @Override
        public int hashCode() {
            return hashOf(this.values);
        }

        public static int hashOf(double[] values) {
            if (values == null)
                return 0;
            int result = 1;
            for (int i = 0; i < values.length; i++) {
                long bits = BitConverterHelper.doubleToInt64Bits(values[i]);
                // Folds each 64-bit pattern to 32 bits by XOR of its halves and mixes in a
                // multiplier of 31, so equal bit patterns give equal hashes, matching sameValues.
                result = 31 * result + (int)(bits ^ bits >> 32L);
            }
            return result;
        }

        public static boolean sameValues(double[] keyValues, double[] tabValues) {
            if (keyValues == tabValues)
                return true;
            if (keyValues == null || tabValues == null || keyValues.length != tabValues.length)
                return false;
            for (int i = 0; i < keyValues.length; i++) {
                // Values are compared by their doubleToInt64Bits patterns, not with ==.
                if (BitConverterHelper.doubleToInt64Bits(keyValues[i]) != BitConverterHelper.doubleToInt64Bits(tabValues[i]))
                    return false;
            }
            return true;
        }
    }
}
