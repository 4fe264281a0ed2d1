/*
 * Builds and converts 32-bit packed ARGB colors, with alpha in the top byte, then red, green and
 * blue down to the lowest byte. Channel values are range-checked before packing, and array
 * conversions to and from ArgbColor objects go element by element, returning null for a null
 * array.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormodel;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;

public class ArgbColorHelper {
    private static final int ALPHA_SHIFT = 24;

    private static final int RED_SHIFT = 16;

    private static final int GREEN_SHIFT = 8;

    private static final int BLUE_SHIFT = 0;

    /**
     * All 32 bits are set, so every channel is 255, which makes this opaque white as returned by
     * getWhite.
     */
    private static final int MASK_ALL = 0xFFFFFFFF;

    public static final int Transparent = 0;

    /**
     * Alpha is 255 and red, green and blue are zero.
     */
    private static final int OPAQUE_BLACK = 0xFF000000;

    public static int getWhite() {
        return MASK_ALL;
    }

    public static int getBlack() {
        return OPAQUE_BLACK;
    }

    public static ArgbColor[] toColorObjects(int[] source) {
        if (source == null) {
            return null;
        }

        ArgbColor[] result = new ArgbColor[source.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = ArgbColor.fromArgb(source[i]);
        }

        return result;
    }

    public static int[] toArgbValues(ArgbColor[] colorSource) {
        if (colorSource == null) {
            return null;
        }

        int[] result = new int[colorSource.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = colorSource[i].toArgb();
        }

        return result;
    }

    public static int fromRgb(int red, int green, int blue) {
        // Alpha is fixed at 255, so fromRgb(255, 0, 0) gives opaque red, 0xFFFF0000.
        return fromArgb(255, red, green, blue);
    }

    public static int fromArgb(int alpha, int red, int green, int blue) {
        validateChannel(alpha, "alpha");
        validateChannel(red, "red");
        validateChannel(green, "green");
        validateChannel(blue, "blue");

        return pack(alpha, red, green, blue);
    }

    private static int pack(int a, int r, int g, int b) {
        // Each channel is shifted into its own byte and ORed in; alpha 255 shifted by 24 sets the
        // sign bit, so opaque colors come out as negative ints.
        return (a << ALPHA_SHIFT) | (r << RED_SHIFT) | (g << GREEN_SHIFT) | (b << BLUE_SHIFT);
    }

    private static void validateChannel(int value, String channelName) {
        // Values outside 0 to 255 would spill into a neighbouring channel's byte when ORed, so
        // they are rejected with the channel's name.
        if (value < 0 || value > 255) {
            throw new ArgumentOutOfRangeException(channelName);
        }
    }
}
