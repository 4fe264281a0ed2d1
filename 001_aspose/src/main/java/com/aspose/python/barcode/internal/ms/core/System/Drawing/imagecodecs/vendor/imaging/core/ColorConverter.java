/*
 * Maps each color through one of two paths: integer formulas that take black as 255 minus the
 * largest RGB channel and scale the other inks by what remains, or an ICC ColorTransform built
 * from a source and a target profile stream. Array overloads fill arrays of pre-created default
 * values through copyTo, while single-value overloads return the new value directly. The overloads
 * without profiles take the default CMYK and RGB profiles from IccProfileHelper and swap source
 * and target by direction. Each ICC call builds a new transform, and the array overloads reuse
 * that one transform for every element.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.icc.ColorTransform;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.io.ByteStream;

/**
 * Converts colors between RGB and CMYK, either by simple formulas or through ICC profiles.
 */
public class ColorConverter {

    /**
     * Reads blue, green and red from the low three bytes of each ARGB int; alpha is not used.
     * Example: red 255, green 128, blue 0 gives k = min(255, 127, 0) = 0, cyan 0, magenta
     * 255*127/255 = 127, yellow 255.
     */
    public static ColorValue[] toCmyk(int[] argbs) {
        // The array helper pre-creates every element; results are copied into them.
        ColorValue[] result = newColorValues(argbs.length);
        for (int i = 0; i < argbs.length; i++) {
            int blue = argbs[i] & 0xFF, green = (argbs[i] >> 8) & 0xFF, red = (argbs[i] >> 16) & 0xFF, k = MathHelper.min(
                    MathHelper.min(255 - blue, 255 - green),
                    255 - red);
            // Pure black (all channels 0) gives k 255, so the else branch avoids dividing by 255 -
            // k = 0; otherwise integer division truncates each ink.
            if (k < 255)
                ColorValue.fromCmyk(255 * (255 - red - k) / (255 - k), 255 * (255 - green - k) / (255 - k),
                        255 * (255 - blue - k) / (255 - k), k).copyTo(result[i]);
            else
                ColorValue.fromCmyk(0x00, 0x00, 0x00, k).copyTo(result[i]);
        }

        return result;
    }

    /**
     * Same formula as the int overload, but the channels come from the Color2 getters and pass
     * through NumberUtil.clamp first.
     */
    public static ColorValue[] toCmyk(Color2[] colors) {
        ColorValue[] result = newColorValues(colors.length);
        for (int i = 0; i < colors.length; i++) {
            int blue = NumberUtil.clamp(colors[i].getB(), 6), green = NumberUtil.clamp(colors[i].getG(),
                    6), red = NumberUtil.clamp(colors[i].getR(), 6),
                    k = MathHelper.min(MathHelper.min(255 - blue, 255 - green), 255 - red);
            if (k < 255)
                ColorValue.fromCmyk(255 * (255 - red - k) / (255 - k), 255 * (255 - green - k) / (255 - k),
                        255 * (255 - blue - k) / (255 - k), k).copyTo(result[i]);
            else
                ColorValue.fromCmyk(0x00, 0x00, 0x00, k).copyTo(result[i]);
        }

        return result;
    }

    /**
     * Single-value form of the ARGB formula; it returns the new ColorValue instead of copying it
     * into an array slot.
     */
    public static ColorValue toCmyk(int argb) {
        int blue = argb & 0xFF, green = (argb >> 8) & 0xFF, red = (argb >> 16) & 0xFF, k = MathHelper.min(
                MathHelper.min(255 - blue, 255 - green),
                255 - red);
        if (k < 255)
            return ColorValue.fromCmyk(255 * (255 - red - k) / (255 - k), 255 * (255 - green - k) / (255 - k),
                    255 * (255 - blue - k) / (255 - k), k);
        else
            return ColorValue.fromCmyk(0x00, 0x00, 0x00, k);
    }

    /**
     * Inverse formula: each RGB channel is (255 - ink) * (255 - black) / 255, truncated; cyan 0,
     * magenta 127, yellow 255, black 0 gives red 255, green 128, blue 0, undoing the toCmyk
     * example.
     */
    public static Color2[] toRgb(ColorValue[] colors) {
        Color2[] result = newColors(colors.length);
        for (int i = 0; i < colors.length; i++)
            Color2.fromArgb((255 - NumberUtil.clamp(Byte.valueOf(colors[i].getCyan()), 6))
                            * (255 - NumberUtil.clamp(Byte.valueOf(colors[i].getBlack()), 6)) / 255,
                    (255 - NumberUtil.clamp(Byte.valueOf(colors[i].getMagenta()), 6))
                            * (255 - NumberUtil.clamp(Byte.valueOf(colors[i].getBlack()), 6)) / 255,
                    (255 - NumberUtil.clamp(Byte.valueOf(colors[i].getYellow()), 6))
                            * (255 - NumberUtil.clamp(Byte.valueOf(colors[i].getBlack()), 6)) / 255).copyTo(result[i]);
        return result;
    }

