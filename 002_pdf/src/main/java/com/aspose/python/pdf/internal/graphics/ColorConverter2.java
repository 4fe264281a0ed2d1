/*
 * Converts colors between packed 32-bit CMYK ints (cyan in the top byte, black in the low byte)
 * and ARGB, either by plain integer formulas or through ICC profiles with ColorTransform. The ICC
 * paths scale each 8-bit channel to 0..1, call transformDoubles, then multiply by 255 and narrow
 * with TypeChecks.toByte. Overloads without streams read the default CMYK and RGB profiles from
 * ColorProfiles, while stream overloads wrap the caller's streams with ByteStream.fromJava and
 * pass them on in the order given. No state is kept between calls: each ICC call builds its own
 * ColorTransform.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.brushes.Color2;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.colormanagement.ColorTransform;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.io.InputStream;

public final class ColorConverter2 {

    /**
     * Private constructor, since every member is static.
     */
    private ColorConverter2() {}

    /**
     * Each getter shifts its channel down and masks one byte, so value 0x10203040 gives C=0x10,
     * M=0x20, Y=0x30, K=0x40.
     */
    public static int getC(int value) { return (value >> 24) & 0xFF; }
    public static int getM(int value) { return (value >> 16) & 0xFF; }
    public static int getY(int value) { return (value >> 8) & 0xFF; }
    public static int getK(int value) { return value & 0xFF; }

    /**
     * Packs after checking all four channels. A cyan of 0x80 or more sets the sign bit, which is
     * harmless because the getters mask after shifting; for example (0x80, 0, 0, 0xFF) gives
     * 0x800000FF.
     */
    public static int fromComponents(int c, int m, int y, int k) {
        checkComponentRange(c, "cyan");
        checkComponentRange(m, "magenta");
        checkComponentRange(y, "yellow");
        checkComponentRange(k, "black");
        return (c << 24) | (m << 16) | (y << 8) | k;
    }

    /**
     * A value passes only if masking to one byte leaves it unchanged, so negatives and anything
     * above 255 fail; 256 & 0xff is 0, for example. The exception carries the channel name.
     */
    private static void checkComponentRange(int component, String name) {
        if ((component & 0xff) != component) {
            throw new ArgumentOutOfRangeException(name);
        }
    }

    /**
     * Reads the low three bytes as blue, green and red, ignoring alpha. Black is 255 minus the
     * largest channel, and each of C, M and Y is 255*(max - channel)/max. For RGB (200,100,50):
     * black=55, scale=200, C=0, M=25500/200=127, Y=38250/200=191, all by integer division.
     */
    public static int[] toCmyk(int[] values) {
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            int b = values[i] & 0xff;
            int g = (values[i] >> 8) & 0xff;
            int r = (values[i] >> 16) & 0xff;
            int black = MathUtils.min(MathUtils.min(255 - b, 255 - g), 255 - r);
            // Black reaches 255 only for pure black (r=g=b=0), where scale would be zero and the
            // division would throw. That case stores black alone, giving 0x000000FF with C, M and
            // Y zero.
            if (black < 255) {
                int scale = 255 - black;
                int cyan = 255 * (scale - r) / scale;
                int magenta = 255 * (scale - g) / scale;
                int yellow = 255 * (scale - b) / scale;
                result[i] = (cyan << 24) | (magenta << 16) | (yellow << 8) | black;
            } else {
                result[i] = black;
            }
        }
        return result;
    }

    /**
     * Same formula as toCmyk, but it writes four bytes per pixel in C, M, Y, K order for the slice
     * starting at start. The end is clamped to the array length, so a length that runs past the
     * array shortens the output.
     */
    public static byte[] toCmykBytes(int[] array, int start, int length) {
        int end = MathUtils.min(start + length, array.length);
        byte[] result = new byte[(end - start) * 4];
        int pos = 0;
        for (int i = start; i < end; i++) {
            int b = array[i] & 0xff;
            int g = (array[i] >> 8) & 0xff;
            int r = (array[i] >> 16) & 0xff;
            int black = MathUtils.min(MathUtils.min(255 - b, 255 - g), 255 - r);
            if (black < 255) {
                int scale = 255 - black;
                // Casting to byte keeps the low eight bits, so values above 127 are stored as
                // negative bytes with the same bit pattern.
                result[pos++] = (byte)(255 * (scale - r) / scale);
                result[pos++] = (byte)(255 * (scale - g) / scale);
                result[pos++] = (byte)(255 * (scale - b) / scale);
                result[pos++] = (byte)black;
            } else {
                result[pos++] = 0;
                result[pos++] = 0;
                result[pos++] = 0;
                result[pos++] = (byte)black;
            }
        }
        return result;
    }

    /**
     * Single-value form of the array conversion, including the pure-black guard.
     */
    public static int toCmyk(int value) {
        int b = value & 0xff;
        int g = (value >> 8) & 0xff;
        int r = (value >> 16) & 0xff;
        int black = MathUtils.min(MathUtils.min(255 - b, 255 - g), 255 - r);
        if (black < 255) {
            int scale = 255 - black;
            int cyan = 255 * (scale - r) / scale;
            int magenta = 255 * (scale - g) / scale;
            int yellow = 255 * (scale - b) / scale;
            return (cyan << 24) | (magenta << 16) | (yellow << 8) | black;
        }
        return black;
    }

    /**
     * Goes through toArgb, so the color's alpha is dropped.
     */
    public static int toCmyk(Color2 color) {
        return toCmyk(color.toArgb());
    }

    /**
     * Inlines the per-pixel formula on each color's toArgb value.
     */
    public static int[] toCmyk(Color2[] colors) {
        int[] result = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            int argb = colors[i].toArgb();
            int b = argb & 0xff;
            int g = (argb >> 8) & 0xff;
            int r = (argb >> 16) & 0xff;
            int black = MathUtils.min(MathUtils.min(255 - b, 255 - g), 255 - r);
            if (black < 255) {
                int scale = 255 - black;
                int cyan = 255 * (scale - r) / scale;
                int magenta = 255 * (scale - g) / scale;
                int yellow = 255 * (scale - b) / scale;
                result[i] = (cyan << 24) | (magenta << 16) | (yellow << 8) | black;
            } else {
                result[i] = black;
            }
        }
        return result;
    }

    /**
     * Inverse of the formula: each RGB channel is (255 - ink)*(255 - K)/255, and alpha is forced
     * to 255. For C=0, M=127, Y=191, K=55: r=255*200/255=200, g=128*200/255=100, b=64*200/255=50,
     * which round-trips the toCmyk example exactly.
     */
    public static Color2[] toArgb(int[] array) {
        Color2[] colors = new Color2[array.length];
        for (int i = 0; i < array.length; i++) {
            int c = (array[i] >> 24) & 0xff;
            int m = (array[i] >> 16) & 0xff;
            int y = (array[i] >> 8) & 0xff;
            int k = array[i] & 0xff;
            int r = (255 - c) * (255 - k) / 255;
            int g = (255 - m) * (255 - k) / 255;
            int b = (255 - y) * (255 - k) / 255;
            colors[i] = Color2.fromArgb((255 << 24) | (r << 16) | (g << 8) | b);
        }
        return colors;
    }

    public static Color2 toArgb(int value) {
        int c = (value >> 24) & 0xff;
        int m = (value >> 16) & 0xff;
        int y = (value >> 8) & 0xff;
        int k = value & 0xff;
        int r = (255 - c) * (255 - k) / 255;
        int g = (255 - m) * (255 - k) / 255;
        int b = (255 - y) * (255 - k) / 255;
        return Color2.fromArgb((255 << 24) | (r << 16) | (g << 8) | b);
    }

    /**
     * Same arithmetic as toArgb, but it returns packed opaque ARGB ints instead of Color2 objects.
     */
    public static int[] toArgb32(int[] array) {
        int[] result = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            int c = (array[i] >> 24) & 0xff;
            int m = (array[i] >> 16) & 0xff;
            int y = (array[i] >> 8) & 0xff;
            int k = array[i] & 0xff;
            int r = (255 - c) * (255 - k) / 255;
            int g = (255 - m) * (255 - k) / 255;
            int b = (255 - y) * (255 - k) / 255;
            result[i] = (255 << 24) | (r << 16) | (g << 8) | b;
        }
        return result;
    }

    /**
     * Uses the default CMYK profile as source and the default RGB profile as destination.
     */
    public static Color2[] toArgbIcc(int[] values) {
        ByteStream srcProfile = ColorProfiles.getDefaultCmyk().getStream();
        ByteStream dstProfile = ColorProfiles.getDefaultRgb().getStream();
        return toArgbIccArray(values, srcProfile, dstProfile);
    }

    public static Color2[] toArgbIcc(int[] values, InputStream src, InputStream dst) {
        return toArgbIccArray(values, ByteStream.fromJava(src), ByteStream.fromJava(dst));
    }

    /**
     * One transform serves the whole array, and the cmyk and rgb buffers are reused for each
     * element; transformDoubles writes its result into rgb before it is read. Masking the byte
     * from TypeChecks.toByte with 0xff brings it back to 0..255 before packing with alpha 255.
     */
    static Color2[] toArgbIccArray(int[] values, ByteStream srcProfile, ByteStream dstProfile) {
        ColorTransform transform = new ColorTransform(srcProfile, dstProfile);
        double[] rgb = new double[3];
        double[] cmyk = new double[4];
        Color2[] colors = new Color2[values.length];
        for (int i = 0; i < values.length; i++) {
            cmyk[0] = ((double)((values[i] >> 24) & 0xff)) / 255;
            cmyk[1] = ((double)((values[i] >> 16) & 0xff)) / 255;
            cmyk[2] = ((double)((values[i] >> 8) & 0xff)) / 255;
            cmyk[3] = ((double)(values[i] & 0xff)) / 255;
            transform.transformDoubles(cmyk, rgb);
            int r = TypeChecks.toByte(rgb[0] * 255) & 0xff;
            int g = TypeChecks.toByte(rgb[1] * 255) & 0xff;
            int b = TypeChecks.toByte(rgb[2] * 255) & 0xff;
            colors[i] = Color2.fromArgb((255 << 24) | (r << 16) | (g << 8) | b);
        }
        return colors;
    }

    /**
     * Single-value form with the default CMYK-to-RGB profile pair.
     */
    public static Color2 toArgbIcc(int value) {
        ByteStream srcProfile = ColorProfiles.getDefaultCmyk().getStream();
        ByteStream dstProfile = ColorProfiles.getDefaultRgb().getStream();
        return toArgbIccValue(value, srcProfile, dstProfile);
    }

    public static Color2 toArgbIcc(int value, InputStream src, InputStream dst) {
        return toArgbIccValue(value, ByteStream.fromJava(src), ByteStream.fromJava(dst));
    }

    /**
     * Same per-element steps as toArgbIccArray, with a fresh transform for the one value.
     */
    static Color2 toArgbIccValue(int value, ByteStream srcProfile, ByteStream dstProfile) {
        ColorTransform transform = new ColorTransform(srcProfile, dstProfile);
        double[] rgb = new double[3];
        double[] cmyk = new double[4];
        cmyk[0] = ((double)((value >> 24) & 0xff)) / 255;
        cmyk[1] = ((double)((value >> 16) & 0xff)) / 255;
        cmyk[2] = ((double)((value >> 8) & 0xff)) / 255;
        cmyk[3] = ((double)(value & 0xff)) / 255;
        transform.transformDoubles(cmyk, rgb);
        int r = TypeChecks.toByte(rgb[0] * 255) & 0xff;
        int g = TypeChecks.toByte(rgb[1] * 255) & 0xff;
        int b = TypeChecks.toByte(rgb[2] * 255) & 0xff;
        return Color2.fromArgb((255 << 24) | (r << 16) | (g << 8) | b);
    }

    /**
     * The direction comes from the caller's streams: src is used as the transform's source profile
     * and dst as its destination.
     */
    public static int[] toCmykIcc(Color2[] values, InputStream src, InputStream dst) {
        return toCmykIccArray(values, ByteStream.fromJava(src), ByteStream.fromJava(dst));
    }

    /**
     * Reads red, green and blue from each color's ARGB value, ignoring alpha, and packs the four
     * transformed channels as C, M, Y, K from high byte to low.
     */
    static int[] toCmykIccArray(Color2[] values, ByteStream srcProfile, ByteStream dstProfile) {
        ColorTransform transform = new ColorTransform(srcProfile, dstProfile);
        double[] rgb = new double[3];
        double[] cmyk = new double[4];
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            int argb = values[i].toArgb();
            rgb[0] = ((double)((argb >> 16) & 0xff)) / 255;
            rgb[1] = ((double)((argb >> 8) & 0xff)) / 255;
            rgb[2] = ((double)(argb & 0xff)) / 255;
            transform.transformDoubles(rgb, cmyk);
            int c = TypeChecks.toByte(cmyk[0] * 255) & 0xff;
            int m = TypeChecks.toByte(cmyk[1] * 255) & 0xff;
            int y = TypeChecks.toByte(cmyk[2] * 255) & 0xff;
            int k = TypeChecks.toByte(cmyk[3] * 255) & 0xff;
            result[i] = (c << 24) | (m << 16) | (y << 8) | k;
        }
        return result;
    }

    public static byte[] toCmykIccBytes(int[] array, int start, int length, InputStream src, InputStream dst) {
        return toCmykIccBytesCore(array, start, length, ByteStream.fromJava(src), ByteStream.fromJava(dst));
    }

    /**
     * Reads bytes 16, 8 and 0 of each int as R, G and B, and clamps the slice end to the array
     * length as toCmykBytes does. The bytes from TypeChecks.toByte are stored as they are, four
     * per pixel, without masking, since the result is a byte array.
     */
    public static byte[] toCmykIccBytesCore(int[] array, int start, int length, ByteStream srcProfile, ByteStream dstProfile) {
        ColorTransform transform = new ColorTransform(srcProfile, dstProfile);
        double[] rgb = new double[3];
        double[] cmyk = new double[4];
        int end = MathUtils.min(start + length, array.length);
        byte[] result = new byte[(end - start) * 4];
        int pos = 0;
        for (int i = start; i < end; i++) {
            rgb[0] = ((double)((array[i] >> 16) & 0xff)) / 255;
            rgb[1] = ((double)((array[i] >> 8) & 0xff)) / 255;
            rgb[2] = ((double)(array[i] & 0xff)) / 255;
            transform.transformDoubles(rgb, cmyk);
            result[pos++] = TypeChecks.toByte(cmyk[0] * 255);
            result[pos++] = TypeChecks.toByte(cmyk[1] * 255);
            result[pos++] = TypeChecks.toByte(cmyk[2] * 255);
            result[pos++] = TypeChecks.toByte(cmyk[3] * 255);
        }
        return result;
    }

    /**
     * Defaults run the other way from toArgbIcc: the RGB profile is the source and the CMYK
     * profile the destination.
     */
    public static int[] toCmykIcc(Color2[] values) {
        ByteStream srcProfile = ColorProfiles.getDefaultRgb().getStream();
        ByteStream dstProfile = ColorProfiles.getDefaultCmyk().getStream();
        return toCmykIccArray(values, srcProfile, dstProfile);
    }

    /**
     * Single-color form with the default RGB-to-CMYK profile pair.
     */
    public static int toCmykIcc(Color2 value) {
        ByteStream srcProfile = ColorProfiles.getDefaultRgb().getStream();
        ByteStream dstProfile = ColorProfiles.getDefaultCmyk().getStream();
        return toCmykIccValue(value, srcProfile, dstProfile);
    }

    public static int toCmykIcc(Color2 value, InputStream src, InputStream dst) {
        return toCmykIccValue(value, ByteStream.fromJava(src), ByteStream.fromJava(dst));
    }

    /**
     * Single-value form of toCmykIccArray, with its own transform and buffers.
     */
    static int toCmykIccValue(Color2 value, ByteStream srcProfile, ByteStream dstProfile) {
        ColorTransform transform = new ColorTransform(srcProfile, dstProfile);
        double[] rgb = new double[3];
        double[] cmyk = new double[4];
        int argb = value.toArgb();
        rgb[0] = ((double)((argb >> 16) & 0xff)) / 255;
        rgb[1] = ((double)((argb >> 8) & 0xff)) / 255;
        rgb[2] = ((double)(argb & 0xff)) / 255;
        transform.transformDoubles(rgb, cmyk);
        int c = TypeChecks.toByte(cmyk[0] * 255) & 0xff;
        int m = TypeChecks.toByte(cmyk[1] * 255) & 0xff;
        int y = TypeChecks.toByte(cmyk[2] * 255) & 0xff;
        int k = TypeChecks.toByte(cmyk[3] * 255) & 0xff;
        return (c << 24) | (m << 16) | (y << 8) | k;
    }

}
