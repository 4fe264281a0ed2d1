/*
 * Holds the known colors as two parallel arrays, NAMES and VALUES, that share one index, and turns
 * them into a lazily built, shared table of Color2 objects. getColorTable builds that table once,
 * using the system-color factory for the system index ranges and the named factory for the rest.
 * toKnownColor, systemColorName and fromName then look colors up by ARGB value, by index or by
 * name. The two arrays must stay aligned: moving or inserting an entry in one but not the other
 * gives colors the wrong value.
 */
package com.aspose.python.barcode.internal.graphics;

/**
 * The known colors, indexed as the color table is read by SystemColorTable and ColorConverter: 1 to 26 and 168 to
 * 174 are the system colors (with their default desktop values), 27 to 167 the named web colors in alphabetical
 * order (Transparent first).
 */
final class ColorMath
{
    private ColorMath()
    {
    }

    /**
     * Entry 0 is the empty string so that real names start at index 1; fromName starts its scan at
     * 1, so entry 0 is never matched by name.
     */
    private static final String[] NAMES = {
            "", "ActiveBorder", "ActiveCaption", "ActiveCaptionText", "AppWorkspace", "Control",
            "ControlDark", "ControlDarkDark", "ControlLight", "ControlLightLight", "ControlText", "Desktop",
            "GrayText", "Highlight", "HighlightText", "HotTrack", "InactiveBorder", "InactiveCaption",
            "InactiveCaptionText", "Info", "InfoText", "Menu", "MenuText", "ScrollBar",
            "Window", "WindowFrame", "WindowText", "Transparent", "AliceBlue", "AntiqueWhite",
            "Aqua", "Aquamarine", "Azure", "Beige", "Bisque", "Black",
            "BlanchedAlmond", "Blue", "BlueViolet", "Brown", "BurlyWood", "CadetBlue",
            "Chartreuse", "Chocolate", "Coral", "CornflowerBlue", "Cornsilk", "Crimson",
            "Cyan", "DarkBlue", "DarkCyan", "DarkGoldenrod", "DarkGray", "DarkGreen",
            "DarkKhaki", "DarkMagenta", "DarkOliveGreen", "DarkOrange", "DarkOrchid", "DarkRed",
            "DarkSalmon", "DarkSeaGreen", "DarkSlateBlue", "DarkSlateGray", "DarkTurquoise", "DarkViolet",
            "DeepPink", "DeepSkyBlue", "DimGray", "DodgerBlue", "Firebrick", "FloralWhite",
            "ForestGreen", "Fuchsia", "Gainsboro", "GhostWhite", "Gold", "Goldenrod",
            "Gray", "Green", "GreenYellow", "Honeydew", "HotPink", "IndianRed",
            "Indigo", "Ivory", "Khaki", "Lavender", "LavenderBlush", "LawnGreen",
            "LemonChiffon", "LightBlue", "LightCoral", "LightCyan", "LightGoldenrodYellow", "LightGray",
            "LightGreen", "LightPink", "LightSalmon", "LightSeaGreen", "LightSkyBlue", "LightSlateGray",
            "LightSteelBlue", "LightYellow", "Lime", "LimeGreen", "Linen", "Magenta",
            "Maroon", "MediumAquamarine", "MediumBlue", "MediumOrchid", "MediumPurple", "MediumSeaGreen",
            "MediumSlateBlue", "MediumSpringGreen", "MediumTurquoise", "MediumVioletRed", "MidnightBlue", "MintCream",
            "MistyRose", "Moccasin", "NavajoWhite", "Navy", "OldLace", "Olive",
            "OliveDrab", "Orange", "OrangeRed", "Orchid", "PaleGoldenrod", "PaleGreen",
            "PaleTurquoise", "PaleVioletRed", "PapayaWhip", "PeachPuff", "Peru", "Pink",
            "Plum", "PowderBlue", "Purple", "Red", "RosyBrown", "RoyalBlue",
            "SaddleBrown", "Salmon", "SandyBrown", "SeaGreen", "SeaShell", "Sienna",
            "Silver", "SkyBlue", "SlateBlue", "SlateGray", "Snow", "SpringGreen",
            "SteelBlue", "Tan", "Teal", "Thistle", "Tomato", "Turquoise",
            "Violet", "Wheat", "White", "WhiteSmoke", "Yellow", "YellowGreen",
            "ButtonFace", "ButtonHighlight", "ButtonShadow", "GradientActiveCaption", "GradientInactiveCaption", "MenuBar",
            "MenuHighlight"
    };

