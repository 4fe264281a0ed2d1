/*
 * Builds color palettes and returns each one as a PaletteAccess backed by a new Palette wrapped
 * around an int array of ARGB values made through ImageHelper. The fixed palettes are a two-entry
 * black-and-white table, a 16-entry color table, 16- and 256-level gray ramps that can run from
 * light to dark, and a 256-entry color table laid out as a color cube. paletteFromImage either
 * copies the image's own color model or, when the image has none, sends the image's pixels through
 * the nested ColorHistogram and keeps the most frequent colors. The histogram keeps its list
 * sorted by color while counting and sorts it by count only when the top colors are read, so
 * reading must come after all pixels have been fed in.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.array.IntArrayFactory;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.ScanlineFilterBuilder;

import java.awt.Color;
import java.util.Comparator;

/**
 * Every member is static and holds no state. Each factory call builds a new color array and a new
 * Palette, so no call hands back the palette of an earlier call.
 */
public class PaletteFactory {
    /**
     * Index 0 is black and index 1 is white, so a one-bit pixel value of 0 selects black.
     */
    public static PaletteAccess blackWhitePalette() {
        return new Palette(new int[]{ImageHelper.toArgb(Color.BLACK),
                ImageHelper.toArgb(Color.WHITE)});
    }

    /**
     * Sixteen opaque entries. Index 0 is black. Indexes 1 to 6 are the half-intensity (128) red,
     * green, yellow, blue, magenta and cyan. Index 7 is gray (128,128,128) and index 8 is light
     * gray (192,192,192). Indexes 9 to 14 are the same six hues at full intensity (255), and index
     * 15 is white.
     */
    public static PaletteAccess defaultPalette16() {
        return new Palette(new int[]{
                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 0, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 0, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 128, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 128, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 0, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 0, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 128, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 128, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 192, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 255, 0, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 255, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 255, 255, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 0, 255)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 255, 0, 255)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 255, 255)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 255, 255, 255))});
    }

    /**
     * Builds 16 gray levels spaced 17 apart, so the ends land exactly on 0 and 255, because 15 ×
     * 17 = 255.
     */
    public static PaletteAccess grayscalePalette16(boolean invert) {
        int[] pal = IntArrayFactory.newIntArray(16);
        // With invert set, the ramp starts at white and counts down; otherwise it starts at black
        // and counts up.
        int i = invert ? 255 : 0;
        int step = invert ? -17 : 17;
        // i moves in the update clause together with j. Non-inverted: j=0 gives 0, j=1 gives 17,
        // j=15 gives 255. Inverted: j=0 gives 255, j=1 gives 238, j=15 gives 0. The loop runs
        // exactly 16 times, so i stays within 0..255 for every entry that is written.
        for (int j = 0; j < 16; i += step, j++) {
            // The three channels are equal, so each entry is a neutral gray at level i.
            pal[j] = ImageHelper.toArgb(ImageHelper.rgbColor(i, i, i));
        }
        return new Palette(pal);
    }

    /**
     * Builds a fixed table of 256 opaque colors. Indexes 0 to 15 and 246 to 255 hold a fixed set
     * of system-like colors. The indexes in between form a color cube in which red steps by 32
     * fastest (0..224), then green (0..224), then blue (0, 64, 128, 192).
     */
    public static PaletteAccess defaultPalette256() {
        // Worked layout: entries 10 to 15 are the tail of the row with green 32 and blue 0 (red
        // 64..224). Rows of 8 then cover green 64..224 for blue 0 (indexes 16-63), all eight green
        // rows for blue 64 (64-127) and for blue 128 (128-191). For blue 192, green 0..160 fills
        // six full rows and green 192 fills a short row of 6 (192-245). That makes 16 + 48 + 64 +
        // 64 + 54 + 10 = 256 entries.
        int[] colors = {
                // 0-15
                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 0, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 0, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 128, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 128, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 0, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 0, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 128, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 192, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 160, 160)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 240, 240, 240)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 32, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 32, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 32, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 32, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 32, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 32, 0)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 64, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 64, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 64, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 64, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 64, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 64, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 64, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 64, 0)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 96, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 96, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 96, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 96, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 96, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 96, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 96, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 96, 0)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 128, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 128, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 128, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 128, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 128, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 128, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 128, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 128, 0)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 160, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 160, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 160, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 160, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 160, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 160, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 160, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 160, 0)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 192, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 192, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 192, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 192, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 192, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 192, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 192, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 192, 0)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 224, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 224, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 224, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 224, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 224, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 224, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 224, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 224, 0)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 0, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 0, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 0, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 0, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 0, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 0, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 0, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 0, 64)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 32, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 32, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 32, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 32, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 32, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 32, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 32, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 32, 64)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 64, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 64, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 64, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 64, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 64, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 64, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 64, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 64, 64)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 96, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 96, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 96, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 96, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 96, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 96, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 96, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 96, 64)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 128, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 128, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 128, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 128, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 128, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 128, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 128, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 128, 64)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 160, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 160, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 160, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 160, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 160, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 160, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 160, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 160, 64)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 192, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 192, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 192, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 192, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 192, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 192, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 192, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 192, 64)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 224, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 224, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 224, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 224, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 224, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 224, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 224, 64)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 224, 64)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 0, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 0, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 0, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 0, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 0, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 0, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 0, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 0, 128)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 32, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 32, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 32, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 32, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 32, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 32, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 32, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 32, 128)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 64, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 64, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 64, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 64, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 64, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 64, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 64, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 64, 128)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 96, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 96, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 96, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 96, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 96, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 96, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 96, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 96, 128)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 128, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 128, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 128, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 128, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 128, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 128, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 128, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 128, 128)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 160, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 160, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 160, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 160, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 160, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 160, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 160, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 160, 128)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 192, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 192, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 192, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 192, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 192, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 192, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 192, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 192, 128)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 224, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 224, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 224, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 224, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 224, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 224, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 224, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 224, 128)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 0, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 0, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 0, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 0, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 0, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 0, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 0, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 0, 192)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 32, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 32, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 32, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 32, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 32, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 32, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 32, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 32, 192)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 64, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 64, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 64, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 64, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 64, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 64, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 64, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 64, 192)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 96, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 96, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 96, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 96, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 96, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 96, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 96, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 96, 192)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 128, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 128, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 128, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 128, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 128, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 128, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 128, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 128, 192)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 160, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 160, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 160, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 160, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 160, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 160, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 192, 160, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 224, 160, 192)),

                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 192, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 32, 192, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 64, 192, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 96, 192, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 192, 192)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 192, 192)),

                // 246-255
                ImageHelper.toArgb(ImageHelper.argbColor(255, 255, 251, 240)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 160, 160, 164)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 128, 128, 128)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 255, 0, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 255, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 255, 255, 0)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 0, 255)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 255, 0, 255)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 0, 255, 255)),
                ImageHelper.toArgb(ImageHelper.argbColor(255, 255, 255, 255))
        };
        // The array literal's length decides the palette size. Adding or removing an entry shifts
        // every later index, and that would change what any stored 8-bit index points to.
        return new Palette(colors);
    }

    /**
     * Builds one entry per gray level, so index n holds level n (or level 255 − n when inverted),
     * and a gray byte can be used directly as its palette index.
     */
    public static PaletteAccess grayscalePalette256(boolean invert) {
        int[] pal = IntArrayFactory.newIntArray(256);
        // Inverted trace: i=0 gets 255, i=1 gets 254, i=255 gets 0. c is decremented after each
        // write, so it reaches −1 only after the last entry.
        if (invert) {
            int c = 255;
            for (int i = 0; i < 256; i++) {
                pal[i] = ImageHelper.toArgb(ImageHelper.rgbColor(c, c, c));
                --c;
            }
        } else {
            // The loop counter serves as both the index and the gray level: c=0 is black and c=255
            // is white.
            for (int c = 0; c < 256; c++) {
                pal[c] = ImageHelper.toArgb(ImageHelper.rgbColor(c, c, c));
            }
        }
        return new Palette(pal);
    }

    /**
     * Builds a palette of exactly entriesCount colors for the given image, taken from its color
     * model if present and otherwise from its most frequent pixel colors. A null image and a
     * non-positive count are rejected before any work is done.
     */
    public static PaletteAccess paletteFromImage(RasterImage2 image, int entriesCount) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }

        // Zero is rejected along with negatives, so the returned palette always has at least one
        // entry. The count fixes the palette length whatever number of colors the image can
        // supply.
        if (entriesCount <= 0) {
            throw new ArgumentOutOfRangeException("entriesCount", "The entries count should be a positive number.");
        }

        Palette result;
        // An image with a color model is never scanned. Its stored color values are used in their
        // existing order, not ranked by how often they occur.
        if (image.getColorModel() != null) {
            // A new Java int array is zero-filled, so slots beyond the copied colors stay 0.
            // Example: entriesCount 16 with a 2-entry model copies 2 colors and leaves indexes 2
            // to 15 as 0.
            int[] colors = new int[entriesCount];
            // Taking the minimum keeps the copy inside both arrays: a longer model is cut off at
            // entriesCount, and a shorter one fills only its own length.
            int copyLength = MathHelper.min(entriesCount, image.getColorModel().getLength());
            System.arraycopy(image.getColorModel().getValues(), 0, colors, 0, copyLength);
            result = new Palette(colors);
        } else {
            // A new histogram is made for each call, so counts from different images or calls
            // never mix.
            PaletteFactory.ColorHistogram filter = new PaletteFactory.ColorHistogram();
            // Passes the histogram as the filter for a pixel copy over the image's full bounds;
            // its accept method receives the scanlines and tallies them.
            image.copyPixels(image.getBounds(), filter);
            // topColors pads with 0 when the image has fewer distinct colors than entriesCount, so
            // the palette length still equals entriesCount.
            result = new Palette(filter.topColors(entriesCount));
        }

        return result;
    }

    /**
     * Counts how often each distinct color occurs across the scanlines given to accept, then
     * reports the most frequent colors. During counting, the list is ordered by color value so a
     * search can find an entry or its insertion point.
     */
    private static class ColorHistogram implements ScanlineFilterBuilder {
        /**
         * Holds one entry per distinct color. Its order is by color until topColors runs and by
         * descending count after that.
         */
        private final GenericList2<ColorCount> colors = new GenericList2<ColorCount>();

        /**
         * Sorts by count, highest first, and copies the colors of the first count entries into a
         * new array of length count. Example: count 4 with distinct colors A×10, B×3 and C×7 gives
         * [A, C, B, 0].
         */
        public int[] topColors(int count) {
            // This sort replaces the color order that accept relies on for its search, so accept
            // must not be called again after this.
            this.colors.sort(new CountDescendingComparator());
            int[] result = new int[count];
            // When fewer distinct colors were seen than requested, only that many slots are filled
            // and the rest keep Java's default 0.
            int length = MathHelper.min(count, this.colors.size());
            for (int i = 0; i < length; ++i) {
                result[i] = this.colors.getAt(i).color;
            }

            return result;
        }

        /**
         * Tallies each int in the scanline as one color occurrence. Only the scanline is read; the
         * context and both sinks are left unused by this method.
         */
        @Override
        public void accept(PixelContext context, int[] scanline, PixelSink paletteSink, PixelSink pixelSink) {
            for (int i = 0; i < scanline.length; ++i) {
                int color = scanline[i];
                // A throwaway entry serves both as the search key and, because ColorCount compares
                // by color, as the comparator for the search. Its count of 1 is already correct if
                // it turns out to be a new color.
                ColorCount key = new ColorCount();
                key.color = color;
                key.count = 1;
                // A negative result means the color is absent and encodes where it belongs. A
                // non-negative result is the index of the existing entry with that color.
                int index = this.colors.findIndex(key, key);
                int i2;
                if (index < 0) {
                    // not found: the complement of the search result is the sorted insertion point
                    i2 = ~index;
                    // Inserting at the insertion point keeps the list sorted by color, which the
                    // next search needs. Example: a result of −3 gives ~(−3) = 2, so the new color
                    // goes in at index 2.
                    this.colors.insert(i2, key);
                } else {
                    // For a repeated color, the stored entry's count goes up and the new key is
                    // discarded, so each color appears only once in the list.
                    ColorCount colorCount = this.colors.getAt(index);
                    ++colorCount.count;
                }
            }

        }

        /**
         * Orders entries by occurrence count, highest first, for topColors.
         */
        private static class CountDescendingComparator implements Comparator {
            private CountDescendingComparator() {
            }

            public int compareCounts(ColorCount x, ColorCount y) {
                // Returns a positive value when y has the larger count, which puts y before x.
                // Example: x.count 3 and y.count 10 gives 7, so the 10-count entry sorts first.
                return y.count - x.count;
            }

            @Override
            public int compare(Object x, Object y) {
                // Every element of the histogram list is a ColorCount, so the casts match what
                // topColors sorts.
                return compareCounts((ColorCount) x, (ColorCount) y);
            }
        }

        /**
         * One histogram entry pairing a color with how many times it has been seen. It also acts
         * as the color-order comparator for the search in accept.
         */
        private static class ColorCount implements Comparator {
            public int color;
            public int count;

            private ColorCount() {
            }

            public int compareColors(ColorCount x, ColorCount y) {
                // Uses signed int comparison, so colors with the top bit set, such as fully opaque
                // ARGB values, sort below those without it. The order only has to match itself
                // between searches and inserts.
                return Integer.compare(x.color, y.color);
            }

            @Override
            public int compare(Object x, Object y) {
                // Both arguments are ColorCount entries from the histogram list or the key built
                // in accept.
                return compareColors((ColorCount) x, (ColorCount) y);
            }
        }
    }
}
