/*
 * Converts pixel rows between colour spaces through a profile-based colour transform. The
 * constructor loads a source profile and then a target profile into one transform object, and uses
 * built-in RGB and gray profiles when a stream will not load. Each pixel's bytes are scaled to
 * 0..1, transformed, and scaled back to bytes. A per-instance dictionary keyed by copied component
 * values can keep transform results, so a repeated input colour is looked up instead of
 * recomputed.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.iccprofile.ColorTransform;
import com.aspose.python.pdf.internal.imaging.internal.iccprofile.ColorTransformException;
import com.aspose.python.pdf.internal.imaging.internal.iccprofile.ColorTransformImpl;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.DoubleArrayUtil;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;

public class CachedColorTransformConverter extends GroupCode {
    /**
     * Receives both profile loads in the constructor and is then applied to every converted pixel.
     */
    protected ColorTransform transform;
    /**
     * Maps input components to transform output. Keys and values are copies, so later writes to
     * the caller's source or target arrays do not change stored entries. Nothing here removes
     * entries, so the map grows by one entry per distinct input colour.
     */
    private Dictionary<ColorKey, double[]> cache = new Dictionary<>();

    public CachedColorTransformConverter(int sourceLineSize, int width, int height, PixelFormat pixelFormat, Rectangle2 rectangle, PixelFormat targetPixelFormat, int dataBitsPerPixel, StreamSource sourceStream, StreamSource targetStream) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), targetPixelFormat, dataBitsPerPixel);
        this.transform = new ColorTransformImpl();
        // If the source stream does not load as a profile, the built-in RGB profile is loaded
        // instead. An exception from that fallback load is not caught here.
        try {
            this.transform.load(sourceStream.openStream());
        } catch (ColorTransformException e) {
            this.transform.load(ColorProfiles.rgbProfile().getStream());
        }
        // The target profile is loaded only after the source, with the built-in gray profile as
        // its fallback.
        try {
            this.transform.load(targetStream.openStream());
        } catch (ColorTransformException e2) {
            this.transform.load(ColorProfiles.grayProfile().getStream());
        }
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        // These channel counts come from colour spaces set up by the base class and fix how many
        // bytes are read and written per pixel.
        int sourceChannels = this.sourceColorSpace.getChannelCount();
        int targetChannels = this.targetColorSpace.getChannelCount();
        for (int y = 0; y < offsetRows; y++) {
            int i = this.sourceLineSize;
            int sourceOffset = offsetBytes + (i * y);
            int resultFlatOffset = (y * currentStride) + resultOffsetBytes;
            // The scratch arrays are shared by every pixel of the row. Each pixel refills all
            // sourceChannels entries before the transform reads them.
            double[] source = new double[sourceChannels];
            double[] target = new double[targetChannels];
            int sourceOffset2 = sourceOffset;
            for (int x = 0; x < offsetColumns; x++) {
                int c = 0;
                while (c < sourceChannels) {
                    int sourceOffset3 = sourceOffset2 + 1;
                    // Each byte is normalised to the range 0..1; for example, 51 becomes 0.2.
                    source[c] = ((double) (bytes[sourceOffset2] & 0xff)) / 255.0d;
                    c++;
                    sourceOffset2 = sourceOffset3;
                }
                this.transform.transform(source, target);
                for (c = 0; c < targetChannels; c++) {
                    // Scaling back truncates instead of rounding: 0.5 gives 127.5, which is stored
                    // as 127.
                    resultBytes[resultFlatOffset++] = (byte) ((int) (target[c] * 255.0d));
                }
            }
        }
    }

    /**
     * On a cache hit, copies the stored result into target and skips the transform. On a miss, it
     * runs the transform and stores a copy of target under a copy of source.
     */
    private void transformPixel(double[] source, double[] target) {
        ColorKey key = new ColorKey(source);
        // This one-element array serves as the out parameter that tryGetValue fills.
        double[][] cached = {null};
        boolean found = this.cache.tryGetValue(key, cached);
        double[] copy = cached[0];
        if (found) {
            System.arraycopy(copy, 0, target, 0, copy.length);
            return;
        }
        this.transform.transform(source, target);
        this.cache.set_Item(key, DoubleArrayUtil.copy(target));
    }

    /**
     * Dictionary key that wraps a private copy of a component array and compares values by their
     * exact bit patterns.
     */
    static class ColorKey {
        private double[] compoments;

        public ColorKey(double[] compoments) {
            this.compoments = DoubleArrayUtil.copy(compoments);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only keys of exactly the same runtime type can be equal.
            if (obj == null || ObjectHelper.getType(this) != ObjectHelper.getType(obj)) {
                return false;
            }
            return sameValues(this.compoments, ((ColorKey) obj).compoments);
        }

        @Override
        public int hashCode() {
            return computeHash(this.compoments);
        }

        /**
         * Folds each double's 64-bit pattern into 32 bits by XOR-ing its high and low halves, then
         * combines the values with the usual multiply-by-31 step, letting int overflow wrap. A
         * null array hashes to 0 and an empty one to 1.
         */
        public static int computeHash(double[] doubles) {
            if (doubles == null) {
                return 0;
            }
            int result = 1;
            for (int i = 0; i < doubles.length; i++) {
                long temp = ByteConverter.doubleToInt64Bits(doubles[i]);
                result = (31 * result) + ((int) ((temp >> 32) ^ temp));
            }
            return result;
        }

        /**
         * The bitwise comparison keeps equals consistent with computeHash. As a result, 0.0 and
         * -0.0 are different keys, and two NaNs with identical bits are equal.
         */
        public static boolean sameValues(double[] d1, double[] d2) {
            if (d1 == d2) {
                return true;
            }
            if (d1 == null || d2 == null || d1.length != d2.length) {
                return false;
            }
            for (int i = 0; i < d1.length; i++) {
                if (ByteConverter.doubleToInt64Bits(d1[i]) != ByteConverter.doubleToInt64Bits(d2[i])) {
                    return false;
                }
            }
            return true;
        }
    }
}
