package com.aspose.python.pdf.internal.imaging6;

import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * In-place ARGB adjustments. Alpha is always carried through unchanged.
 */
public class ColorAdjust {

    /**
     * Applies per-channel gamma correction to ARGB pixel data using lookup tables.
     *
     * @param pixels ARGB pixel data (modified in place)
     * @param gammaR gamma value for the red channel (1.0 = linear, &gt;1.0 brightens midtones)
     * @param gammaG gamma value for the green channel
     * @param gammaB gamma value for the blue channel
     */
    public static void applyGammaCorrection(int[] pixels, float gammaR, float gammaG, float gammaB) {
        // One lookup table per channel, so pow runs 768 times whatever the pixel count.
        byte[] lutR = new byte[256];
        byte[] lutG = new byte[256];
        byte[] lutB = new byte[256];

        for (int i = 0; i < 256; i++) {
            // The entry is round(255 * (i / 255)^(1 / gamma)), capped at 255. With gamma 2.2, i =
            // 128 gives about 186.
            lutR[i] = TypeHelper.toByte(Integer.valueOf(MathHelper.min(255, TypeHelper.toInt(Double.valueOf(255.0 * MathHelper.pow(i / 255.0, 1.0 / gammaR) + 0.5), 14))), 9);
            lutG[i] = TypeHelper.toByte(Integer.valueOf(MathHelper.min(255, TypeHelper.toInt(Double.valueOf(255.0 * MathHelper.pow(i / 255.0, 1.0 / gammaG) + 0.5), 14))), 9);
            lutB[i] = TypeHelper.toByte(Integer.valueOf(MathHelper.min(255, TypeHelper.toInt(Double.valueOf(255.0 * MathHelper.pow(i / 255.0, 1.0 / gammaB) + 0.5), 14))), 9);
        }

        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Alpha is extracted only to be put back untouched.
            int a = (p >> 24) & 0xFF;
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            pixels[i] = (a << 24) | (TypeHelper.toInt(lutR[r], 6) << 16) | (TypeHelper.toInt(lutG[g], 6) << 8) | TypeHelper.toInt(lutB[b], 6);
        }
    }

    /**
     * Adjusts brightness by adding a constant value to each color channel.
     *
     * @param pixels     ARGB pixel data (modified in place)
     * @param brightness brightness offset (range -255 to 255)
     */
    public static void adjustBrightness(int[] pixels, int brightness) {
        // Clamped to ±255 so the offset cannot exceed one channel's range.
        if (brightness < -255) brightness = -255;
        if (brightness > 255) brightness = 255;

        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = (p >> 24) & 0xFF;
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;

            // Each channel is clamped separately. For example, 200 + 80 gives 255 and 30 - 80
            // gives 0.
            r += brightness;
            if (r < 0) r = 0;
            if (r > 255) r = 255;

            g += brightness;
            if (g < 0) g = 0;
            if (g > 255) g = 255;

            b += brightness;
            if (b < 0) b = 0;
            if (b > 255) b = 255;

            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
    }

    /**
     * Adjusts contrast using a linear contrast formula centered at 0.5.
     *
     * @param pixels   ARGB pixel data (modified in place)
     * @param contrast contrast factor (range -100 to 100, where 0 = no change)
     */
    public static void adjustContrast(int[] pixels, float contrast) {
        if (contrast < -100f) contrast = -100f;
        if (contrast > 100f) contrast = 100f;

        // The factor is squared. Contrast 50 gives 1.5², which is 2.25, and contrast -100 gives 0,
        // which turns every channel into 127.5 (mid gray).
        float factor = (100f + contrast) / 100f;
        float squared = factor * factor;

        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = (p >> 24) & 0xFF;
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;

            float rf = r / 255f;
            float gf = g / 255f;
            float bf = b / 255f;

            // Values are stretched around mid gray. For example, 160 with a factor of 2.25 becomes
            // about 200.6 before the clamp.
            rf = (((rf - 0.5f) * squared) + 0.5f) * 255f;
            gf = (((gf - 0.5f) * squared) + 0.5f) * 255f;
            bf = (((bf - 0.5f) * squared) + 0.5f) * 255f;

            // Clamped to 0..255 before the byte conversion.
            if (rf < 0f) rf = 0f;
            if (rf > 255f) rf = 255f;
            if (gf < 0f) gf = 0f;
            if (gf > 255f) gf = 255f;
            if (bf < 0f) bf = 0f;
            if (bf > 255f) bf = 255f;

            pixels[i] = (a << 24) | (TypeHelper.toInt(TypeHelper.toByte(Float.valueOf(rf), 13), 6) << 16)
                    | (TypeHelper.toInt(TypeHelper.toByte(Float.valueOf(gf), 13), 6) << 8)
                    | TypeHelper.toInt(TypeHelper.toByte(Float.valueOf(bf), 13), 6);
        }
    }

    /**
     * Computes the optimal binary threshold using Otsu's method.
     *
     * @param pixels ARGB pixel data
     * @return optimal threshold value (0-255)
     */
    public static byte computeOtsuThreshold(int[] pixels) {
        int[] hist = new int[256];

        // Alpha is ignored. The weights sum to 1, so gray always stays within 0..255 and is a
        // valid histogram index.
        for (int p : pixels) {
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            int gray = TypeHelper.toInt(0.2126 * r + 0.7152 * g + 0.0722 * b, 14);
            hist[gray]++;
        }

        // An empty array leaves every bin at 0, so the loop never scores a threshold and 0 is
        // returned.
        int total = pixels.length;
        float sumAll = 0;
        for (int t = 0; t < 256; t++) {
            sumAll += t * hist[t];
        }

        float sumB = 0;
        int wB = 0;
        float maxVariance = 0;
        int threshold = 0;

        for (int t = 0; t < 256; t++) {
            wB += hist[t];
            // Leading empty bins are skipped, since the background class would have no pixels.
            if (wB == 0) continue;

            int wF = total - wB;
            // Stops once every pixel is in the background. If there is only one gray level, no
            // split is scored and the result is 0.
            if (wF == 0) break;

            sumB += t * hist[t];
            float mB = sumB / wB;
            float mF = (sumAll - sumB) / wF;

            float variance = TypeHelper.toFloat(wB, 9) * wF * (mB - mF) * (mB - mF);

            // A strictly greater comparison keeps the lowest threshold when variances tie.
            if (variance > maxVariance) {
                maxVariance = variance;
                threshold = t;
            }
        }

        return TypeHelper.toByte(Integer.valueOf(threshold), 9);
    }
}
