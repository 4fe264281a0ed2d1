/*
 * Builds binarized images from a grayscale ByteBitmap. ratioMap turns each pixel's local minimum
 * and maximum into a contrast ratio, binarizes it with Otsu's method and inverts it.
 * denoiseWithParams uses that map as a mask: only pixels where the mask is 0 feed box sums,
 * through IntegralImage2, of local mean and spread. A pixel becomes 0 when it is no brighter than
 * the mean plus half the spread and its box holds enough masked pixels.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.FloatBitmap;

class ImageFilter {
    public static ByteBitmap ratioMap(ByteBitmap image, int window) {
        int xmax = image.width;
        int ymax = image.height;
        ByteBitmap output = new ByteBitmap(xmax, ymax);
        ExtremaMap extrema = new ExtremaMap(image, (2 * window + 1));
        int[] emap = extrema.getData();
        byte[] cdata = output.data;
        for (int i = 0; i < emap.length; i++) {
            // Packed minimum (low byte) and maximum (second byte)
            int cell = (emap[i] & 65535);
            float min = (cell) & 255;
            float max = (((cell) & 65280) >> 8);
            // Michelson contrast (max - min) / (max + min), scaled to 0..255 and rounded; the
            // 0.001 keeps an all-black window from dividing by zero. For example, min 50 and max
            // 150 give about 128.
            float val = 255.0f * ((max - min) / (max + min + 0.001f)) + 0.5f;
            if (255 < val) {
                val = 255;
            }
            cdata[i] = (byte) val;
        }
        output = Thresholder2.otsuBinarize(output);
        byte[] idata = output.data;
        for (int i = 0; i < idata.length; i++) {
            // After inversion, the pixels Otsu set to 255 read 0, and denoiseWithParams selects
            // those with amap == 0.
            idata[i] = (byte) (255 - (idata[i] & 255));
        }
        return output;
    }

    /**
     * Returns a binarized image computed with the default window sizes and threshold.
     */
    public static ByteBitmap denoise(ByteBitmap src) {
        return denoiseWithParams(src, 1, 0.1f, 30);
    }

    public static ByteBitmap denoiseWithParams(ByteBitmap src, int window, float threshold, int halfWindow) {
        int width = src.width;
        int height = src.height;

        ByteBitmap ratio = ratioMap(src, window);
        byte[] s = src.data;
        byte[] amap = ratio.data;

        IntegralImage2 ic = new IntegralImage2(ratio);
        FloatBitmap water = new FloatBitmap(width, height);
        float[] wdat = water.values;
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                IntegralImage2.BoxSum stats = ic.boxStats(x, y, halfWindow);
                // When the mask holds only 0 and 255, area minus sum/255 counts the mask's zero
                // pixels in the box. Clamping to 1 keeps the divisions below finite.
                float size = stats.area - (stats.sum / 255.0f);
                if (size <= 0) {
                    size = 1;
                }
                water.setValue(x, y, size);
            }

        FloatBitmap sigma1 = new FloatBitmap(width, height);
        float[] sigma = sigma1.values;
        // Intensities are scaled to [0, 1] and kept only under the mask; all other pixels stay 0
        // and add nothing to the box sums.
        for (int i = 0; i < sigma.length; i++) {
            if (amap[i] == 0) {
                sigma[i] = (s[i] & 255) / 255.0f;
            }
        }

        IntegralImage2 is = new IntegralImage2(sigma1);
        FloatBitmap blur1 = new FloatBitmap(width, height);
        float[] blur = blur1.values;
        {
            int offset = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Local mean of the masked intensities: their box sum divided by the masked
                    // count.
                    blur[offset] = is.boxStats(x, y, halfWindow).sum / wdat[offset];
                    offset++;
                }
            }
        }

        FloatBitmap stddev1 = new FloatBitmap(width, height);
        float[] stddev = stddev1.values;
        for (int i = 0; i < stddev.length; i++) {
            if (amap[i] == 0) {
                // Squared deviation from the local mean. This must run before blur is raised in
                // place below, because that overwrites the mean.
                float f = (s[i] & 255) / 255.0f - blur[i];
                stddev[i] = f * f;
            }
        }
        // Variance
        ic = new IntegralImage2(stddev1);
        {
            int offset = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    float v = ic.boxStats(x, y, halfWindow).sum / wdat[offset];
                    // blur now becomes the mean plus half the local standard deviation, which is
                    // the per-pixel threshold.
                    blur[offset] += (float) MathHelper.sqrt(v) / 2;
                    offset++;
                }
            }
        }

        // Minimum masked count a box must hold; with the defaults this is 0.1 * 30 * 30 = 90, and
        // it is never below 3.
        float t = threshold * (halfWindow * halfWindow);
        t = MathHelper.max(t, 3f);
        ByteBitmap output = new ByteBitmap(width, height);
        byte[] odata = output.data;
        for (int i = 0; i < odata.length; i++) {
            float size = wdat[i];
            float b = blur[i];
            float v = (s[i] & 255) / 255.0f;
            odata[i] = (byte) 255;
            if (t <= size && v <= b) {
                odata[i] = 0;
            }
        }
        return output;
    }
}
