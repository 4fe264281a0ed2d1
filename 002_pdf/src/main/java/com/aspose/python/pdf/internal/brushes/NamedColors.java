/*
 * Keeps a fixed table of color names paired with Color2 constants and resolves a name to its
 * color. A static initializer hands every pair to populate, which fills a name-to-color dictionary
 * and a color-to-name dictionary. Both maps are filled once, when the class is initialized, and
 * the shown code writes to them nowhere else. fromName first rewrites the two aliases aqua and
 * fuchsia to the table's own keys, then looks the name up and returns Color2.EMPTY when nothing
 * matches. Keys are stored in the capitalized spelling written in the table, such as
 * "DarkSlateGray".
 */
package com.aspose.python.pdf.internal.brushes;

import com.aspose.python.pdf.internal.collections.DictionaryFactory;
import com.aspose.python.pdf.internal.collections.DictionaryHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

/**
 * Only static members are declared, so the class acts as a lookup table whose one public entry
 * point is fromName.
 */
public class NamedColors
{
    /**
     * This is the name-to-color map that fromName reads. It comes from DictionaryFactory's string
     * dictionary, so that dictionary decides whether a lookup ignores case. It must be declared
     * before the static block, because Java runs static initializers in textual order. If the
     * block moved above these declarations, populate would receive null maps and throw
     * NullPointerException during class initialization.
     */
    private static final IDictionary<String, Color2> colorsByName = DictionaryFactory.createStringDictionary();
    /**
     * This reverse map goes from each color to a name. Because it is keyed by Color2, its hits
     * depend on Color2's equals and hashCode. A map keeps one value per key, so if two table
     * entries ever carry equal colors, only one of their names can remain here.
     */
    private static final IDictionary<Color2, String> namesByColor = new HashDictionary<Color2, String>();

