/*
 * Represents an immutable color as one packed 32-bit ARGB int, with alpha in bits 24–31, red in
 * 16–23, green in 8–15 and blue in 0–7, and supplies a set of predefined named colors. The
 * component constructors mask each channel to 8 bits and shift it into place, and the getters
 * reverse that with a shift and a mask, so a color built from components reads back the same
 * channels. Equality and hashing use only the packed int, so equal channels compare equal whether
 * the color came from a constant, fromArgb or a Color2 converted through ColorConverter.
 * alphaBlend composes two colors into an opaque one, and the nested NameTables maps names to the
 * constants, filled in when that class is first used.
 */
package com.aspose.python.pdf.internal.foundation.drawing;

import com.aspose.python.pdf.internal.collections.DictionaryHelper;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.colorutil.ColorConverter;
import com.aspose.python.pdf.internal.colorutil.ColorNames;
import com.aspose.python.pdf.internal.ms.System.Int32Helper;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class DrColor {
    /**
     * Each literal is laid out as 0xAARRGGBB; with a leading FF the color is opaque and the int
     * itself is negative, which the getters handle by masking after the shift.
     */
    public static final DrColor ALICE_BLUE = new DrColor(0xFFF0F8FF);
    public static final DrColor ANTIQUE_WHITE = new DrColor(0xFFFAEBD7);
    /**
     * Holds the same argb as CYAN, so AQUA.equals(CYAN) is true and both hash alike.
     */
    public static final DrColor AQUA = new DrColor(0xFF00FFFF);
    public static final DrColor AQUAMARINE = new DrColor(0xFF7FFFD4);
    public static final DrColor AZURE = new DrColor(0xFFF0FFFF);
    public static final DrColor BEIGE = new DrColor(0xFFF5F5DC);
    public static final DrColor BISQUE = new DrColor(0xFFFFE4C4);
    public static final DrColor BLACK = new DrColor(0xFF000000);
    public static final DrColor BLANCHED_ALMOND = new DrColor(0xFFFFEBCD);
    public static final DrColor BLUE = new DrColor(0xFF0000FF);
    public static final DrColor BLUE_VIOLET = new DrColor(0xFF8A2BE2);
    public static final DrColor BROWN = new DrColor(0xFFA52A2A);
    public static final DrColor BURLY_WOOD = new DrColor(0xFFDEB887);
    public static final DrColor CADET_BLUE = new DrColor(0xFF5F9EA0);
    public static final DrColor CHARTREUSE = new DrColor(0xFF7FFF00);
    public static final DrColor CHOCOLATE = new DrColor(0xFFD2691E);
    public static final DrColor CORAL = new DrColor(0xFFFF7F50);
    public static final DrColor CORNFLOWER_BLUE = new DrColor(0xFF6495ED);
    public static final DrColor CORNSILK = new DrColor(0xFFFFF8DC);
    public static final DrColor CRIMSON = new DrColor(0xFFDC143C);
    public static final DrColor CYAN = new DrColor(0xFF00FFFF);
    public static final DrColor DARK_BLUE = new DrColor(0xFF00008B);
    public static final DrColor DARK_CYAN = new DrColor(0xFF008B8B);
    public static final DrColor DARK_GOLDENROD = new DrColor(0xFFB8860B);
    public static final DrColor DARK_GRAY = new DrColor(0xFFA9A9A9);
    public static final DrColor DARK_GREEN = new DrColor(0xFF006400);
    public static final DrColor DARK_KHAKI = new DrColor(0xFFBDB76B);
    public static final DrColor DARK_MAGENTA = new DrColor(0xFF8B008B);
    public static final DrColor DARK_OLIVE_GREEN = new DrColor(0xFF556B2F);
    public static final DrColor DARK_ORANGE = new DrColor(0xFFFF8C00);
    public static final DrColor DARK_ORCHID = new DrColor(0xFF9932CC);
    public static final DrColor DARK_RED = new DrColor(0xFF8B0000);
    public static final DrColor DARK_SALMON = new DrColor(0xFFE9967A);
    public static final DrColor DARK_SEA_GREEN = new DrColor(0xFF8FBC8B);
    public static final DrColor DARK_SLATE_BLUE = new DrColor(0xFF483D8B);
    public static final DrColor DARK_SLATE_GRAY = new DrColor(0xFF2F4F4F);
    public static final DrColor DARK_TURQUOISE = new DrColor(0xFF00CED1);
    public static final DrColor DARK_VIOLET = new DrColor(0xFF9400D3);
    public static final DrColor DEEP_PINK = new DrColor(0xFFFF1493);
    public static final DrColor DEEP_SKY_BLUE = new DrColor(0xFF00BFFF);
    public static final DrColor DIM_GRAY = new DrColor(0xFF696969);
    public static final DrColor DODGER_BLUE = new DrColor(0xFF1E90FF);
    public static final DrColor FIREBRICK = new DrColor(0xFFB22222);
    public static final DrColor FLORAL_WHITE = new DrColor(0xFFFFFAF0);
    public static final DrColor FOREST_GREEN = new DrColor(0xFF228B22);
    /**
     * Holds the same argb as MAGENTA, so the two compare equal.
     */
    public static final DrColor FUCHSIA = new DrColor(0xFFFF00FF);
    public static final DrColor GAINSBORO = new DrColor(0xFFDCDCDC);
    public static final DrColor GHOST_WHITE = new DrColor(0xFFF8F8FF);
    public static final DrColor GOLD = new DrColor(0xFFFFD700);
    public static final DrColor GRAY = new DrColor(0xFF808080);
    public static final DrColor GREEN = new DrColor(0xFF008000);
    public static final DrColor GREEN_YELLOW = new DrColor(0xFFADFF2F);
    public static final DrColor GOLDENROD = new DrColor(0xFFDAA520);
    public static final DrColor HONEYDEW = new DrColor(0xFFF0FFF0);
    public static final DrColor HOT_PINK = new DrColor(0xFFFF69B4);
    public static final DrColor INDIAN_RED = new DrColor(0xFFCD5C5C);
    public static final DrColor INDIGO = new DrColor(0xFF4B0082);
    public static final DrColor IVORY = new DrColor(0xFFFFFFF0);
    public static final DrColor KHAKI = new DrColor(0xFFF0E68C);
    public static final DrColor LAVENDER = new DrColor(0xFFE6E6FA);
    public static final DrColor LAVENDER_BLUSH = new DrColor(0xFFFFF0F5);
    public static final DrColor LAWN_GREEN = new DrColor(0xFF7CFC00);
    public static final DrColor LEMON_CHIFFON = new DrColor(0xFFFFFACD);
    public static final DrColor LIGHT_BLUE = new DrColor(0xFFADD8E6);
    public static final DrColor LIGHT_CORAL = new DrColor(0xFFF08080);
    public static final DrColor LIGHT_CYAN = new DrColor(0xFFE0FFFF);
    public static final DrColor LIGHT_GOLDENROD_YELLOW = new DrColor(0xFFFAFAD2);
    public static final DrColor LIGHT_GRAY = new DrColor(0xFFD3D3D3);
    public static final DrColor LIGHT_GREEN = new DrColor(0xFF90EE90);
    public static final DrColor LIGHT_PINK = new DrColor(0xFFFFB6C1);
    public static final DrColor LIGHT_SALMON = new DrColor(0xFFFFA07A);
    public static final DrColor LIGHT_SEA_GREEN = new DrColor(0xFF20B2AA);
    public static final DrColor LIGHT_SKY_BLUE = new DrColor(0xFF87CEFA);
    public static final DrColor LIGHT_SLATE_GRAY = new DrColor(0xFF778899);
    public static final DrColor LIGHT_STEEL_BLUE = new DrColor(0xFFB0C4DE);
    public static final DrColor LIGHT_YELLOW = new DrColor(0xFFFFFFE0);
    public static final DrColor LIME = new DrColor(0xFF00FF00);
    public static final DrColor LIME_GREEN = new DrColor(0xFF32CD32);
    public static final DrColor LINEN = new DrColor(0xFFFAF0E6);
    public static final DrColor MAGENTA = new DrColor(0xFFFF00FF);
    public static final DrColor MAROON = new DrColor(0xFF800000);
    public static final DrColor MEDIUM_AQUAMARINE = new DrColor(0xFF66CDAA);
    public static final DrColor MEDIUM_BLUE = new DrColor(0xFF0000CD);
    public static final DrColor MEDIUM_ORCHID = new DrColor(0xFFBA55D3);
    public static final DrColor MEDIUM_PURPLE = new DrColor(0xFF9370DB);
    public static final DrColor MEDIUM_SEA_GREEN = new DrColor(0xFF3CB371);
    public static final DrColor MEDIUM_SLATE_BLUE = new DrColor(0xFF7B68EE);
    public static final DrColor MEDIUM_SPRING_GREEN = new DrColor(0xFF00FA9A);
    public static final DrColor MEDIUM_TURQUOISE = new DrColor(0xFF48D1CC);
    public static final DrColor MEDIUM_VIOLET_RED = new DrColor(0xFFC71585);
    public static final DrColor MIDNIGHT_BLUE = new DrColor(0xFF191970);
    public static final DrColor MINT_CREAM = new DrColor(0xFFF5FFFA);
    public static final DrColor MISTY_ROSE = new DrColor(0xFFFFE4E1);
    public static final DrColor MOCCASIN = new DrColor(0xFFFFE4B5);
    public static final DrColor NAVAJO_WHITE = new DrColor(0xFFFFDEAD);
    public static final DrColor NAVY = new DrColor(0xFF000080);
    public static final DrColor OLD_LACE = new DrColor(0xFFFDF5E6);
    public static final DrColor OLIVE = new DrColor(0xFF808000);
    public static final DrColor OLIVE_DRAB = new DrColor(0xFF6B8E23);
    public static final DrColor ORANGE = new DrColor(0xFFFFA500);
    public static final DrColor ORANGE_RED = new DrColor(0xFFFF4500);
    public static final DrColor ORCHID = new DrColor(0xFFDA70D6);
    public static final DrColor PALE_GOLDENROD = new DrColor(0xFFEEE8AA);
    public static final DrColor PALE_GREEN = new DrColor(0xFF98FB98);
    public static final DrColor PALE_TURQUOISE = new DrColor(0xFFAFEEEE);
    public static final DrColor PALE_VIOLET_RED = new DrColor(0xFFDB7093);
    public static final DrColor PAPAYA_WHIP = new DrColor(0xFFFFEFD5);
    public static final DrColor PEACH_PUFF = new DrColor(0xFFFFDAB9);
    public static final DrColor PERU = new DrColor(0xFFCD853F);
    public static final DrColor PINK = new DrColor(0xFFFFC0CB);
    public static final DrColor PLUM = new DrColor(0xFFDDA0DD);
    public static final DrColor POWDER_BLUE = new DrColor(0xFFB0E0E6);
    public static final DrColor PURPLE = new DrColor(0xFF800080);
    public static final DrColor RED = new DrColor(0xFFFF0000);
    public static final DrColor ROSY_BROWN = new DrColor(0xFFBC8F8F);
    public static final DrColor ROYAL_BLUE = new DrColor(0xFF4169E1);
    public static final DrColor SADDLE_BROWN = new DrColor(0xFF8B4513);
    public static final DrColor SALMON = new DrColor(0xFFFA8072);
    public static final DrColor SANDY_BROWN = new DrColor(0xFFF4A460);
    public static final DrColor SEA_GREEN = new DrColor(0xFF2E8B57);
    public static final DrColor SEA_SHELL = new DrColor(0xFFFFF5EE);
    public static final DrColor SIENNA = new DrColor(0xFFA0522D);
    public static final DrColor SILVER = new DrColor(0xFFC0C0C0);
    public static final DrColor SKY_BLUE = new DrColor(0xFF87CEEB);
    public static final DrColor SLATE_BLUE = new DrColor(0xFF6A5ACD);
    public static final DrColor SLATE_GRAY = new DrColor(0xFF708090);
    public static final DrColor SNOW = new DrColor(0xFFFFFAFA);
    public static final DrColor SPRING_GREEN = new DrColor(0xFF00FF7F);
    public static final DrColor STEEL_BLUE = new DrColor(0xFF4682B4);
    public static final DrColor TAN = new DrColor(0xFFD2B48C);
    public static final DrColor TEAL = new DrColor(0xFF008080);
    public static final DrColor THISTLE = new DrColor(0xFFD8BFD8);
    public static final DrColor TOMATO = new DrColor(0xFFFF6347);
    public static final DrColor TURQUOISE = new DrColor(0xFF40E0D0);
    public static final DrColor VIOLET = new DrColor(0xFFEE82EE);
    public static final DrColor WHEAT = new DrColor(0xFFF5DEB3);
    public static final DrColor WHITE = new DrColor(0xFFFFFFFF);
    public static final DrColor WHITE_SMOKE = new DrColor(0xFFF5F5F5);
    public static final DrColor YELLOW = new DrColor(0xFFFFFF00);
    public static final DrColor YELLOW_GREEN = new DrColor(0xFF9ACD32);
    /**
     * Alpha is 0 but the RGB bits are white, so the int is non-zero and isEmpty() returns false
     * for it, unlike EMPTY.
     */
    public static final DrColor TRANSPARENT = new DrColor(0x00FFFFFF);
    /**
     * The all-zero value, the only one isEmpty() accepts; it is also what NameTables.fromName
     * returns for a name it cannot find, and it equals fromArgb(0, 0, 0, 0).
     */
    public static final DrColor EMPTY = new DrColor(0);

    /**
     * Conversion to Color2 is left entirely to ColorConverter; this class keeps no link to the
     * result.
     */
    public Color2 toNativeColor() {
        return ColorConverter.toNative(this);
    }

    /**
     * Goes through two steps, first Color2.toDrawingColor and then ColorConverter.fromNative; a
     * null color throws NullPointerException on the first call.
     */
    public static DrColor fromNativeColor(Color2 color) {
        return ColorConverter.fromNative(color.toDrawingColor());
    }

    /**
     * Produces an opaque color through the three-channel constructor, which fixes alpha at 255;
     * each channel is masked to its low 8 bits.
     */
    public static DrColor fromArgb(int r, int g, int b) {
        return new DrColor(r, g, b);
    }

    /**
     * Channels are masked, not range-checked, so fromArgb(256, 0, 0, 0) gives alpha 0 and equals
     * EMPTY.
     */
    public static DrColor fromArgb(int a, int r, int g, int b) {
        return new DrColor(a, r, g, b);
    }

    /**
     * Source-over blend onto an opaque background: the fore alpha becomes a weight d in [0, 1],
     * each channel is fore*d + back*(1 - d) rounded, the back alpha is ignored and the result
     * alpha is always 255. Example: fore (a128, r255, g0, b0) over back (a255, r0, g0, b255) gives
     * d = 128/255, red = 255*128/255 = 128, blue = 255*127/255 = 127, so the result is (255, 128,
     * 0, 127).
     */
    public static DrColor alphaBlend(DrColor foreColor, DrColor backColor) {
        // d1 is the weight left for the background; at fore alpha 255 it is 0 and the fore
        // channels pass through unchanged, at alpha 0 the back channels do.
        double d = foreColor.getA() / 255.0, d1 = 1 - d;
        int i = (int)MathHelper.round(foreColor.getR() * d + backColor.getR() * d1),
                i1 = (int)MathHelper.round(foreColor.getG() * d + backColor.getG() * d1),
                i2 = (int)MathHelper.round(foreColor.getB() * d + backColor.getB() * d1);
        // Weighted sums of two values in 0–255 stay within 0–255 after rounding, so the masking in
        // the constructor never cuts a blended channel.
        return new DrColor(255, i, i1, i2);
    }

    @Override
    public String toString() {
        // Prints the packed int as Int32Helper formats it, not as separate channels.
        return StringHelper.format("DrColor [{0}]", Int32Helper.toString(this.argb));
    }

    /**
     * The only state; it is final, so every instance, the shared constants included, is immutable
     * and can be shared freely.
     */
    private final int argb;

    /**
     * Stores the int as given with no masking, since every bit already belongs to a channel;
     * passing 0 yields a color equal to EMPTY.
     */
    public DrColor(int argb) {
        this.argb = argb;
    }

    /**
     * Masking with 0xFF keeps only the low 8 bits of each argument, so out-of-range values wrap
     * instead of failing: 300 becomes 44 and -1 becomes 255.
     */
    public DrColor(int a, int r, int g, int b) {

        // Shifting alpha by 24 puts it in the top byte; any alpha of 128 or more sets the sign bit
        // and makes argb negative, which is expected.
        a = (a & 0xFF) << ALPHA_SHIFT;
        r = (r & 0xFF) << RED_SHIFT;
        g = (g & 0xFF) << GREEN_SHIFT;
        b = (b & 0xFF) << BLUE_SHIFT;

        // The four masked and shifted values cover separate bytes, so OR joins them without
        // overlap; for (255, 1, 2, 3) the result is 0xFF010203.
        this.argb = a | r | g | b;
    }

    /**
     * Copies the red, green and blue of an existing color and replaces only its alpha; newAlpha is
     * masked like any channel, and a null color throws NullPointerException.
     */
    public DrColor(int newAlpha, DrColor color) {
        this(newAlpha, color.getR(), color.getG(), color.getB());
    }

    /**
     * Defaults alpha to 255, so the color is fully opaque.
     */
    public DrColor(int r, int g, int b) {
        this(255, r, g, b);
    }

    /**
     * These are compile-time constants, so they hold their values even while the color constants
     * above are being initialized.
     */
    private static final int ALPHA_SHIFT = 24;
    private static final int RED_SHIFT = 16;
    private static final int GREEN_SHIFT = 8;
    private static final int BLUE_SHIFT = 0;

    /**
     * The arithmetic shift copies the sign bit into the upper bits, so the mask is needed: for
     * 0xFF010203, argb >> 24 is -1 and -1 & 0xFF is 255.
     */
    public int getA() {
        return (argb >> ALPHA_SHIFT) & 0xFF;
    }

    /**
     * Same shift-and-mask as getA, taking bits 16–23; for 0xFF010203 it returns 1.
     */
    public int getR() {
        return (argb >> RED_SHIFT) & 0xFF;
    }

    public int getG() {
        return (argb >> GREEN_SHIFT) & 0xFF;
    }

    public int getB() {
        return (argb >> BLUE_SHIFT) & 0xFF;
    }

    /**
     * True only when every bit is zero; a fully transparent color whose RGB is not zero, such as
     * TRANSPARENT, is not empty.
     */
    public boolean isEmpty() {
        return argb == 0;
    }

    public int toArgb() {
        return argb;
    }

    /**
     * Returns the packed int so that colors equal under equals, which compares argb alone, always
     * share a hash code.
     */
    @Override
    public int hashCode() {
        return argb;
    }

    /**
     * Anything tryCast does not yield as a DrColor gives false; otherwise the comparison goes
     * through the static equals below.
     */
    @Override
    public boolean equals(Object o) {
        DrColor color = TypeHelper.tryCast(o, DrColor.class);
        if (color == null)
            return false;
        return equals(this, color);
    }

    /**
     * Checks identity first and then each side for null, so argb is read only when both are
     * present; two distinct instances are equal exactly when their packed ints match, whatever
     * constant or factory built them.
     */
    public static boolean equals(DrColor a, DrColor b) {
        if (ObjectHelper.referenceEquals(a, b))
            return true;
        if (ObjectHelper.referenceEquals(null, a))
            return false;
        if (ObjectHelper.referenceEquals(null, b))
            return false;
        return a.argb == b.argb;
    }

    /**
     * Operator-style name for the null-aware static equals, usable where == would only compare
     * references.
     */
    public static boolean op_Equality(DrColor a, DrColor b) {
        return equals(a, b);
    }

    /**
     * Exact negation of op_Equality, so a null and a non-null color are unequal.
     */
    public static boolean op_Inequality(DrColor a, DrColor b) {
        return !equals(a, b);
    }

    /**
     * As a nested static class its static block runs on first use of NameTables, by which time the
     * DrColor constants it stores are already initialized.
     */
    public static class NameTables {
        /**
         * Keys are PascalCase names and values are the shared constant instances; whether a lookup
         * must match that case depends on the dictionary that ColorNames.create returns.
         */
        private static final IDictionary<String, DrColor> nameToColor;
        private static final IDictionary<DrColor, String> colorToName;

        static {
            // The dictionary instance and its key comparison come from ColorNames.create, and
            // clear() then empties it, so the only entries are the ones added below.
            nameToColor = ColorNames.create();
            nameToColor.clear();
            // Aqua, Fuchsia, Transparent and Empty get no entry here; the medium shades are keyed
            // with the short prefix, such as "MedBlue" for MEDIUM_BLUE.
            nameToColor.addItem("AliceBlue", ALICE_BLUE);
            nameToColor.addItem("AntiqueWhite", ANTIQUE_WHITE);
            nameToColor.addItem("Aquamarine", AQUAMARINE);
            nameToColor.addItem("Azure", AZURE);
            nameToColor.addItem("Beige", BEIGE);
            nameToColor.addItem("Bisque", BISQUE);
            nameToColor.addItem("Black", BLACK);
            nameToColor.addItem("BlanchedAlmond", BLANCHED_ALMOND);
            nameToColor.addItem("Blue", BLUE);
            nameToColor.addItem("BlueViolet", BLUE_VIOLET);
            nameToColor.addItem("Brown", BROWN);
            nameToColor.addItem("BurlyWood", BURLY_WOOD);
            nameToColor.addItem("CadetBlue", CADET_BLUE);
            nameToColor.addItem("Chartreuse", CHARTREUSE);
            nameToColor.addItem("Chocolate", CHOCOLATE);
            nameToColor.addItem("Coral", CORAL);
            nameToColor.addItem("CornflowerBlue", CORNFLOWER_BLUE);
            nameToColor.addItem("Cornsilk", CORNSILK);
            nameToColor.addItem("Crimson", CRIMSON);
            nameToColor.addItem("Cyan", CYAN);
            nameToColor.addItem("DeepPink", DEEP_PINK);
            nameToColor.addItem("DeepSkyBlue", DEEP_SKY_BLUE);
            nameToColor.addItem("DimGray", DIM_GRAY);
            nameToColor.addItem("DarkBlue", DARK_BLUE);
            nameToColor.addItem("DarkCyan", DARK_CYAN);
            nameToColor.addItem("DarkGoldenrod", DARK_GOLDENROD);
            nameToColor.addItem("DarkGray", DARK_GRAY);
            nameToColor.addItem("DarkGreen", DARK_GREEN);
            nameToColor.addItem("DarkKhaki", DARK_KHAKI);
            nameToColor.addItem("DarkMagenta", DARK_MAGENTA);
            nameToColor.addItem("DarkOliveGreen", DARK_OLIVE_GREEN);
            nameToColor.addItem("DarkOrange", DARK_ORANGE);
            nameToColor.addItem("DarkOrchid", DARK_ORCHID);
            nameToColor.addItem("DarkRed", DARK_RED);
            nameToColor.addItem("DarkSalmon", DARK_SALMON);
            nameToColor.addItem("DarkSeaGreen", DARK_SEA_GREEN);
            nameToColor.addItem("DarkSlateBlue", DARK_SLATE_BLUE);
            nameToColor.addItem("DarkSlateGray", DARK_SLATE_GRAY);
            nameToColor.addItem("DarkTurquoise", DARK_TURQUOISE);
            nameToColor.addItem("DarkViolet", DARK_VIOLET);
            nameToColor.addItem("DodgerBlue", DODGER_BLUE);
            nameToColor.addItem("Firebrick", FIREBRICK);
            nameToColor.addItem("FloralWhite", FLORAL_WHITE);
            nameToColor.addItem("ForestGreen", FOREST_GREEN);
            nameToColor.addItem("Gainsboro", GAINSBORO);
            nameToColor.addItem("GhostWhite", GHOST_WHITE);
            nameToColor.addItem("Gold", GOLD);
            nameToColor.addItem("Goldenrod", GOLDENROD);
            nameToColor.addItem("Gray", GRAY);
            nameToColor.addItem("Green", GREEN);
            nameToColor.addItem("GreenYellow", GREEN_YELLOW);
            nameToColor.addItem("Honeydew", HONEYDEW);
            nameToColor.addItem("HotPink", HOT_PINK);
            nameToColor.addItem("IndianRed", INDIAN_RED);
            nameToColor.addItem("Indigo", INDIGO);
            nameToColor.addItem("Ivory", IVORY);
            nameToColor.addItem("Khaki", KHAKI);
            nameToColor.addItem("Lavender", LAVENDER);
            nameToColor.addItem("LavenderBlush", LAVENDER_BLUSH);
            nameToColor.addItem("LawnGreen", LAWN_GREEN);
            nameToColor.addItem("LemonChiffon", LEMON_CHIFFON);
            nameToColor.addItem("Lime", LIME);
            nameToColor.addItem("LimeGreen", LIME_GREEN);
            nameToColor.addItem("Linen", LINEN);
            nameToColor.addItem("LightBlue", LIGHT_BLUE);
            nameToColor.addItem("LightCoral", LIGHT_CORAL);
            nameToColor.addItem("LightCyan", LIGHT_CYAN);
            nameToColor.addItem("LightGoldenrodYellow", LIGHT_GOLDENROD_YELLOW);
            nameToColor.addItem("LightGray", LIGHT_GRAY);
            nameToColor.addItem("LightGreen", LIGHT_GREEN);
            nameToColor.addItem("LightPink", LIGHT_PINK);
            nameToColor.addItem("LightSalmon", LIGHT_SALMON);
            nameToColor.addItem("LightSeaGreen", LIGHT_SEA_GREEN);
            nameToColor.addItem("LightSkyBlue", LIGHT_SKY_BLUE);
            nameToColor.addItem("LightSlateGray", LIGHT_SLATE_GRAY);
            nameToColor.addItem("LightSteelBlue", LIGHT_STEEL_BLUE);
            nameToColor.addItem("LightYellow", LIGHT_YELLOW);
            nameToColor.addItem("Magenta", MAGENTA);
            nameToColor.addItem("Maroon", MAROON);
            nameToColor.addItem("MedAquamarine", MEDIUM_AQUAMARINE);
            nameToColor.addItem("MedBlue", MEDIUM_BLUE);
            nameToColor.addItem("MedOrchid", MEDIUM_ORCHID);
            nameToColor.addItem("MedPurple", MEDIUM_PURPLE);
            nameToColor.addItem("MedSeaGreen", MEDIUM_SEA_GREEN);
            nameToColor.addItem("MedSlateBlue", MEDIUM_SLATE_BLUE);
            nameToColor.addItem("MedSpringGreen", MEDIUM_SPRING_GREEN);
            nameToColor.addItem("MedTurquoise", MEDIUM_TURQUOISE);
            nameToColor.addItem("MedVioletRed", MEDIUM_VIOLET_RED);
            nameToColor.addItem("MidnightBlue", MIDNIGHT_BLUE);
            nameToColor.addItem("MintCream", MINT_CREAM);
            nameToColor.addItem("MistyRose", MISTY_ROSE);
            nameToColor.addItem("Moccasin", MOCCASIN);
            nameToColor.addItem("NavajoWhite", NAVAJO_WHITE);
            nameToColor.addItem("Navy", NAVY);
            nameToColor.addItem("OldLace", OLD_LACE);
            nameToColor.addItem("Olive", OLIVE);
            nameToColor.addItem("OliveDrab", OLIVE_DRAB);
            nameToColor.addItem("Orange", ORANGE);
            nameToColor.addItem("OrangeRed", ORANGE_RED);
            nameToColor.addItem("Orchid", ORCHID);
            nameToColor.addItem("PaleGoldenrod", PALE_GOLDENROD);
            nameToColor.addItem("PaleGreen", PALE_GREEN);
            nameToColor.addItem("PaleTurquoise", PALE_TURQUOISE);
            nameToColor.addItem("PaleVioletRed", PALE_VIOLET_RED);
            nameToColor.addItem("PapayaWhip", PAPAYA_WHIP);
            nameToColor.addItem("PeachPuff", PEACH_PUFF);
            nameToColor.addItem("Peru", PERU);
            nameToColor.addItem("Pink", PINK);
            nameToColor.addItem("Plum", PLUM);
            nameToColor.addItem("PowderBlue", POWDER_BLUE);
            nameToColor.addItem("Purple", PURPLE);
            nameToColor.addItem("Red", RED);
            nameToColor.addItem("RosyBrown", ROSY_BROWN);
            nameToColor.addItem("RoyalBlue", ROYAL_BLUE);
            nameToColor.addItem("SaddleBrown", SADDLE_BROWN);
            nameToColor.addItem("Salmon", SALMON);
            nameToColor.addItem("SandyBrown", SANDY_BROWN);
            nameToColor.addItem("SeaGreen", SEA_GREEN);
            nameToColor.addItem("SeaShell", SEA_SHELL);
            nameToColor.addItem("Sienna", SIENNA);
            nameToColor.addItem("Silver", SILVER);
            nameToColor.addItem("SkyBlue", SKY_BLUE);
            nameToColor.addItem("SlateBlue", SLATE_BLUE);
            nameToColor.addItem("SlateGray", SLATE_GRAY);
            nameToColor.addItem("Snow", SNOW);
            nameToColor.addItem("SpringGreen", SPRING_GREEN);
            nameToColor.addItem("SteelBlue", STEEL_BLUE);
            nameToColor.addItem("Tan", TAN);
            nameToColor.addItem("Teal", TEAL);
            nameToColor.addItem("Thistle", THISTLE);
            nameToColor.addItem("Tomato", TOMATO);
            nameToColor.addItem("Turquoise", TURQUOISE);
            nameToColor.addItem("Violet", VIOLET);
            nameToColor.addItem("Wheat", WHEAT);
            nameToColor.addItem("White", WHITE);
            nameToColor.addItem("WhiteSmoke", WHITE_SMOKE);
            nameToColor.addItem("Yellow", YELLOW);
            nameToColor.addItem("YellowGreen", YELLOW_GREEN);

            // reverse lookup table built from the name table
            colorToName = new HashDictionary<DrColor, String>();
            // Copies each pair with key and value swapped; the keys are DrColor, which hash and
            // compare by argb, so any instance with the same channels matches the stored constant.
            for (KeyValuePair<String, DrColor> pair : nameToColor)
                colorToName.addItem(pair.getValue(), pair.getKey());
        }

        /**
         * Returns the constant registered under the given name, after rewriting the two names that
         * have no entry of their own; what counts as a match for those two is decided by
         * AttributeMatcher.matches.
         */
        public static DrColor fromName(String s) {
            // "aqua" and "fuchsia" are not in the table; use their equivalents
            if (AttributeMatcher.matches(s, "aqua"))
                s = "cyan";
            else if (AttributeMatcher.matches(s, "fuchsia"))
                s = "magenta";

            // A name with no entry returns EMPTY rather than null, so callers test the result with
            // isEmpty(); for example a name like "MediumBlue", which the table keys as "MedBlue",
            // comes back as EMPTY unless the dictionary's key comparison maps it.
            return DictionaryHelper.getOrDefault(nameToColor, s, EMPTY);
        }
    }
}
