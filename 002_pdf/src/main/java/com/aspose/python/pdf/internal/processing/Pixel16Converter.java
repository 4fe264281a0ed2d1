package com.aspose.python.pdf.internal.processing;

import com.aspose.python.pdf.internal.imaging.internal.colorconvert.Rgb16Codec;

/**
 * Conversions between 32-bit ARGB and the 16-bit pixel layouts: ARGB1555 (1 alpha bit, 5 bits a
 * channel), RGB555 and RGB565 (6 green bits). Channels are scaled with rounding (5 bits: raw * 255
 * / 31), the packing is Rgb16Codec's; the RGB layouts are opaque.
 */
public final class Pixel16Converter {
    private Pixel16Converter() {
    }

    private static int scale5(int raw) {
        return (raw * 255 + 15) / 31;
    }

    private static int scale6(int raw) {
        return (raw * 255 + 31) / 63;
    }

    public static int fromRgb555(int pixel) {
        return 0xFF000000 | scale5((pixel >> 10) & 31) << 16 | scale5((pixel >> 5) & 31) << 8 | scale5(pixel & 31);
    }

    public static int fromRgb565(int pixel) {
        return 0xFF000000 | scale5((pixel >> 11) & 31) << 16 | scale6((pixel >> 5) & 63) << 8 | scale5(pixel & 31);
    }

    /**
     * The alpha bit gives 255 or 0.
     */
    public static int fromArgb1555(int pixel) {
        return ((pixel & 0x8000) != 0 ? 0xFF000000 : 0) | (fromRgb555(pixel) & 0xFFFFFF);
    }

    public static int toRgb555(int argb) {
        return Rgb16Codec.packRgb555((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF);
    }

    public static int toRgb565(int argb) {
        return Rgb16Codec.packRgb565((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF);
    }

    /**
     * The alpha bit is set for an alpha of 128 and more.
     */
    public static int toArgb1555(int argb) {
        return ((argb >>> 24) >= 128 ? 0x8000 : 0) | toRgb555(argb);
    }
}
