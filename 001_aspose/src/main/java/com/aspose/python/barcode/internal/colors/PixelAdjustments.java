package com.aspose.python.barcode.internal.colors;

/**
 * Colour adjustments applied in place to ARGB values (palette entries). Alpha is kept; each
 * channel is clamped to 0..255.
 */
public final class PixelAdjustments {

    private PixelAdjustments() {
    }

    /**
     * Otsu's threshold over the luminance (0.2126 R + 0.7152 G + 0.0722 B) of the given colors:
     * the level that best separates them into a dark and a light class.
     */
    public static byte computeThreshold(int[] colors) {
        int[] histogram = new int[256];
        for (int color : colors) {
            histogram[luminance(color)]++;
        }

        long total = colors.length;
        double sum = 0;
        for (int i = 0; i < 256; i++) {
            sum += i * (double) histogram[i];
        }

        double sumBackground = 0;
        long weightBackground = 0;
        double bestVariance = -1;
        int threshold = 0;
        for (int i = 0; i < 256; i++) {
            weightBackground += histogram[i];
            if (weightBackground == 0) {
                continue;
            }
            long weightForeground = total - weightBackground;
            if (weightForeground == 0) {
                break;
            }
            sumBackground += i * (double) histogram[i];
            double meanBackground = sumBackground / weightBackground;
            double meanForeground = (sum - sumBackground) / weightForeground;
            double variance = (double) weightBackground * weightForeground * (meanBackground - meanForeground) * (meanBackground - meanForeground);
            if (variance > bestVariance) {
                bestVariance = variance;
                threshold = i;
            }
        }

        return (byte) threshold;
    }

    /**
     * Adds brightness (-255..255) to every channel.
     */
    public static void adjustBrightness(int[] colors, int brightness) {
        for (int i = 0; i < colors.length; i++) {
            int c = colors[i];
            colors[i] = (c & 0xFF000000)
                    | clamp(((c >> 16) & 0xFF) + brightness) << 16
                    | clamp(((c >> 8) & 0xFF) + brightness) << 8
                    | clamp((c & 0xFF) + brightness);
        }
    }

    /**
     * Scales every channel around mid gray; contrast runs from -100 (flat gray) to 100.
     */
    public static void adjustContrast(int[] colors, float contrast) {
        double factor = (100.0 + contrast) / 100.0;
        factor *= factor;
        for (int i = 0; i < colors.length; i++) {
            int c = colors[i];
            colors[i] = (c & 0xFF000000)
                    | contrastChannel((c >> 16) & 0xFF, factor) << 16
                    | contrastChannel((c >> 8) & 0xFF, factor) << 8
                    | contrastChannel(c & 0xFF, factor);
        }
    }

    /**
     * Gamma correction per channel: value = 255 * (value / 255) ^ (1 / gamma), so a gamma above 1
     * lightens.
     */
    public static void adjustGamma(int[] colors, float red, float green, float blue) {
        for (int i = 0; i < colors.length; i++) {
            int c = colors[i];
            colors[i] = (c & 0xFF000000)
                    | gammaChannel((c >> 16) & 0xFF, red) << 16
                    | gammaChannel((c >> 8) & 0xFF, green) << 8
                    | gammaChannel(c & 0xFF, blue);
        }
    }

    private static int luminance(int color) {
        return clamp((int) (0.2126 * ((color >> 16) & 0xFF) + 0.7152 * ((color >> 8) & 0xFF) + 0.0722 * (color & 0xFF)));
    }

    private static int contrastChannel(int value, double factor) {
        return clamp((int) Math.round(((value / 255.0 - 0.5) * factor + 0.5) * 255.0));
    }

    private static int gammaChannel(int value, float gamma) {
        return clamp((int) Math.round(255.0 * Math.pow(value / 255.0, 1.0 / gamma)));
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
