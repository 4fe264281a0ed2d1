/*
 * Packs and unpacks 16-bit RGB pixels in the 5-5-5 and 5-6-5 layouts, scaling each channel between
 * its 5 or 6 bits and 0-255 with integer rounding to nearest; ColorTriple carries the unpacked
 * channels.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

public final class Rgb16Codec {

    /**
     * 255/31, the factor that takes a 5-bit value to 0-255; SCALE_6BIT below is 255/63.
     */
    public static final double SCALE_5BIT = 8.225806451612904;
    public static final int MAX_8BIT = 0xFF;
    public static final int MAX_5BIT = 31;
    public static final int HALF_5BIT = 15;

    public static final double SCALE_6BIT = 4.0476190476190474;
    public static final int MAX_6BIT = 63;
    public static final int MAX_5BIT_GREEN = 31;
    public static final int MAX_5BIT_BLUE = 31;

    public static final int GREEN_MASK_555 = 0x3E0;
    public static final int RED_MASK_555 = 0x7C00;
    public static final int BLUE_MASK_555 = 0x1F;

    public static final int GREEN_MASK_565 = 0x7E0;
    public static final int RED_MASK_565 = 0xF800;
    private static final int MAX_5BIT_LIMIT = 31;


    public static void unpackRgb555(int packed16BitRgb555, ColorTriple rgb) {
        assert rgb != null;

        final int redRaw = (packed16BitRgb555 & RED_MASK_555) >> 10;
        final int redScaledBy255 = redRaw * MAX_8BIT;
        // raw*255/31, rounded up when the remainder exceeds 15: raw 16 gives 4080 = 31*131 + 19,
        // so 132.
        final int channelR = redScaledBy255 / MAX_5BIT + ((redScaledBy255 % MAX_5BIT > HALF_5BIT) ? 1 : 0);

        final int greenRaw = (packed16BitRgb555 & GREEN_MASK_555) >> 5;
        final int greenScaledBy255 = greenRaw * MAX_8BIT;
        final int channelG = greenScaledBy255 / MAX_5BIT + ((greenScaledBy255 % MAX_5BIT > HALF_5BIT) ? 1 : 0);

        final int blueRaw = packed16BitRgb555 & BLUE_MASK_555;
        final int blueScaledBy255 = blueRaw * MAX_8BIT;
        final int channelB = blueScaledBy255 / MAX_5BIT + ((blueScaledBy255 % MAX_5BIT > HALF_5BIT) ? 1 : 0);

        rgb.blue = channelB;
        rgb.green = channelG;
        rgb.red = channelR;
    }

    public static void unpackRgb565(int packed16BitRgb565, ColorTriple rgb) {
        assert rgb != null;

        final int redRaw = (packed16BitRgb565 & RED_MASK_565) >> 11;
        final int redScaledBy255 = redRaw * MAX_8BIT;
        final int channelR = redScaledBy255 / MAX_5BIT + ((redScaledBy255 % MAX_5BIT > HALF_5BIT) ? 1 : 0);

        final int greenRaw = (packed16BitRgb565 & GREEN_MASK_565) >> 5;
        final int greenScaledBy255 = greenRaw * MAX_8BIT;
        // Green has six bits here, so it scales by 63 and rounds up past a remainder of 31.
        final int channelG = greenScaledBy255 / MAX_6BIT + ((greenScaledBy255 % MAX_6BIT > (MAX_6BIT / 2)) ? 1 : 0);

        // BLUE_MASK_555 is also the 5-bit blue field of the 565 layout.
        final int blueRaw = packed16BitRgb565 & BLUE_MASK_555;
        final int blueScaledBy255 = blueRaw * MAX_8BIT;
        final int channelB = blueScaledBy255 / MAX_5BIT + ((blueScaledBy255 % MAX_5BIT > HALF_5BIT) ? 1 : 0);

        rgb.blue = channelB;
        rgb.green = channelG;
        rgb.red = channelR;
    }

    public static int packRgb555(ColorTriple rgb) {
        return packRgb555(rgb.red, rgb.green, rgb.blue);
    }

    /**
     * Each channel is expected in 0-255; packChannel5 reduces it to 5 bits before shifting.
     */
    public static int packRgb555(int red, int green, int blue) {
        // 0RRRRRGGGGGBBBBB = (red << 10) | (green << 5) | (blue)
        return packChannel5(blue, 0) | packChannel5(green, 5) | packChannel5(red, 10);
    }

    /**
     * The byte overloads mask with 0xFF so Java's signed bytes are read as 0-255.
     */
    public static int packRgb555(byte red, byte green, byte blue) {
        return packRgb555(red & 0xFF, green & 0xFF, blue & 0xFF);
    }

    private static int packChannel5(int channel, int shift) {
        // channel*31/255, rounded up past a remainder of 127: 200 gives 6200 = 255*24 + 80, so 24;
        // the AND with 31 keeps out-of-range inputs inside the 5-bit field.
        final int channelScaledBy255 = channel * MAX_5BIT;
        final int channelRounded = channelScaledBy255 / MAX_8BIT + ((channelScaledBy255 % MAX_8BIT > 127) ? 1 : 0);
        return (channelRounded & MAX_5BIT_LIMIT) << shift;
    }

    /**
     * The 6-bit green uses 63 in place of 31 and is masked after shifting, with GREEN_MASK_565 as
     * its field.
     */
    private static int packChannelMasked(int channel, int shift, int mask) {
        final int channelScaledBy255 = channel * MAX_6BIT;
        final int channelRounded = channelScaledBy255 / MAX_8BIT + ((channelScaledBy255 % MAX_8BIT > 127) ? 1 : 0);
        return (channelRounded << shift) & mask;
    }

    public static int packRgb565(ColorTriple rgb) {
        return packRgb565(rgb.red, rgb.green, rgb.blue);
    }

    public static int packRgb565(int red, int green, int blue) {
        // RRRRRGGGGGGBBBBB = (red << 11) | (green << 5) | (blue)
        return packChannel5(blue, 0) |
                packChannelMasked(green, 5, GREEN_MASK_565) |
                packChannel5(red, 11);
    }

    public static int packRgb565(byte red, byte green, byte blue) {
        return packRgb565(red & 0xFF, green & 0xFF, blue & 0xFF);
    }

    private Rgb16Codec() {
    }

    /**
     * Mutable holder filled by unpackRgb555 and unpackRgb565, each channel in 0-255 after
     * unpacking.
     */
    static class ColorTriple {
        int red;
        int green;
        int blue;
    }
}
