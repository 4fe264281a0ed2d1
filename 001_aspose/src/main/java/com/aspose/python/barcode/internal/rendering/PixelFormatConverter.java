/*
 * Packs 32-bit ARGB colors into three 16-bit layouts and unpacks them again: 1-5-5-5 with one
 * alpha bit, 5-5-5 with no alpha, and 5-6-5 with a six-bit green. Each packing masks a channel,
 * shifts its top bits into place and masks again. Each unpacking widens a channel by repeating its
 * top bits in the freed low bits, so 0 stays 0 and the channel maximum becomes 255. getBitMasks
 * returns channel masks per format code, red first, then green, blue and, where present, alpha.
 */
package com.aspose.python.barcode.internal.rendering;

public class PixelFormatConverter
{
    public static int argbToRgb5551(int argb)
    {
        // ●●●● ●●●● ●●●● ●●●●
        // ↑ Alpha
        //             ↑ Red
        //                      ↑ Green
        //                               ↑ Blue
        final int alphaMask = 0xFF000000;
        final int redMask = 0x00FF0000;
        final int greenMask = 0x0000FF00;
        final int blueMask = 0x000000FF;
        final int alphaResultBitPos = 0x8000;
        final int redResultBitPos = 0x7C00;
        final int greenResultBitPos = 0x03E0;
        final int blueResultBitPos = 0x001F;

        // Example 0xFF336699: alpha gives 0x8000, red 0x33 keeps 00110 at bits 10-14 (0x1800),
        // green 0x66 gives 0x180 and blue 0x99 gives 0x13, so the result is 0x9993. The signed
        // shift of a negative argb fills the high bits with ones, but the 0x8000 mask keeps only
        // the former bit 31, so any alpha of 0x80 or more sets the alpha bit.
        return  (alphaMask & argb) >> 16 & alphaResultBitPos
                | (redMask & argb) >> 9 & redResultBitPos
                | (greenMask & argb) >> 6 & greenResultBitPos
                | (blueMask & argb) >> 3 & blueResultBitPos;
    }

    public static int rgb5551ToArgb(int rgb5551)
    {
        final int blueResultBitPos = 0x001F;
        final int greenResultBitPos = 0x03E0;
        final int redResultBitPos = 0x7C00;
        final int alphaResultBitPos = 0x8000;

        int r = (rgb5551 & redResultBitPos) >> 10;
        // Five bits become eight: 6 gives (6 << 3) | (6 >> 2) = 49, and 31 gives 255.
        r = (r << 3) | (r >> 2);
        int g = (rgb5551 & greenResultBitPos) >> 5;
        g = (g << 3) | (g >> 2);
        int b = (rgb5551 & blueResultBitPos);
        b = (b << 3) | (b >> 2);
        int a = (rgb5551 & alphaResultBitPos) >> 15;
        // The single alpha bit maps to fully opaque or fully transparent, with nothing between.
        a = (a == 1 ? 0xFF : 0x00);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public static int argbToRgb555(int argb)
    {
        final int blueMask = 0x000000FF;
        final int greenMask = 0x0000FF00;
        final int redMask = 0x00FF0000;

        final int blueResultBitPos = 0x001F;
        final int greenResultBitPos = 0x03E0;
        final int redResultBitPos = 0x7C00;

        // Alpha is dropped, so bit 15 of the result is always 0.
        return   (redMask & argb) >> 9 & redResultBitPos
                | (greenMask & argb) >> 6 & greenResultBitPos
                | (blueMask & argb) >> 3 & blueResultBitPos;
    }

    public static int rgb555ToArgb(int rgb555)
    {
        final int blueResultBitPos = 0x001F;
        final int greenResultBitPos = 0x03E0;
        final int redResultBitPos = 0x7C00;

        int r = (rgb555 & redResultBitPos) >> 10;
        r = (r << 3) | (r >> 2);
        int g = (rgb555 & greenResultBitPos) >> 5;
        g = (g << 3) | (g >> 2);
        int b = (rgb555 & blueResultBitPos);
        b = (b << 3) | (b >> 2);

        // With no stored alpha, the unpacked color is always opaque.
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    public static int argbToRgb565(int argb)
    {
        final int blueMask = 0x000000FF;
        final int greenMask = 0x0000FF00;
        final int redMask = 0x00FF0000;

        final int blueResultBitPos = 0x001F;
        final int greenResultBitPos = 0x07E0;
        final int redResultBitPos = 0xF800;

        return  (redMask & argb) >> 8 & redResultBitPos
                | (greenMask & argb) >> 5 & greenResultBitPos
                | (blueMask & argb) >> 3 & blueResultBitPos;
    }

    public static int rgb565ToArgb(int rgb565)
    {
        final int blueResultBitPos = 0x001F;
        final int greenResultBitPos = 0x07E0;
        final int redResultBitPos = 0xF800;

        int r = (rgb565 & redResultBitPos) >> 11;
        r = (r << 3) | (r >> 2);
        int g = (rgb565 & greenResultBitPos) >> 5;
        // Green has six bits, so it shifts by 2 and 4 instead: 25 gives 100 | 1 = 101.
        g = (g << 2) | (g >> 4);
        int b = (rgb565 & blueResultBitPos);
        b = (b << 3) | (b >> 2);

        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }


    /*Returns bitMask of format.*/
    public static int[] getBitMasks(int format)
    {
        // Codes not listed fall back to the four 32-bit ARGB masks; the single-mask codes return
        // one-element arrays.
        switch (format)
        {
            case 135173:
                return new int[]{0x00007C00, 0x000003E0, 0x0000001F};

            case 135174:
                return new int[]{0x0000F800, 0x000007E0, 0x0000001F};

            case 137224:
                return new int[]{0x00FF0000, 0x0000FF00, 0x000000FF};

            case 139273:
                return new int[]{0x00FF0000, 0x0000FF00, 0x000000FF, 0xFF000000};

            case 196865:
                return new int[]{0x00000001};

            case 197634:
                return new int[]{0xF};

            case 198659:
                return new int[]{0x000000FF};

            case 397319:
                return new int[]{0x00007C00, 0x000003E0, 0x0000001F, 0x00008000};

            case 925707:
                return new int[]{0x00FF0000, 0x0000FF00, 0x000000FF, 0xFF000000};

            case 1052676:
                return new int[]{0x0000FFFF};

            case 2498570:
                return new int[]{0x00FF0000, 0x0000FF00, 0x000000FF, 0xFF000000};
        }
        return new int[]{0x00FF0000, 0x0000FF00, 0x000000FF, 0xFF000000};
    }
}
