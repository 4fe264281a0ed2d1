package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

/**
 * Provides utility functions for ARGB (plain 32-bit (A, R, G, B) integer, i.e. Int32) colors handling.
 */
public class ArgbHelper {
    /**
     * The minimum color channel value.
     */
    public static final int MIN_CHANNEL = 0;

    /**
     * Channels are packed from the high byte down as A, R, G, B. For example, fromArgb(255, 1, 2,
     * 3) gives 0xFF010203.
     */
    private static final int ALPHA_SHIFT = 24;
    private static final int RED_SHIFT = 16;
    private static final int GREEN_SHIFT = 8;
    private static final int BLUE_SHIFT = 0;

    /**
     * The white ARGB color.
     */
    private static final int ARGB_WHITE = Color2.getWhite().toArgb();

    /**
     * The black ARGB color.
     */
    private static final int ARGB_BLACK = Color2.getBlack().toArgb();


    /**
     * Gets the ARGB representation of the {@see Color2.White} color.
     *
     * @return The ARGB representation of the {@see Color2.White} color.
     */
    public static int getWhite() {
        return ARGB_WHITE;
    }

    /**
     * Gets the ARGB representation of the {@see Color2.Black} color.
     *
     * @return The ARGB representation of the {@see Color2.Black} color.
     */
    public static int getBlack() {
        return ARGB_BLACK;
    }


    /**
     * Converts the ARGB values to the {@see Color2[]} array.
     *
     * @param argbs The ARGB values to convert.
     * @return The resulting {@see Color2[]} array.
     */
    public static Color2[] toColors(int[] argbs) {
        // A null array gives null. An empty array gives an empty result.
        if (argbs == null)
            return null;

        Color2[] colors = new Color2[argbs.length];
        for (int i = 0; i < colors.length; i++)
            colors[i] = Color2.fromArgb(argbs[i]);

        return colors;
    }

    /**
     * Converts the {@see Color2[]} array to the ARGB values.
     *
     * @param colors The {@see Color2[]} array to convert.
     * @return The resulting colors as ARGB values.
     */
    public static int[] toArgbs(Color2[] colors) {
        if (colors == null)
            return null;

        int[] argbs = new int[colors.length];
        // Only the array may be null. A null element raises NullPointerException.
        for (int i = 0; i < argbs.length; i++)
            argbs[i] = colors[i].toArgb();

        return argbs;
    }


    /**
     * Creates an ARGB color from RGB color components.
     *
     * @param red   Red component value (0..255).
     * @param green Green component value (0..255).
     * @param blue  Blue component value (0..255).
     * @return The ARGB color instance.
     */
    public static int fromRgb(int red, int green, int blue) {
        // Alpha is fixed at 255, so the result is always fully opaque.
        return fromArgb(255, red, green, blue);
    }

    /**
     * Creates an ARGB color from alpha and RGB color components.
     *
     * @param alpha Alpha component value (0..255).
     * @param red   Red component value (0..255).
     * @param green Green component value (0..255).
     * @param blue  Blue component value (0..255).
     * @return The ARGB color instance.
     */
    public static int fromArgb(int alpha, int red, int green, int blue) {
        // All four components are checked before any packing. The first one out of range throws
        // ArgumentOutOfRangeException with that component's name, checking alpha first.
        checkComponent(alpha, "alpha");
        checkComponent(red, "red");
        checkComponent(green, "green");
        checkComponent(blue, "blue");

        return packArgb(NumberUtil.castToInt32(Byte.valueOf(NumberUtil.castToByte(Integer.valueOf(alpha), 9)), 6),
                NumberUtil.castToInt32(Byte.valueOf(NumberUtil.castToByte(Integer.valueOf(red), 9)), 6),
                NumberUtil.castToInt32(Byte.valueOf(NumberUtil.castToByte(Integer.valueOf(green), 9)), 6),
                NumberUtil.castToInt32(Byte.valueOf(NumberUtil.castToByte(Integer.valueOf(blue), 9)), 6)
        );
    }

    /**
     * Each argument must fit in 0..255, or it spills into the next channel. Any alpha of 128 or
     * more makes the int negative; opaque white 0xFFFFFFFF is -1.
     */
    private static int packArgb(int alpha, int red, int green, int blue) {
        return alpha << ALPHA_SHIFT | red << RED_SHIFT | green << GREEN_SHIFT | blue << BLUE_SHIFT;
    }

    /**
     * Both bounds are inclusive, so 0 and 255 are accepted.
     */
    private static void checkComponent(int value, String name) {
        if (value < MIN_CHANNEL || value > 255)
            throw new ArgumentOutOfRangeException(name);
    }
}
