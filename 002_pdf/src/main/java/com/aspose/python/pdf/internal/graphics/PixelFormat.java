package com.aspose.python.pdf.internal.graphics;

import java.util.Arrays;

/**
 * The layout of a pixel's data: the bits of each channel in order, the kind of color they hold
 * (getPixelFormat, the ColorType2 numbering: 0 grayscale, 1 BGR (the RgbNN formats, stored blue
 * first), 2 RGB, 3 YCbCr, 4 CMYK, 5 YCCK; then 6 CIE Lab, 7 floating point) and
 * whether the pixel is an index into a palette. Two formats are equal when their captions, kinds
 * and channel bits are.
 */
public final class PixelFormat {
    private static final int GRAYSCALE = 0;
    private static final int BGR = 1;
    private static final int RGB = 2;
    private static final int YCBCR = 3;
    private static final int CMYK = 4;
    private static final int YCCK = 5;
    private static final int CIELAB = 6;
    private static final int FLOAT = 7;

    private final int[] channelBits;
    private final int bitsPerPixel;
    private final int pixelFormat;
    private final String caption;
    private final boolean indexed;

    private PixelFormat(int[] channelBits, int pixelFormat, String caption, boolean indexed) {
        this.channelBits = channelBits.clone();
        int bits = 0;
        for (int b : channelBits) {
            bits += b;
        }
        this.bitsPerPixel = bits;
        this.pixelFormat = pixelFormat;
        this.caption = caption;
        this.indexed = indexed;
    }

    /**
     * A format of the given channel bits and kind; the caption "Indexed" makes it a palette index.
     */
    public static PixelFormat create(int[] channelBits, int pixelFormat, String caption) {
        return new PixelFormat(channelBits, pixelFormat, caption, "Indexed".equals(caption));
    }

    public static PixelFormat fromChannelBits(int[] channelBits, int pixelFormat, String caption) {
        return create(channelBits, pixelFormat, caption);
    }

    private static int[] same(int count, int bits) {
        int[] result = new int[count];
        Arrays.fill(result, bits);
        return result;
    }

    public static PixelFormat getRgb24Bpp() {
        return new PixelFormat(same(3, 8), BGR, "Rgb24Bpp", false);
    }

    /**
     * 24-bit RGB in the byte order PNG stores.
     */
    public static PixelFormat getRgb24BppPng() {
        return new PixelFormat(same(3, 8), RGB, "Rgb24BppPng", false);
    }

    /**
     * 32-bit RGB with an alpha channel.
     */
    public static PixelFormat getRgb32Bpp() {
        return new PixelFormat(same(4, 8), BGR, "Rgb32Bpp", false);
    }

    /**
     * 32-bit RGBA: red, green, blue, then alpha.
     */
    public static PixelFormat getRgba32Bpp() {
        return new PixelFormat(same(4, 8), RGB, "Rgba32Bpp", false);
    }

    /**
     * Five bits for each of red, green and blue, and one unused bit.
     */
    public static PixelFormat getRgb16Bpp555() {
        return new PixelFormat(new int[] { 5, 5, 5, 1 }, BGR, "Rgb16Bpp555", false);
    }

    public static PixelFormat getRgb16Bpp565() {
        return new PixelFormat(new int[] { 5, 6, 5 }, BGR, "Rgb16Bpp565", false);
    }

    public static PixelFormat getRgb(int bitsPerChannel) {
        return new PixelFormat(same(3, bitsPerChannel), RGB, "Rgb", false);
    }

    public static PixelFormat getRgb(int red, int green, int blue) {
        return new PixelFormat(new int[] { red, green, blue }, RGB, "Rgb", false);
    }

    public static PixelFormat getRgba(int bitsPerChannel) {
        return new PixelFormat(same(4, bitsPerChannel), RGB, "Rgba", false);
    }

