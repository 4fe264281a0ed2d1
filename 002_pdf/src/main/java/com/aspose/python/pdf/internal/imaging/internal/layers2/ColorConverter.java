/*
 * Converts single colors between packed ARGB integers, 8-bit RGB channels and the CIE XYZ, CIE
 * Lab, HSL, HSV and CMYK models, and supplies readers and writers for image samples of several bit
 * depths. Most methods return results through index 0 of caller-supplied arrays, so each output
 * array needs at least one element. Overloads without a colorSpace argument pass 1, which selects
 * the matrices and white point that ColorMatrices returns. XYZ values use a 0..100 scale in both
 * rgbToXyz and xyzToRgb. labToBytes reaches Lab through xyzToLab, and every CMYK variant delegates
 * to rgbToCmyk.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;
import com.aspose.python.pdf.internal.imaging.internal.functional.Actions;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public final class ColorConverter
{
    /**
     * Private so the class, which has only static members, cannot be instantiated.
     */
    private ColorConverter() {
    }

    public static final double SMALL_EPSILON = 1E-06;

    /**
     * Threshold compared against a cubed value or a white-point ratio to choose the cube or
     * cube-root branch over the linear segment in the Lab conversions; CIE_KAPPA is the slope of
     * that linear segment in xyzToLabF and labToXyz.
     */
    public static final double CIE_EPSILON = 0.008856;
    public static final double CIE_KAPPA = 903.3;


    public static void rgbToXyz(int red, int green, int blue, double[] X, double[] Y, double[] Z) {
        rgbToXyz(red, green, blue, X, Y, Z, 1);
    }

    /**
     * Normalizes each 0..255 channel, linearizes it with srgbToLinear, multiplies by the 3x3
     * matrix for colorSpace (rows give X, Y and Z) and scales by 100. Example: white (255,255,255)
     * linearizes to 1.0 per channel, so each output is 100 times the sum of its matrix row.
     */
    public static void rgbToXyz(int red, int green, int blue, double[] X, double[] Y, double[] Z, int colorSpace) {
        double[][] XYZMatrix = ColorMatrices.rgbToXyzMatrix(colorSpace);

        double r = red / 255.0;
        double g = green / 255.0;
        double b = blue / 255.0;

        r = srgbToLinear(r);
        g = srgbToLinear(g);
        b = srgbToLinear(b);

        X[0] = (r * XYZMatrix[0][0] + g * XYZMatrix[0][1] + b * XYZMatrix[0][2]) * 100;

        Y[0] = (r * XYZMatrix[1][0] + g * XYZMatrix[1][1] + b * XYZMatrix[1][2]) * 100;

        Z[0] = (r * XYZMatrix[2][0] + g * XYZMatrix[2][1] + b * XYZMatrix[2][2]) * 100;
    }

    public static void xyzToRgb(double x, double y, double z, byte[] red, byte[] green, byte[] blue) {
        xyzToRgb(x, y, z, red, green, blue, 1);
    }

    public static void xyzToRgb(double x, double y, double z, byte[] red, byte[] green, byte[] blue, int colorSpace) {
        // Undoes the 0..100 scale that rgbToXyz applies, before the inverse matrix is used.
        double var_X = x / 100;
        double var_Y = y / 100;
        double var_Z = z / 100;

        double[][] XYZMatrix = ColorMatrices.xyzToRgbMatrix(colorSpace);

        double r = var_X * XYZMatrix[0][0] + var_Y * XYZMatrix[0][1] + var_Z * XYZMatrix[0][2];
        double g = var_X * XYZMatrix[1][0] + var_Y * XYZMatrix[1][1] + var_Z * XYZMatrix[1][2];
        double b = var_X * XYZMatrix[2][0] + var_Y * XYZMatrix[2][1] + var_Z * XYZMatrix[2][2];

        // Inverse of srgbToLinear: power curve above 0.0031308 and linear slope 12.92 below; a
        // linear value of 1.0 gives 1.055 - 0.055 = 1.0.
        r = (r > 0.0031308) ? (1.055 * MathUtils.pow(r, (1 / 2.4)) - 0.055) : 12.92 * r;
        g = (g > 0.0031308) ? (1.055 * MathUtils.pow(g, (1 / 2.4)) - 0.055) : 12.92 * g;
        b = (b > 0.0031308) ? (1.055 * MathUtils.pow(b, (1 / 2.4)) - 0.055) : 12.92 * b;

        // Scaling by 256 can exceed 255 (1.0 becomes 256), and negative linear values stay
        // negative, so the branches below clamp each channel to 0..255 before the byte cast, which
        // would otherwise wrap.
        int ri = TypeChecks.toInt(r * 256);
        int gi = TypeChecks.toInt(g * 256);
        int bi = TypeChecks.toInt(b * 256);

        if (ri < 0) {
            red[0] = 0;
        } else {
            if (ri > 255) {
                red[0] = (byte) 255;
            } else {
                red[0] = (byte) ri;
            }
        }
        if (gi < 0) {
            green[0] = 0;
        } else {
            if (gi > 255) {
                green[0] = (byte) 255;
            } else {
                green[0] = (byte) gi;
            }
        }
        if (bi < 0) {
            blue[0] = 0;
        } else {
            if (bi > 255) {
                blue[0] = (byte) 255;
            } else {
                blue[0] = (byte) bi;
            }
        }
    }

    public static void getWhitePoint(double[] X, double[] Y, double[] Z) {
        getWhitePoint(X, Y, Z, 1);
    }

    /**
     * Copies the three-element white point of colorSpace into index 0 of X, Y and Z.
     */
    public static void getWhitePoint(double[] X, double[] Y, double[] Z, int colorSpace) {
        double[] whitePoint = ColorMatrices.whitePoint(colorSpace);
        X[0] = whitePoint[0];
        Y[0] = whitePoint[1];
        Z[0] = whitePoint[2];
    }

    /**
     * Produces hue in degrees and saturation and luminance in percent. Luminance is the mid-range
     * of the normalized channels, and saturation divides the range by 2L or 2 - 2L depending on
     * which half L falls in. Example: (255,0,0) gives max 1, min 0, d 1, L 0.5 and S 1/(2*0.5) =
     * 1, so the outputs are 0, 100 and 50.
     */
    public static void rgbToHsl(byte r, byte g, byte b, double[] hue, double[] saturation, double[] luminance) {
        double min, max, d;
        // Masking with 0xFF reads the signed byte as 0..255.
        double localR = (r & 0xFF) / 255.0;
        double localG = (g & 0xFF) / 255.0;
        double localB = (b & 0xFF) / 255.0;

        min = MathUtils.min(localR, MathUtils.min(localG, localB));
        max = MathUtils.max(localR, MathUtils.max(localG, localB));
        d = max - min;

        hue[0] = 0.0;
        saturation[0] = 0.0;
        luminance[0] = (max + min) / 2.0;

        // Equal channels have no hue. This branch also keeps the saturation formulas from dividing
        // by zero when L is 0 or 1.
        if (d == 0.0) {
            hue[0] = 0.0;
            saturation[0] = 0.0;
        } else {
            if (luminance[0] <= 0.5) {
                saturation[0] = d / (2.0 * luminance[0]);
            } else {
                saturation[0] = d / (2 - 2 * luminance[0]);
            }

            // Red as max gives -1..1, wrapped into 5..6 when negative; blue as max gives 3..5 and
            // green as max gives 1..3, all later multiplied by 60. Red is tested first, so ties go
            // to it: yellow (255,255,0) gives (1-0)/1 = 1, which is 60 degrees.
            if (localR == max) {
                hue[0] = (localG - localB) / d;
                if (localG < localB) {
                    hue[0] += 6.0;
                }
            } else if (localB == max) {
                hue[0] = 4.0 + (localR - localG) / d;
            } else if (localG == max) {
                hue[0] = 2.0 + (localB - localR) / d;
            }
        }

        hue[0] *= 60;
        saturation[0] *= 100;
        luminance[0] *= 100;
    }

    /**
     * Inverse of rgbToHsl, taking hue in degrees and saturation and lightness in percent. q and p
     * are the upper and lower channel levels, and each channel is read from a piecewise-linear
     * function of the hue shifted by +1/3 (red), 0 (green) and -1/3 (blue).
     */
    public static void hslToRgb(double dHue, double dSaturation, double dLightness, byte[] rv, byte[] gv, byte[] bv) {
        double p;
        double q;
        double h = dHue / 360.0;
        double s = dSaturation / 100.0;
        double l = dLightness / 100.0;

        if (l < 0.5f) {
            q = l * (1 + s);
        } else {
            q = l + s - (l * s);
        }
        p = 2 * l - q;
        // Example h 0, s 100, l 50: q is 1 and p is 0; the components 1/3, 0 and -1/3 (the last
        // wrapped to 2/3) map to q, p and p, giving (255,0,0).
        double[] themeComponents = new double[] {h + 1.0 / 3, h, h - 1.0 / 3};

        for (int loop = 0; loop < 3; loop++) {
            // Each component is shifted by at most one unit, which brings every value produced
            // from a hue of 0..360 degrees into 0..1.
            if (themeComponents[loop] < 0.0) {
                themeComponents[loop] = themeComponents[loop] + 1.0;
            }
            if (themeComponents[loop] > 1.0) {
                themeComponents[loop] = themeComponents[loop] - 1.0;
            }
            // Rising edge below 1/6, plateau at q up to 1/2, falling edge up to 2/3, and p for
            // everything above.
            if (themeComponents[loop] < 1.0 / 6.0) {
                themeComponents[loop] = p + ((q - p) * 6.0 * themeComponents[loop]);
            } else if (themeComponents[loop] >= 1.0 / 6.0 && themeComponents[loop] < 0.5) {
                themeComponents[loop] = q;
            } else if (themeComponents[loop] >= 0.5 && themeComponents[loop] < 2.0 / 3.0) {
                themeComponents[loop] = p + ((q - p) * (2.0 / 3.0 - themeComponents[loop]) * 6.0);
            } else {
                themeComponents[loop] = p;
            }
        }
        rv[0] = TypeChecks.toByte(MathUtils.round(themeComponents[0] * 255.0));
        gv[0] = TypeChecks.toByte(MathUtils.round(themeComponents[1] * 255.0));
        bv[0] = TypeChecks.toByte(MathUtils.round(themeComponents[2] * 255.0));
    }

    /**
     * Decodes an 8-bit Lab triple into XYZ relative to a unit white, with no white point applied.
     * r maps 0..255 to L by dividing by 2.56, and g and b are offset by 128 to become signed a and
     * b chroma.
     */
    public static void bytesToLab(byte r, byte g, byte b, double[] x, double[] y, double[] z) {
        double red = r & 0xFF;
        double green = g & 0xFF;
        double blue = b & 0xFF;

        int lucemity = TypeChecks.toInt(red / 2.56);
        int aChroma = TypeChecks.toInt(green / (double) 1 - 128);
        int bChroma = TypeChecks.toInt(blue / (double) 1 - 128);

        // x and z are derived from the uncubed value here, so these lines must run before y[0] is
        // replaced by its cube below.
        y[0] = (lucemity + 16) / 116.0;
        x[0] = y[0] + (aChroma / 500.0);
        z[0] = y[0] - (bChroma / 200.0);

        // Each component is cubed when its cube exceeds CIE_EPSILON and otherwise takes the linear
        // segment. Example: r 0 gives L 0 and 16/116, whose cube is below the threshold, so y ends
        // near 0.
        if (MathUtils.pow(y[0], 3) > CIE_EPSILON) {
            y[0] = MathUtils.pow(y[0], 3);
        } else {
            y[0] = (y[0] - 16 / 116f) / 7.787;
        }

        if (MathUtils.pow(x[0], 3) > CIE_EPSILON) {
            x[0] = MathUtils.pow(x[0], 3);
        } else {
            x[0] = (x[0] - 16 / 116f) / 7.787;
        }

        if (MathUtils.pow(z[0], 3) > CIE_EPSILON) {
            z[0] = MathUtils.pow(z[0], 3);
        } else {
            z[0] = (z[0] - 16 / 116f) / 7.787;
        }
    }

    /**
     * Linear map with toWavelength(0) = 650 and toWavelength(480) = 300, falling by 350/480 per
     * unit.
     */
    public static double toWavelength(double wavelength) {
        return 650 - 350.0 / 480.0 * wavelength;
    }

    /**
     * Linear map with fromWavelength(650) = 0 and fromWavelength(475) = 240; inputs below 475 give
     * more than 240, and inputs above 650 give negative values.
     */
    public static double fromWavelength(double wavelength) {
        return 240.0 * (650 - wavelength) / (650 - 475);
    }

    /**
     * Takes bits 16-23, 8-15 and 0-7; 0x11223344 gives red 0x22, green 0x33 and blue 0x44. The top
     * byte is ignored.
     */
    public static void splitRgb(int value, byte[] red, byte[] green, byte[] blue) {
        red[0] = (byte) ((value >> 16) & 0xff);
        green[0] = (byte) ((value >> 8) & 0xff);
        blue[0] = (byte) (value & 0xff);
    }

    /**
     * Same layout as splitRgb, plus alpha from bits 24-31, so 0x11223344 gives alpha 0x11.
     */
    public static void splitArgb(int value, byte[] red, byte[] green, byte[] blue, byte[] alpha) {
        red[0] = (byte) ((value >> 16) & 0xff);
        green[0] = (byte) ((value >> 8) & 0xff);
        blue[0] = (byte) (value & 0xff);
        alpha[0] = (byte) ((value >> 24) & 0xff);
    }

    /**
     * Scales the 0..1 results of rgbToCmyk to 0..100.
     */
    public static void rgbToCmykPercent(byte red, byte green, byte blue, double[] cyan, double[] magenta, double[] yellow, double[] black) {
        rgbToCmyk(red, green, blue, cyan, magenta, yellow, black);

        black[0] = black[0] * 100;
        cyan[0] = cyan[0] * 100;
        magenta[0] = magenta[0] * 100;
        yellow[0] = yellow[0] * 100;
    }

    /**
     * Runs rgbToCmyk through temporary one-element arrays and scales each 0..1 component to
     * 0..255.
     */
    public static void rgbToCmykBytes(byte red, byte green, byte blue, byte[] cyan, byte[] magenta, byte[] yellow, byte[] black) {
        double c = 0;
        double m = 0;
        double y = 0;
        double k = 0;

        double[] cOut = new double[] {c};
        double[] mOut = new double[] {m};
        double[] yOut = new double[] {y};
        double[] kOut = new double[] {k};
        rgbToCmyk(red, green, blue, cOut, mOut, yOut, kOut);
        c = cOut[0];
        m = mOut[0];
        y = yOut[0];
        k = kOut[0];

        cyan[0] = ValueConverter.ToByte(c * 255);
        magenta[0] = ValueConverter.ToByte(m * 255);
        yellow[0] = ValueConverter.ToByte(y * 255);
        black[0] = ValueConverter.ToByte(k * 255);
    }

    /**
     * Returns five bytes: alpha first, then 255 times one minus each CMYK component, so 255 means
     * no ink. Example: 0xFFFF0000 gives c 0, m 1, y 1 and k 0, and the array {0xFF, 255, 0, 0,
     * 255}.
     */
    public static byte[] argbToInvertedCmyk(int argb) {
        byte a = (byte) ((argb >> 24) & 0xff);
        byte r = (byte) ((argb >> 16) & 0xff);
        byte g = (byte) ((argb >> 8) & 0xff);
        byte b = (byte) (argb & 0xff);
        double c = 0;
        double m = 0;
        double y = 0;
        double k = 0;

        double[] cOut = new double[] {c};
        double[] mOut = new double[] {m};
        double[] yOut = new double[] {y};
        double[] kOut = new double[] {k};
        rgbToCmyk(r, g, b, cOut, mOut, yOut, kOut);
        c = cOut[0];
        m = mOut[0];
        y = yOut[0];
        k = kOut[0];
        return new byte[] {a, ValueConverter.ToByte(255 * (1 - c)), ValueConverter.ToByte(255 * (1 - m)), ValueConverter.ToByte(255 * (1 - y)),
                ValueConverter.ToByte(255 * (1 - k))};
    }

    /**
     * Returns four bytes, C, M, Y and K, each scaled to 0..255; the alpha bits are dropped.
     */
    public static byte[] argbToCmyk(int argb) {
        byte r = (byte) ((argb >> 16) & 0xff);
        byte g = (byte) ((argb >> 8) & 0xff);
        byte b = (byte) (argb & 0xff);
        double c = 0;
        double m = 0;
        double y = 0;
        double k = 0;

        double[] cOut = new double[] {c};
        double[] mOut = new double[] {m};
        double[] yOut = new double[] {y};
        double[] kOut = new double[] {k};
        rgbToCmyk(r, g, b, cOut, mOut, yOut, kOut);
        c = cOut[0];
        m = mOut[0];
        y = yOut[0];
        k = kOut[0];
        return new byte[] {ValueConverter.ToByte(c * 255), ValueConverter.ToByte(m * 255), ValueConverter.ToByte(y * 255), ValueConverter.ToByte(k * 255)};
    }

    /**
     * K is one minus the brightest normalized channel, and C, M and Y are the remaining ink
     * divided by 1 - K, each in 0..1. Example: (255,0,0) gives K 0, C 0, M 1 and Y 1.
     */
    public static void rgbToCmyk(byte red, byte green, byte blue, double[] cyan, double[] magenta, double[] yellow, double[] black) {
        double r = (red & 0xFF) / 255.0;
        double g = (green & 0xFF) / 255.0;
        double b = (blue & 0xFF) / 255.0;

        black[0] = 1 - MathUtils.max(b, MathUtils.max(r, g));

        // For black, K is within 1e-5 of 1 and the divisor 1 - K is near zero, so plain 1 -
        // channel is used instead; (0,0,0) yields C, M, Y and K all equal to 1.
        if (MathUtils.abs(black[0] - 1) < 1e-5) {
            cyan[0] = 1 - r;

            magenta[0] = 1 - g;

            yellow[0] = 1 - b;
        } else {
            cyan[0] = (1 - r - black[0]) / (1 - black[0]);

            magenta[0] = (1 - g - black[0]) / (1 - black[0]);

            yellow[0] = (1 - b - black[0]) / (1 - black[0]);
        }
    }

    /**
     * Takes percentages 0..100 and multiplies each channel's ink complement by the black
     * complement; c 0, m 100, y 100, k 0 gives (255,0,0).
     */
    public static void cmykToRgb(double c, double m, double y, double k, byte[] red, byte[] green, byte[] blue) {
        double cValue = c / 100.0;
        double mValue = m / 100.0;
        double yValue = y / 100.0;
        double kValue = k / 100.0;

        red[0] = ValueConverter.ToByte(255 * (1 - cValue) * (1 - kValue));
        green[0] = ValueConverter.ToByte(255 * (1 - mValue) * (1 - kValue));
        blue[0] = ValueConverter.ToByte(255 * (1 - yValue) * (1 - kValue));
    }

    /**
     * Same formula, with components given as 0..255 bytes; k 255 drives all three channels to 0.
     */
    public static void cmykToRgb(byte c, byte m, byte y, byte k, byte[] red, byte[] green, byte[] blue) {
        double cValue = (c & 0xFF) / 255.0;
        double mValue = (m & 0xFF) / 255.0;
        double yValue = (y & 0xFF) / 255.0;
        double kValue = (k & 0xFF) / 255.0;

        red[0] = ValueConverter.ToByte(255 * ((1 - cValue) * (1 - kValue)));
        green[0] = ValueConverter.ToByte(255 * (1 - mValue) * (1 - kValue));
        blue[0] = ValueConverter.ToByte(255 * ((1 - yValue) * (1 - kValue)));
    }

    /**
     * The rotated layout holds alpha in bits 0-7, red in 8-15, green in 16-23 and blue in 24-31,
     * the same layout packRotatedArgb builds.
     */
    public static void splitRotatedArgb(int value, byte[] red, byte[] green, byte[] blue, byte[] alpha) {
        red[0] = (byte) ((value >> 8) & 0xff);
        green[0] = (byte) ((value >> 16) & 0xff);
        blue[0] = (byte) ((value >> 24) & 0xff);
        alpha[0] = (byte) (value & 0xff);
    }

    /**
     * Packs with alpha 0xFF, so the result is opaque.
     */
    public static int packRgb(byte red, byte green, byte blue) {
        return packArgb(red, green, blue, (byte) 0xff);
    }

    public static int packArgb(byte red, byte green, byte blue, byte alpha) {
        // Each byte is masked before shifting so that sign extension of a negative byte cannot set
        // higher bits.
        return (((alpha & 0xff) << 24) | ((red & 0xff) << 16) | ((green & 0xff) << 8) | (blue & 0xff));
    }

    /**
     * Example: red 0x22, green 0x33, blue 0x44 and alpha 0x11 pack to 0x44332211, which
     * splitRotatedArgb splits back into the same bytes.
     */
    public static int packRotatedArgb(byte red, byte green, byte blue, byte alpha) {
        return (((red & 0xff) << 8) | ((green & 0xff) << 16) | ((blue & 0xff) << 24) | (alpha & 0xff));
    }

    /**
     * Takes hue in degrees and saturation and value in percent. i is the 60-degree sector and f
     * the position inside it; p, q and t are the low, falling and rising levels assigned per
     * sector. Example: hue 90, s 100, v 100 gives i 1, f 0.5, p 0 and q 0.5, so R 0.5, G 1 and B 0
     * before scaling by 255.
     */
    public static void hsvToRgb(double hue, double saturation, double value, byte[] r, byte[] g, byte[] b) {
        double R = 0;
        double G = 0;
        double B = 0;

        int h1 = ValueConverter.ToInt32(MathUtils.floor(hue / 60));
        // The remainder folds 360 and above back to sector 0. A negative hue yields a negative i,
        // which matches no case and leaves all three channels at 0.
        int i = h1 % 6;
        double f = (hue / 60) - (MathUtils.floor(hue / 60));
        double localValue = value / 100;
        double s = saturation / 100;
        double p = localValue * (1 - s);
        double q = localValue * (1 - f * s);
        double t = localValue * (1 - (1 - f) * s);

        switch (i) {
            case (0):
                R = localValue;
                G = t;
                B = p;
                break;
            case (1):
                R = q;
                G = localValue;
                B = p;
                break;
            case (2):
                R = p;
                G = localValue;
                B = t;
                break;
            case (3):
                R = p;
                G = q;
                B = localValue;
                break;
            case (4):
                R = t;
                G = p;
                B = localValue;
                break;
            case (5):
                R = localValue;
                G = p;
                B = q;
                break;
            default:
                break;
        }

        r[0] = ValueConverter.ToByte(255 * R);
        g[0] = ValueConverter.ToByte(255 * G);
        b[0] = ValueConverter.ToByte(255 * B);
    }

    /**
     * Produces hue in degrees and saturation and value in percent. min and max are stored as bytes
     * and re-masked with 0xFF; r, g and b are compared with max as signed bytes, which are equal
     * exactly when their unsigned values are. Example: (255,128,0) gives c 255, value 100,
     * saturation 100 and hue 128/255*60, about 30.1.
     */
    public static void rgbToHsv(byte r, byte g, byte b, double[] hue, double[] saturation, double[] value) {
        byte min = (byte) Math.min(r & 0xff, Math.min(g & 0xff, b & 0xff));
        byte max = (byte) Math.max(r & 0xff, Math.max(g & 0xff, b & 0xff));

        double c = (max & 0xff) - (min & 0xff) + 0.0;

        hue[0] = 0;
        saturation[0] = 0;
        value[0] = ((max & 0xff) / 255.0) * 100.0;

        // Equal channels give hue and saturation 0, which also keeps c / max from dividing by zero
        // for black.
        if (MathUtils.abs(c) < 0.0001) {
            hue[0] = 0;
            saturation[0] = 0;
        } else {
            saturation[0] = (c / (max & 0xff)) * 100.0;

            // Red is tested first, then green, then blue, so ties resolve in that order; the +6
            // wraps a negative red-sector hue into 5..6.
            if (r == max) {
                hue[0] = ((g & 0xff) - (b & 0xff)) / c;
                if ((g & 0xff) < (b & 0xff)) {
                    hue[0] += 6;
                }
            } else if (g == max) {
                hue[0] = 2.0 + ((b & 0xff) - (r & 0xff)) / c;
            } else if (b == max) {
                hue[0] = 4.0 + ((r & 0xff) - (g & 0xff)) / c;
            }
            hue[0] *= 60;
        }

    }

    /**
     * Ignores bits 24-31 and splits the rest as splitRgb does.
     */
    public static void rgbIntToHsv(int value, double[] h, double[] s, double[] v) {
        rgbToHsv((byte) ((value >> 16) & 0x00FF), (byte) ((value >> 8) & 0x00FF), (byte) (value & 0x00FF), h, s, v);
    }

    /**
     * Copies four bytes starting at srcOffset into a scratch array, reads them as a
     * single-precision float with ByteConverter.toSingle, raises the float to the fixed exponent
     * and scales by 255. src must hold at least srcOffset + 4 bytes.
     */
    public static byte gammaEncodeFloat(byte[] src, int srcOffset) {
        double gamma = 0.4547069271758437;
        byte[] v = new byte[4];
        System.arraycopy(src, srcOffset, v, 0, 4);
        return TypeChecks.toByte(255 * MathUtils.pow(ByteConverter.toSingle(v, 0), gamma));
    }

    public static void labToXyz(double lucemity, double aChroma, double bChroma, double[] x, double[] y, double[] z) {
        labToXyz(lucemity, aChroma, bChroma, x, y, z, 1);
    }

    /**
     * Inverts xyzToLab against the colorSpace white point. X and Z use the cube when it passes
     * CIE_EPSILON and the linear segment otherwise. Example: L 100, a 0, b 0 gives fx = fy = fz =
     * 1 and returns the white point itself.
     */
    public static void labToXyz(double lucemity, double aChroma, double bChroma, double[] x, double[] y, double[] z, int colorSpace) {
        double fy = (lucemity + 16) / 116;

        double fx = fy + (aChroma / 500);

        double fz = fy - (bChroma / 200);

        double[] whitePoint = ColorMatrices.whitePoint(colorSpace);

        double fx3 = fx * fx * fx;
        double fz3 = fz * fz * fz;
        x[0] = whitePoint[0] * (fx3 > CIE_EPSILON ? fx3 : (fx - 16.0 / 116.0) / 7.787);
        // lightness threshold (kappa * epsilon)
        y[0] = whitePoint[1] * (lucemity > 7.9996247999999985 ? MathUtils.pow((lucemity + 16) / 116, 3) : lucemity / CIE_KAPPA);
        z[0] = whitePoint[2] * (fz3 > CIE_EPSILON ? fz3 : (fz - 16.0 / 116.0) / 7.787);
    }

    public static void xyzToLab(double x, double y, double z, double[] l, double[] a, double[] b) {
        xyzToLab(x, y, z, l, a, b, 1);
    }

    /**
     * Divides by the colorSpace white point, maps each ratio through xyzToLabF and forms L, a and
     * b from the results. Example: XYZ equal to the white point gives ratios of 1, so L 100, a 0
     * and b 0; XYZ of 0 gives 16/116 for each and L 0.
     */
    public static void xyzToLab(double x, double y, double z, double[] l, double[] a, double[] b, int colorSpace) {
        double[] whitePoint = ColorMatrices.whitePoint(colorSpace);

        double fx = xyzToLabF(x / whitePoint[0]);
        double fy = xyzToLabF(y / whitePoint[1]);
        double fz = xyzToLabF(z / whitePoint[2]);

        // The max keeps L from dropping below 0.
        l[0] = MathUtils.max(0, 116 * fy - 16);
        a[0] = 500 * (fx - fy);
        b[0] = 200 * (fy - fz);
    }

    /**
     * Uses colorSpace 1; labToBytes also takes XYZ and converts it to Lab before packing.
     */
    public static void xyzToLabBytes(double x, double y, double z, byte[] l, byte[] a, byte[] b) {
        labToBytes(x, y, z, l, a, b, 1);
    }

    /**
     * Converts XYZ to Lab, then maps L from 0..100 onto 0..255 and offsets a and b by 128,
     * clamping all three to 0..255 before ToByte. Example: L 100 gives 255, a -128 gives 0, and a
     * 200 gives 328, clamped to 255.
     */
    public static void labToBytes(double x, double y, double z, byte[] l, byte[] a, byte[] b, int colorSpace) {
        double lucemity = 0;
        double aChroma = 0;
        double bChroma = 0;

        double[] lOut = new double[] {lucemity};
        double[] aOut = new double[] {aChroma};
        double[] bOut = new double[] {bChroma};
        xyzToLab(x, y, z, lOut, aOut, bOut, colorSpace);
        lucemity = lOut[0];
        aChroma = aOut[0];
        bChroma = bOut[0];
        double maxIn = 255;
        double minIn = 0;

        l[0] = ValueConverter.ToByte(MathUtils.min(maxIn, MathUtils.max(minIn, lucemity / 100 * maxIn)));

        a[0] = ValueConverter.ToByte(MathUtils.min(maxIn, MathUtils.max(minIn, aChroma + 128)));

        b[0] = ValueConverter.ToByte(MathUtils.min(maxIn, MathUtils.max(minIn, bChroma + 128)));
    }

    /**
     * Piecewise sRGB decoding, linear below 0.04045 and a 2.4 power above. Example: 0.5 becomes
     * ((0.5 + 0.055) / 1.055)^2.4, about 0.214.
     */
    private static double srgbToLinear(double value) {
        if (value <= 0.04045) {
            value = value / 12.9232102;
        } else {
            value = MathUtils.pow((value + 0.055) / 1.055, 2.4);
        }

        return value;
    }

    /**
     * Cube root above CIE_EPSILON and the linear segment (KAPPA * v + 16) / 116 below; a ratio of
     * 1 gives 1, and a ratio of 0 gives 16/116, about 0.138.
     */
    private static double xyzToLabF(double value) {
        if (value > CIE_EPSILON) {
            return MathUtils.pow(value, (1 / 3.0));
        }
        return (CIE_KAPPA * value + 16) / 116;
    }

    /**
     * Picks a reader by sample width. 32 decodes a float with gammaDecode, 16 combines two bytes
     * with readToByte, and every other value, including 8, returns the byte at the offset
     * unchanged. Each reader takes the buffer and the sample's byte offset.
     */
    public static Functions.Func2<byte[], Integer, Byte> getSampleReader(int bitsPerSample) {
        if (bitsPerSample == 32) {
            return new Functions.Func2<byte[], Integer, Byte>() {
                @Override
                public Byte invoke(byte[] arg1, Integer arg2) {
                    return gammaDecode(arg1, arg2);
                }
            };
        } else if (bitsPerSample == 16) {
            return new Functions.Func2<byte[], Integer, Byte>() {
                @Override
                public Byte invoke(byte[] arg1, Integer arg2) {
                    return readToByte(arg1, arg2);
                }
            };
        } else {
            return new Functions.Func2<byte[], Integer, Byte>() {
                @Override
                public Byte invoke(byte[] arg1, Integer arg2) {
                    return readByte(arg1, arg2);
                }
            };
        }
    }

    private static byte gammaDecode(byte[] src, int srcOffset) {
        double gamma = 0.4547069271758437;
        // Reads the float in place through ByteOrders.defaultConverter rather than copying it as
        // gammaEncodeFloat does; both apply the same exponent and scale by 255.
        return TypeChecks.toByte(255 * MathUtils.pow(ByteOrders.defaultConverter.readFloat(src, srcOffset), gamma));
    }

    private static byte readToByte(byte[] src, int srcOffset) {
        // Treats src[srcOffset + 1] as the whole part and src[srcOffset] as a fraction in 255ths,
        // the layout write16Bit produces; the sum is rounded and clamped to 0..255. Example: bytes
        // {128, 10} give 10 + 128/255, about 10.5, which rounds to 11.
        return TypeChecks.toByte(MathUtils.min(255, MathUtils.max(0, MathUtils.round(((double) (src[srcOffset + 1] & 0xFF)) + ((double) (src[srcOffset] & 0xFF)) / 255))));
    }

    private static byte readByte(byte[] src, int srcOffset) {
        return src[srcOffset];
    }

    /**
     * 16 returns write16Bit and any other value returns write8Bit. Each writer takes the buffer,
     * the value and the byte index.
     */
    public static Actions.Action3<byte[], Double, Integer> getSampleWriter(int bitsPerPixel) {
        if (bitsPerPixel == 16) {
            return new Actions.Action3<byte[], Double, Integer>() {
                @Override
                public void invoke(byte[] arg1, Double arg2, Integer arg3) {
                    write16Bit(arg1, arg2, arg3);
                }
            };
        } else {
            return new Actions.Action3<byte[], Double, Integer>() {
                @Override
                public void invoke(byte[] arg1, Double arg2, Integer arg3) {
                    write8Bit(arg1, arg2, arg3);
                }
            };
        }
    }

    private static void write16Bit(byte[] res, double value, int indx) {
        double value1 = value;
        // Clamps to 0..255 first so the whole part fits in one byte.
        if (value1 < 0) {
            value1 = 0;
        } else {
            value1 = Math.min(value1, 255);
        }
        // The fraction goes to indx in 255ths and the whole part goes to indx + 1, so the buffer
        // needs indx + 2 bytes. Example: 10.25 has fraction 0.25, stored as round(63.75) = 64.
        double fract = value1 % 1;
        byte val = TypeChecks.toByte(value1);
        res[indx] = TypeChecks.toByte(MathUtils.round(fract * 255));
        res[indx + 1] = val;
    }

    /**
     * Clamps to 0..255 and stores a single byte at indx.
     */
    private static void write8Bit(byte[] res, double value, int indx) {
        double value1 = value;
        if (value1 < 0) {
            value1 = 0;
        } else {
            value1 = Math.min(value1, 255);
        }
        res[indx] = TypeChecks.toByte(value1);
    }
}
