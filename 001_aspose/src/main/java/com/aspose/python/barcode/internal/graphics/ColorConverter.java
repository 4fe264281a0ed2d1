/*
 * Converts between colour text, packed integers and Color2 values. parseColor first looks the
 * lower-cased text up in a small table of system-colour names and sends any other text to a
 * culture-aware ColorParser. toColorName goes the other way: it tries the known-colour index, then
 * the colour's own name, then a "#RRGGBB" string. The integer helpers keep red in the low byte and
 * blue in bits 16–23, and colorFromInt replaces a converted colour with the matching known colour
 * when ColorMath finds one.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.util3.StringIndexMap;

public final class ColorConverter {

    private ColorConverter() {}

    /**
     * Each name's position is the case number in parseColor's switch, so inserting or reordering
     * names changes which colour a name yields; indexes 0/1 and 2/3 are alias pairs for the same
     * colour.
     */
    private static final StringIndexMap systemColorNames = new StringIndexMap(
            "buttonface",
            "threedface",
            "buttonhighlight",
            "threedlightshadow",
            "buttonshadow",
            "captiontext",
            "threeddarkshadow",
            "threedhighlight",
            "background",
            "buttontext",
            "infobackground",
            "lightgrey");

    public static Color2 parseColor(String text) {
        // Null and empty text both give the empty colour (after toRgb) instead of reaching the
        // parser, which is never called with an empty string.
        if (text == null || text.length() == 0) {
            return Color2.EMPTY.toRgb();
        }
        // The lookup uses the text lower-cased in the current culture, so "ButtonFace" matches
        // index 0; any index without a case below falls through to the general parser.
        switch (systemColorNames.indexOf(StringHelper.toLowerCurrent(text))) {
            case 0:
            case 1:
                return SystemColorTable.buttonFace();
            case 2:
            case 3:
                return SystemColorTable.buttonHighlight();
            case 4:
                return SystemColorTable.buttonShadow();
            case 5:
                return SystemColorTable.captionText();
            case 6:
                return SystemColorTable.threedDarkShadow();
            case 7:
                return SystemColorTable.threedHighlight();
            case 8:
                return SystemColorTable.background();
            case 9:
                return SystemColorTable.buttonText();
            case 10:
                return SystemColorTable.infoBackground();
            case 11:
                return Color2.lightGrey();
        }
        // Parsing runs in the current culture, and the result is cast straight to Color2.
        return (Color2) new ColorParser().parse(Culture.getCurrent(), text);
    }

    static Color2 colorFromInt(int value) {
        // Alpha is forced to 0xFF and the top byte of value is dropped; the low byte becomes red,
        // e.g. 0x00336699 gives red 0x99, green 0x66, blue 0x33.
        Color2 converted = Color2.fromArgb(
                0xFF,
                value & 0xFF,
                (value >> 8) & 0xFF,
                (value >> 16) & 0xFF)
                .toRgb();

        Color2 known = ColorMath.toKnownColor(converted.toRgb()).toRgb();

        // An empty result from the known-colour lookup means no match, so the plain converted
        // colour is kept.
        return known.isEmpty() ? converted : known;
    }

    /**
     * Delegates to colorFromInt, which reads the low byte as red.
     */
    public static Color2 colorFromRgb(int argb) {
        return colorFromInt(argb);
    }

    /**
     * Uses the same colorFromInt byte layout as colorFromRgb, with the low byte read as red.
     */
    public static Color2 colorFromBgr(int bgr) {
        return colorFromInt(bgr);
    }

    public static String toColorName(Color2 color) {
        // Empty colours map to "" before any known or named check is made.
        if (color.isEmpty()) {
            return "";
        }
        if (color.isKnownColor()) {
            int index = color.getKnownIndex();
            // The first group of indexes takes its name from ColorMath, lower-cased in the current
            // culture; the other listed indexes return fixed lower-case names, with 5 and 8 both
            // giving "buttonface"; any unlisted index returns "".
            switch (index) {
                case 1:
                case 2:
                case 4:
                case 12:
                case 13:
                case 14:
                case 16:
                case 17:
                case 18:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                    return StringHelper.toLowerCulture(ColorMath.systemColorName(index), Culture.getCurrent());
                case 3:
                    return "captiontext";
                case 5:
                    return "buttonface";
                case 6:
                    return "buttonshadow";
                case 7:
                    return "threeddarkshadow";
                case 8:
                    return "buttonface";
                case 9:
                    return "buttonhighlight";
                case 10:
                    return "buttontext";
                case 11:
                    return "background";
                case 15:
                    return "highlight";
                case 19:
                    return "infobackground";
                default:
                    return "";
            }
        }
        if (color.isNamedColor()) {
            // Light grey is matched by value, so it is always written as "LightGrey" whatever
            // getName would report.
            if (Color2.sameValue(color, Color2.lightGrey())) {
                return "LightGrey";
            }
            return color.getName();
        }
        // Colours that are neither known nor named become upper-case hex without alpha, e.g. red
        // 255, green 16, blue 0 gives "#FF1000".
        return toHexString(
                color.getRed() & 0xFF,
                color.getGreen() & 0xFF,
                color.getBlue() & 0xFF);
    }

    static char hexDigit(int nibble) {
        // The nibble must be 0–15: 9 gives '9' and 10 gives 'A'.
        return (char) (nibble > 9 ? 'A' + (nibble - 10) : '0' + nibble);
    }

    /**
     * Channels must already be 0–255; each one writes its high nibble and then its low nibble
     * after the leading '#'.
     */
    static String toHexString(int red, int green, int blue) {
        char[] buf = new char[7];
        buf[0] = '#';
        buf[1] = hexDigit((red >> 4) & 0xF);
        buf[2] = hexDigit(red & 0xF);
        buf[3] = hexDigit((green >> 4) & 0xF);
        buf[4] = hexDigit(green & 0xF);
        buf[5] = hexDigit((blue >> 4) & 0xF);
        buf[6] = hexDigit(blue & 0xF);
        return new String(buf);
    }

    public static int toRgbInt(Color2 color) {
        // Red goes in bits 0–7, green in 8–15 and blue in 16–23, with the top byte zero; red 0x12,
        // green 0x34, blue 0x56 gives 0x563412, which colorFromInt reads back.
        return ((color.getBlue() & 0xFF) << 16)
                | ((color.getGreen() & 0xFF) << 8)
                | (color.getRed() & 0xFF);
    }

    public static int toBgrInt(Color2 color) {
        // Packs the bytes the same way as toRgbInt, with red in the low byte.
        return ((color.getBlue() & 0xFF) << 16)
                | ((color.getGreen() & 0xFF) << 8)
                | (color.getRed() & 0xFF);
    }
}