    /**
     * Same inverse formula packed into ints, with alpha fixed at 0xFF, red in bits 16-23, green in
     * bits 8-15 and blue in the low byte.
     */
    public static int[] toArgb(ColorValue[] colors) {
        int[] result = new int[colors.length];
        for (int i = 0; i < colors.length; i++)
            result[i] = 0xFF000000
                    | (((255 - NumberUtil.clamp(colors[i].getCyan(), 6)) * (255 - NumberUtil.clamp(colors[i].getBlack(), 6)) / 255) << 16)
                    | (((255 - NumberUtil.clamp(colors[i].getMagenta(), 6)) * (255 - NumberUtil.clamp(colors[i].getBlack(), 6)) / 255) << 8)
                    | ((255 - NumberUtil.clamp(colors[i].getYellow(), 6)) * (255 - NumberUtil.clamp(colors[i].getBlack(), 6)) / 255);
        return result;
    }

    /**
     * Single-value form of the inverse formula, returning the new Color2 directly.
     */
    public static Color2 toRgb(ColorValue color) {
        return Color2.fromArgb((255 - NumberUtil.clamp(Byte.valueOf(color.getCyan()), 6))
                        * (255 - NumberUtil.clamp(Byte.valueOf(color.getBlack()), 6)) / 255,
                (255 - NumberUtil.clamp(Byte.valueOf(color.getMagenta()), 6))
                        * (255 - NumberUtil.clamp(Byte.valueOf(color.getBlack()), 6)) / 255,
                (255 - NumberUtil.clamp(Byte.valueOf(color.getYellow()), 6))
                        * (255 - NumberUtil.clamp(Byte.valueOf(color.getBlack()), 6)) / 255);
    }

