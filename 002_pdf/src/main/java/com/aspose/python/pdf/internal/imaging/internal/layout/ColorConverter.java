package com.aspose.python.pdf.internal.imaging.internal.layout;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Provides static helper methods for converting between different color representations
 * (gray, RGB, and CMYK values specified in the range 0 to 1).
 */
public final class ColorConverter {
    /**
     * Creates a color instance from a gray value in the range 0 to 1.
     *
     * @param gray the gray value between 0 and 1
     * @return a {@link Color2} instance that represents the specified gray value
     */
    public static Color2 fromGray(double gray) {
        // The scaled value is clamped before conversion, unlike in fromRgb. For example, 0.5 gives
        // 127.5 before the int conversion.
        int channel = TypeChecks.toInt32(MathUtils.clamp(gray * 255.0));
        return Color2.fromRgb(channel, channel, channel);
    }

    /**
     * Converts a color to a gray value in the range 0 to 1.
     *
     * @param color The color to be converted.
     * @return The gray value of the color, normalized to the range from 0 to 1.
     */
    public static double toGray(Color2 color) {
        if (color == null) {
            throw new ArgumentNullException("color");
        }
        // The weights add up to 1.0, so white maps to 1.0 and black to 0. Pure red (255, 0, 0)
        // gives 0.3.
        return (0.3 * color.getRed() + 0.59 * color.getGreen() + 0.11 * color.getBlue()) / 255.0;
    }

    /**
     * Creates a color instance from RGB values in the range 0 to 1.
     *
     * @param red the red component; must be between 0 and 1
     * @param green the green component; must be between 0 and 1
     * @param blue the blue component; must be between 0 and 1
     * @return a {@link Color2} instance that represents the specified RGB color
     */
    public static Color2 fromRgb(double red, double green, double blue) {
        // Nothing is clamped here, so components outside 0 to 1 reach Color2.fromRgb as
        // out-of-range channel values.
        return Color2.fromRgb(TypeChecks.toInt32(255.0 * red), TypeChecks.toInt32(255.0 * green),
                              TypeChecks.toInt32(255.0 * blue));
    }

    /**
     * Extract rgb doubles from IColor
     *
     * @param color The color
     * @param r The color red component
     * @param g The color green component
     * @param b The color blue component
     */
    public static void toRgbDoubles(Color2 color, double[] r, double[] g, double[] b) {
        if (color == null) {
            throw new ArgumentNullException("color");
        }

        // Each out array is a one-element holder; only index 0 is written.
        r[0] = color.getRed() / 255.0;
        g[0] = color.getGreen() / 255.0;
        b[0] = color.getBlue() / 255.0;
    }

    /**
     * Creates a color instance from CMYK values in the range 0 to 1.
     *
     * @param cyan the cyan component; must be between 0 and 1
     * @param magenta the magenta component; must be between 0 and 1
     * @param yellow the yellow component; must be between 0 and 1
     * @param black the black component; must be between 0 and 1
     * @return a {@link Color2} instance that represents the specified CMYK color
     */
    public static Color2 fromCmyk(double cyan, double magenta, double yellow, double black) {
        // min keeps a channel from going negative when black plus the ink exceeds 1. For example,
        // cyan 0.2 with black 0.5 gives red 0.3, which is 76.5 before conversion.
        return fromRgb(1.0 - MathUtils.min(1.0, black + cyan), 1.0 - MathUtils.min(1.0, black + magenta),
                       1.0 - MathUtils.min(1.0, black + yellow));
    }

    /**
     * Converts a color to its CMYK components in the range 0 to 1.
     * The black component is the smallest of the inverted RGB components; the cyan, magenta and
     * yellow components are the inverted RGB components reduced by black and clamped to 0 to 1.
     *
     * @param color the source
     * @param c The color cyan component
     * @param m The color magenta component
     * @param y The color yellow component
     * @param k The color black component
     */
    public static void toCmykDoubles(Color2 color, double[] c, double[] m, double[] y, double[] k) {
        if (color == null) {
            throw new ArgumentNullException("color");
        }

        double cyan = 0;
        double magenta = 0;
        double yellow = 0;

        double[] r = {0};
        double[] g = {0};
        double[] b = {0};
        toRgbDoubles(color, r, g, b);

        // Example: RGB (51, 102, 153) gives r 0.2, g 0.4, b 0.6, so cyan is 0.8, magenta 0.6 and
        // yellow 0.4.
        cyan = 1 - r[0];
        magenta = 1 - g[0];
        yellow = 1 - b[0];

        // Black is the smallest inverted component, 0.4 in the example. At least one of c, m, y
        // therefore ends at 0: here c 0.4, m 0.2, y 0.
        double black = MathUtils.min(MathUtils.min(cyan, magenta), yellow);

        c[0] = cyan - black;
        m[0] = magenta - black;
        y[0] = yellow - black;
        k[0] = black;

        // Subtracting the minimum never gives a negative value, so this clamp only bounds the
        // results. k is not clamped.
        c[0] = MathUtils.min(1.0, MathUtils.max(0.0, c[0]));
        m[0] = MathUtils.min(1.0, MathUtils.max(0.0, m[0]));
        y[0] = MathUtils.min(1.0, MathUtils.max(0.0, y[0]));
    }

    /** Prevents instantiation of this utility class. */
    private ColorConverter() {
    }
}
