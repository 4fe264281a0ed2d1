/*
 * Holds the color table of an indexed image as an array of Color2 entries, together with an int
 * flags value and an enabled switch. Instances come only from the static factories:
 * createGrayscale builds an opaque gray ramp, create wraps a caller's flags and array, and
 * createDisabled gives an empty palette marked as off. Entries can be read through getEntries and
 * replaced one at a time through setEntry, and both act on the same array the palette keeps. The
 * two static int tables hold ARGB colors packed as 0xAARRGGBB.
 */
package com.aspose.python.pdf.internal.imaging4;

import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * 
 * Encapsulates a color palettes used by indexed pixel formats.
 */
public final class ColorPalette
{
    public static final int flagOne = 1;
    public static final int flagTwo = 2;
    public static final int flagFour = 4;
    public static final int flagZero = 0;
    public static final int flagOneAlt = 1;
    public static final int flagThree = 3;
    public static final int flagEight = 8;
    public static final int flagSixteen = 16;
    public static final int flagThirtyTwo = 32;
    public static final int flagSixtyFour = 64;
    public static final int flagOneTwentyEight = 128;
    public static final int flagTwoFiftySix = 256;
    public static final int flagFourK = 4096;
    public static final int flagEightK = 8192;
    public static final int flagSixtyFourK = 65536;
    public static final int flagOneTwentyEightK = 131072;
    public static final int flagTwoFiftySixK = 262144;
    /**
     * Left at 0 by createGrayscale and createDisabled; create stores the caller's value unchanged.
     */
    private int flags;
    /**
     * True for every palette except one made by createDisabled, which is the only code that clears
     * it.
     */
    private boolean enabled = true;
    /**
     * Starts as an empty array, so a palette from createDisabled or createGrayscale(0) reports
     * zero entries rather than null.
     */
    private Color2[] entries = new Color2[0];

    /**
     * Returns null instead of throwing when palLen is below 0 or above 256, so callers must check
     * the result; palLen 0 gives a palette with no entries.
     */
    public static ColorPalette createGrayscale(int palLen)
    {
        ColorPalette colPal = new ColorPalette();

        if (palLen < 0 || palLen > 256)
            return null;

        colPal.entries = new Color2[palLen];
        if (colPal.entries == null)
            return null;

        colPal.flags = 0;

        // The 256 branch gives the same levels as the general formula, because i*255/255 is i, but
        // skips the multiply and divide.
        if (palLen == 256)
        {
            for (int i = 0; i < 256; i++)
                colPal.entries[i] = Color2.fromArgb(255, i, i, i);
        }
        else
        {
            for (int i = 0; i < palLen; i++)
            {
                int lev;
                // Spreads the levels evenly from 0 to 255 with truncating integer division, so the
                // first entry is always black and the last is white when palLen is 2 or more. With
                // palLen 4, i = 0..3 gives 0, 85, 170, 255; with palLen 3 it gives 0, 127, 255.
                // Math.max keeps the divisor at 1 when palLen is 1, so the single entry is 0 and
                // no division by zero occurs. i*255 is at most 255*255, far inside int range.
                lev = (i * 255 / Math.max(palLen - 1, 1));
                // Every entry gets alpha 255, so the ramp is fully opaque.
                colPal.entries[i] = Color2.fromArgb(255, lev, lev, lev);
            }
        }
        return colPal;
    }

    /**
     * Leaves all fields at their defaults: flags 0, enabled true and an empty entries array.
     */
    private ColorPalette()
    {
    }

    /**
     * Keeps the array reference itself, so later writes through the caller's array or through
     * setEntry are seen by both sides.
     */
    private ColorPalette(int flags, Color2[] entries)
    {
        this.flags = flags;
        this.entries = entries;
    }

    /**
     * Returns the internal array, not a copy; writing into it changes the palette directly.
     */
    public Color2[] getEntries()
    {
        return entries;
    }

    public int getFlags()
    {
        return flags;
    }

