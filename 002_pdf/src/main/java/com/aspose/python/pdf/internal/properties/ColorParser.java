/*
 * Turns CSS color values from the parser's lexical units into color CSSValue objects, and later
 * swaps the currentcolor keyword for an actual color during the cascade. parseValue is the entry
 * point: it branches on the unit type and hands rgb and rgba operand chains to parseRgb and
 * parseRgba, hsl and hsla chains to parseHsl and parseHsla, and identifiers to a lookup in the two
 * named-color maps. The rgb helpers walk the operands through getNextLexicalUnit and clamp each
 * one with toByteComponent or normalizeChannel. The hsl helpers scale their operands and convert
 * them through hslToColor and hueToChannel. resolveValue runs after parsing and replaces
 * currentcolor with the computed text color of this element or of its parent.
 */
package com.aspose.python.pdf.internal.properties;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.css.constants.CSSConstants;
import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.StyleResolver;
import com.aspose.python.pdf.internal.collections.KeywordMap;
import com.aspose.python.pdf.internal.css2.LexicalUnit;
import com.aspose.python.pdf.internal.keys.CSSPropertyCategory;
import com.aspose.python.pdf.internal.utils.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/** 
 Decides the CSSColor from the value lexical unit.
 
*/
public abstract class ColorParser extends CSSKeywordProperty
{
    /**
     * Function names that parseValue accepts for a FUNCTION unit. parseValue switches on the index
     * that indexOf returns, so the order rgb, rgba, hsl, hsla must match its case labels 0 to 3.
     * Reordering or inserting a name here without updating that switch would send a function to
     * the wrong parser.
     */
    private static final com.aspose.python.pdf.internal.utils.NameTable colorFunctions = new com.aspose.python.pdf.internal.utils.NameTable("rgb", "rgba", "hsl", "hsla");
    
    /**
     * Map from lowercase color names to keyword constants. getNamedColors returns it, and
     * parseValue uses it only to decide whether an identifier is a known color; the value it
     * returns comes from namedColorsAlternate instead. It is created here, at declaration, so it
     * already exists when the first static block fills it.
     */
    private static com.aspose.python.pdf.internal.collections.KeywordMap<CSSValue> namedColors = new com.aspose.python.pdf.internal.collections.KeywordMap<CSSValue>(CSSValue.class);
    
