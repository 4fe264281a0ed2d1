/*
 * Converts colors between strings, packed integers and Color2 values. parse first tries a small
 * table of lower-case system color names and then hands any other text to ColorTypeConverter using
 * the invariant culture. Integers are unpacked with red in the low byte, and the result is swapped
 * for a matching known color when one exists. toName goes the other way: it gives a system color
 * name, a named color's name, or a "#RRGGBB" string, and toRgb/toArgb pack the channels back with
 * red in the low byte.
 */
package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.brushes.Color2;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.lookup.NameTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public final class ColorConverter {
    private ColorConverter() {
    }

    /**
     * Each entry's position is the index that parse switches on, so inserting or reordering names
     * shifts every case below. Some pairs share a color, such as buttonface and threedface.
     */
    private static final NameTable systemColorNames = new NameTable(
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

    public static Color2 parse(String s) {
        // A null or empty string gives a copy of transparent rather than an error.
        if ((s == null) || (s.length() == 0)) {
            return Color2.TRANSPARENT.copy();
        }
        // The lookup is case-insensitive because the input is lower-cased with invariant rules;
        // for example "ButtonFace" finds index 0.
        int index = systemColorNames.indexOf(StringHelper.toLowerInvariant(s));

        switch (index) {
            case 0:
            case 1:
                return SystemColors.getButtonFace();
            case 2:
            case 3:
                return SystemColors.getButtonHighlight();
            case 4:
                return SystemColors.getButtonShadow();
            case 5:
                return SystemColors.getCaptionText();
            case 6:
                return SystemColors.getThreeDDarkShadow();
            case 7:
                return SystemColors.getThreeDHighlight();
            case 8:
                return SystemColors.getBackground();
            case 9:
                return SystemColors.getButtonText();
            case 10:
                return SystemColors.getInfoBackground();
            case 11:
                return Color2.getLightGray();
            // Any index outside 0 to 11 is parsed as a general color string with invariant
            // culture.
            default:
                return (Color2) new ColorTypeConverter().convertFrom(CultureInfo.getInvariantCulture(), s);
        }
    }

    static Color2 colorFromInt(int rgba) {
        // Red is read from the lowest byte, then green and blue. For example 0x00FF8000 gives
        // r=0x00, g=0x80, b=0xFF, and alpha is always set to 0xff.
        int r = rgba & 0xff;
        int g = rgba >> 8 & 0xff;
        int b = rgba >> 16 & 0xff;
        Color2 result = Color2.fromArgb(0xff, r, g, b).copy();

        // prefer the matching known color, if there is one
        Color2 sys = KnownColors.findMatch(result.copy()).copy();

        // An empty match means no known color has these channels, so the plain ARGB color is
        // returned.
        return sys.isEmpty() ? result : sys;
    }

    public static Color2 fromRgb(int value) {
        return colorFromInt(value);
    }

    public static Color2 fromArgb(int value) {
        return colorFromInt(value);
    }

    public static String toName(Color2 color) {
        if (color.isEmpty()) {
            return "";
        } else if (color.isSystemColor()) {
            int sys = color.toKnownColor();
            switch (sys) {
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
                    return StringHelper.toLower(KnownColors.getName(sys), CultureInfo.getInvariantCulture());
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
            }
            return "";
        } else if (color.isNamedColor()) {
            // LightGray is reported with the spelling "LightGrey"; other named colors keep their
            // own name.
            return Color2.areEqual(color, Color2.getLightGray()) ? "LightGrey" : color.getName();
        } else {
            // Any other color becomes "#RRGGBB" and its alpha is dropped.
            int r = color.getR() & 0xff;
            int g = color.getG() & 0xff;
            int b = color.getB() & 0xff;
            return toHex(r, g, b);
        }
    }

    static char hexDigit(int b) {
        // For values 10 to 15, 0x37+b gives 'A' to 'F' (for example 12 gives 0x43, 'C'); for 0 to
        // 9, 0x30+b gives '0' to '9'.
        return (char) (b > 0x9 ? 0x37 + b : 0x30 + b);
    }

    /**
     * Builds a fixed seven-character string with the high nibble before the low nibble, so
     * (255,128,0) gives "#FF8000".
     */
    static String toHex(int r, int g, int b) {
        char[] result = new char[7];
        result[0] = '#';
        result[1] = hexDigit(r >> 4 & 0xf);
        result[2] = hexDigit(r & 0xf);
        result[3] = hexDigit(g >> 4 & 0xf);
        result[4] = hexDigit(g & 0xf);
        result[5] = hexDigit(b >> 4 & 0xf);
        result[6] = hexDigit(b & 0xf);
        return new String(result);
    }

    public static int toRgb(Color2 color) {
        // Packs the channels in the reverse order of colorFromInt: blue in bits 16-23, green in
        // bits 8-15 and red in bits 0-7, with the top byte zero.
        return 0 | ((color.getB() & 0xff) << 16) | ((color.getG() & 0xff) << 8) | (color.getR() & 0xff);
    }

    public static int toArgb(Color2 color) {
        return 0 | ((color.getB() & 0xff) << 16) | ((color.getG() & 0xff) << 8) | (color.getR() & 0xff);
    }
};
