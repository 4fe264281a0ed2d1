/*
 * Converts between Color2 and ArgbColor and packs or unpacks 32-bit ARGB integers, checking each
 * channel is within 0..255 when packing.
 */
package com.aspose.python.pdf.internal.imaging.internal.render4;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * Utility class for color conversions.
 */
public final class ColorConverter {

    /**
     * The checks run in order: a known color maps by its known-color value, then a named one by
     * name, then an empty one to ArgbColor.EMPTY. Only the rest are rebuilt from raw ARGB.
     */
    public static ArgbColor toColor(Color2 source) {
        if (source.isKnownColor()) {
            return ArgbColor.fromKnownColor(source.toKnownColor());
        }

        if (source.isNamedColor()) {
            return ArgbColor.fromName(source.getName());
        }

        if (source.isEmpty()) {
            return ArgbColor.EMPTY;
        }

        return ArgbColor.fromArgb(source.toArgb());
    }

    public static int[] toArgbArray(Color2[] colorArray) {
        if (colorArray == null) {
            return null;
        }

        int[] argbArray = new int[colorArray.length];
        for (int i = 0; i < argbArray.length; i++) {
            argbArray[i] = colorArray[i].toArgb();
        }
        return argbArray;
    }

    public static int fromArgb(int alpha, int red, int green, int blue) {
        checkRange(alpha, "alpha");
        checkRange(red, "red");
        checkRange(green, "green");
        checkRange(blue, "blue");
        // Alpha occupies the top byte, so (255, 255, 0, 0) gives 0xFFFF0000, which is negative as
        // an int.
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * result needs at least four slots and receives alpha, red, green and blue in that order.
     */
    public static void argbToBytes(int argb, int[] result) {
        result[0] = (argb >>> 24) & 0xFF;
        result[1] = (argb >> 16) & 0xFF;
        result[2] = (argb >> 8) & 0xFF;
        result[3] = argb & 0xFF;
    }


    private static void checkRange(int value, String name) {
        if (value < 0 || value > 255) {
            throw new ArgumentOutOfRangeException("name: " + name + ", value: " + value);
        }
    }

    private ColorConverter() {
    }
}