    /**
     * Companion map holding color-valued constants under the same names as namedColors. It is
     * created inside the second static block rather than at declaration. Any name that can pass
     * the membership check in parseValue needs an entry here, because that entry is what
     * parseValue returns.
     */
    private static com.aspose.python.pdf.internal.collections.KeywordMap<CSSValue> namedColorsAlternate;
    /**
     * Fills namedColors with every accepted name. Java runs static initializers in source order,
     * and this block comes after the field initializer, so the map it writes into already exists.
     * A name listed here but left out of the second block would pass the membership check in
     * parseValue, yet the value returned for it would come from a map without that key.
     */
    static
    {
        {
            namedColors.add("aliceblue", CSSConstants.ALICEBLUE_KEYWORD);
            namedColors.add("antiquewhite", CSSConstants.ANTIQUEWHITE_KEYWORD);
            namedColors.add("aqua", CSSConstants.AQUA_KEYWORD);
            namedColors.add("aquamarine", CSSConstants.AQUAMARINE_KEYWORD);
            namedColors.add("azure", CSSConstants.AZURE_KEYWORD);
            namedColors.add("beige", CSSConstants.BEIGE_KEYWORD);
            namedColors.add("bisque", CSSConstants.BISQUE_KEYWORD);
            namedColors.add("black", CSSConstants.BLACK_KEYWORD);
            namedColors.add("blanchedalmond", CSSConstants.BLANCHEDALMOND_KEYWORD);
            namedColors.add("blue", CSSConstants.BLUE_KEYWORD);
            namedColors.add("blueviolet", CSSConstants.BLUEVIOLET_KEYWORD);
            namedColors.add("brown", CSSConstants.BROWN_KEYWORD);
            namedColors.add("burlywood", CSSConstants.BURLYWOOD_KEYWORD);
            namedColors.add("cadetblue", CSSConstants.CADETBLUE_KEYWORD);
            namedColors.add("chartreuse", CSSConstants.CHARTREUSE_KEYWORD);
            namedColors.add("chocolate", CSSConstants.CHOCOLATE_KEYWORD);
            namedColors.add("coral", CSSConstants.CORAL_KEYWORD);
            namedColors.add("cornflowerblue", CSSConstants.CORNFLOWERBLUE_KEYWORD);
            namedColors.add("cornsilk", CSSConstants.CORNSILK_KEYWORD);
            namedColors.add("crimson", CSSConstants.CRIMSON_KEYWORD);
            namedColors.add("cyan", CSSConstants.CYAN_KEYWORD);
            namedColors.add("darkblue", CSSConstants.DARKBLUE_KEYWORD);
            namedColors.add("darkcyan", CSSConstants.DARKCYAN_KEYWORD);
            namedColors.add("darkgoldenrod", CSSConstants.DARKGOLDENROD_KEYWORD);
            namedColors.add("darkgray", CSSConstants.DARKGRAY_KEYWORD);
            namedColors.add("darkgreen", CSSConstants.DARKGREEN_KEYWORD);
            // Both the gray and the grey spellings have their own entries, each with a separate
            // constant, so each spelling is looked up directly.
            namedColors.add("darkgrey", CSSConstants.DARKGREY_KEYWORD);
            namedColors.add("darkkhaki", CSSConstants.DARKKHAKI_KEYWORD);
            namedColors.add("darkmagenta", CSSConstants.DARKMAGENTA_KEYWORD);
            namedColors.add("darkolivegreen", CSSConstants.DARKOLIVEGREEN_KEYWORD);
            namedColors.add("darkorange", CSSConstants.DARKORANGE_KEYWORD);
            namedColors.add("darkorchid", CSSConstants.DARKORCHID_KEYWORD);
            namedColors.add("darkred", CSSConstants.DARKRED_KEYWORD);
            namedColors.add("darksalmon", CSSConstants.DARKSALMON_KEYWORD);
            namedColors.add("darkseagreen", CSSConstants.DARKSEAGREEN_KEYWORD);
            namedColors.add("darkslateblue", CSSConstants.DARKSLATEBLUE_KEYWORD);
            namedColors.add("darkslategray", CSSConstants.DARKSLATEGRAY_KEYWORD);
            namedColors.add("darkslategrey", CSSConstants.DARKSLATEGREY_KEYWORD);
            namedColors.add("darkturquoise", CSSConstants.DARKTURQUOISE_KEYWORD);
            namedColors.add("darkviolet", CSSConstants.DARKVIOLET_KEYWORD);
            namedColors.add("deeppink", CSSConstants.DEEPPINK_KEYWORD);
            namedColors.add("deepskyblue", CSSConstants.DEEPSKYBLUE_KEYWORD);
            namedColors.add("dimgray", CSSConstants.DIMGRAY_KEYWORD);
            namedColors.add("dimgrey", CSSConstants.DIMGREY_KEYWORD);
            namedColors.add("dodgerblue", CSSConstants.DODGERBLUE_KEYWORD);
            namedColors.add("firebrick", CSSConstants.FIREBRICK_KEYWORD);
            namedColors.add("floralwhite", CSSConstants.FLORALWHITE_KEYWORD);
            namedColors.add("forestgreen", CSSConstants.FORESTGREEN_KEYWORD);
            namedColors.add("fuchsia", CSSConstants.FUCHSIA_KEYWORD);
            namedColors.add("gainsboro", CSSConstants.GAINSBORO_KEYWORD);
            namedColors.add("ghostwhite", CSSConstants.GHOSTWHITE_KEYWORD);
            namedColors.add("gold", CSSConstants.GOLD_KEYWORD);
            namedColors.add("goldenrod", CSSConstants.GOLDENROD_KEYWORD);
            namedColors.add("gray", CSSConstants.GRAY_KEYWORD);
            namedColors.add("green", CSSConstants.GREEN_KEYWORD);
            namedColors.add("greenyellow", CSSConstants.GREENYELLOW_KEYWORD);
            namedColors.add("grey", CSSConstants.GREY_KEYWORD);
            namedColors.add("honeydew", CSSConstants.HONEYDEW_KEYWORD);
            namedColors.add("hotpink", CSSConstants.HOTPINK_KEYWORD);
            namedColors.add("indianred", CSSConstants.INDIANRED_KEYWORD);
            namedColors.add("indigo", CSSConstants.INDIGO_KEYWORD);
            namedColors.add("ivory", CSSConstants.IVORY_KEYWORD);
            namedColors.add("khaki", CSSConstants.KHAKI_KEYWORD);
            namedColors.add("lavender", CSSConstants.LAVENDER_KEYWORD);
            namedColors.add("lavenderblush", CSSConstants.LAVENDERBLUSH_KEYWORD);
            namedColors.add("lawngreen", CSSConstants.LAWNGREEN_KEYWORD);
            namedColors.add("lemonchiffon", CSSConstants.LEMONCHIFFON_KEYWORD);
            namedColors.add("lightblue", CSSConstants.LIGHTBLUE_KEYWORD);
            namedColors.add("lightcoral", CSSConstants.LIGHTCORAL_KEYWORD);
            namedColors.add("lightcyan", CSSConstants.LIGHTCYAN_KEYWORD);
            namedColors.add("lightgoldenrodyellow", CSSConstants.LIGHTGOLDENRODYELLOW_KEYWORD);
            namedColors.add("lightgray", CSSConstants.LIGHTGRAY_KEYWORD);
            namedColors.add("lightgreen", CSSConstants.LIGHTGREEN_KEYWORD);
            namedColors.add("lightgrey", CSSConstants.LIGHTGREY_KEYWORD);
            namedColors.add("lightpink", CSSConstants.LIGHTPINK_KEYWORD);
            namedColors.add("lightsalmon", CSSConstants.LIGHTSALMON_KEYWORD);
            namedColors.add("lightseagreen", CSSConstants.LIGHTSEAGREEN_KEYWORD);
            namedColors.add("lightskyblue", CSSConstants.LIGHTSKYBLUE_KEYWORD);
            namedColors.add("lightslategray", CSSConstants.LIGHTSLATEGRAY_KEYWORD);
            namedColors.add("lightslategrey", CSSConstants.LIGHTSLATEGREY_KEYWORD);
            namedColors.add("lightsteelblue", CSSConstants.LIGHTSTEELBLUE_KEYWORD);
            namedColors.add("lightyellow", CSSConstants.LIGHTYELLOW_KEYWORD);
            namedColors.add("lime", CSSConstants.LIME_KEYWORD);
            namedColors.add("limegreen", CSSConstants.LIMEGREEN_KEYWORD);
            namedColors.add("linen", CSSConstants.LINEN_KEYWORD);
            namedColors.add("magenta", CSSConstants.MAGENTA_KEYWORD);
            namedColors.add("maroon", CSSConstants.MAROON_KEYWORD);
            namedColors.add("mediumaquamarine", CSSConstants.MEDIUMAQUAMARINE_KEYWORD);
            namedColors.add("mediumblue", CSSConstants.MEDIUMBLUE_KEYWORD);
            namedColors.add("mediumorchid", CSSConstants.MEDIUMORCHID_KEYWORD);
            namedColors.add("mediumpurple", CSSConstants.MEDIUMPURPLE_KEYWORD);
            namedColors.add("mediumseagreen", CSSConstants.MEDIUMSEAGREEN_KEYWORD);
            namedColors.add("mediumslateblue", CSSConstants.MEDIUMSLATEBLUE_KEYWORD);
            namedColors.add("mediumspringgreen", CSSConstants.MEDIUMSPRINGGREEN_KEYWORD);
            namedColors.add("mediumturquoise", CSSConstants.MEDIUMTURQUOISE_KEYWORD);
            namedColors.add("mediumvioletred", CSSConstants.MEDIUMVIOLETRED_KEYWORD);
            namedColors.add("midnightblue", CSSConstants.MIDNIGHTBLUE_KEYWORD);
            namedColors.add("mintcream", CSSConstants.MINTCREAM_KEYWORD);
            namedColors.add("mistyrose", CSSConstants.MISTYROSE_KEYWORD);
            namedColors.add("moccasin", CSSConstants.MOCCASIN_KEYWORD);
            namedColors.add("navajowhite", CSSConstants.NAVAJOWHITE_KEYWORD);
            namedColors.add("navy", CSSConstants.NAVY_KEYWORD);
            namedColors.add("oldlace", CSSConstants.OLDLACE_KEYWORD);
            namedColors.add("olive", CSSConstants.OLIVE_KEYWORD);
            namedColors.add("olivedrab", CSSConstants.OLIVEDRAB_KEYWORD);
            namedColors.add("orange", CSSConstants.ORANGE_KEYWORD);
            namedColors.add("orangered", CSSConstants.ORANGERED_KEYWORD);
            namedColors.add("orchid", CSSConstants.ORCHID_KEYWORD);
            namedColors.add("palegoldenrod", CSSConstants.PALEGOLDENROD_KEYWORD);
            namedColors.add("palegreen", CSSConstants.PALEGREEN_KEYWORD);
            namedColors.add("paleturquoise", CSSConstants.PALETURQUOISE_KEYWORD);
            namedColors.add("palevioletred", CSSConstants.PALEVIOLETRED_KEYWORD);
            namedColors.add("papayawhip", CSSConstants.PAPAYAWHIP_KEYWORD);
            namedColors.add("peachpuff", CSSConstants.PEACHPUFF_KEYWORD);
            namedColors.add("peru", CSSConstants.PERU_KEYWORD);
            namedColors.add("pink", CSSConstants.PINK_KEYWORD);
            namedColors.add("plum", CSSConstants.PLUM_KEYWORD);
            namedColors.add("powderblue", CSSConstants.POWDERBLUE_KEYWORD);
            namedColors.add("purple", CSSConstants.PURPLE_KEYWORD);
            namedColors.add("red", CSSConstants.RED_KEYWORD);
            namedColors.add("rosybrown", CSSConstants.ROSYBROWN_KEYWORD);
            namedColors.add("royalblue", CSSConstants.ROYALBLUE_KEYWORD);
            namedColors.add("saddlebrown", CSSConstants.SADDLEBROWN_KEYWORD);
            namedColors.add("salmon", CSSConstants.SALMON_KEYWORD);
            namedColors.add("sandybrown", CSSConstants.SANDYBROWN_KEYWORD);
            namedColors.add("seagreen", CSSConstants.SEAGREEN_KEYWORD);
            namedColors.add("seashell", CSSConstants.SEASHELL_KEYWORD);
            namedColors.add("sienna", CSSConstants.SIENNA_KEYWORD);
            namedColors.add("silver", CSSConstants.SILVER_KEYWORD);
            namedColors.add("skyblue", CSSConstants.SKYBLUE_KEYWORD);
            namedColors.add("slateblue", CSSConstants.SLATEBLUE_KEYWORD);
            namedColors.add("slategray", CSSConstants.SLATEGRAY_KEYWORD);
            namedColors.add("slategrey", CSSConstants.SLATEGREY_KEYWORD);
            namedColors.add("snow", CSSConstants.SNOW_KEYWORD);
            namedColors.add("springgreen", CSSConstants.SPRINGGREEN_KEYWORD);
            namedColors.add("steelblue", CSSConstants.STEELBLUE_KEYWORD);
            namedColors.add("tan", CSSConstants.TAN_KEYWORD);
            namedColors.add("teal", CSSConstants.TEAL_KEYWORD);
            namedColors.add("thistle", CSSConstants.THISTLE_KEYWORD);
            namedColors.add("tomato", CSSConstants.TOMATO_KEYWORD);
            namedColors.add("turquoise", CSSConstants.TURQUOISE_KEYWORD);
            namedColors.add("violet", CSSConstants.VIOLET_KEYWORD);
            namedColors.add("wheat", CSSConstants.WHEAT_KEYWORD);
            namedColors.add("white", CSSConstants.WHITE_KEYWORD);
            namedColors.add("whitesmoke", CSSConstants.WHITESMOKE_KEYWORD);
            namedColors.add("yellow", CSSConstants.YELLOW_KEYWORD);
            namedColors.add("yellowgreen", CSSConstants.YELLOWGREEN_KEYWORD);
            // transparent is stored as an ordinary named entry, so parseValue handles it through
            // the same map lookup as the other named colors.
            namedColors.add("transparent", CSSConstants.TRANSPARENT_KEYWORD);
            // The names from here down are the CSS system color keywords. They share the map with
            // the named colors, so parseValue does not treat them any differently.
            namedColors.add("activeborder", CSSConstants.ACTIVEBORDER_KEYWORD);
            namedColors.add("activecaption", CSSConstants.ACTIVECAPTION_KEYWORD);
            namedColors.add("appworkspace", CSSConstants.APPWORKSPACE_KEYWORD);
            namedColors.add("background", CSSConstants.BACKGROUND_KEYWORD);
            namedColors.add("buttonface", CSSConstants.BUTTONFACE_KEYWORD);
            namedColors.add("buttonhighlight", CSSConstants.BUTTONHIGHLIGHT_KEYWORD);
            namedColors.add("buttonshadow", CSSConstants.BUTTONSHADOW_KEYWORD);
            namedColors.add("buttontext", CSSConstants.BUTTONTEXT_KEYWORD);
            namedColors.add("captiontext", CSSConstants.CAPTIONTEXT_KEYWORD);
            namedColors.add("graytext", CSSConstants.GRAYTEXT_KEYWORD);
            namedColors.add("highlight", CSSConstants.HIGHLIGHT_KEYWORD);
            namedColors.add("highlighttext", CSSConstants.HIGHLIGHTTEXT_KEYWORD);
            namedColors.add("inactiveborder", CSSConstants.INACTIVEBORDER_KEYWORD);
            namedColors.add("inactivecaption", CSSConstants.INACTIVECAPTION_KEYWORD);
            namedColors.add("inactivecaptiontext", CSSConstants.INACTIVECAPTIONTEXT_KEYWORD);
            namedColors.add("infobackground", CSSConstants.INFOBACKGROUND_KEYWORD);
            namedColors.add("infotext", CSSConstants.INFOTEXT_KEYWORD);
            namedColors.add("menu", CSSConstants.MENU_KEYWORD);
            namedColors.add("menutext", CSSConstants.MENUTEXT_KEYWORD);
            namedColors.add("scrollbar", CSSConstants.SCROLLBAR_KEYWORD);
            namedColors.add("threeddarkshadow", CSSConstants.THREEDDARKSHADOW_KEYWORD);
            namedColors.add("threedface", CSSConstants.THREEDFACE_KEYWORD);
            namedColors.add("threedhighlight", CSSConstants.THREEDHIGHLIGHT_KEYWORD);
            namedColors.add("threedlightshadow", CSSConstants.THREEDLIGHTSHADOW_KEYWORD);
            namedColors.add("threedshadow", CSSConstants.THREEDSHADOW_KEYWORD);
            namedColors.add("window", CSSConstants.WINDOW_KEYWORD);
            namedColors.add("windowframe", CSSConstants.WINDOWFRAME_KEYWORD);
            namedColors.add("windowtext", CSSConstants.WINDOWTEXT_KEYWORD);
        }
    }
    