    /**
     * Read at the same index as NAMES; toKnownColor compares each value as a whole int against
     * Color2.toArgb. VALUES[0] is never read, because getColorTable and toKnownColor both skip
     * index 0.
     */
    private static final int[] VALUES = {
            0x00000000, 0xFFB4B4B4, 0xFF99B4D1, 0xFF000000, 0xFFABABAB, 0xFFF0F0F0,
            0xFFA0A0A0, 0xFF696969, 0xFFE3E3E3, 0xFFFFFFFF, 0xFF000000, 0xFF000000,
            0xFF6D6D6D, 0xFF3399FF, 0xFFFFFFFF, 0xFF0066CC, 0xFFF4F7FC, 0xFFBFCDDB,
            0xFF000000, 0xFFFFFFE1, 0xFF000000, 0xFFF0F0F0, 0xFF000000, 0xFFC8C8C8,
            0xFFFFFFFF, 0xFF646464, 0xFF000000, 0x00FFFFFF, 0xFFF0F8FF, 0xFFFAEBD7,
            0xFF00FFFF, 0xFF7FFFD4, 0xFFF0FFFF, 0xFFF5F5DC, 0xFFFFE4C4, 0xFF000000,
            0xFFFFEBCD, 0xFF0000FF, 0xFF8A2BE2, 0xFFA52A2A, 0xFFDEB887, 0xFF5F9EA0,
            0xFF7FFF00, 0xFFD2691E, 0xFFFF7F50, 0xFF6495ED, 0xFFFFF8DC, 0xFFDC143C,
            0xFF00FFFF, 0xFF00008B, 0xFF008B8B, 0xFFB8860B, 0xFFA9A9A9, 0xFF006400,
            0xFFBDB76B, 0xFF8B008B, 0xFF556B2F, 0xFFFF8C00, 0xFF9932CC, 0xFF8B0000,
            0xFFE9967A, 0xFF8FBC8B, 0xFF483D8B, 0xFF2F4F4F, 0xFF00CED1, 0xFF9400D3,
            0xFFFF1493, 0xFF00BFFF, 0xFF696969, 0xFF1E90FF, 0xFFB22222, 0xFFFFFAF0,
            0xFF228B22, 0xFFFF00FF, 0xFFDCDCDC, 0xFFF8F8FF, 0xFFFFD700, 0xFFDAA520,
            0xFF808080, 0xFF008000, 0xFFADFF2F, 0xFFF0FFF0, 0xFFFF69B4, 0xFFCD5C5C,
            0xFF4B0082, 0xFFFFFFF0, 0xFFF0E68C, 0xFFE6E6FA, 0xFFFFF0F5, 0xFF7CFC00,
            0xFFFFFACD, 0xFFADD8E6, 0xFFF08080, 0xFFE0FFFF, 0xFFFAFAD2, 0xFFD3D3D3,
            0xFF90EE90, 0xFFFFB6C1, 0xFFFFA07A, 0xFF20B2AA, 0xFF87CEFA, 0xFF778899,
            0xFFB0C4DE, 0xFFFFFFE0, 0xFF00FF00, 0xFF32CD32, 0xFFFAF0E6, 0xFFFF00FF,
            0xFF800000, 0xFF66CDAA, 0xFF0000CD, 0xFFBA55D3, 0xFF9370DB, 0xFF3CB371,
            0xFF7B68EE, 0xFF00FA9A, 0xFF48D1CC, 0xFFC71585, 0xFF191970, 0xFFF5FFFA,
            0xFFFFE4E1, 0xFFFFE4B5, 0xFFFFDEAD, 0xFF000080, 0xFFFDF5E6, 0xFF808000,
            0xFF6B8E23, 0xFFFFA500, 0xFFFF4500, 0xFFDA70D6, 0xFFEEE8AA, 0xFF98FB98,
            0xFFAFEEEE, 0xFFDB7093, 0xFFFFEFD5, 0xFFFFDAB9, 0xFFCD853F, 0xFFFFC0CB,
            0xFFDDA0DD, 0xFFB0E0E6, 0xFF800080, 0xFFFF0000, 0xFFBC8F8F, 0xFF4169E1,
            0xFF8B4513, 0xFFFA8072, 0xFFF4A460, 0xFF2E8B57, 0xFFFFF5EE, 0xFFA0522D,
            0xFFC0C0C0, 0xFF87CEEB, 0xFF6A5ACD, 0xFF708090, 0xFFFFFAFA, 0xFF00FF7F,
            0xFF4682B4, 0xFFD2B48C, 0xFF008080, 0xFFD8BFD8, 0xFFFF6347, 0xFF40E0D0,
            0xFFEE82EE, 0xFFF5DEB3, 0xFFFFFFFF, 0xFFF5F5F5, 0xFFFFFF00, 0xFF9ACD32,
            0xFFF0F0F0, 0xFFFFFFFF, 0xFFA0A0A0, 0xFFB9D1EA, 0xFFD7E4F2, 0xFFF0F0F0,
            0xFF3399FF
    };

