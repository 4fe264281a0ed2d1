package com.aspose.python.pdf.internal.graphics;

/**
 * The standard palettes and questions about palettes. Entries are ARGB values.
 */
public final class ColorPalette
{
    private ColorPalette()
    {
    }

    /**
     * Black, then white.
     */
    public static ColorPalette3 createMonochrome()
    {
        return new ColorPalette2(new int[] { 0xFF000000, 0xFFFFFFFF });
    }

    /**
     * The sixteen colors of the classic 4-bit display palette: black, the eight dark colors and
     * gray, then the bright ones up to white.
     */
    public static ColorPalette3 create4Bit()
    {
        return new ColorPalette2(new int[] {
                0xFF000000, 0xFF800000, 0xFF008000, 0xFF808000, 0xFF000080, 0xFF800080, 0xFF008080, 0xFFC0C0C0,
                0xFF808080, 0xFFFF0000, 0xFF00FF00, 0xFFFFFF00, 0xFF0000FF, 0xFFFF00FF, 0xFF00FFFF, 0xFFFFFFFF });
    }

    /**
     * 256 colors, 8 levels of red and green and 4 of blue (3, 3 and 2 bits of the index).
     */
    public static ColorPalette3 create8Bit()
    {
        int[] entries = new int[256];
        for (int i = 0; i < 256; i++)
        {
            int r = (i >> 5) * 255 / 7;
            int g = ((i >> 2) & 7) * 255 / 7;
            int b = (i & 3) * 255 / 3;
            entries[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
        }
        return new ColorPalette2(entries);
    }

    /**
     * 16 grays from black to white, or from white to black when minIsWhite is set.
     */
    public static ColorPalette3 create4BitGrayscale(boolean minIsWhite)
    {
        return createGrayscale(16, minIsWhite);
    }

    /**
     * 256 grays from black to white, or from white to black when minIsWhite is set.
     */
    public static ColorPalette3 create8BitGrayscale(boolean minIsWhite)
    {
        return createGrayscale(256, minIsWhite);
    }

    private static ColorPalette3 createGrayscale(int count, boolean minIsWhite)
    {
        int[] entries = new int[count];
        for (int i = 0; i < count; i++)
        {
            int level = (minIsWhite ? count - 1 - i : i) * 255 / (count - 1);
            entries[i] = 0xFF000000 | (level << 16) | (level << 8) | level;
        }
        return new ColorPalette2(entries);
    }

    /**
     * True when an entry of the palette is not fully opaque.
     */
    public static boolean hasTransparentColors(ColorPalette3 palette)
    {
        for (int argb : palette.getArgb32Entries())
        {
            if ((argb >>> 24) != 0xFF)
            {
                return true;
            }
        }
        return false;
    }
}