    /**
     * Creates and fills namedColorsAlternate, pairing each name from the first block with its
     * color constant. The two blocks list the same names in the same order, which makes it easier
     * to see that every key checked in namedColors has a counterpart here.
     */
    static
    {
        {
            // The map is built here rather than where the field is declared, so it cannot be used
            // before this block has run.
            namedColorsAlternate = new com.aspose.python.pdf.internal.collections.KeywordMap<CSSValue>(CSSValue.class);
            namedColorsAlternate.add("aliceblue", CSSConstants.ALICEBLUE_COLOR);
            namedColorsAlternate.add("antiquewhite", CSSConstants.ANTIQUEWHITE_COLOR);
            namedColorsAlternate.add("aqua", CSSConstants.AQUA_COLOR);
            namedColorsAlternate.add("aquamarine", CSSConstants.AQUAMARINE_COLOR);
            namedColorsAlternate.add("azure", CSSConstants.AZURE_COLOR);
            namedColorsAlternate.add("beige", CSSConstants.BEIGE_COLOR);
            namedColorsAlternate.add("bisque", CSSConstants.BISQUE_COLOR);
            namedColorsAlternate.add("black", CSSConstants.BLACK_COLOR);
            namedColorsAlternate.add("blanchedalmond", CSSConstants.BLANCHEDALMOND_COLOR);
            namedColorsAlternate.add("blue", CSSConstants.BLUE_COLOR);
            namedColorsAlternate.add("blueviolet", CSSConstants.BLUEVIOLET_COLOR);
            namedColorsAlternate.add("brown", CSSConstants.BROWN_COLOR);
            namedColorsAlternate.add("burlywood", CSSConstants.BURLYWOOD_COLOR);
            namedColorsAlternate.add("cadetblue", CSSConstants.CADETBLUE_COLOR);
            namedColorsAlternate.add("chartreuse", CSSConstants.CHARTREUSE_COLOR);
            namedColorsAlternate.add("chocolate", CSSConstants.CHOCOLATE_COLOR);
            namedColorsAlternate.add("coral", CSSConstants.CORAL_COLOR);
            namedColorsAlternate.add("cornflowerblue", CSSConstants.CORNFLOWERBLUE_COLOR);
            namedColorsAlternate.add("cornsilk", CSSConstants.CORNSILK_COLOR);
            namedColorsAlternate.add("crimson", CSSConstants.CRIMSON_COLOR);
            namedColorsAlternate.add("cyan", CSSConstants.CYAN_COLOR);
            namedColorsAlternate.add("darkblue", CSSConstants.DARKBLUE_COLOR);
            namedColorsAlternate.add("darkcyan", CSSConstants.DARKCYAN_COLOR);
            namedColorsAlternate.add("darkgoldenrod", CSSConstants.DARKGOLDENROD_COLOR);
            namedColorsAlternate.add("darkgray", CSSConstants.DARKGRAY_COLOR);
            namedColorsAlternate.add("darkgreen", CSSConstants.DARKGREEN_COLOR);
            namedColorsAlternate.add("darkgrey", CSSConstants.DARKGREY_COLOR);
            namedColorsAlternate.add("darkkhaki", CSSConstants.DARKKHAKI_COLOR);
            namedColorsAlternate.add("darkmagenta", CSSConstants.DARKMAGENTA_COLOR);
            namedColorsAlternate.add("darkolivegreen", CSSConstants.DARKOLIVEGREEN_COLOR);
            namedColorsAlternate.add("darkorange", CSSConstants.DARKORANGE_COLOR);
            namedColorsAlternate.add("darkorchid", CSSConstants.DARKORCHID_COLOR);
            namedColorsAlternate.add("darkred", CSSConstants.DARKRED_COLOR);
            namedColorsAlternate.add("darksalmon", CSSConstants.DARKSALMON_COLOR);
            namedColorsAlternate.add("darkseagreen", CSSConstants.DARKSEAGREEN_COLOR);
            namedColorsAlternate.add("darkslateblue", CSSConstants.DARKSLATEBLUE_COLOR);
            namedColorsAlternate.add("darkslategray", CSSConstants.DARKSLATEGRAY_COLOR);
            namedColorsAlternate.add("darkslategrey", CSSConstants.DARKSLATEGREY_COLOR);
            namedColorsAlternate.add("darkturquoise", CSSConstants.DARKTURQUOISE_COLOR);
            namedColorsAlternate.add("darkviolet", CSSConstants.DARKVIOLET_COLOR);
            namedColorsAlternate.add("deeppink", CSSConstants.DEEPPINK_COLOR);
            namedColorsAlternate.add("deepskyblue", CSSConstants.DEEPSKYBLUE_COLOR);
            namedColorsAlternate.add("dimgray", CSSConstants.DIMGRAY_COLOR);
            namedColorsAlternate.add("dimgrey", CSSConstants.DIMGREY_COLOR);
            namedColorsAlternate.add("dodgerblue", CSSConstants.DODGERBLUE_COLOR);
            namedColorsAlternate.add("firebrick", CSSConstants.FIREBRICK_COLOR);
            namedColorsAlternate.add("floralwhite", CSSConstants.FLORALWHITE_COLOR);
            namedColorsAlternate.add("forestgreen", CSSConstants.FORESTGREEN_COLOR);
            namedColorsAlternate.add("fuchsia", CSSConstants.FUCHSIA_COLOR);
            namedColorsAlternate.add("gainsboro", CSSConstants.GAINSBORO_COLOR);
            namedColorsAlternate.add("ghostwhite", CSSConstants.GHOSTWHITE_COLOR);
            namedColorsAlternate.add("gold", CSSConstants.GOLD_COLOR);
            namedColorsAlternate.add("goldenrod", CSSConstants.GOLDENROD_COLOR);
            namedColorsAlternate.add("gray", CSSConstants.GRAY_COLOR);
            namedColorsAlternate.add("green", CSSConstants.GREEN_COLOR);
            namedColorsAlternate.add("greenyellow", CSSConstants.GREENYELLOW_COLOR);
            namedColorsAlternate.add("grey", CSSConstants.GREY_COLOR);
            namedColorsAlternate.add("honeydew", CSSConstants.HONEYDEW_COLOR);
            namedColorsAlternate.add("hotpink", CSSConstants.HOTPINK_COLOR);
            namedColorsAlternate.add("indianred", CSSConstants.INDIANRED_COLOR);
            namedColorsAlternate.add("indigo", CSSConstants.INDIGO_COLOR);
            namedColorsAlternate.add("ivory", CSSConstants.IVORY_COLOR);
            namedColorsAlternate.add("khaki", CSSConstants.KHAKI_COLOR);
            namedColorsAlternate.add("lavender", CSSConstants.LAVENDER_COLOR);
            namedColorsAlternate.add("lavenderblush", CSSConstants.LAVENDERBLUSH_COLOR);
            namedColorsAlternate.add("lawngreen", CSSConstants.LAWNGREEN_COLOR);
            namedColorsAlternate.add("lemonchiffon", CSSConstants.LEMONCHIFFON_COLOR);
            namedColorsAlternate.add("lightblue", CSSConstants.LIGHTBLUE_COLOR);
            namedColorsAlternate.add("lightcoral", CSSConstants.LIGHTCORAL_COLOR);
            namedColorsAlternate.add("lightcyan", CSSConstants.LIGHTCYAN_COLOR);
            namedColorsAlternate.add("lightgoldenrodyellow", CSSConstants.LIGHTGOLDENRODYELLOW_COLOR);
            namedColorsAlternate.add("lightgray", CSSConstants.LIGHTGRAY_COLOR);
            namedColorsAlternate.add("lightgreen", CSSConstants.LIGHTGREEN_COLOR);
            namedColorsAlternate.add("lightgrey", CSSConstants.LIGHTGREY_COLOR);
            namedColorsAlternate.add("lightpink", CSSConstants.LIGHTPINK_COLOR);
            namedColorsAlternate.add("lightsalmon", CSSConstants.LIGHTSALMON_COLOR);
            namedColorsAlternate.add("lightseagreen", CSSConstants.LIGHTSEAGREEN_COLOR);
            namedColorsAlternate.add("lightskyblue", CSSConstants.LIGHTSKYBLUE_COLOR);
            namedColorsAlternate.add("lightslategray", CSSConstants.LIGHTSLATEGRAY_COLOR);
            namedColorsAlternate.add("lightslategrey", CSSConstants.LIGHTSLATEGREY_COLOR);
            namedColorsAlternate.add("lightsteelblue", CSSConstants.LIGHTSTEELBLUE_COLOR);
            namedColorsAlternate.add("lightyellow", CSSConstants.LIGHTYELLOW_COLOR);
            namedColorsAlternate.add("lime", CSSConstants.LIME_COLOR);
            namedColorsAlternate.add("limegreen", CSSConstants.LIMEGREEN_COLOR);
            namedColorsAlternate.add("linen", CSSConstants.LINEN_COLOR);
            namedColorsAlternate.add("magenta", CSSConstants.MAGENTA_COLOR);
            namedColorsAlternate.add("maroon", CSSConstants.MAROON_COLOR);
            namedColorsAlternate.add("mediumaquamarine", CSSConstants.MEDIUMAQUAMARINE_COLOR);
            namedColorsAlternate.add("mediumblue", CSSConstants.MEDIUMBLUE_COLOR);
            namedColorsAlternate.add("mediumorchid", CSSConstants.MEDIUMORCHID_COLOR);
            namedColorsAlternate.add("mediumpurple", CSSConstants.MEDIUMPURPLE_COLOR);
            namedColorsAlternate.add("mediumseagreen", CSSConstants.MEDIUMSEAGREEN_COLOR);
            namedColorsAlternate.add("mediumslateblue", CSSConstants.MEDIUMSLATEBLUE_COLOR);
            namedColorsAlternate.add("mediumspringgreen", CSSConstants.MEDIUMSPRINGGREEN_COLOR);
            namedColorsAlternate.add("mediumturquoise", CSSConstants.MEDIUMTURQUOISE_COLOR);
            namedColorsAlternate.add("mediumvioletred", CSSConstants.MEDIUMVIOLETRED_COLOR);
            namedColorsAlternate.add("midnightblue", CSSConstants.MIDNIGHTBLUE_COLOR);
            namedColorsAlternate.add("mintcream", CSSConstants.MINTCREAM_COLOR);
            namedColorsAlternate.add("mistyrose", CSSConstants.MISTYROSE_COLOR);
            namedColorsAlternate.add("moccasin", CSSConstants.MOCCASIN_COLOR);
            namedColorsAlternate.add("navajowhite", CSSConstants.NAVAJOWHITE_COLOR);
            namedColorsAlternate.add("navy", CSSConstants.NAVY_COLOR);
            namedColorsAlternate.add("oldlace", CSSConstants.OLDLACE_COLOR);
            namedColorsAlternate.add("olive", CSSConstants.OLIVE_COLOR);
            namedColorsAlternate.add("olivedrab", CSSConstants.OLIVEDRAB_COLOR);
            namedColorsAlternate.add("orange", CSSConstants.ORANGE_COLOR);
            namedColorsAlternate.add("orangered", CSSConstants.ORANGERED_COLOR);
            namedColorsAlternate.add("orchid", CSSConstants.ORCHID_COLOR);
            namedColorsAlternate.add("palegoldenrod", CSSConstants.PALEGOLDENROD_COLOR);
            namedColorsAlternate.add("palegreen", CSSConstants.PALEGREEN_COLOR);
            namedColorsAlternate.add("paleturquoise", CSSConstants.PALETURQUOISE_COLOR);
            namedColorsAlternate.add("palevioletred", CSSConstants.PALEVIOLETRED_COLOR);
            namedColorsAlternate.add("papayawhip", CSSConstants.PAPAYAWHIP_COLOR);
            namedColorsAlternate.add("peachpuff", CSSConstants.PEACHPUFF_COLOR);
            namedColorsAlternate.add("peru", CSSConstants.PERU_COLOR);
            namedColorsAlternate.add("pink", CSSConstants.PINK_COLOR);
            namedColorsAlternate.add("plum", CSSConstants.PLUM_COLOR);
            namedColorsAlternate.add("powderblue", CSSConstants.POWDERBLUE_COLOR);
            namedColorsAlternate.add("purple", CSSConstants.PURPLE_COLOR);
            namedColorsAlternate.add("red", CSSConstants.RED_COLOR);
            namedColorsAlternate.add("rosybrown", CSSConstants.ROSYBROWN_COLOR);
            namedColorsAlternate.add("royalblue", CSSConstants.ROYALBLUE_COLOR);
            namedColorsAlternate.add("saddlebrown", CSSConstants.SADDLEBROWN_COLOR);
            namedColorsAlternate.add("salmon", CSSConstants.SALMON_COLOR);
            namedColorsAlternate.add("sandybrown", CSSConstants.SANDYBROWN_COLOR);
            namedColorsAlternate.add("seagreen", CSSConstants.SEAGREEN_COLOR);
            namedColorsAlternate.add("seashell", CSSConstants.SEASHELL_COLOR);
            namedColorsAlternate.add("sienna", CSSConstants.SIENNA_COLOR);
            namedColorsAlternate.add("silver", CSSConstants.SILVER_COLOR);
            namedColorsAlternate.add("skyblue", CSSConstants.SKYBLUE_COLOR);
            namedColorsAlternate.add("slateblue", CSSConstants.SLATEBLUE_COLOR);
            namedColorsAlternate.add("slategray", CSSConstants.SLATEGRAY_COLOR);
            namedColorsAlternate.add("slategrey", CSSConstants.SLATEGREY_COLOR);
            namedColorsAlternate.add("snow", CSSConstants.SNOW_COLOR);
            namedColorsAlternate.add("springgreen", CSSConstants.SPRINGGREEN_COLOR);
            namedColorsAlternate.add("steelblue", CSSConstants.STEELBLUE_COLOR);
            namedColorsAlternate.add("tan", CSSConstants.TAN_COLOR);
            namedColorsAlternate.add("teal", CSSConstants.TEAL_COLOR);
            namedColorsAlternate.add("thistle", CSSConstants.THISTLE_COLOR);
            namedColorsAlternate.add("tomato", CSSConstants.TOMATO_COLOR);
            namedColorsAlternate.add("turquoise", CSSConstants.TURQUOISE_COLOR);
            namedColorsAlternate.add("violet", CSSConstants.VIOLET_COLOR);
            namedColorsAlternate.add("wheat", CSSConstants.WHEAT_COLOR);
            namedColorsAlternate.add("white", CSSConstants.WHITE_COLOR);
            namedColorsAlternate.add("whitesmoke", CSSConstants.WHITESMOKE_COLOR);
            namedColorsAlternate.add("yellow", CSSConstants.YELLOW_COLOR);
            namedColorsAlternate.add("yellowgreen", CSSConstants.YELLOWGREEN_COLOR);
            namedColorsAlternate.add("transparent", CSSConstants.TRANSPARENT_COLOR);
            namedColorsAlternate.add("activeborder", CSSConstants.ACTIVEBORDER_COLOR);
            namedColorsAlternate.add("activecaption", CSSConstants.ACTIVECAPTION_COLOR);
            namedColorsAlternate.add("appworkspace", CSSConstants.APPWORKSPACE_COLOR);
            namedColorsAlternate.add("background", CSSConstants.BACKGROUND_COLOR);
            namedColorsAlternate.add("buttonface", CSSConstants.BUTTONFACE_COLOR);
            namedColorsAlternate.add("buttonhighlight", CSSConstants.BUTTONHIGHLIGHT_COLOR);
            namedColorsAlternate.add("buttonshadow", CSSConstants.BUTTONSHADOW_COLOR);
            namedColorsAlternate.add("buttontext", CSSConstants.BUTTONTEXT_COLOR);
            namedColorsAlternate.add("captiontext", CSSConstants.CAPTIONTEXT_COLOR);
            namedColorsAlternate.add("graytext", CSSConstants.GRAYTEXT_COLOR);
            namedColorsAlternate.add("highlight", CSSConstants.HIGHLIGHT_COLOR);
            namedColorsAlternate.add("highlighttext", CSSConstants.HIGHLIGHTTEXT_COLOR);
            namedColorsAlternate.add("inactiveborder", CSSConstants.INACTIVEBORDER_COLOR);
            namedColorsAlternate.add("inactivecaption", CSSConstants.INACTIVECAPTION_COLOR);
            namedColorsAlternate.add("inactivecaptiontext", CSSConstants.INACTIVECAPTIONTEXT_COLOR);
            namedColorsAlternate.add("infobackground", CSSConstants.INFOBACKGROUND_COLOR);
            namedColorsAlternate.add("infotext", CSSConstants.INFOTEXT_COLOR);
            namedColorsAlternate.add("menu", CSSConstants.MENU_COLOR);
            namedColorsAlternate.add("menutext", CSSConstants.MENUTEXT_COLOR);
            namedColorsAlternate.add("scrollbar", CSSConstants.SCROLLBAR_COLOR);
            namedColorsAlternate.add("threeddarkshadow", CSSConstants.THREEDDARKSHADOW_COLOR);
            namedColorsAlternate.add("threedface", CSSConstants.THREEDFACE_COLOR);
            namedColorsAlternate.add("threedhighlight", CSSConstants.THREEDHIGHLIGHT_COLOR);
            namedColorsAlternate.add("threedlightshadow", CSSConstants.THREEDLIGHTSHADOW_COLOR);
            namedColorsAlternate.add("threedshadow", CSSConstants.THREEDSHADOW_COLOR);
            namedColorsAlternate.add("window", CSSConstants.WINDOW_COLOR);
            namedColorsAlternate.add("windowframe", CSSConstants.WINDOWFRAME_COLOR);
            namedColorsAlternate.add("windowtext", CSSConstants.WINDOWTEXT_COLOR);
        }
    }
    
