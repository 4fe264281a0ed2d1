/*
 * Converts colors between packed ARGB ints and packed CMYK ints, whose bytes hold cyan, magenta,
 * yellow and black from the top byte down. There are two routes. Plain integer arithmetic
 * (toCmyk*, toColor*, toMultipliedArray) ignores input alpha and sets output alpha to 255. The
 * profile-based *WithSpaces methods build a ColorTransform between two ICC profile streams and
 * pass normalized channel values through it. The *Default methods use the SWOP profile for CMYK
 * and sRGB for RGB, and the array and byte variants repeat the single-value steps for each
 * element.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.colormanagement.ColorTransform;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ColorConverter2
{

    /**
     * Each extractor shifts the wanted byte to the bottom and masks it, so the result stays in
     * 0..255 even when the sign bit is set; 0x80FF4020 gives alpha 128, red 255, green 64 and blue
     * 32.
     */
    public static int alpha(int argb)
    {
        return ((argb >> 24) & 255);
    }


    public static int red(int argb)
    {
        return ((argb >> 16) & 255);
    }


    public static int green(int argb)
    {
        return ((argb >> 8) & 255);
    }


    public static int blue(int argb)
    {
        return (argb & 255);
    }


    /**
     * Each argument must fit in 0..255 or checkChannel throws, naming that argument; packing (10,
     * 20, 30, 40) gives 0x0A141E28.
     */
    public static int packCmyk(int cyan, int magenta, int yellow, int black)
    {
        ColorConverter2.checkChannel(cyan, "cyan");
        ColorConverter2.checkChannel(magenta, "magenta");
        ColorConverter2.checkChannel(yellow, "yellow");
        ColorConverter2.checkChannel(black, "black");
        return (cyan << 24) | (magenta << 16) | (yellow << 8) | black;
    }

    private static void checkChannel(int value, String name)
    {
        // Masking with 255 leaves the value unchanged only when it already lies in 0..255, so
        // negative values and values of 256 or more are rejected.
        if ((value & 255) != value)
        {
            throw new ArgumentOutOfRangeException(name);
        }
    }

    /**
     * Applies toCmyk's arithmetic to each element; the result has the input's length, and an empty
     * input gives an empty array.
     */
    public static int[] toCmykArray(int[] argbs)
    {
        int[] result = new int[argbs.length];
        int blue, green, red, black, range;
        for (int i = 0; i < argbs.length; i++)
        {
            blue = argbs[i] & 255;
            green = (argbs[i] >> 8) & 255;
            red = (argbs[i] >> 16) & 255;
            // Black is 255 minus the largest of red, green and blue, so range below equals that
            // largest channel.
            black = MathHelper.min(MathHelper.min(255 - blue, 255 - green), 255 - red);
            // When red, green and blue are all 0, black is 255 and range would be 0; this branch
            // skips the division and leaves cyan, magenta and yellow at 0.
            if (black < 255)
            {
                range = 255 - black;
                // Each channel is scaled against the largest one and inverted with integer
                // division: red 200, green 100, blue 50 gives black 55, range 200, cyan 0, magenta
                // 127, yellow 191, packed as 0x007FBF37.
                result[i] = (255 * (range - red) / range) << 24 | (255 * (range - green) / range) << 16 |
                        (255 * (range - blue) / range) << 8 | black;
            }
            else
            {
                result[i] = black;
            }
        }
        return result;
    }

    /**
     * Writes four bytes per pixel, in cyan, magenta, yellow, black order, for pixels from index up
     * to index + count, clipped to the array end; values above 127 show as negative Java bytes.
     */
    public static byte[] toCmykBytes(int[] argbs, int index, int count)
    {
        int end = MathHelper.min(index + count, argbs.length);
        byte[] bytes = new byte[(end - index) * 4];
        int blue, green, red, black, j = 0, range;
        for (int i = index; i < end; i++)
        {
            blue = argbs[i] & 255;
            green = (argbs[i] >> 8) & 255;
            red = (argbs[i] >> 16) & 255;
            black = MathHelper.min(MathHelper.min(255 - blue, 255 - green), 255 - red);
            if (black < 255)
            {
                range = 255 - black;
                bytes[j++] = (byte) (255 * (range - red) / range);
                bytes[j++] = (byte) (255 * (range - green) / range);
                bytes[j++] = (byte) (255 * (range - blue) / range);
                bytes[j++] = (byte) black;
            }
            else
            {
                bytes[j++] = 0;
                bytes[j++] = 0;
                bytes[j++] = 0;
                bytes[j++] = (byte) black;
            }
        }
        return bytes;
    }

    /**
     * Alpha bits are never read, so a transparent and an opaque color with the same RGB give the
     * same CMYK value.
     */
    public static int toCmyk(int argb)
    {
        int blue = argb & 255;
        int green = (argb >> 8) & 255;
        int red = (argb >> 16) & 255;

        int black = MathHelper.min(MathHelper.min(255 - blue, 255 - green), 255 - red);
        if (black < 255)
        {
            int range = 255 - black;
            return (255 * (range - red) / range) << 24 | (255 * (range - green) / range) << 16 |
                    (255 * (range - blue) / range) << 8 | black;
        }
        return black;
    }

    /**
     * Converts through the color's packed ARGB value.
     */
    public static int toCmykFromColor(Color2 color)
    {
        return toCmyk(color.getArgb());
    }

    /**
     * Repeats toCmyk's arithmetic inline for each color; a null element throws a
     * NullPointerException at getArgb.
     */
    public static int[] toCmykArrayFromColors(Color2[] colors)
    {
        int[] result = new int[colors.length];
        int blue, green, red, black, argb, range;
        for (int i = 0; i < colors.length; i++)
        {
            argb = colors[i].getArgb();
            blue = argb & 255;
            green = (argb >> 8) & 255;
            red = (argb >> 16) & 255;

            black = MathHelper.min(MathHelper.min(255 - blue, 255 - green), 255 - red);
            if (black < 255)
            {
                range = 255 - black;
                result[i] = (255 * (range - red) / range) << 24 | (255 * (range - green) / range) << 16 |
                        (255 * (range - blue) / range) << 8 | black;
            }
            else
            {
                result[i] = black;
            }
        }
        return result;
    }

    /**
     * Reverses the packing: each output channel is (255 - ink) * (255 - black) / 255, and alpha is
     * fixed at 255.
     */
    public static Color2[] toColorArray(int[] argbs)
    {
        Color2[] result = (Color2[]) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.getArrayType(Color2.class), argbs.length));
        int cyan, magenta, yellow, black;
        for (int i = 0; i < argbs.length; i++)
        {
            int argb = argbs[i];
            cyan = (argb >> 24) & 255;
            magenta = (argb >> 16) & 255;
            yellow = (argb >> 8) & 255;
            black = argb & 255;
            // Cyan 0, magenta 127, yellow 191, black 55 gives red 255*200/255 = 200, green
            // 128*200/255 = 100 and blue 64*200/255 = 50, which is the RGB input of the toCmyk
            // example.
            Color2.fromArgb(255 << 24 | ((255 - cyan) * (255 - black) / 255) << 16 |
                    ((255 - magenta) * (255 - black) / 255) << 8 | ((255 - yellow) * (255 - black) / 255)).copyTo(result[i]);
        }
        return result;
    }

    /**
     * Same formula as toColorArray for one value; black 255 makes every factor (255 - black) zero,
     * so the result is opaque black whatever the other inks are.
     */
    public static Color2 toColor(int argb)
    {
        int cyan = (argb >> 24) & 255;
        int magenta = (argb >> 16) & 255;
        int yellow = (argb >> 8) & 255;
        int black = argb & 255;
        return Color2.fromArgb(
                255 << 24 | ((255 - cyan) * (255 - black) / 255) << 16 |
                        ((255 - magenta) * (255 - black) / 255) << 8 | ((255 - yellow) * (255 - black) / 255));
    }

    /**
     * Same arithmetic as toColorArray, but the results stay packed ARGB ints instead of becoming
     * Color2 objects.
     */
    public static int[] toMultipliedArray(int[] ints)
    {
        int[] result = new int[ints.length];
        int cyan, magenta, yellow, black;
        for (int i = 0; i < ints.length; i++)
        {
            int argb = ints[i];
            cyan = (argb >> 24) & 255;
            magenta = (argb >> 16) & 255;
            yellow = (argb >> 8) & 255;
            black = argb & 255;
            result[i] = 255 << 24 | ((255 - cyan) * (255 - black) / 255) << 16 |
                    ((255 - magenta) * (255 - black) / 255) << 8 | ((255 - yellow) * (255 - black) / 255);

        }
        return result;
    }

    /**
     * Treats the ints as CMYK in the SWOP profile and converts them to the sRGB profile.
     */
    public static Color2[] toDefaultColors(int[] ints)
    {
        return toColorsWithSpaces(ints, IccProfiles.createSwopProfile().getNode(), IccProfiles.createSrgbProfile().getNode());
    }

    public static Color2[] toColorsWithSpaces(int[] ints, ByteStream from, ByteStream to)
    {
        // One transform serves every element, and the input and output buffers are reused on each
        // pass, so every output slot is overwritten for each pixel.
        ColorTransform colorTransform = new ColorTransform(from, to);
        double[] output = new double[3];
        double[] input = new double[4];
        Color2[] result = (Color2[]) SystemArray.unwrap(SystemArray.createInstance(NumberUtil.getArrayType(Color2.class), ints.length));
        for (int i = 0; i < ints.length; i++)
        {
            int argb = ints[i];
            // Each ink byte is normalized to 0..1 before the transform, so 255 becomes 1.0 and 51
            // becomes 0.2.
            input[0] = (argb >> 24) & 255;
            input[0] = input[0] / 255d;
            input[1] = (argb >> 16) & 255;
            input[1] = input[1] / 255d;
            input[2] = (argb >> 8) & 255;
            input[2] = input[2] / 255d;
            input[3] = argb & 255;
            input[3] = input[3] / 255d;
            colorTransform.transform(input, output);
            // The three outputs are scaled back by 255 and rounded through roundToByte. Each is
            // masked to one byte, then packed as red, green and blue under alpha 255.
            Color2.fromArgb(255 << 24 | (((NumberUtil.roundToByte(Double.valueOf(output[0] * 255d), 14) & 0xff)) << 16) |
                    ((NumberUtil.roundToByte(Double.valueOf(output[1] * 255d), 14) & 0xff) << 8) | (NumberUtil.roundToByte(Double.valueOf(output[2] * 255d), 14) & 0xff)).copyTo(result[i]);

        }
        return result;
    }

    /**
     * Builds a new ColorTransform for a single value, so converting many values one at a time
     * repeats that setup; the array form builds it once.
     */
    public static Color2 toColorWithSpaces(int argb, ByteStream from, ByteStream to)
    {
        ColorTransform colorTransform = new ColorTransform(from, to);
        double[] output = new double[3];
        double[] input = new double[4];

        input[0] = (argb >> 24) & 255;
        input[0] = input[0] / 255d;
        input[1] = (argb >> 16) & 255;
        input[1] = input[1] / 255d;
        input[2] = (argb >> 8) & 255;
        input[2] = input[2] / 255d;
        input[3] = argb & 255;
        input[3] = input[3] / 255d;
        colorTransform.transform(input, output);
        return Color2.fromArgb(255 << 24 | (((NumberUtil.roundToByte(Double.valueOf(output[0] * 255d), 14) & 0xff)) << 16) |
                ((NumberUtil.roundToByte(Double.valueOf(output[1] * 255d), 14) & 0xff) << 8) | (NumberUtil.roundToByte(Double.valueOf(output[2] * 255d), 14) & 0xff));
    }

    /**
     * Works in the reverse direction. It reads red, green and blue of each color and drops alpha,
     * normalizes them to 0..1, and packs the four transform outputs like packCmyk, with the first
     * output in the top byte.
     */
    public static int[] toIntsWithSpaces(Color2[] colors, ByteStream from, ByteStream to)
    {
        ColorTransform colorTransform = new ColorTransform(from, to);
        double[] input = new double[3];
        double[] output = new double[4];
        int[] result = new int[colors.length];
        for (int i = 0; i < colors.length; i++)
        {
            int argb = colors[i].getArgb();
            input[0] = (argb >> 16) & 255;
            input[0] = input[0] / 255d;
            input[1] = (argb >> 8) & 255;
            input[1] = input[1] / 255d;
            input[2] = argb & 255;
            input[2] = input[2] / 255d;
            colorTransform.transform(input, output);
            result[i] = ((NumberUtil.roundToByte(Double.valueOf(output[0] * 255d), 14) & 255) << 24) |
                    ((NumberUtil.roundToByte(Double.valueOf(output[1] * 255d), 14) & 255) << 16) |
                    ((NumberUtil.roundToByte(Double.valueOf(output[2] * 255d), 14) & 255) << 8) |
                    (NumberUtil.roundToByte(Double.valueOf(output[3] * 255d), 14) & 255);
        }
        return result;
    }

    /**
     * Byte-array form of the RGB-to-CMYK route over ints from index up to index + count, clipped
     * to the array end. The top byte of each input int is never read, and each pixel yields four
     * bytes in transform output order.
     */
    public static byte[] toBytesWithSpaces(int[] ints, int index, int count, ByteStream from, ByteStream to)
    {
        ColorTransform colorTransform = new ColorTransform(from, to);
        double[] input = new double[3];
        double[] output = new double[4];
        int end = MathHelper.min(index + count, ints.length);
        byte[] bytes = new byte[(end - index) * 4];
        int j = 0;
        for (int i = index; i < end; i++)
        {
            input[0] = (ints[i] >> 16) & 255;
            input[0] = input[0] / 255d;
            input[1] = (ints[i] >> 8) & 255;
            input[1] = input[1] / 255d;
            input[2] = ints[i] & 255;
            input[2] = input[2] / 255d;
            colorTransform.transform(input, output);
            bytes[j++] = (byte) (NumberUtil.roundToByte(Double.valueOf(output[0] * 255d), 14) & 255);
            bytes[j++] = (byte) (NumberUtil.roundToByte(Double.valueOf(output[1] * 255d), 14) & 255);
            bytes[j++] = (byte) (NumberUtil.roundToByte(Double.valueOf(output[2] * 255d), 14) & 255);
            bytes[j++] = (byte) (NumberUtil.roundToByte(Double.valueOf(output[3] * 255d), 14) & 255);
        }
        return bytes;
    }

    /**
     * Converts a whole array from sRGB to SWOP using the profile-based route.
     */
    public static int[] toIntsDefault(Color2[] colors)
    {
        return toIntsWithSpaces(colors, IccProfiles.createSrgbProfile().getNode(), IccProfiles.createSwopProfile().getNode());
    }

    /**
     * Single-color form of toIntsDefault, converting from sRGB to SWOP.
     */
    public static int toIntDefault(Color2 color)
    {
        return toIntWithSpaces(color.copy(), IccProfiles.createSrgbProfile().getNode(), IccProfiles.createSwopProfile().getNode());
    }

    public static int toIntWithSpaces(Color2 color, ByteStream from, ByteStream to)
    {
        ColorTransform colorTransform = new ColorTransform(from, to);

        double[] input = new double[3];
        double[] output = new double[4];
        int argb = color.getArgb();

        input[0] = (argb >> 16) & 255;
        input[0] = input[0] / 255d;
        input[1] = (argb >> 8) & 255;
        input[1] = input[1] / 255d;
        input[2] = argb & 255;
        input[2] = input[2] / 255d;
        colorTransform.transform(input, output);
        return ((NumberUtil.roundToByte(Double.valueOf(output[0] * 255d), 14) & 255) << 24) |
                ((NumberUtil.roundToByte(Double.valueOf(output[1] * 255d), 14) & 255) << 16) |
                ((NumberUtil.roundToByte(Double.valueOf(output[2] * 255d), 14) & 255) << 8) |
                (NumberUtil.roundToByte(Double.valueOf(output[3] * 255d), 14) & 255);
    }

    /**
     * Single-value form of toDefaultColors, converting SWOP CMYK to sRGB.
     */
    public static Color2 toDefaultColor(int argb)
    {
        return toColorWithSpaces(argb, IccProfiles.createSwopProfile().getNode(), IccProfiles.createSrgbProfile().getNode());
    }

}