    /**
     * Runs once, at class initialization, after both maps exist. The array uses raw KeyValuePair,
     * so the compiler checks none of its types, and populate casts each key to String and each
     * value to Color2. An entry of any other type would throw ClassCastException here. Java
     * reports that as ExceptionInInitializerError, and the class cannot be used afterwards.
     */
    static
    {
        // Keys follow the table's spelling, not the constant names. The MEDIUM_* constants are
        // stored under keys beginning with "Med", for example "MedBlue" for Color2.MEDIUM_BLUE, so
        // fromName("MediumBlue") finds no key and returns Color2.EMPTY. Aqua and Fuchsia have no
        // entries of their own; fromName maps them. The entries are grouped, with the Dark and
        // Light names in runs of their own, but lookups by name do not depend on this order.
        populate(SystemArray.asGenericList(new KeyValuePair[]
                {
                        new KeyValuePair<String, Color2>("AliceBlue", Color2.ALICE_BLUE),
                        new KeyValuePair<String, Color2>("AntiqueWhite", Color2.ANTIQUE_WHITE),
                        new KeyValuePair<String, Color2>("Aquamarine", Color2.AQUAMARINE),
                        new KeyValuePair<String, Color2>("Azure", Color2.AZURE),
                        new KeyValuePair<String, Color2>("Beige", Color2.BEIGE),
                        new KeyValuePair<String, Color2>("Bisque", Color2.BISQUE),
                        new KeyValuePair<String, Color2>("Black", Color2.BLACK),
                        new KeyValuePair<String, Color2>("BlanchedAlmond", Color2.BLANCHED_ALMOND),
                        new KeyValuePair<String, Color2>("Blue", Color2.BLUE),
                        new KeyValuePair<String, Color2>("BlueViolet", Color2.BLUE_VIOLET),
                        new KeyValuePair<String, Color2>("Brown", Color2.BROWN),
                        new KeyValuePair<String, Color2>("BurlyWood", Color2.BURLY_WOOD),
                        new KeyValuePair<String, Color2>("CadetBlue", Color2.CADET_BLUE),
                        new KeyValuePair<String, Color2>("Chartreuse", Color2.CHARTREUSE),
                        new KeyValuePair<String, Color2>("Chocolate", Color2.CHOCOLATE),
                        new KeyValuePair<String, Color2>("Coral", Color2.CORAL),
                        new KeyValuePair<String, Color2>("CornflowerBlue", Color2.CORNFLOWER_BLUE),
                        new KeyValuePair<String, Color2>("Cornsilk", Color2.CORNSILK),
                        new KeyValuePair<String, Color2>("Crimson", Color2.CRIMSON),
                        new KeyValuePair<String, Color2>("Cyan", Color2.CYAN),
                        new KeyValuePair<String, Color2>("DeepPink", Color2.DEEP_PINK),
                        new KeyValuePair<String, Color2>("DeepSkyBlue", Color2.DEEP_SKY_BLUE),
                        new KeyValuePair<String, Color2>("DimGray", Color2.DIM_GRAY),

                        new KeyValuePair<String, Color2>("DarkBlue", Color2.DARK_BLUE),
                        new KeyValuePair<String, Color2>("DarkCyan", Color2.DARK_CYAN),
                        new KeyValuePair<String, Color2>("DarkGoldenrod", Color2.DARK_GOLDENROD),
                        new KeyValuePair<String, Color2>("DarkGray", Color2.DARK_GRAY),
                        new KeyValuePair<String, Color2>("DarkGreen", Color2.DARK_GREEN),
                        new KeyValuePair<String, Color2>("DarkKhaki", Color2.DARK_KHAKI),
                        new KeyValuePair<String, Color2>("DarkMagenta", Color2.DARK_MAGENTA),
                        new KeyValuePair<String, Color2>("DarkOliveGreen", Color2.DARK_OLIVE_GREEN),
                        new KeyValuePair<String, Color2>("DarkOrange", Color2.DARK_ORANGE),
                        new KeyValuePair<String, Color2>("DarkOrchid", Color2.DARK_ORCHID),
                        new KeyValuePair<String, Color2>("DarkRed", Color2.DARK_RED),
                        new KeyValuePair<String, Color2>("DarkSalmon", Color2.DARK_SALMON),
                        new KeyValuePair<String, Color2>("DarkSeaGreen", Color2.DARK_SEA_GREEN),
                        new KeyValuePair<String, Color2>("DarkSlateBlue", Color2.DARK_SLATE_BLUE),
                        new KeyValuePair<String, Color2>("DarkSlateGray", Color2.DARK_SLATE_GRAY),
                        new KeyValuePair<String, Color2>("DarkTurquoise", Color2.DARK_TURQUOISE),
                        new KeyValuePair<String, Color2>("DarkViolet", Color2.DARK_VIOLET),
                        new KeyValuePair<String, Color2>("DodgerBlue", Color2.DODGER_BLUE),

                        new KeyValuePair<String, Color2>("Firebrick", Color2.FIREBRICK),
                        new KeyValuePair<String, Color2>("FloralWhite", Color2.FLORAL_WHITE),
                        new KeyValuePair<String, Color2>("ForestGreen", Color2.FOREST_GREEN),
                        new KeyValuePair<String, Color2>("Gainsboro", Color2.GAINSBORO),
                        new KeyValuePair<String, Color2>("GhostWhite", Color2.GHOST_WHITE),
                        new KeyValuePair<String, Color2>("Gold", Color2.GOLD),
                        new KeyValuePair<String, Color2>("Goldenrod", Color2.GOLDENROD),
                        new KeyValuePair<String, Color2>("Gray", Color2.GRAY),
                        new KeyValuePair<String, Color2>("Green", Color2.GREEN),
                        new KeyValuePair<String, Color2>("GreenYellow", Color2.GREEN_YELLOW),
                        new KeyValuePair<String, Color2>("Honeydew", Color2.HONEYDEW),
                        new KeyValuePair<String, Color2>("HotPink", Color2.HOT_PINK),
                        new KeyValuePair<String, Color2>("IndianRed", Color2.INDIAN_RED),
                        new KeyValuePair<String, Color2>("Indigo", Color2.INDIGO),
                        new KeyValuePair<String, Color2>("Ivory", Color2.IVORY),
                        new KeyValuePair<String, Color2>("Khaki", Color2.KHAKI),
                        new KeyValuePair<String, Color2>("Lavender", Color2.LAVENDER),
                        new KeyValuePair<String, Color2>("LavenderBlush", Color2.LAVENDER_BLUSH),
                        new KeyValuePair<String, Color2>("LawnGreen", Color2.LAWN_GREEN),
                        new KeyValuePair<String, Color2>("LemonChiffon", Color2.LEMON_CHIFFON),
                        new KeyValuePair<String, Color2>("Lime", Color2.LIME),
                        new KeyValuePair<String, Color2>("LimeGreen", Color2.LIME_GREEN),
                        new KeyValuePair<String, Color2>("Linen", Color2.LINEN),

                      new KeyValuePair<String, Color2>("LightBlue", Color2.LIGHT_BLUE),
                        new KeyValuePair<String, Color2>("LightCoral", Color2.LIGHT_CORAL),
                        new KeyValuePair<String, Color2>("LightCyan", Color2.LIGHT_CYAN),
                        new KeyValuePair<String, Color2>("LightGoldenrodYellow", Color2.LIGHT_GOLDENROD_YELLOW),
                        new KeyValuePair<String, Color2>("LightGray", Color2.LIGHT_GRAY),
                        new KeyValuePair<String, Color2>("LightGreen", Color2.LIGHT_GREEN),
                        new KeyValuePair<String, Color2>("LightPink", Color2.LIGHT_PINK),
                        new KeyValuePair<String, Color2>("LightSalmon", Color2.LIGHT_SALMON),
                        new KeyValuePair<String, Color2>("LightSeaGreen", Color2.LIGHT_SEA_GREEN),
                        new KeyValuePair<String, Color2>("LightSkyBlue", Color2.LIGHT_SKY_BLUE),
                        new KeyValuePair<String, Color2>("LightSlateGray", Color2.LIGHT_SLATE_GRAY),
                        new KeyValuePair<String, Color2>("LightSteelBlue", Color2.LIGHT_STEEL_BLUE),
                        new KeyValuePair<String, Color2>("LightYellow", Color2.LIGHT_YELLOW),

                        new KeyValuePair<String, Color2>("Magenta", Color2.MAGENTA),
                        new KeyValuePair<String, Color2>("Maroon", Color2.MAROON),
                        new KeyValuePair<String, Color2>("MedAquamarine", Color2.MEDIUM_AQUAMARINE),
                        new KeyValuePair<String, Color2>("MedBlue", Color2.MEDIUM_BLUE),
                        new KeyValuePair<String, Color2>("MedOrchid", Color2.MEDIUM_ORCHID),
                        new KeyValuePair<String, Color2>("MedPurple", Color2.MEDIUM_PURPLE),
                        new KeyValuePair<String, Color2>("MedSeaGreen", Color2.MEDIUM_SEA_GREEN),
                        new KeyValuePair<String, Color2>("MedSlateBlue", Color2.MEDIUM_SLATE_BLUE),
                        new KeyValuePair<String, Color2>("MedSpringGreen", Color2.MEDIUM_SPRING_GREEN),
                        new KeyValuePair<String, Color2>("MedTurquoise", Color2.MEDIUM_TURQUOISE),
                        new KeyValuePair<String, Color2>("MedVioletRed", Color2.MEDIUM_VIOLET_RED),
                        new KeyValuePair<String, Color2>("MidnightBlue", Color2.MIDNIGHT_BLUE),
                        new KeyValuePair<String, Color2>("MintCream", Color2.MINT_CREAM),
                        new KeyValuePair<String, Color2>("MistyRose", Color2.MISTY_ROSE),
                        new KeyValuePair<String, Color2>("Moccasin", Color2.MOCCASIN),

                        new KeyValuePair<String, Color2>("NavajoWhite", Color2.NAVAJO_WHITE),
                        new KeyValuePair<String, Color2>("Navy", Color2.NAVY),
                        new KeyValuePair<String, Color2>("OldLace", Color2.OLD_LACE),
                        new KeyValuePair<String, Color2>("Olive", Color2.OLIVE),
                        new KeyValuePair<String, Color2>("OliveDrab", Color2.OLIVE_DRAB),
                        new KeyValuePair<String, Color2>("Orange", Color2.ORANGE),
                        new KeyValuePair<String, Color2>("OrangeRed", Color2.ORANGE_RED),
                        new KeyValuePair<String, Color2>("Orchid", Color2.ORCHID),

                        new KeyValuePair<String, Color2>("PaleGoldenrod", Color2.PALE_GOLDENROD),
                        new KeyValuePair<String, Color2>("PaleGreen", Color2.PALE_GREEN),
                        new KeyValuePair<String, Color2>("PaleTurquoise", Color2.PALE_TURQUOISE),
                        new KeyValuePair<String, Color2>("PaleVioletRed", Color2.PALE_VIOLET_RED),
                        new KeyValuePair<String, Color2>("PapayaWhip", Color2.PAPAYA_WHIP),
                        new KeyValuePair<String, Color2>("PeachPuff", Color2.PEACH_PUFF),
                        new KeyValuePair<String, Color2>("Peru", Color2.PERU),
                        new KeyValuePair<String, Color2>("Pink", Color2.PINK),
                        new KeyValuePair<String, Color2>("Plum", Color2.PLUM),
                        new KeyValuePair<String, Color2>("PowderBlue", Color2.POWDER_BLUE),
                        new KeyValuePair<String, Color2>("Purple", Color2.PURPLE),

                        new KeyValuePair<String, Color2>("Red", Color2.RED),
                        new KeyValuePair<String, Color2>("RosyBrown", Color2.ROSY_BROWN),
                        new KeyValuePair<String, Color2>("RoyalBlue", Color2.ROYAL_BLUE),
                        new KeyValuePair<String, Color2>("SaddleBrown", Color2.SADDLE_BROWN),
                        new KeyValuePair<String, Color2>("Salmon", Color2.SALMON),
                        new KeyValuePair<String, Color2>("SandyBrown", Color2.SANDY_BROWN),
                        new KeyValuePair<String, Color2>("SeaGreen", Color2.SEA_GREEN),
                        new KeyValuePair<String, Color2>("SeaShell", Color2.SEA_SHELL),
                        new KeyValuePair<String, Color2>("Sienna", Color2.SIENNA),
                        new KeyValuePair<String, Color2>("Silver", Color2.SILVER),
                        new KeyValuePair<String, Color2>("SkyBlue", Color2.SKY_BLUE),
                        new KeyValuePair<String, Color2>("SlateBlue", Color2.SLATE_BLUE),
                        new KeyValuePair<String, Color2>("SlateGray", Color2.SLATE_GRAY),
                        new KeyValuePair<String, Color2>("Snow", Color2.SNOW),
                        new KeyValuePair<String, Color2>("SpringGreen", Color2.SPRING_GREEN),
                        new KeyValuePair<String, Color2>("SteelBlue", Color2.STEEL_BLUE),
                        new KeyValuePair<String, Color2>("Tan", Color2.TAN),
                        new KeyValuePair<String, Color2>("Teal", Color2.TEAL),
                        new KeyValuePair<String, Color2>("Thistle", Color2.THISTLE),
                        new KeyValuePair<String, Color2>("Tomato", Color2.TOMATO),
                        new KeyValuePair<String, Color2>("Turquoise", Color2.TURQUOISE),
                        new KeyValuePair<String, Color2>("Violet", Color2.VIOLET),
                        new KeyValuePair<String, Color2>("Wheat", Color2.WHEAT),
                        new KeyValuePair<String, Color2>("White", Color2.WHITE),
                        new KeyValuePair<String, Color2>("WhiteSmoke", Color2.WHITE_SMOKE),
                        new KeyValuePair<String, Color2>("Yellow", Color2.YELLOW),
                        new KeyValuePair<String, Color2>("YellowGreen", Color2.YELLOW_GREEN)
                }),
                colorsByName,
                namesByColor);
    }

