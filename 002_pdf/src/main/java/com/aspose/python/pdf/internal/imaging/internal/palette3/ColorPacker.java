package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * Packing and unpacking of 32-bit ARGB colours (alpha in the high byte, then red, green, blue).
 */
public final class ColorPacker {
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;

    private ColorPacker() {
    }

    public static int getBlack() {
        return BLACK;
    }

    public static int getWhite() {
        return WHITE;
    }

    /**
     * An ARGB32 colour as ARGB64: each 8-bit channel times 257 (0xAB becomes 0xABAB), alpha in the
     * top 16 bits.
     */
    public static long toLong(int argb) {
        return ((long) ((argb >>> 24) & 0xFF) * 257 << 48)
                | ((long) ((argb >> 16) & 0xFF) * 257 << 32)
                | ((long) ((argb >> 8) & 0xFF) * 257 << 16)
                | ((long) (argb & 0xFF) * 257);
    }

    /**
     * An opaque colour of the three components (0..255).
     */
    public static int pack(int red, int green, int blue) {
        return pack(255, red, green, blue);
    }

    public static int pack(int alpha, int red, int green, int blue) {
        return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
    }

    /**
     * The ARGB values of the colours.
     */
    public static int[] pack(Color2[] colors) {
        return toArgb(colors);
    }

    public static int[] toArgb(Color2[] colors) {
        int[] argb = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            argb[i] = colors[i].toArgb();
        }
        return argb;
    }

    public static Color2[] toColors(int[] argb) {
        Color2[] colors = new Color2[argb.length];
        for (int i = 0; i < argb.length; i++) {
            colors[i] = Color2.fromArgb(argb[i]);
        }
        return colors;
    }

    public static int getAlpha(int argb) {
        return argb >>> 24;
    }

    public static int getRed(int argb) {
        return (argb >> 16) & 0xFF;
    }

    public static int getGreen(int argb) {
        return (argb >> 8) & 0xFF;
    }

    public static int getBlue(int argb) {
        return argb & 0xFF;
    }

    public static int red(int argb) {
        return getRed(argb);
    }

    public static int green(int argb) {
        return getGreen(argb);
    }

    public static int blue(int argb) {
        return getBlue(argb);
    }

    /**
     * The luma of the colour (0..255), with the ITU-R BT.601 weights 0.299, 0.587, 0.114.
     */
    public static int luminance(int argb) {
        return (299 * getRed(argb) + 587 * getGreen(argb) + 114 * getBlue(argb) + 500) / 1000;
    }
}
