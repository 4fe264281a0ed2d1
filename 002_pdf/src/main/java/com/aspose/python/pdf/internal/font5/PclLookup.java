package com.aspose.python.pdf.internal.font5;

import java.util.HashMap;
import java.util.Map;

/**
 * Signature enumeration collection
 */
public class PclLookup {

    /**
     * Lookup Ordinal -> FontWidth
     */
    private static Map<Integer, FontWidth> fontWidthsByOrdinal = new HashMap<Integer, FontWidth>();

    /**
     * Lookup Code -> FontKind
     */
    private static Map<Integer, FontKind> fontKindsByCode = new HashMap<Integer, FontKind>();

    /**
     * Lookup Ordinal -> PageOrientation
     */
    private static Map<Integer, PageOrientation> pageOrientationsByOrdinal = new HashMap<Integer, PageOrientation>();

    /**
     * Lookup Level -> ScriptPosition
     */
    private static Map<Integer, ScriptPosition> scriptPositionsByLevel = new HashMap<Integer, ScriptPosition>();

    /**
     * Lookup Ordinal -> TextEffect
     */
    private static Map<Integer, TextEffect> textEffectsByOrdinal = new HashMap<Integer, TextEffect>();

    /**
     * Lookup Code -> CharRange
     */
    private static Map<Integer, CharRange> charRangesByCode = new HashMap<Integer, CharRange>();

    /**
     * Lookup Code -> FontVendor
     */
    private static Map<Integer, FontVendor> fontVendorsByCode = new HashMap<Integer, FontVendor>();

    /**
     * Lookup FontVendor -> Offset
     */
    private static Map<FontVendor, Integer> offsetByFontSet = new HashMap<FontVendor, Integer>();

    /**
     * Lookup Ordinal -> FontPosture
     */
    private static Map<Integer, FontPosture> fontPosturesByOrdinal = new HashMap<Integer, FontPosture>();

    /**
     * Lookup Ordinal -> PrintQuality
     */
    private static Map<Integer, PrintQuality> printQualitiesByOrdinal = new HashMap<Integer, PrintQuality>();

    /**
     * Lookup Ordinal -> SerifStyle
     */
    private static Map<Integer, SerifStyle> serifStylesByOrdinal = new HashMap<Integer, SerifStyle>();

    /**
     * Lookup Weight -> FontWeight
     */
    private static Map<Integer, FontWeight> fontWeightsByWeight = new HashMap<Integer, FontWeight>();

    /**
     * Lookup Code -> CodePage
     */
    private static Map<Integer, CodePage> codePagesByCode = new HashMap<Integer, CodePage>();

    /**
     * Lookup Scale -> FontScale
     */
    private static Map<Integer, FontScale> fontScalesByScale = new HashMap<Integer, FontScale>();

    /**
     * Lookup Code -> PclFontType
     */
    private static Map<Integer, PclFontType> pclFontTypesByCode = new HashMap<Integer, PclFontType>();

    /**
     * Fills the lookup tables
     */
    static {
        // All tables are filled once, when the class loads, and each find method returns null for
        // an unknown key. Ordinal-keyed tables tie each numeric code to declaration order, so
        // reordering an enum changes what each code means.
        for (FontWidth v : FontWidth.copyValues()) {
            fontWidthsByOrdinal.put(v.ordinal(), v);
        }

        // In code-keyed tables, when two constants share a code, the later one wins.
        for (FontKind v : FontKind.copyValues()) {
            fontKindsByCode.put(v.getCode(), v);
        }

        for (PageOrientation v : PageOrientation.copyValues()) {
            pageOrientationsByOrdinal.put(v.ordinal(), v);
        }

        for (ScriptPosition v : ScriptPosition.copyValues()) {
            scriptPositionsByLevel.put(v.getLevel(), v);
        }

        for (TextEffect v : TextEffect.copyValues()) {
            textEffectsByOrdinal.put(v.ordinal(), v);
        }

        for (CharRange v : CharRange.copyValues()) {
            charRangesByCode.put(v.getCode(), v);
        }

        for (FontVendor v : FontVendor.copyValues()) {
            fontVendorsByCode.put(v.getCode(), v);
        }

        // Vendors missing from this list fall back to the AGFA offset in getOffset.
        offsetByFontSet.put(FontVendor.AGFA, 0x1000);
        offsetByFontSet.put(FontVendor.BITSTREAM, 0x2000);
        offsetByFontSet.put(FontVendor.LINOTYPE, 0x3000);
        offsetByFontSet.put(FontVendor.MONOTYPE, 0x4000);
        offsetByFontSet.put(FontVendor.ADOBE, 0x5000);
        offsetByFontSet.put(FontVendor.BIGELOW_AND_HOLMES, 0x7000);

        for (FontPosture v : FontPosture.all()) {
            fontPosturesByOrdinal.put(v.ordinal(), v);
        }

        for (PrintQuality v : PrintQuality.all()) {
            printQualitiesByOrdinal.put(v.ordinal(), v);
        }

        for (SerifStyle v : SerifStyle.all()) {
            serifStylesByOrdinal.put(v.ordinal(), v);
        }

        // Keys are -7 to 7, so findFontWeight(0) gives Medium and findFontWeight(8) gives null.
        for (FontWeight v : FontWeight.all()) {
            fontWeightsByWeight.put(v.getWeight(), v);
        }

        for (CodePage v : CodePage.copyValues()) {
            codePagesByCode.put(v.getCode(), v);
        }

        for (FontScale v : FontScale.copyValues()) {
            fontScalesByScale.put(v.getScale(), v);
        }

        // PCL_XL is stored under code -1.
        for (PclFontType v : PclFontType.all()) {
            pclFontTypesByCode.put(v.getCode(), v);
        }
    }