    /**
     * Reads three numeric operands from an rgb parameter chain and packs them into a ColorValue.
     * Each operand goes through toByteComponent, and a type-23 unit sets its percent flag. A unit
     * of type 0 between two operands is skipped. When the unit after an operand has any other
     * type, it is read directly as the next operand. Units after the blue operand are never read.
     */
    private static CSSValue parseRgb(LexicalUnit rgbUnit)
    {
        // A function written with no parameters reaches this method with a null chain, and that is
        // rejected before any operand is read.
        if (rgbUnit == null)
        {
            throw createSyntaxError((short) 0);
        }

        // The first operand is taken as red. Its own type decides whether it is scaled as a
        // percentage or clamped to the 0..255 range.
        int red = toByteComponent(rgbUnit.getFloatValue(), rgbUnit.getLexicalUnitType() == 23);
        // Moves to the unit after red. It must exist, whether it turns out to be a type-0 unit or
        // the green operand itself.
        LexicalUnit nextUnit = rgbUnit.getNextLexicalUnit();

        if (nextUnit == null)
        {
            throw createSyntaxError((short) 0);
        }

        // Only a unit of type 0 is stepped over. A chain that ends right after such a unit is an
        // error rather than a missing green.
        if (nextUnit.getLexicalUnitType() == 0)
        {
            nextUnit = nextUnit.getNextLexicalUnit();
            if (nextUnit == null)
            {
                throw createSyntaxError((short) 0);
            }
        }

        // get green
        int green = toByteComponent(nextUnit.getFloatValue(), nextUnit.getLexicalUnitType() == 23);
        // Moves past green using the same checks as for red. A chain that stops after two operands
        // fails at the null test below.
        nextUnit = nextUnit.getNextLexicalUnit();

        if (nextUnit == null)
        {
            throw createSyntaxError((short) 0);
        }

        // Same type-0 skip as before green, applied here before blue is read.
        if (nextUnit.getLexicalUnitType() == 0)
        {
            nextUnit = nextUnit.getNextLexicalUnit();
            if (nextUnit == null)
            {
                throw createSyntaxError((short) 0);
            }
        }

        // Blue is the last value read. Anything that follows it in the chain is ignored here.
        int blue = toByteComponent(nextUnit.getFloatValue(), nextUnit.getLexicalUnitType() == 23);
        // fromRgb gets three ints that toByteComponent has already limited to 0..255. For example,
        // rgb(300, 50%, -5) gives red 255, green from 127.5 through castToInt, and blue 0.
        return com.aspose.python.pdf.internal.colors.ColorValue.fromRgb(red, green, blue);
    }