    boolean isEnabled()
    {
        return enabled;
    }

    public static ColorPalette createDisabled()
    {
        ColorPalette p = new ColorPalette();
        p.enabled = false;
        return p;
    }

    /**
     * No checks are made, so a null entries array is stored as given.
     */
    public static ColorPalette create(int flags, Color2[] entries)
    {
        return new ColorPalette(flags, entries);
    }

    /**
     * Checks the index before any write and throws ArrayIndexOutOfBoundsException with no message
     * when it falls outside the current array, so the palette stays unchanged on a bad index.
     */
    void setEntry(int index, Color2 value)
    {
        if (index < 0 || index >= entries.length)
            throw new ArrayIndexOutOfBoundsException();

        // Stores what value.copy() returns rather than value itself; a null value throws
        // NullPointerException at this call, after the index check has passed.
        entries[index] = value.copy();
    }

    /**
     * 
     * The 16 standard system colors.
     */
    public static final int[] basicPalette = new int[] {
        0xFF000000,
        0xFF800000,
        0xFF008000,
        0xFF808000,
        0xFF000080,
        0xFF800080,
        0xFF008080,
        0xFF808080,
        0xFFC0C0C0,
        0xFFFF0000,
        0xFF00FF00,
        0xFFFFFF00,
        0xFF0000FF,
        0xFFFF00FF,
        0xFF00FFFF,
        0xFFFFFFFF };