    public static PixelFormat getRgba(int red, int green, int blue, int alpha) {
        return new PixelFormat(new int[] { red, green, blue, alpha }, RGB, "Rgba", false);
    }

    public static PixelFormat getRgbIndexed1Bpp() {
        return getRgbIndexed(1);
    }

    public static PixelFormat getRgbIndexed2Bpp() {
        return getRgbIndexed(2);
    }

    public static PixelFormat getRgbIndexed4Bpp() {
        return getRgbIndexed(4);
    }

    public static PixelFormat getRgbIndexed8Bpp() {
        return getRgbIndexed(8);
    }

    /**
     * Pixels of the given bits, each an index into an RGB palette.
     */
    public static PixelFormat getRgbIndexed(int bitsPerPixel) {
        return new PixelFormat(new int[] { bitsPerPixel }, BGR, "RgbIndexed" + bitsPerPixel + "Bpp", true);
    }

    public static PixelFormat getGrayscale() {
        return getGrayscale(8);
    }

    public static PixelFormat getGrayscale(int bitsPerChannel) {
        return new PixelFormat(new int[] { bitsPerChannel }, GRAYSCALE, "Grayscale", false);
    }

    public static PixelFormat getGrayscaleAlpha() {
        return new PixelFormat(same(2, 8), GRAYSCALE, "GrayscaleAlpha", false);
    }

    public static PixelFormat getGrayscaleAlpha(int gray, int alpha) {
        return new PixelFormat(new int[] { gray, alpha }, GRAYSCALE, "GrayscaleAlpha", false);
    }

    public static PixelFormat getCmyk() {
        return getCmyk(8);
    }

    public static PixelFormat getCmyk(int bitsPerChannel) {
        return new PixelFormat(same(4, bitsPerChannel), CMYK, "CMYK", false);
    }

    public static PixelFormat getCmyk(int cyan, int magenta, int yellow, int black) {
        return new PixelFormat(new int[] { cyan, magenta, yellow, black }, CMYK, "CMYK", false);
    }

    /**
     * CMYK with an alpha channel.
     */
    public static PixelFormat getCmyka() {
        return new PixelFormat(same(5, 8), CMYK, "CMYKA", false);
    }

    public static PixelFormat getCmyka(int cyan, int magenta, int yellow, int black, int alpha) {
        return new PixelFormat(new int[] { cyan, magenta, yellow, black, alpha }, CMYK, "CMYKA", false);
    }

    public static PixelFormat getYCbCr() {
        return getYCbCr(8);
    }

    public static PixelFormat getYCbCr(int bitsPerChannel) {
        return new PixelFormat(same(3, bitsPerChannel), YCBCR, "YCbCr", false);
    }

    public static PixelFormat getYCbCr(int y, int cb, int cr) {
        return new PixelFormat(new int[] { y, cb, cr }, YCBCR, "YCbCr", false);
    }

    public static PixelFormat getYcck(int bitsPerChannel) {
        return new PixelFormat(same(4, bitsPerChannel), YCCK, "YCCK", false);
    }

    public static PixelFormat getCieLab() {
        return new PixelFormat(same(3, 8), CIELAB, "CieLab", false);
    }

    public static PixelFormat getCieLab(int lightness, int a, int b) {
        return new PixelFormat(new int[] { lightness, a, b }, CIELAB, "CieLab", false);
    }

    /**
     * One 32-bit floating-point value per pixel.
     */
    public static PixelFormat getFloat32() {
        return new PixelFormat(new int[] { 32 }, FLOAT, "Float32", false);
    }

    /**
     * The names of the older pixel-format copy (imaging colormodel): the same formats.
     */
    public static PixelFormat createRgb24Bpp() {
        return getRgb24Bpp();
    }

    public static PixelFormat createRgb24BppAlt() {
        return getRgb24BppPng();
    }

    public static PixelFormat createRgb32Bpp() {
        return getRgb32Bpp();
    }