    /**
     * Null until the first getColorTable call, then the single array handed to every caller; it is
     * read and written only inside the synchronized getColorTable.
     */
    private static Color2[] table;

    private static boolean isSystemIndex(int index)
    {
        // Must match the ranges in the class comment; index 27 (Transparent) begins the named
        // range, so it is built as a named color.
        return (index >= 1 && index <= 26) || (index >= 168 && index <= 174);
    }

    /**
     * The known colors by index; entry 0 is the empty color. The array is shared.
     */
    static synchronized Color2[] getColorTable()
    {
        // Because the method is synchronized, concurrent first calls build the table once, and
        // later calls only take the lock.
        if (table == null)
        {
            // Sized from NAMES, so the table has one entry per name, 175 in all.
            Color2[] t = new Color2[NAMES.length];
            // Index 0 gets a plain empty Color2 rather than one built from VALUES[0] and NAMES[0].
            t[0] = new Color2();
            for (int i = 1; i < NAMES.length; i++)
            {
                // System indices keep their index through fromSystemIndex; the others, 27 to 167,
                // are built from value and name only.
                t[i] = isSystemIndex(i) ? Color2.fromSystemIndex(VALUES[i], i, NAMES[i]) : Color2.fromName(VALUES[i], NAMES[i]);
            }
            // Assigned only once filled, so the field never refers to a partly built array.
            table = t;
        }
        // The same array every time: writing an element changes the table for all callers.
        return table;
    }

    /**
     * The named (not system) color with the same ARGB value, or the empty color when there is none.
     */
    static Color2 toKnownColor(Color2 color)
    {
        // An empty input gives a new empty color instead of being compared by value.
        if (color.isEmpty())
        {
            return new Color2();
        }
        Color2[] t = getColorTable();
        // Only the named range is searched, so a system color whose value equals a named one maps
        // to that named color; where two named colors share a value, the lower index wins.
        for (int i = 27; i <= 167; i++)
        {
            if (VALUES[i] == color.toArgb())
            {
                // Returns the shared table entry, not a copy.
                return t[i];
            }
        }
        // A fresh empty color on each miss, as for empty input.
        return new Color2();
    }

    /**
     * The name of the known color at index, or null outside the table.
     */
    static String systemColorName(int index)
    {
        // Index 0 gives null rather than the empty name, and indices 27 to 167 give web color
        // names as well, not only system ones.
        return (index > 0 && index < NAMES.length) ? NAMES[index] : null;
    }

    /**
     * The known color of that name, ignoring case, or null when the name is unknown.
     */
    static Color2 fromName(String name)
    {
        // Linear, case-insensitive scan in index order; a null name matches nothing because
        // equalsIgnoreCase returns false for null, so the method returns null.
        for (int i = 1; i < NAMES.length; i++)
        {
            if (NAMES[i].equalsIgnoreCase(name))
            {
                // The table is built only on a match, and the shared entry is returned.
                return getColorTable()[i];
            }
        }
        return null;
    }
}