    /**
     * 
     * The 16 standard system colors, 24 empty entries and the 216-color cube
     * with channel steps of 0x33.
     */
    public static final int[] extendedPalette = new int[]
    {

        0xFF000000,
        0xFF800000,
        0xFF008000,
        0xFF808000,
        0xFF000080,
        0xFF800080,
        0xFF008080,
        0xFF808080,
        0xFFC0C0C0,
        0xFFFF0000,
        0xFF00FF00,
        0xFFFFFF00,
        0xFF0000FF,
        0xFFFF00FF,
        0xFF00FFFF,
        0xFFFFFFFF,

        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,
        0x00000000,

        0xFF000000,
        0xFF000033,
        0xFF000066,
        0xFF000099,
        0xFF0000CC,
        0xFF0000FF,
        0xFF003300,
        0xFF003333,
        0xFF003366,
        0xFF003399,
        0xFF0033CC,
        0xFF0033FF,
        0xFF006600,
        0xFF006633,
        0xFF006666,
        0xFF006699,
        0xFF0066CC,
        0xFF0066FF,
        0xFF009900,
        0xFF009933,
        0xFF009966,
        0xFF009999,
        0xFF0099CC,
        0xFF0099FF,
        0xFF00CC00,
        0xFF00CC33,
        0xFF00CC66,
        0xFF00CC99,
        0xFF00CCCC,
        0xFF00CCFF,
        0xFF00FF00,
        0xFF00FF33,
        0xFF00FF66,
        0xFF00FF99,
        0xFF00FFCC,
        0xFF00FFFF,
        0xFF330000,
        0xFF330033,
        0xFF330066,
        0xFF330099,
        0xFF3300CC,
        0xFF3300FF,
        0xFF333300,
        0xFF333333,
        0xFF333366,
        0xFF333399,
        0xFF3333CC,
        0xFF3333FF,
        0xFF336600,
        0xFF336633,
        0xFF336666,
        0xFF336699,
        0xFF3366CC,
        0xFF3366FF,
        0xFF339900,
        0xFF339933,
        0xFF339966,
        0xFF339999,
        0xFF3399CC,
        0xFF3399FF,
        0xFF33CC00,
        0xFF33CC33,
        0xFF33CC66,
        0xFF33CC99,
        0xFF33CCCC,
        0xFF33CCFF,
        0xFF33FF00,
        0xFF33FF33,
        0xFF33FF66,
        0xFF33FF99,
        0xFF33FFCC,
        0xFF33FFFF,
        0xFF660000,
        0xFF660033,
        0xFF660066,
        0xFF660099,
        0xFF6600CC,
        0xFF6600FF,
        0xFF663300,
        0xFF663333,
        0xFF663366,
        0xFF663399,
        0xFF6633CC,
        0xFF6633FF,
        0xFF666600,
        0xFF666633,
        0xFF666666,
        0xFF666699,
        0xFF6666CC,
        0xFF6666FF,
        0xFF669900,
        0xFF669933,
        0xFF669966,
        0xFF669999,
        0xFF6699CC,
        0xFF6699FF,
        0xFF66CC00,
        0xFF66CC33,
        0xFF66CC66,
        0xFF66CC99,
        0xFF66CCCC,
        0xFF66CCFF,
        0xFF66FF00,
        0xFF66FF33,
        0xFF66FF66,
        0xFF66FF99,
        0xFF66FFCC,
        0xFF66FFFF,
        0xFF990000,
        0xFF990033,
        0xFF990066,
        0xFF990099,
        0xFF9900CC,
        0xFF9900FF,
        0xFF993300,
        0xFF993333,
        0xFF993366,
        0xFF993399,
        0xFF9933CC,
        0xFF9933FF,
        0xFF996600,
        0xFF996633,
        0xFF996666,
        0xFF996699,
        0xFF9966CC,
        0xFF9966FF,
        0xFF999900,
        0xFF999933,
        0xFF999966,
        0xFF999999,
        0xFF9999CC,
        0xFF9999FF,
        0xFF99CC00,
        0xFF99CC33,
        0xFF99CC66,
        0xFF99CC99,
        0xFF99CCCC,
        0xFF99CCFF,
        0xFF99FF00,
        0xFF99FF33,
        0xFF99FF66,
        0xFF99FF99,
        0xFF99FFCC,
        0xFF99FFFF,
        0xFFCC0000,
        0xFFCC0033,
        0xFFCC0066,
        0xFFCC0099,
        0xFFCC00CC,
        0xFFCC00FF,
        0xFFCC3300,
        0xFFCC3333,
        0xFFCC3366,
        0xFFCC3399,
        0xFFCC33CC,
        0xFFCC33FF,
        0xFFCC6600,
        0xFFCC6633,
        0xFFCC6666,
        0xFFCC6699,
        0xFFCC66CC,
        0xFFCC66FF,
        0xFFCC9900,
        0xFFCC9933,
        0xFFCC9966,
        0xFFCC9999,
        0xFFCC99CC,
        0xFFCC99FF,
        0xFFCCCC00,
        0xFFCCCC33,
        0xFFCCCC66,
        0xFFCCCC99,
        0xFFCCCCCC,
        0xFFCCCCFF,
        0xFFCCFF00,
        0xFFCCFF33,
        0xFFCCFF66,
        0xFFCCFF99,
        0xFFCCFFCC,
        0xFFCCFFFF,
        0xFFFF0000,
        0xFFFF0033,
        0xFFFF0066,
        0xFFFF0099,
        0xFFFF00CC,
        0xFFFF00FF,
        0xFFFF3300,
        0xFFFF3333,
        0xFFFF3366,
        0xFFFF3399,
        0xFFFF33CC,
        0xFFFF33FF,
        0xFFFF6600,
        0xFFFF6633,
        0xFFFF6666,
        0xFFFF6699,
        0xFFFF66CC,
        0xFFFF66FF,
        0xFFFF9900,
        0xFFFF9933,
        0xFFFF9966,
        0xFFFF9999,
        0xFFFF99CC,
        0xFFFF99FF,
        0xFFFFCC00,
        0xFFFFCC33,
        0xFFFFCC66,
        0xFFFFCC99,
        0xFFFFCCCC,
        0xFFFFCCFF,
        0xFFFFFF00,
        0xFFFFFF33,
        0xFFFFFF66,
        0xFFFFFF99,
        0xFFFFFFCC,
        0xFFFFFFFF,
    };
}
