/*
 * Holds, for each script block, the configured font names, the Java fonts loaded for them, and the
 * char ranges that define the script. The map is a lazily built singleton fed by a static shape
 * source. Changing or resetting that source discards the singleton, so the next getInstance
 * rebuilds every row against the new source. Rows are indexed by ScriptBlock ordinal, followed by
 * one last row for the default names. If none of a script's configured fonts covers its sample
 * chars, that row is replaced by every source family that does, so a fonts row can differ in
 * length from its name row.
 */
package com.aspose.python.barcode.internal.fonts2;

import com.aspose.python.barcode.internal.text.DefaultShapeSource;
import com.aspose.python.barcode.internal.text.ShapeSource;
import com.aspose.python.barcode.internal.graphics.FontFamily;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScriptFontMap {
    /**
     * Shape source used to load and search fonts. setProvider replaces it and resetProvider sets a
     * new default.
     */
    private static ShapeSource provider = new DefaultShapeSource();
    /**
     * Cached map; null until the first getInstance call and again after any provider change.
     */
    private static ScriptFontMap instance = null;
    /**
     * Optional per-block size factor read by getScale; the constructor starts it empty.
     */
    private Map<ScriptBlock, Float> scales = null;
    /**
     * One row of configured names per block in ordinal order, with the default names as the last
     * row.
     */
    private String[][] fontNames = null;

    /**
     * Loaded fonts, row for row with fontNames, except where findFonts supplied a substitute row.
     */
    private Font[][] fonts = null;

    private ScriptFontMap() {
        this.scales = new HashMap();
        // Names must exist before buildFonts runs, because loadScriptFonts reads this.fontNames.
        this.fontNames = this.buildFontNames();
        this.fonts = this.buildFonts();
    }

    public static void setProvider(ShapeSource shapeSource) {
        ScriptFontMap.provider = shapeSource;
        // Dropping the instance forces a rebuild, so fonts loaded from the old source are not
        // reused.
        ScriptFontMap.instance = null;
    }

    public static void resetProvider() {
        ScriptFontMap.provider = new DefaultShapeSource();
        ScriptFontMap.instance = null;
    }

    public static ScriptFontMap getInstance() {
        // Builds the map on first use, loading fonts for every row. Later calls return the cached
        // map until the provider changes.
        if (instance == null)
            ScriptFontMap.instance = new ScriptFontMap();
        return instance;
    }

    private String[][] buildFontNames() {
        // Also assigns the field directly. Rows are looked up by ordinal, so this order must match
        // ScriptBlock; the last row holds the default names used for the null block.
        this.fontNames = new String[][]{
                getCjkFontNames(),
                getArabicFontNames(),
                getThaiFontNames(),
                getHindiFontNames(),
                getTamilFontNames(),
                getTeluguFontNames(),
                getTibetanFontNames(),
                getMongolianFontNames(),
                getEthiopicFontNames(),
                getSyriacFontNames(),
                getThaanaFontNames(),
                getArmenianFontNames(),
                getGeorgianFontNames(),
                getSuperscriptFontNames(),
                getSubscriptFontNames(),
                getLaoFontNames(),
                getKhmerFontNames(),
                getThaiExtraFontNames(),
                getHiraganaFontNames(),
                getKatakanaFontNames(),
                getYiFontNames(),
                getCherokeeFontNames(),
                getCanadianAboriginalFontNames(),
                getHangulJamoFontNames(),
                getFullwidthFontNames(),
                getBengaliFontNames(),
                getGujaratiFontNames(),
                getKannadaFontNames(),
                getMalayalamFontNames(),
                getOriyaFontNames(),
                getSinhalaFontNames(),
                getHangulSyllablesFontNames(),
                getHighAndLowSurrogatesFontNames(),
                getMathematicalOperatorsFontNames(),
                getLatinFontNames(),
                getDefaultFontNames()
        };
        return this.fontNames;
    }

    private Font[][] buildFonts() {
        // Same order as buildFontNames. The final null entry loads the default row with no ranges,
        // so that row never receives a findFonts substitute.
        return new Font[][]{
                loadScriptFonts(ScriptBlock.CJK),
                loadScriptFonts(ScriptBlock.ARABIC),
                loadScriptFonts(ScriptBlock.THAI),
                loadScriptFonts(ScriptBlock.HINDI),
                loadScriptFonts(ScriptBlock.TAMIL),
                loadScriptFonts(ScriptBlock.TELUGU),
                loadScriptFonts(ScriptBlock.TIBET),
                loadScriptFonts(ScriptBlock.MONGOL),
                loadScriptFonts(ScriptBlock.ETHIOPIC),
                loadScriptFonts(ScriptBlock.SYRIAC),
                loadScriptFonts(ScriptBlock.THAANA),
                loadScriptFonts(ScriptBlock.ARMENIAN),
                loadScriptFonts(ScriptBlock.GEORGIAN),
                loadScriptFonts(ScriptBlock.SUPERSCRIPT),
                loadScriptFonts(ScriptBlock.SUBSCRIPT),
                loadScriptFonts(ScriptBlock.LAO),
                loadScriptFonts(ScriptBlock.KHMER),
                loadScriptFonts(ScriptBlock.THAI_EXTRA),
                loadScriptFonts(ScriptBlock.HIRAGANA),
                loadScriptFonts(ScriptBlock.KATAKANA),
                loadScriptFonts(ScriptBlock.YI_SYLLABLES),
                loadScriptFonts(ScriptBlock.CHEROKEE),
                loadScriptFonts(ScriptBlock.CANADIAN_ABORIGINAL),
                loadScriptFonts(ScriptBlock.HANGUL_JAMO),
                loadScriptFonts(ScriptBlock.FULLWIDTH),
                loadScriptFonts(ScriptBlock.BENGALI),
                loadScriptFonts(ScriptBlock.GUJARATI),
                loadScriptFonts(ScriptBlock.KANNADA),
                loadScriptFonts(ScriptBlock.MALAYALAM),
                loadScriptFonts(ScriptBlock.ORIYA),
                loadScriptFonts(ScriptBlock.SINHALA),
                loadScriptFonts(ScriptBlock.HANGUL_SYLLABLES),
                loadScriptFonts(ScriptBlock.HIGH_AND_LOW_SURROGATES),
                loadScriptFonts(ScriptBlock.MATHEMATICAL_OPERATORS),
                loadScriptFonts(ScriptBlock.LATIN),
                loadScriptFonts(null)
        };
    }

    public String[][] getFontNames() {
        // Returns the internal arrays, not copies, so callers share the cached rows and could
        // change them.
        return this.fontNames;
    }

    public Font[][] getFonts() {
        return this.fonts;
    }

    public static String[] getKnownFontNames() {
        // Each static name getter returns a clone, so callers can modify the result without
        // touching ScriptFontNames.
        return ScriptFontNames.KNOWN.clone();
    }

    public static String[] getCjkFontNames() {
        return ScriptFontNames.CJK.clone();
    }

    /**
     * Generic names are not among the rows that buildFontNames assembles.
     */
    public static String[] getGenericFontNames() {
        return ScriptFontNames.GENERIC.clone();
    }

    public static String[] getArabicFontNames() {
        return ScriptFontNames.ARABIC.clone();
    }

    public static String[] getThaiFontNames() {
        return ScriptFontNames.THAI.clone();
    }

    public static String[] getHindiFontNames() {
        return ScriptFontNames.HINDI.clone();
    }

    public static String[] getTamilFontNames() {
        return ScriptFontNames.TAMIL.clone();
    }

    public static String[] getTeluguFontNames() {
        return ScriptFontNames.TELUGU.clone();
    }

    public static String[] getTibetanFontNames() {
        return ScriptFontNames.TIBETAN.clone();
    }

    public static String[] getMongolianFontNames() {
        return ScriptFontNames.MONGOLIAN.clone();
    }

    public static String[] getEthiopicFontNames() {
        return ScriptFontNames.ETHIOPIC.clone();
    }

    public static String[] getSyriacFontNames() {
        return ScriptFontNames.SYRIAC.clone();
    }

    public static String[] getThaanaFontNames() {
        return ScriptFontNames.THAANA.clone();
    }

    public static String[] getArmenianFontNames() {
        return ScriptFontNames.ARMENIAN.clone();
    }

    public static String[] getGeorgianFontNames() {
        return ScriptFontNames.GEORGIAN.clone();
    }

    public static String[] getSuperscriptFontNames() {
        return ScriptFontNames.SUPERSCRIPT.clone();
    }

    public static String[] getSubscriptFontNames() {
        return ScriptFontNames.SUBSCRIPT.clone();
    }

    public static String[] getLaoFontNames() {
        return ScriptFontNames.LAO.clone();
    }

    public static String[] getKhmerFontNames() {
        return ScriptFontNames.KHMER.clone();
    }

    public static String[] getThaiExtraFontNames() {
        return ScriptFontNames.THAI_EXTRA.clone();
    }

    public static String[] getHiraganaFontNames() {
        return ScriptFontNames.HIRAGANA.clone();
    }

    public static String[] getKatakanaFontNames() {
        return ScriptFontNames.KATAKANA.clone();
    }

    public static String[] getYiFontNames() {
        return ScriptFontNames.YI.clone();
    }

    public static String[] getCherokeeFontNames() {
        return ScriptFontNames.CHEROKEE.clone();
    }

    public static String[] getCanadianAboriginalFontNames() {
        return ScriptFontNames.CANADIAN_ABORIGINAL.clone();
    }

    public static String[] getHangulJamoFontNames() {
        return ScriptFontNames.HANGUL_JAMO.clone();
    }

    public static String[] getFullwidthFontNames() {
        return ScriptFontNames.FULLWIDTH.clone();
    }

    public static String[] getBengaliFontNames() {
        return ScriptFontNames.BENGALI.clone();
    }

    public static String[] getGujaratiFontNames() {
        return ScriptFontNames.GUJARATI.clone();
    }

    public static String[] getKannadaFontNames() {
        return ScriptFontNames.KANNADA.clone();
    }

    public static String[] getMalayalamFontNames() {
        return ScriptFontNames.MALAYALAM.clone();
    }

    public static String[] getOriyaFontNames() {
        return ScriptFontNames.ORIYA.clone();
    }

    public static String[] getSinhalaFontNames() {
        return ScriptFontNames.SINHALA.clone();
    }

    public static String[] getHangulSyllablesFontNames() {
        return ScriptFontNames.HANGUL_SYLLABLES.clone();
    }

    public static String[] getHighAndLowSurrogatesFontNames() {
        return ScriptFontNames.HIGH_AND_LOW_SURROGATES.clone();
    }

    public static String[] getMathematicalOperatorsFontNames() {
        return ScriptFontNames.MATHEMATICAL_OPERATORS.clone();
    }

    public static String[] getLatinFontNames() {
        return ScriptFontNames.LATIN.clone();
    }

    /**
     * Default names fill the last row. FontUtils.findFallbackFont also uses them as the list of
     * fonts it leaves unchanged.
     */
    public static String[] getDefaultFontNames() {
        return ScriptFontNames.DEFAULT.clone();
    }

    // Each range is {first code point, last code point, sample code point used for glyph checks}.
    public static int[][] getRanges(ScriptBlock block) {
        // Callers compare these values against single UTF-16 units. FontUtils reads only the first
        // two entries of each triple, while font loading calls canDisplay on the third.
        int cjkStart = 19968;
        int cjkEnd = 40911;
        int cjkSample = 19968;
        int cjkCompatibilityStart = 63744;
        int cjkCompatibilityEnd = 64255;
        int cjkCompatibilitySample = 63744;
        int cjkExtensionStart = 131072;
        int cjkExtensionEnd = 173791;
        int cjkExtensionSample = 131072;
        // Arabic spans its base range and two presentation-form ranges, each sampled at its own
        // start.
        int arabicStart = 1536;
        int arabicEnd = 1791;
        int arabicSample = 1536;
        int arabicPresentationAStart = 64336;
        int arabicPresentationAEnd = 65023;
        int arabicPresentationASample = 64336;
        int arabicPresentationBStart = 65136;
        int arabicPresentationBEnd = 65279;
        int arabicPresentationBSample = 65136;
        // Thai is split in two ranges around 3633 to 3662, which belong to THAI_EXTRA; all three
        // Thai ranges share sample 3585.
        int thaiStart = 3584;
        int thaiEnd = 3632;
        int thaiSample = 3585;
        int thaiSecondStart = 3663;
        int thaiSecondEnd = 3711;
        int thaiSecondSample = 3585;
        int thaiExtraStart = 3633;
        int thaiExtraEnd = 3662;
        int thaiExtraSample = 3585;
        // HINDI covers the base range plus an extended range. Its sample 2308 is not the range
        // start, so font checks test that char instead.
        int devanagariStart = 2304;
        int devanagariEnd = 2431;
        int devanagariSample = 2308;
        int devanagariExtendedStart = 43232;
        int devanagariExtendedEnd = 43263;
        int devanagariExtendedSample = 43232;
        int tamilStart = 2944;
        int tamilEnd = 3071;
        int tamilSample = 2946;
        int teluguStart = 3072;
        int teluguEnd = 3199;
        int teluguSample = 3072;
        int tibetanStart = 3840;
        int tibetanEnd = 4095;
        int tibetanSample = 3840;
        int mongolianStart = 6144;
        int mongolianEnd = 6319;
        int mongolianSample = 6144;
        int ethiopicStart = 4608;
        int ethiopicEnd = 4991;
        int ethiopicSample = 4608;
        int syriacStart = 1792;
        int syriacEnd = 1871;
        int syriacSample = 1808;
        int thaanaStart = 1920;
        int thaanaEnd = 1983;
        int thaanaSample = 1920;
        // ARMENIAN adds the small ligature range 64275 to 64279 next to its base range.
        int armenianStart = 1328;
        int armenianEnd = 1423;
        int armenianSample = 1329;
        int armenianLigaturesStart = 64275;
        int armenianLigaturesEnd = 64279;
        int armenianLigaturesSample = 64275;
        int georgianStart = 4256;
        int georgianEnd = 4351;
        int georgianSample = 4304;
        // Superscript leaves 8306 and 8307 out of both its ranges.
        int superscriptStart = 8304;
        int superscriptEnd = 8305;
        int superscriptSample = 8304;
        int superscriptDigitsStart = 8308;
        int superscriptDigitsEnd = 8319;
        int superscriptDigitsSample = 8308;
        int subscriptStart = 8320;
        int subscriptEnd = 8351;
        int subscriptSample = 8320;
        int mathOperatorsStart = 8704;
        int mathOperatorsEnd = 8959;
        int mathOperatorsSample = 8712;
        int laoStart = 3712;
        int laoEnd = 3839;
        int laoSample = 3713;
        int khmerStart = 6016;
        int khmerEnd = 6143;
        int khmerSample = 6016;
        int hiraganaStart = 12352;
        int hiraganaEnd = 12447;
        int hiraganaSample = 12353;
        int katakanaStart = 12448;
        int katakanaEnd = 12543;
        int katakanaSample = 12449;
        int yiStart = 40960;
        int yiEnd = 42127;
        int yiSample = 40960;
        int cherokeeStart = 5024;
        int cherokeeEnd = 5119;
        int cherokeeSample = 5024;
        int canadianStart = 5120;
        int canadianEnd = 5759;
        int canadianSample = 5121;
        // HANGUL_JAMO also takes the compatibility range 12592 to 12686, sampled at 12593.
        int hangulJamoStart = 4352;
        int hangulJamoEnd = 4607;
        int hangulJamoSample = 4352;
        int hangulCompatibilityJamoStart = 12592;
        int hangulCompatibilityJamoEnd = 12686;
        int hangulCompatibilityJamoSample = 12593;
        int fullwidthStart = 65281;
        int fullwidthEnd = 65374;
        int fullwidthSample = 65281;
        int fullwidthSignsStart = 65504;
        int fullwidthSignsEnd = 65510;
        int fullwidthSignsSample = 65504;
        int bengaliStart = 2433;
        int bengaliEnd = 2554;
        int bengaliSample = 2437;
        int gujaratiStart = 2689;
        int gujaratiEnd = 2801;
        int gujaratiSample = 2693;
        int kannadaStart = 3202;
        int kannadaEnd = 3314;
        int kannadaSample = 3205;
        int malayalamStart = 3328;
        int malayalamEnd = 3455;
        int malayalamSample = 3333;
        int oriyaStart = 2816;
        int oriyaEnd = 2943;
        int oriyaSample = 2821;
        int sinhalaStart = 3456;
        int sinhalaEnd = 3583;
        int sinhalaSample = 3461;
        // HANGUL_SYLLABLES is a block of its own, apart from both jamo ranges.
        int hangulSyllablesStart = 44032;
        int hangulSyllablesEnd = 55203;
        int hangulSyllablesSample = 44032;
        // Covers high and low surrogate chars alike, so either half of a supplementary character
        // falls in HIGH_AND_LOW_SURROGATES.
        int surrogatesStart = 55296;
        int surrogatesEnd = 57343;
        int surrogatesSample = 55296;
        // LATIN is the only literal range, 33 to 127, which leaves out the space that callers
        // allow on their own. A null block, or any block without a branch, gets null, which
        // callers read as no coverage.
        if (block == ScriptBlock.LATIN)
            return new int[][]{{33, 127, 33}};
        else if (block == ScriptBlock.CJK)
            return new int[][]{{cjkStart, cjkEnd, cjkSample},
                    {cjkCompatibilityStart, cjkCompatibilityEnd, cjkCompatibilitySample}};
        else if (block == ScriptBlock.ARABIC)
            return new int[][]{{arabicStart, arabicEnd, arabicSample},
                    {arabicPresentationAStart, arabicPresentationAEnd, arabicPresentationASample},
                    {arabicPresentationBStart, arabicPresentationBEnd, arabicPresentationBSample}};
        else if (block == ScriptBlock.THAI)
            return new int[][]{{thaiStart, thaiEnd, thaiSample},
                    {thaiSecondStart, thaiSecondEnd, thaiSecondSample}};
        else if (block == ScriptBlock.THAI_EXTRA)
            return new int[][]{{thaiExtraStart, thaiExtraEnd, thaiExtraSample}};
        else if (block == ScriptBlock.HINDI)
            return new int[][]{{devanagariStart, devanagariEnd, devanagariSample},
                    {devanagariExtendedStart, devanagariExtendedEnd, devanagariExtendedSample}};
        else if (block == ScriptBlock.TAMIL)
            return new int[][]{{tamilStart, tamilEnd, tamilSample}};
        else if (block == ScriptBlock.TELUGU)
            return new int[][]{{teluguStart, teluguEnd, teluguSample}};
        else if (block == ScriptBlock.TIBET)
            return new int[][]{{tibetanStart, tibetanEnd, tibetanSample}};
        else if (block == ScriptBlock.MONGOL)
            return new int[][]{{mongolianStart, mongolianEnd, mongolianSample}};
        else if (block == ScriptBlock.ETHIOPIC)
            return new int[][]{{ethiopicStart, ethiopicEnd, ethiopicSample}};
        else if (block == ScriptBlock.SYRIAC)
            return new int[][]{{syriacStart, syriacEnd, syriacSample}};
        else if (block == ScriptBlock.THAANA)
            return new int[][]{{thaanaStart, thaanaEnd, thaanaSample}};
        else if (block == ScriptBlock.ARMENIAN)
            return new int[][]{{armenianStart, armenianEnd, armenianSample},
                    {armenianLigaturesStart, armenianLigaturesEnd, armenianLigaturesSample}};
        else if (block == ScriptBlock.GEORGIAN)
            return new int[][]{{georgianStart, georgianEnd, georgianSample}};
        else if (block == ScriptBlock.SUPERSCRIPT)
            return new int[][]{{superscriptStart, superscriptEnd, superscriptSample},
                    {superscriptDigitsStart, superscriptDigitsEnd, superscriptDigitsSample}};
        else if (block == ScriptBlock.SUBSCRIPT)
            return new int[][]{{subscriptStart, subscriptEnd, subscriptSample}};
        else if (block == ScriptBlock.MATHEMATICAL_OPERATORS)
            return new int[][]{{mathOperatorsStart, mathOperatorsEnd, mathOperatorsSample}};
        else if (block == ScriptBlock.LAO)
            return new int[][]{{laoStart, laoEnd, laoSample}};
        else if (block == ScriptBlock.KHMER)
            return new int[][]{{khmerStart, khmerEnd, khmerSample}};
        else if (block == ScriptBlock.HIRAGANA)
            return new int[][]{{hiraganaStart, hiraganaEnd, hiraganaSample}};
        else if (block == ScriptBlock.KATAKANA)
            return new int[][]{{katakanaStart, katakanaEnd, katakanaSample}};
        else if (block == ScriptBlock.YI_SYLLABLES)
            return new int[][]{{yiStart, yiEnd, yiSample}};
        else if (block == ScriptBlock.CHEROKEE)
            return new int[][]{{cherokeeStart, cherokeeEnd, cherokeeSample}};
        else if (block == ScriptBlock.CANADIAN_ABORIGINAL)
            return new int[][]{{canadianStart, canadianEnd, canadianSample}};
        else if (block == ScriptBlock.HANGUL_JAMO)
            return new int[][]{{hangulJamoStart, hangulJamoEnd, hangulJamoSample},
                    {hangulCompatibilityJamoStart, hangulCompatibilityJamoEnd, hangulCompatibilityJamoSample}};
        else if (block == ScriptBlock.FULLWIDTH)
            return new int[][]{{fullwidthStart, fullwidthEnd, fullwidthSample},
                    {fullwidthSignsStart, fullwidthSignsEnd, fullwidthSignsSample}};
        else if (block == ScriptBlock.BENGALI)
            return new int[][]{{bengaliStart, bengaliEnd, bengaliSample}};
        else if (block == ScriptBlock.GUJARATI)
            return new int[][]{{gujaratiStart, gujaratiEnd, gujaratiSample}};
        else if (block == ScriptBlock.KANNADA)
            return new int[][]{{kannadaStart, kannadaEnd, kannadaSample}};
        else if (block == ScriptBlock.MALAYALAM)
            return new int[][]{{malayalamStart, malayalamEnd, malayalamSample}};
        else if (block == ScriptBlock.ORIYA)
            return new int[][]{{oriyaStart, oriyaEnd, oriyaSample}};
        else if (block == ScriptBlock.SINHALA)
            return new int[][]{{sinhalaStart, sinhalaEnd, sinhalaSample}};
        else if (block == ScriptBlock.HANGUL_SYLLABLES)
            return new int[][]{{hangulSyllablesStart, hangulSyllablesEnd, hangulSyllablesSample}};
        else if (block == ScriptBlock.HIGH_AND_LOW_SURROGATES)
            return new int[][]{{surrogatesStart, surrogatesEnd, surrogatesSample}};
        else return null;
    }

    public float getScale(ScriptBlock block) {
        // A block with no stored factor scales by 1.0, leaving the size unchanged.
        return this.scales.containsKey(block) ? this.scales.get(block).floatValue() : 1.0F;
    }

    private Font[] loadScriptFonts(ScriptBlock block) {
        // A null block selects the last, default row; any other block selects the row at its
        // ordinal.
        String[] names =
                block == null ? this.fontNames[this.fontNames.length - 1] : this.fontNames[block.ordinal()];
        Font[] result = new Font[names.length];
        int[][] ranges = getRanges(block);
        boolean found = false;

        for (int index = 0; index < result.length; ++index) {
            // Each configured name is loaded at 10 points through the rendering package's
            // FontUtils with the current provider. Whatever font that call returns is what the row
            // keeps.
            Font font = com.aspose.python.barcode.internal.rendering.FontUtils.loadFont(names[index], 10.0F, provider);
            // An exact name match marks the row as satisfied without any coverage test.
            if (font.getName().equals(names[index])) {
                found = true;
            } else {
                boolean canDisplayAll = true;
                if (ranges != null) {
                    // Otherwise the loaded font must show the sample char of every range. The null
                    // block has no ranges, so for it only an exact name counts.
                    for (int r = 0; r < ranges.length; ++r) {
                        if (!font.canDisplay(ranges[r][2])) {
                            canDisplayAll = false;
                        }
                    }
                    if (canDisplayAll)
                        found = true;
                }
            }
            result[index] = font;
        }

        // None of the configured fonts fits: fall back to any source font covering the script.
        if (!found && ranges != null) {
            // Only blocks with ranges reach this search. An empty result keeps the configured row
            // even though no font in it matched.
            Font[] matching = findFonts(ranges, provider);
            if (matching.length > 0)
                return matching;
        }

        return result;
    }

    private Font[] findFonts(int[][] ranges, ShapeSource shapeSource) {
        // Loads every family of the given source at 10 points, in the source's order. A family
        // counts when its font shows the sample char of every range; for example, CJK needs both
        // 19968 and 63744.
        List fonts = new ArrayList();
        FontFamily[] families = shapeSource.getFamilies();
        for (FontFamily family : families) {
            Font font = com.aspose.python.barcode.internal.rendering.FontUtils.loadFont(family.getFamilyName(), 10.0F, shapeSource);
            boolean canDisplayAll = true;
            for (int r = 0; r < ranges.length; ++r) {
                if (!font.canDisplay(ranges[r][2])) {
                    canDisplayAll = false;
                }
            }
            if (canDisplayAll)
                fonts.add(font);
        }
        // An empty array means no family covered the script, and loadScriptFonts then keeps its
        // own row.
        return (Font[]) fonts.toArray(new Font[0]);
    }
}