    /**
     * Reads four operands from an rgba parameter chain. Red, green and blue are handled as in
     * parseRgb, and alpha is scaled into 0..1. Unlike parseRgb, the step between operands always
     * skips exactly one unit, whatever its type, through nextAfterSeparator. Every missing-operand
     * error names rgba.
     */
    private static CSSValue parseRgba(LexicalUnit rgbaUnit)
    {
        if (rgbaUnit == null)
        {
            throw createFunctionSyntaxError("rgba");
        }

        // The first operand needs no separator skip, so it is read straight from the head of the
        // chain.
        int red = toByteComponent(rgbaUnit.getFloatValue(), rgbaUnit.getLexicalUnitType() == 23);

        // nextAfterSeparator advances two units: one past the separator and one onto the next
        // operand. A chain of bare operands with no unit between them would therefore lose every
        // second value.
        LexicalUnit next = nextAfterSeparator(rgbaUnit);
        int green = toByteComponent(next.getFloatValue(), next.getLexicalUnitType() == 23);

        next = nextAfterSeparator(next);
        int blue = toByteComponent(next.getFloatValue(), next.getLexicalUnitType() == 23);

        next = nextAfterSeparator(next);
        // Alpha goes through normalizeChannel rather than toByteComponent, so it stays a fraction.
        // For example, 50% becomes 0.5 and a plain 0.5 stays 0.5.
        float alpha = normalizeChannel(next.getFloatValue(), next.getLexicalUnitType() == 23);

        // fromArgb takes alpha first and the three byte channels after it.
        return com.aspose.python.pdf.internal.colors.ColorValue.fromArgb(alpha, red, green, blue);
    }