    public static PixelFormat createRgba32Bpp() {
        return getRgba32Bpp();
    }

    public static PixelFormat createRgb16Bpp555() {
        return getRgb16Bpp555();
    }

    public static PixelFormat createRgbIndexed1Bpp() {
        return getRgbIndexed1Bpp();
    }

    public static PixelFormat createRgbIndexed2Bpp() {
        return getRgbIndexed2Bpp();
    }

    public static PixelFormat createRgbIndexed4Bpp() {
        return getRgbIndexed4Bpp();
    }

    public static PixelFormat createRgbIndexed8Bpp() {
        return getRgbIndexed8Bpp();
    }

    public static PixelFormat createGrayscale() {
        return getGrayscale();
    }

    public static PixelFormat createGrayscaleAlpha16Bpp() {
        return getGrayscaleAlpha();
    }

    public static PixelFormat createCmyk() {
        return getCmyk();
    }

    public static PixelFormat createYCbCr() {
        return getYCbCr();
    }

    public static PixelFormat createYCCK() {
        return getYcck(8);
    }

    public int getColorType() {
        return pixelFormat;
    }

    public int getChannelCount() {
        return getChannelsCount();
    }

    public static boolean isEqual(PixelFormat a, PixelFormat b) {
        return op_Equality(a, b);
    }

    public static boolean isNotEqual(PixelFormat a, PixelFormat b) {
        return !op_Equality(a, b);
    }

    /**
     * The short names the image codecs use: 8 bits a channel, indexed() an 8-bit palette index.
     */
    public static PixelFormat rgb() {
        return getRgb24Bpp();
    }

    public static PixelFormat getRgb() {
        return getRgb24Bpp();
    }

    public static PixelFormat rgba() {
        return getRgba32Bpp();
    }

    public static PixelFormat gray() {
        return getGrayscale();
    }

    public static PixelFormat grayscale() {
        return getGrayscale();
    }

    public static PixelFormat grayscaleAlpha() {
        return getGrayscaleAlpha();
    }

    public static PixelFormat indexed() {
        return getRgbIndexed8Bpp();
    }

    public static PixelFormat cmyk() {
        return getCmyk();
    }

    public static PixelFormat ycck() {
        return getYcck(8);
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    /**
     * A copy, so callers cannot change this format's channel widths.
     */
    public int[] getChannelBits() {
        return channelBits.clone();
    }

    public int getChannelsCount() {
        return channelBits.length;
    }

    public int getComponentCount() {
        return getChannelsCount();
    }

    /**
     * Whole bytes a pixel takes, rounded up.
     */
    public int getBytesPerPixel() {
        return (bitsPerPixel + 7) / 8;
    }

    /**
     * The kind of color (see the class comment).
     */
    public int getPixelFormat() {
        return pixelFormat;
    }

    public String getCaption() {
        return caption;
    }

    public boolean isIndexed() {
        return indexed;
    }

    /**
     * Two nulls are equal; a single null equals nothing.
     */
    public static boolean op_Equality(PixelFormat a, PixelFormat b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(PixelFormat a, PixelFormat b) {
        return op_Equality(a, b);
    }

    public static boolean op_Inequality(PixelFormat a, PixelFormat b) {
        return !op_Equality(a, b);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PixelFormat)) {
            return false;
        }
        PixelFormat other = (PixelFormat) obj;
        return pixelFormat == other.pixelFormat && indexed == other.indexed && caption.equals(other.caption)
                && Arrays.equals(channelBits, other.channelBits);
    }

    @Override
    public int hashCode() {
        return (caption.hashCode() * 31 + pixelFormat) * 31 + Arrays.hashCode(channelBits);
    }

    /**
     * The caption and the channel bits, e.g. "Rgb24Bpp, used channels: 8,8,8".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(caption).append(", used channels: ");
        for (int i = 0; i < channelBits.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(channelBits[i]);
        }
        return sb.toString();
    }
}