    /**
     * Return FontWidth enumeration
     *
     * @param code Lookup ordinal
     * @return FontWidth
     */
    public static FontWidth findFontWidth(int code) {
        // Valid codes are ordinals, from 0 to one less than the number of constants.
        return fontWidthsByOrdinal.get(code);
    }

    /**
     * Return FontKind enumeration
     *
     * @param code Lookup code
     * @return FontKind
     */
    public static FontKind findFontKind(int code) {
        return fontKindsByCode.get(code);
    }

    /**
     * Return PageOrientation enumeration
     *
     * @param code Lookup ordinal
     * @return PageOrientation
     */
    public static PageOrientation findPageOrientation(int code) {
        return pageOrientationsByOrdinal.get(code);
    }

    /**
     * Return ScriptPosition structure
     *
     * @param level Lookup code
     * @return ScriptPosition
     */
    public static ScriptPosition findScriptPosition(int level) {
        return scriptPositionsByLevel.get(level);
    }

    /**
     * Return TextEffect enumeration
     *
     * @param code Lookup ordinal
     * @return TextEffect
     */
    public static TextEffect findTextEffect(int code) {
        return textEffectsByOrdinal.get(code);
    }

    /**
     * Return CharRange enumeration
     *
     * @param code Lookup code
     * @return CharRange
     */
    public static CharRange findCharRange(int code) {
        return charRangesByCode.get(code);
    }

    /**
     * Return FontVendor enumeration
     *
     * @param code Lookup code
     * @return FontVendor
     */
    public static FontVendor findFontVendor(int code) {
        return fontVendorsByCode.get(code);
    }

    /**
     * Return FontVendor offset
     *
     * @param fontSet FontVendor
     * @return Offset
     */
    public static int getOffset(FontVendor fontSet) {

        // Example: BIGELOW_AND_HOLMES gives 0x7000, while an unlisted vendor or null gives 0x1000.
        if (offsetByFontSet.containsKey(fontSet))
            return offsetByFontSet.get(fontSet);

        return offsetByFontSet.get(FontVendor.AGFA);
    }

    /**
     * Return FontPosture enumeration
     *
     * @param ordinal Lookup code
     * @return FontPosture
     */
    public static FontPosture findFontPosture(int ordinal) {
        // Code 3 gives RESERVED.
        return fontPosturesByOrdinal.get(ordinal);
    }

    /**
     * Return PrintQuality enumeration
     *
     * @param ordinal Lookup code
     * @return PrintQuality
     */
    public static PrintQuality findVariant(int ordinal) {
        // Ordinal 0 is DATA_PROCESSING and 2 is LETTER_QUALITY.
        return printQualitiesByOrdinal.get(ordinal);
    }

    /**
     * Return SerifStyle enumeration
     *
     * @param ordinal Lookup code
     * @return SerifStyle
     */
    public static SerifStyle findSerifStyle(int ordinal) {
        return serifStylesByOrdinal.get(ordinal);
    }

    /**
     * Return FontWeight enumeration
     *
     * @param weight Lookup code
     * @return FontWeight
     */
    public static FontWeight findFontWeight(int weight) {
        return fontWeightsByWeight.get(weight);
    }

    /**
     * Return CodePage enumeration
     *
     * @param code Lookup code
     * @return CodePage
     */
    public static CodePage findCodePage(int code) {
        return codePagesByCode.get(code);
    }

    /**
     * Return FontScale enumeration
     *
     * @param code Lookup code
     * @return FontScale
     */
    public static FontScale findFontScale(int code) {
        return fontScalesByScale.get(code);
    }

    /**
     * Return PclFontType enumeration
     *
     * @param code Lookup code
     * @return PclFontType
     */
    public static PclFontType findPclFontType(int code) {
        return pclFontTypesByCode.get(code);
    }
}
