package com.aspose.python.pdf.internal.imaging.internal.layers2;

/**
 * The sRGB primaries as CIE XYZ, for the two white points ColorConverter works with: colour space
 * 0 is D50 (the white of Lab colours; the matrices are Bradford-adapted), any other value is D65.
 * The white points are on the 0..100 scale of ColorConverter's XYZ values.
 */
final class ColorMatrices {
    private static final double[][] RGB_TO_XYZ_D50 = {
            {0.4360747, 0.3850649, 0.1430804},
            {0.2225045, 0.7168786, 0.0606169},
            {0.0139322, 0.0971045, 0.7141733}};

    private static final double[][] XYZ_TO_RGB_D50 = {
            {3.1338561, -1.6168667, -0.4906146},
            {-0.9787684, 1.9161415, 0.0334540},
            {0.0719453, -0.2289914, 1.4052427}};

    private static final double[] WHITE_D50 = {96.422, 100.0, 82.521};

    private static final double[][] RGB_TO_XYZ_D65 = {
            {0.4124564, 0.3575761, 0.1804375},
            {0.2126729, 0.7151522, 0.0721750},
            {0.0193339, 0.1191920, 0.9503041}};

    private static final double[][] XYZ_TO_RGB_D65 = {
            {3.2404542, -1.5371385, -0.4985314},
            {-0.9692660, 1.8760108, 0.0415560},
            {0.0556434, -0.2040259, 1.0572252}};

    private static final double[] WHITE_D65 = {95.047, 100.0, 108.883};

    private ColorMatrices() {
    }

    static double[][] rgbToXyzMatrix(int colorSpace) {
        return colorSpace == 0 ? RGB_TO_XYZ_D50 : RGB_TO_XYZ_D65;
    }

    static double[][] xyzToRgbMatrix(int colorSpace) {
        return colorSpace == 0 ? XYZ_TO_RGB_D50 : XYZ_TO_RGB_D65;
    }

    static double[] whitePoint(int colorSpace) {
        return colorSpace == 0 ? WHITE_D50 : WHITE_D65;
    }
}