    /** 
     Skips the separator after the current operand and returns the operand that follows it.
     Throws when the separator or the following operand is missing.
     
     @param current Current LexicalUnit.
     @return The next operand.
    */
    private static LexicalUnit nextAfterSeparator(LexicalUnit current)
    {
        // The unit right after the current operand is taken as the separator. Its type is not
        // checked.
        LexicalUnit next = current.getNextLexicalUnit();

        if (next == null)
        {
            throw createFunctionSyntaxError("rgba");
        }

        // The unit after the separator is the operand. A null here means the chain ends with a
        // separator.
        next = next.getNextLexicalUnit();
        if (next == null)
        {
            throw createFunctionSyntaxError("rgba");
        }

        return next;
    }

    /**
     * Maps an alpha operand into the 0..1 range. A percentage is clamped to 0..100 and then
     * divided by 100. A plain number is clamped to 0..1 directly. For example, 150% gives 1, -20%
     * gives 0, 1.5 gives 1 and 0.25 stays 0.25.
     */
    private static float normalizeChannel(float value, boolean isPercent)
    {
        // A percentage is clamped before dividing, so the division can never give a result above 1
        // or below 0.
        if (isPercent)
        {
            if (value < 0f)
            {
                value = 0;
            }

            if (value > 100f)
            {
                value = 100;
            }

            // After clamping, dividing by 100 maps 0..100 onto 0..1. For example, 40% returns 0.4.
            return value / 100f;
        }
        else
        {
            // A plain number is already expected on the 0..1 scale, so it is only clamped and
            // never divided.
            if (value < 0f)
            {
                return 0;
            }

            if (value > 1f)
            {
                return 1;
            }
            return value;
        }
    }

