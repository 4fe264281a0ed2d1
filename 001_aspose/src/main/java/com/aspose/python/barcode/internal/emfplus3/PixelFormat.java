package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Specifies the format of the color data for each pixel in
 * the image.
 */
public final class PixelFormat extends EnumBase {

    /**
     * The pixel format is undefined.
     */
    public static final int Undefined = 0;

	/**
	 * 1 bit per pixel, indexed color.
	 */
    public static final int Indexed1bpp = 196865;
	/**
	 * 4 bits per pixel, indexed color.
	 */
    public static final int Indexed4bpp = 197634;
	/**
	 * 8 bits per pixel, indexed color.
	 */
    public static final int Indexed8bpp = 198659;
    /**
     * The format is 16 bits per pixel, grayscale.
     */
    public static final int GrayScale16bpp = 1052676;
    /**
     * 16 bits per pixel, 5 bits each for red, green and blue.
     */
    public static final int Rgb555 = 135173;
	/**
	 * 16 bits per pixel, 5 bits red, 6 bits green and 5 bits blue.
	 */
    public static final int Rgb565 = 135174;
    /**
     * 16 bits per pixel, 1 bit alpha and 5 bits each for red, green and blue.
     */
    public static final int Argb1555 = 397319;
	/**
	 * 24 bits per pixel, RGB.
	 */
    public static final int Rgb24bpp = 137224;
	/**
	 * 32 bits per pixel, RGB.
	 */
    public static final int Rgb32bpp = 139273;
	/**
	 * 32 bits per pixel, ARGB.
	 */
    public static final int Argb32bpp = 2498570;
	/**
	 * 32 bits per pixel, premultiplied ARGB.
	 */
    public static final int Pargb32bpp = 925707;
    /**
     * 48 bits per pixel, RGB.
     */
    public static final int Rgb48bpp = 1060876;
    /**
     * 64 bits per pixel, ARGB.
     */
    public static final int Argb64bpp = 3424269;
	/**
	 * 64 bits per pixel, premultiplied ARGB.
	 */
    public static final int Pargb64bpp = 1720334;

    static {
        // Each value packs fields read by PixelBits. The low byte is a running index, 1 to 14 in
        // declaration order, and the second byte is the bit count named in the constant. For
        // example, Rgb24bpp = 137224 = 0x21808, so getSecondByte gives 0x18 = 24 and getLowByte
        // gives 8. Bits 16 to 21 are extra flags tested by isBit16 through isBit21. Undefined (0)
        // has every field zero.
        register(new PlainInfo(PixelFormat.class, Integer.class) {
            {
                addValue("PixelFormatUndefined", 0);
                addValue("PixelFormat1bppIndexed", 196865);
                addValue("PixelFormat4bppIndexed", 197634);
                addValue("PixelFormat8bppIndexed", 198659);
                addValue("PixelFormat16bppGrayScale", 1052676);
                addValue("PixelFormat16bppRGB555", 135173);
                addValue("PixelFormat16bppRGB565", 135174);
                addValue("PixelFormat16bppARGB1555", 397319);
                addValue("PixelFormat24bppRGB", 137224);
                addValue("PixelFormat32bppRGB", 139273);
                addValue("PixelFormat32bppARGB", 2498570);
                addValue("PixelFormat32bppPARGB", 925707);
                addValue("PixelFormat48bppRGB", 1060876);
                addValue("PixelFormat64bppARGB", 3424269);
                addValue("PixelFormat64bppPARGB", 1720334);
            }
        });
    }

    private PixelFormat() {
    }
}
