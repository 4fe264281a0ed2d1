/*
 * Converts single pixels between 8-bit RGB and CMYK stored in int arrays, with K at index 3; only
 * static methods exist.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import java.util.Arrays;

/**
 * The Cmyk converter
 */
final class CmykConverter {

    static void rgbToCmyk(int[] rgbPixel, int[] cmykPixel) {
        // k is 255 minus the brightest channel, so each ink is 255*(max - channel)/max, truncated:
        // (200,100,0) gives k 55, C 0, M 127, Y 255.
        int k = Math.min(Math.min((255 - rgbPixel[2]), (255 - rgbPixel[1])), (255 - rgbPixel[0]));
        if (k < 255) {
            int value8bpp = (255 * (255 - rgbPixel[0] - k) / (255 - k));
            int value8bpp2 = (255 * (255 - rgbPixel[1] - k) / (255 - k));
            int value8bpp3 = (255 * (255 - rgbPixel[2] - k) / (255 - k));
            cmykPixel[0] = value8bpp;
            cmykPixel[1] = value8bpp2;
            cmykPixel[2] = value8bpp3;

        } else {
            // Pure black gives k 255 and a zero divisor, so the three inks are cleared instead.
            Arrays.fill(cmykPixel, 0, 3, 0);
        }

        cmykPixel[3] = k;
    }


    static void cmykToRgb(int[] cmykPixel, int[] rgbPixel) {
        // Each channel is (255 - ink)*(255 - k)/255, rounded half up by testing the remainder.
        rgbPixel[0] = (255 - cmykPixel[0]) * (255 - cmykPixel[3]);
        int prib1 = rgbPixel[0] % 255;
        rgbPixel[0] = rgbPixel[0] / 255 + ((prib1 > 127) ? 1 : 0);
        rgbPixel[1] = (255 - cmykPixel[1]) * (255 - cmykPixel[3]);
        int prib2 = rgbPixel[1] % 255;
        rgbPixel[1] = rgbPixel[1] / 255 + ((prib2 > 127) ? 1 : 0);
        rgbPixel[2] = (255 - cmykPixel[2]) * (255 - cmykPixel[3]);
        int prib3 = rgbPixel[2] % 255;
        rgbPixel[2] = rgbPixel[2] / 255 + ((prib3 > 127) ? 1 : 0);
    }

    private CmykConverter() {
    }

}