    /**
     * Converts an rgb operand into a channel value between 0 and 255. A percentage is clamped to
     * 0..100 and then scaled by 255/100. A plain number is clamped to 0..255. For example, 20%
     * gives 51, 100% gives 255, 256 gives 255 and -1 gives 0.
     */
    private static int toByteComponent(float value, boolean isPercent)
    {
        // Percentages and plain numbers use different ranges, so the flag from the caller decides
        // which clamp applies.
        if (isPercent)
        {
            if (value < 0f)
            {
                value = 0;
            }

            if (value > 100f)
            {
                value = 100;
            }

            // The float product is converted to an int by TypeHelper.castToInt. For example, 50%
            // gives 127.5 before that conversion.
            int componentValue = TypeHelper.castToInt(value * 255f / 100f, 13);
            return componentValue;
        }
        else
        {
            // Out-of-range numbers return the boundary right away, so only values already within
            // 0..255 reach the conversion below.
            if (value < 0f)
            {
                return 0;
            }
            else if (value > 255f)
            {
                return 255;
            }
            else
            {
                // Fractional values such as 12.7 go through the same castToInt call that the
                // percentage path uses.
                int componentValue = TypeHelper.castToInt(value, 13);
                return componentValue;
            }
        }
    }

    /**
     * Reads hue, saturation and lightness from an hsl parameter chain and converts them with full
     * alpha. Hue is divided by 360, and the other two operands are divided by 100, whatever their
     * unit type. None of the three is clamped here. For example, hsl(180, 50%, 25%) passes 0.5,
     * 0.5 and 0.25 on to hslToColor.
     */
    private static CSSValue parseHsl(LexicalUnit hslUnit)
    {
        if (hslUnit == null)
        {
            throw createFunctionSyntaxError("hsl");
        }

        // Dividing the hue by 360 turns degrees into the 0..1 fraction of a full turn that
        // hueToChannel works with.
        float hue = hslUnit.getFloatValue() / 360f;
        // Each operand after the first is reached by skipping one separator unit. The function
        // name given here is the one that appears in the error.
        LexicalUnit next = nextHslOperand(hslUnit, "hsl");

        // Saturation is divided by 100, so 100 gives 1. A number not marked as a percentage is
        // scaled the same way.
        float saturation = next .getFloatValue() / 100f;
        next = nextHslOperand(next, "hsl");

        float lightness = next .getFloatValue() / 100f;
        // An alpha of 1 gives an opaque color from the three converted channels.
        return hslToColor(hue, saturation, lightness, 1f);
    }

    /**
     * Like parseHsl, but reads a fourth operand for alpha, and every missing-operand error names
     * hsla. Hue, saturation and lightness are scaled the same way, by 360, 100 and 100.
     */
    private static CSSValue parseHsla(LexicalUnit hslaUnit)
    {
        if (hslaUnit == null)
        {
            throw createFunctionSyntaxError("hsla");
        }

        // The same degree-to-fraction scaling as in parseHsl. For example, 240 becomes about
        // 0.667.
        float hue = hslaUnit.getFloatValue() / 360f;
        LexicalUnit next = nextHslOperand(hslaUnit, "hsla");

        float saturation = next .getFloatValue() / 100f;
        next = nextHslOperand(next, "hsla");

        float lightness = next .getFloatValue() / 100f;
        // A fourth operand must follow the lightness operand. If it is missing, nextHslOperand
        // throws before any alpha is read.
        next = nextHslOperand(next, "hsla");

        // Alpha goes through the same clamping and percentage handling that
        // normalizeChannel gives rgba.
        float alpha = normalizeChannel(next.getFloatValue(), next.getLexicalUnitType() == 23);
        // The color is built by the same conversion as in parseHsl, so the two functions differ
        // only in the alpha they pass.
        return hslToColor(hue, saturation, lightness, alpha);
    }

    /**
     * Skips the separator after the current operand and returns the operand that follows it,
     * throwing a syntax error for the named function when either is missing.
     */
    private static LexicalUnit nextHslOperand(LexicalUnit current, String functionName)
    {
        // The unit right after the current operand is treated as the separator, and its type is
        // not checked.
        LexicalUnit separator = current.getNextLexicalUnit();
        // Folding both null checks into one means a missing separator and a missing operand raise
        // the same error.
        LexicalUnit next = separator == null ? null : separator.getNextLexicalUnit();
        if (next == null)
        {
            throw createFunctionSyntaxError(functionName);
        }
        return next;
    }

    /**
     * Converts fractional hue, saturation and lightness into an ARGB ColorValue. q and p are the
     * upper and lower channel levels for the given lightness and saturation. Each channel samples
     * hueToChannel at the hue shifted by +1/3 for red, 0 for green and -1/3 for blue, and the
     * result is scaled by 255. For example, h=0, s=1 and l=0.5 give q=1 and p=0, so red is 255,
     * green is 0 and blue is about 0.
     */
    private static com.aspose.python.pdf.internal.colors.ColorValue hslToColor(float h, float s, float l, float alpha)
    {
        // Below half lightness, q grows with l times (1+s). At or above half, it is l+s-l*s. For
        // example, l=0.25 and s=1 give q=0.5, while l=0.75 and s=1 give q=1.
        float q = l < 0.5f ? l * (1f + s) : l + s - (l * s);
        // p sits as far below l as q sits above it, so the two are symmetric around l. For
        // example, l=0.25 and q=0.5 give p=0.
        float p = 2f * l - q;
        // The channels are passed to fromArgb as floats scaled by 255, not as ints rounded here.
        return com.aspose.python.pdf.internal.colors.ColorValue.fromArgb(
            alpha,
            255f * hueToChannel(p, q, h + 1f / 3f),
            255f * hueToChannel(p, q, h),
            255f * hueToChannel(p, q, h - 1f / 3f));
    }

