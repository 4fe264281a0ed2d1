package com.aspose.python.pdf.internal.imaging.internal.readers;

/**
 * sRGB to CIE L*a*b* relative to D50, the white point PSD Lab data uses.
 */
final class LabMath {
    // linear sRGB to XYZ (D65), then Bradford D65 -> D50: the combined matrix of the ICC sRGB profile
    private static final double[][] RGB_TO_XYZ_D50 = {
            {0.4360747, 0.3850649, 0.1430804},
            {0.2225045, 0.7168786, 0.0606169},
            {0.0139322, 0.0971045, 0.7141733}};
    private static final double[] D50 = {0.9642, 1.0, 0.8249};

    private LabMath() {
    }

    static void toLab(int argb, double[] lab) {
        double r = linear((argb >> 16) & 0xFF);
        double g = linear((argb >> 8) & 0xFF);
        double b = linear(argb & 0xFF);
        double fx = f((RGB_TO_XYZ_D50[0][0] * r + RGB_TO_XYZ_D50[0][1] * g + RGB_TO_XYZ_D50[0][2] * b) / D50[0]);
        double fy = f((RGB_TO_XYZ_D50[1][0] * r + RGB_TO_XYZ_D50[1][1] * g + RGB_TO_XYZ_D50[1][2] * b) / D50[1]);
        double fz = f((RGB_TO_XYZ_D50[2][0] * r + RGB_TO_XYZ_D50[2][1] * g + RGB_TO_XYZ_D50[2][2] * b) / D50[2]);
        lab[0] = 116.0 * fy - 16.0;
        lab[1] = 500.0 * (fx - fy);
        lab[2] = 200.0 * (fy - fz);
    }

    private static double linear(int value) {
        double c = value / 255.0;
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    private static double f(double t) {
        return t > 216.0 / 24389.0 ? Math.cbrt(t) : (24389.0 / 27.0 * t + 16.0) / 116.0;
    }
}