    /**
     * Enters each pair in both directions.
     */
    private static void populate(IGenericList<KeyValuePair> pairs, IDictionary<String, Color2> byName, IDictionary<Color2, String> byColor)
    {
        // Walks the pairs in list order and writes each pair to both maps before moving to the
        // next. The casts are needed because the list holds raw KeyValuePair.
        for (KeyValuePair pair : pairs)
        {
            // This is the forward entry, name to color, for example "Tomato" to Color2.TOMATO, and
            // it is the map fromName reads.
            byName.addItem((String) pair.getKey(), (Color2) pair.getValue());
            // This is the reverse entry, with key and value swapped, for example Color2.TOMATO to
            // "Tomato". If a later pair carries an equal color, it writes under the same key, so
            // only one of the two names stays.
            byColor.set_Item((Color2) pair.getValue(), (String) pair.getKey());
        }
    }

    /**
     * Resolves a name in two steps. First comes the alias check, which compares without regard to
     * case, so "Aqua", "AQUA" and "aqua" all become "Cyan". Then comes a single dictionary lookup.
     * Traced: fromName("aqua") becomes "Cyan" and returns Color2.CYAN. fromName("Tomato") skips
     * both branches and returns Color2.TOMATO. fromName("Aquamarine") does not match the alias,
     * because the whole string is compared, so it finds its own entry.
     */
    public static Color2 fromName (String fromName)
    {
        // "aqua" and "fuchsia" are aliases that are stored under "cyan" and "magenta"
        if (StringHelper.equalsIgnoreCase(fromName, "aqua"))
        {
            // The replacement uses the capitalized spelling of the table keys, "Cyan" and
            // "Magenta", so the alias resolves whether or not the string dictionary compares
            // keys without regard to case.
            fromName = "Cyan";
        }
        else if (StringHelper.equalsIgnoreCase(fromName, "fuchsia"))
        {
            // The same rewrite applies to the second alias: "Fuchsia" or "FUCHSIA" becomes
            // "Magenta", so the lookup below returns Color2.MAGENTA.
            fromName = "Magenta";
        }

        // getOrDefault supplies Color2.EMPTY when the name is absent, so a miss gives EMPTY rather
        // than an exception. For example, fromName("NoSuchColor") matches no key and yields
        // Color2.EMPTY. A name that differs from a key only in case, such as "tomato", resolves
        // only if the string dictionary compares keys without regard to case.
        return DictionaryHelper.<String, Color2>getOrDefault(colorsByName, fromName, Color2.EMPTY);
    }
}