    /**
     * Returns one channel level for hue position t. The level rises from p to q over the first
     * sixth of the circle, stays at q until one half, falls back to p by two thirds, and stays at
     * p after that. The callers pass h plus or minus 1/3, so t may start outside 0..1.
     */
    private static float hueToChannel(float p, float q, float t)
    {
        // Wraps a negative t up by one turn. For example, the blue offset at h=0 gives -1/3, which
        // becomes 2/3.
        if (t < 0)
        {
            t += 1f;
        }
        // Wraps t down by one turn when it is above 1. Only one turn is added or removed in either
        // direction, so t lands in 0..1 only when it starts between -1 and 2.
        if (t > 1f)
        {
            t -= 1f;
        }
        // The rising segment is a linear ramp. At t=1/12, halfway through it, the result is p plus
        // half of q-p.
        if (6f * t < 1f)
        {
            return p + ((q - p) * t * 6f);
        }
        // Between 1/6 and 1/2 the channel stays at its upper level q.
        if (2f * t < 1f)
        {
            return q;
        }
        // The falling segment mirrors the rising one and ends at p when t reaches 2/3. For
        // example, t=7/12 returns p plus half of q-p.
        if (3f * t < 2f)
        {
            return p + ((q - p) * ((2f / 3f) - t) * 6f);
        }
        // Past 2/3, the channel stays at its lower level p.
        return p;
    }

    /**
     * Returns the keyword map, and parseValue calls this method rather than reading the field, so
     * a subclass that overrides it changes which identifiers count as known colors. The value that
     * parseValue returns is still read from namedColorsAlternate.
     */
    @Override
    public KeywordMap<CSSValue> getNamedColors()
    {
        return namedColors;
    }

    /**
     * Converts a single color lexical unit into a CSSValue. It handles rgb and rgba units,
     * identifiers, and the four supported function names. A supported function name that is
     * spelled differently, or any other unit type, ends in the unexpected-type error at the
     * bottom, built from the unit's type.
     */
    @Override
    public CSSValue parseValue(LexicalUnit unit, StyleResolver styleResolver)
    {
        // Each case either returns or throws, except a FUNCTION whose name is not in
        // colorFunctions. That one breaks out to the final throw.
        switch (unit.getLexicalUnitType())
        {
            // For these unit types the operands are the unit's parameters, not the units that
            // follow it, so only getParameters is passed on.
            case /* RGB */ 27:
                return parseRgb(unit.getParameters());

            // rgba units go to the four-operand parser, which expects exactly one separator unit
            // between operands.
            case /* RGBACOLOR */ 50:
                return parseRgba(unit.getParameters());

            // Identifiers are lowercased before lookup, so Red and RED resolve the same way as
            // red.
            case /* IDENT */ 35:
                // The lowercase copy is used for the lookups. The error further down reports the
                // original spelling.
                String identifier = StringHelper.toLower(unit.getStringValue());
                // This lookup only decides whether the name is known. The keyword constant it
                // returns is not what this method hands back.
                CSSValue color = getNamedColors().get(identifier);
                if (color != null)
                {
                    // A known name returns its color constant from the alternate map rather than
                    // the keyword found above.
                    return namedColorsAlternate.get(identifier);
                }
                else if ("currentcolor".equals(identifier))
                {
                    // currentcolor is not in either map. It is returned as a keyword and replaced
                    // with a real color later, in resolveValue.
                    return CSSConstants.CURRENTCOLOR_KEYWORD;
                }
                else
                {
                    // Any other identifier, such as a misspelled color name, is rejected with the
                    // name exactly as it appeared in the source.
                    throw createUnknownIdentifierError(unit.getStringValue());
                }

            // Function names are lowercased as well, so RGB(...) and Hsl(...) reach the same
            // parsers as their lowercase forms.
            case /* FUNCTION */ 41:
                String functionName = StringHelper.toLower(unit.getFunctionName());
                // The index corresponds to the position in colorFunctions, so case 0 is rgb and
                // case 3 is hsla.
                switch (colorFunctions.indexOf(functionName))
                {
                    case 0: // rgb
                        return parseRgb(unit.getParameters());

                    case 1: // rgba
                        return parseRgba(unit.getParameters());

                    case 2: // hsl
                        return parseHsl(unit.getParameters());

                    case 3: // hsla
                        return parseHsla(unit.getParameters());
                }

                // A result outside 0..3 lands here and falls through to the unexpected-type error.
                break;
        }

        // The error carries the unit's type, which for an unsupported function is the FUNCTION
        // type and not the function name.
        throw createUnexpectedTypeError(unit.getLexicalUnitType());
    }

    /**
     * Replaces currentcolor with a concrete color and passes every other value to the inherited
     * resolution. For most properties currentcolor means this element's own computed color
     * property. For the color property itself, it means the parent's computed color, because
     * reading its own value would refer back to itself. A root element with no parent gets the
     * initial value.
     */
    @Override
    public CSSValue resolveValue(Element element, StyleResolver styleResolver, String propertyName, ComputedStyle computedStyle, CSSValue value, int propertyIndex)
    {
        // The comparison goes through CSSValue.op_Equality with the keyword constant that
        // parseValue returns for currentcolor.
        if (CSSValue.op_Equality(CSSConstants.CURRENTCOLOR_KEYWORD, value))
        {
            // Looks up the color property's index so it can be compared with the property now
            // being resolved.
            int textColorIndex = styleResolver.getPropertyIndexByKey(CSSPropertyCategory.COLOR);
            // True only when the property being resolved is the color property itself.
            if (propertyIndex == textColorIndex)
            {
                // For color: currentcolor, the value has to come from the parent element.
                Element parentElement = element.getParentElement();
                if (parentElement == null)
                {
                    // At the root there is no parent to read from, so the property's initial value
                    // is used instead.
                    return getInitialValue();
                }

                // Computes the parent's color property. For example, a child with color:
                // currentcolor under a red parent resolves to red.
                value = styleResolver.computeValue(parentElement, propertyName, textColorIndex);
            }
            else
            {
                // Any other property, such as a border color set to currentcolor, takes this
                // element's own computed color.
                value = styleResolver.computeValue(element, propertyName, textColorIndex);
            }
        }
        else
        {
            // Values other than currentcolor are resolved the same way as in CSSKeywordProperty.
            value = super.resolveValue(element, styleResolver, propertyName, computedStyle, value, propertyIndex);
        }

        // A currentcolor value has been replaced by a computed color at this point, except at the
        // root, where the initial value was already returned.
        return value;
    }

}