    /**
     * The four bytes of the packed value, from most to least significant, are scaled to 0..1 as
     * the transform input; its first three outputs are multiplied by 255, rounded and clamped to
     * give red, green and blue.
     */
    public static Color2 toRgbIcc(ColorValue color, ByteStream sourceProfile, ByteStream targetProfile) {
        ColorTransform transform = new ColorTransform(sourceProfile, targetProfile);
        double[] data = new double[3], inputArray = new double[4];
        long value = color.getPacked();
        inputArray[0] = (value >> 24 & 0xFF) / 255d;
        inputArray[1] = (value >> 16 & 0xFF) / 255d;
        inputArray[2] = (value >> 8 & 0xFF) / 255d;
        inputArray[3] = (value & 0xFF) / 255d;
        transform.transform(inputArray, data);
        return Color2.fromArgb(
                NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(data[0] * 255d), 14)), 6),
                NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(data[1] * 255d), 14)), 6),
                NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(data[2] * 255d), 14)), 6));
    }

    public static Color2[] toRgbIcc(ColorValue[] colors) {
        // Runs from the default CMYK profile to the default RGB profile.
        return toRgbIcc(colors, IccProfileHelper.getDefaultCmykProfile().getFormat(), IccProfileHelper.getDefaultRGBProfile().getFormat());
    }

    public static Color2 toRgbIcc(ColorValue color) {
        // Passes a copy of the color, with the same default profiles, to the overload that takes
        // profile streams.
        return toRgbIcc(color.copy(), IccProfileHelper.getDefaultCmykProfile().getFormat(),
                IccProfileHelper.getDefaultRGBProfile().getFormat());
    }

    /**
     * One transform and one pair of scratch arrays serve every element, so inputArray and data are
     * overwritten on each pass and each result is copied into a pre-created color.
     */
    public static Color2[] toRgbIcc(ColorValue[] colors, ByteStream sourceProfile, ByteStream targetProfile) {
        ColorTransform transform = new ColorTransform(sourceProfile, targetProfile);
        double[] data = new double[3], inputArray = new double[4];
        Color2[] result = newColors(colors.length);
        for (int i = 0; i < colors.length; i++) {
            long value = colors[i].getPacked();
            inputArray[0] = (value >> 24 & 0xFF) / 255d;
            inputArray[1] = (value >> 16 & 0xFF) / 255d;
            inputArray[2] = (value >> 8 & 0xFF) / 255d;
            inputArray[3] = (value & 0xFF) / 255d;
            transform.transform(inputArray, data);
            Color2.fromArgb(
                    NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(data[0] * 255d), 14)), 6),
                    NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(data[1] * 255d), 14)), 6),
                    NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(data[2] * 255d), 14)), 6)).copyTo(result[i]);
        }

        return result;
    }

    /**
     * Red, green and blue come from the ARGB int, with alpha dropped, and are scaled to 0..1; the
     * four transform outputs are multiplied by 255, rounded and clamped into cyan, magenta, yellow
     * and black. The transform and scratch arrays are shared across elements.
     */
    public static ColorValue[] toCmykIcc(Color2[] colors, ByteStream sourceProfile, ByteStream targetProfile) {
        ColorTransform transform = new ColorTransform(sourceProfile, targetProfile);
        double[] inputArray = new double[3], outputArray = new double[4];
        ColorValue[] result = newColorValues(colors.length);
        for (int i = 0; i < colors.length; i++) {
            int value = colors[i].toArgb();
            inputArray[0] = (value >> 16 & 0xFF) / 255d;
            inputArray[1] = (value >> 8 & 0xFF) / 255d;
            inputArray[2] = (value & 0xFF) / 255d;
            transform.transform(inputArray, outputArray);
            ColorValue.fromCmyk(
                    NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(255d * outputArray[0]), 14)), 6),
                    NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(255d * outputArray[1]), 14)), 6),
                    NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(255d * outputArray[2]), 14)), 6),
                    NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(255d * outputArray[3]), 14)), 6)).copyTo(result[i]);
        }

        return result;
    }

    public static ColorValue[] toCmykIcc(Color2[] colors) {
        // Runs from the default RGB profile to the default CMYK profile, the reverse of the
        // toRgbIcc defaults.
        return toCmykIcc(colors, IccProfileHelper.getDefaultRGBProfile().getFormat(), IccProfileHelper.getDefaultCmykProfile().getFormat());
    }

    public static ColorValue toCmykIcc(Color2 color) {
        // Passes a copy of the color, with the default profiles, to the overload that takes
        // profile streams.
        return toCmykIcc(color.copy(), IccProfileHelper.getDefaultRGBProfile().getFormat(),
                IccProfileHelper.getDefaultCmykProfile().getFormat());
    }

    /**
     * Single-color form of the profile conversion; it builds its own transform on each call.
     */
    public static ColorValue toCmykIcc(Color2 color, ByteStream sourceProfile, ByteStream targetProfile) {
        ColorTransform transform = new ColorTransform(sourceProfile, targetProfile);
        double[] inputArray = new double[3], outputArray = new double[4];
        int value = color.toArgb();
        inputArray[0] = (value >> 16 & 0xFF) / 255d;
        inputArray[1] = (value >> 8 & 0xFF) / 255d;
        inputArray[2] = (value & 0xFF) / 255d;
        transform.transform(inputArray, outputArray);
        return ColorValue.fromCmyk(
                NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(255d * outputArray[0]), 14)), 6),
                NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(255d * outputArray[1]), 14)), 6),
                NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(255d * outputArray[2]), 14)), 6),
                NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(255d * outputArray[3]), 14)), 6));
    }


    // The transform yields four channels (CMYK) unless its output has exactly three;
    // a three-channel result is treated as RGB and converted by formula.
    public static ColorValue toCmykIcc(int alpha, int red, int green, int blue, ColorTransform transform) {
        // The channel arguments are read as 0..255 and scaled to 0..1 before the transform.
        double[] inputArray = new double[3], outputArray = null;
        inputArray[0] = red / 255d;
        inputArray[1] = green / 255d;
        inputArray[2] = blue / 255d;
        boolean isCmyk = transform.getOutputChannelCount() != 3;
        // The output array matches the transform's channel count, so a fourth slot exists only
        // when it will be read.
        outputArray = isCmyk ? new double[4] : new double[3];
        transform.transform(inputArray, outputArray);
        int r = NumberUtil.clamp(NumberUtil.roundToByte(Double.valueOf(255d * outputArray[0]), 14), 6);
        int g = NumberUtil.clamp(NumberUtil.roundToByte(Double.valueOf(255d * outputArray[1]), 14), 6);
        int i = NumberUtil.clamp(NumberUtil.roundToByte(Double.valueOf(255d * outputArray[2]), 14), 6);
        // In the three-channel case the clamped values are repacked with alpha 0xFF and sent
        // through the integer toCmyk formula.
        return isCmyk ? ColorValue.fromCmyk(r, g, i,
                NumberUtil.clamp(Byte.valueOf(NumberUtil.roundToByte(Double.valueOf(255d * outputArray[3]), 14)), 6)) :
                ColorConverter.toCmyk(Color2.fromArgb(0xFF, r, g, i).toArgb());
    }

    /**
     * An array of length default (empty) CMYK values, filled in place by the conversions.
     */
    private static ColorValue[] newColorValues(int length) {
        ColorValue[] result = new ColorValue[length];
        for (int i = 0; i < length; i++) {
            result[i] = new ColorValue();
        }
        return result;
    }

    /**
     * Pre-creates default Color2 objects so the conversion loops can copyTo each slot.
     */
    private static Color2[] newColors(int length) {
        Color2[] result = new Color2[length];
        for (int i = 0; i < length; i++) {
            result[i] = new Color2();
        }
        return result;
    }
}
