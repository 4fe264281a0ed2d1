package com.aspose.python.pdf.internal.imaging.internal.fonts2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;
import com.aspose.python.pdf.internal.imaging.internal.textdrawing.FontFileScanner;
import com.aspose.python.pdf.internal.imaging.internal.textdrawing.FontScanner;
import com.aspose.python.pdf.internal.imaging.internal.fontattributes.FontUtil;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides font fallback functionality
 */
@SuppressWarnings({
        "UnusedDeclaration",
        "WeakerAccess"
})
public class FontFallback {

    // One row per UnicodeScript in declaration order, plus a final default row. Rows hold family
    // names in preference order.
    private String[][] fontFamilies;
    // Read by getScale; a script with no entry scales by 1.
    private Map<UnicodeScript, Float> scaleFactors = new HashMap<UnicodeScript, Float>();
    // Parallel to fontFamilies: row i holds the fonts loaded for row i's families, or the fonts
    // found by scanning when none of those families was usable.
    private Font[][] fonts;

    // initFontFamilies must run first, because loadFonts reads fontFamilies while initFonts builds
    // its rows.
    private FontFallback() {
        fontFamilies = initFontFamilies();
        fonts = initFonts();
    }

    // Shared by every instance. It is changed only through setFontSettings and resetFontSettings,
    // which also drop the cached instance.
    private static FontScanner fontSettings = new FontFileScanner();

    private static FontFallback instance = null;

    /**
     * Set font settings for the fallback
     *
     * @param settings FontScanner to use for font loading and enumeration
     */
    public static void setFontSettings(FontScanner settings) {
        // Clearing the instance makes the next getInstance rebuild both tables with the new
        // scanner. Callers still holding the old instance keep the fonts it already loaded.
        fontSettings = settings;
        instance = null;
    }

    /**
     * Reset font settings to default
     */
    public static void resetFontSettings() {
        fontSettings = new FontFileScanner();
        instance = null;
    }

    /**
     * Get singleton instance
     *
     * @return instance of the FontFallback
     */
    public static FontFallback getInstance() {
        // Built lazily. The first call, and the first call after a settings change, loads fonts
        // for every script, including any full scan of the scanner's families.
        if (instance == null)
            instance = new FontFallback();
        return instance;
    }

    // Also assigns the field itself. Row order must match UnicodeScript declaration order. The
    // trailing getDefaultFamilies row has no constant and is reached through loadFonts(null).
    private String[][] initFontFamilies() {
        return fontFamilies = new String[][]{
                getCjkFamilies(), // CJK
                getArabicFamilies(), // Arabic
                getThaiFamilies(), // Thai
                getHindiFamilies(), // Hindi
                getTamilFamilies(), // Tamil
                getTeluguFamilies(), // Telugu
                getTibetFamilies(), // Tibet
                getMongolFamilies(), // Mongol
                getEthiopicFamilies(), // Ethiopic
                getSyriacFamilies(), // Syriac
                getThaanaFamilies(), // Thaana
                getArmenianFamilies(), // Armenian
                getGeorgianFamilies(), // Georgian
                getSuperscriptFamilies(), // Superscript
                getSubscriptFamilies(), // Subscript
                getLaoFamilies(), // Lao
                getKhmerFamilies(), // Khmer
                getThaiExtraFamilies(), // Thai Extra
                getHiraganaFamilies(), // Japanese Hiragana
                getKatakanaFamilies(), // Japanese Katakana
                getYiFamilies(), // Yi Syllables
                getCherokeeFamilies(), // Cherokee
                getCanadianAboriginalFamilies(), // Canadian Aboriginal Syllables
                getHangulJamoFamilies(), // Hangul Jamo
                getFullwidthFamilies(), // Fullwidth characters
                getBengaliFamilies(), // Bengali
                getGujaratiFamilies(), // Gujarati
                getKannadaFamilies(), // Kannada
                getMalayalamFamilies(), // Malayalam
                getOriyaFamilies(), // Oriya
                getSinhalaFamilies(), // Sinhala
                getHangulSyllablesFamilies(), // Hangul Syllables
                getHighAndLowSurrogateFamilies(), // High and Low Surrogates
                getLatinFamilies(), // Latin
                getDefaultFamilies()
        };
    }

    // Row order mirrors initFontFamilies; the final loadFonts(null) builds the default row.
    private Font[][] initFonts() {
        return new Font[][]{
                loadFonts(UnicodeScript.CJK),
                loadFonts(UnicodeScript.ARABIC),
                loadFonts(UnicodeScript.THAI),
                loadFonts(UnicodeScript.HINDI),
                loadFonts(UnicodeScript.TAMIL),
                loadFonts(UnicodeScript.TELUGU),
                loadFonts(UnicodeScript.TIBET),
                loadFonts(UnicodeScript.MONGOL),
                loadFonts(UnicodeScript.ETHIOPIC),
                loadFonts(UnicodeScript.SYRIAC),
                loadFonts(UnicodeScript.THAANA),
                loadFonts(UnicodeScript.ARMENIAN),
                loadFonts(UnicodeScript.GEORGIAN),
                loadFonts(UnicodeScript.SUPERSCRIPT),
                loadFonts(UnicodeScript.SUBSCRIPT),
                loadFonts(UnicodeScript.LAO),
                loadFonts(UnicodeScript.KHMER),
                loadFonts(UnicodeScript.THAI_EXTRA),
                loadFonts(UnicodeScript.HIRAGANA),
                loadFonts(UnicodeScript.KATAKANA),
                loadFonts(UnicodeScript.YI_SYLLABLES),
                loadFonts(UnicodeScript.CHEROKEE),
                loadFonts(UnicodeScript.CANADIAN_ABORIGINAL),
                loadFonts(UnicodeScript.HANGUL_JAMO),
                loadFonts(UnicodeScript.FULLWIDTH),
                loadFonts(UnicodeScript.BENGALI),
                loadFonts(UnicodeScript.GUJARATI),
                loadFonts(UnicodeScript.KANNADA),
                loadFonts(UnicodeScript.MALAYALAM),
                loadFonts(UnicodeScript.ORIYA),
                loadFonts(UnicodeScript.SINHALA),
                loadFonts(UnicodeScript.HANGUL_SYLLABLES),
                loadFonts(UnicodeScript.HIGH_AND_LOW_SURROGATES),
                loadFonts(UnicodeScript.LATIN),
                loadFonts(null)
        };
    }

    /**
     * Get font families for fallback
     *
     * @return two-dimensional array of font families
     */
    public String[][] getFontFamilies() {
        // Returns the cached table itself, not a copy, so changes made by a caller are seen by
        // every later lookup.
        return fontFamilies;
    }

    /**
     * Get fonts for fallback
     *
     * @return two-dimensional array of fonts
     */
    public Font[][] getFonts() {
        // Returns the cached table itself, not a copy, so changes made by a caller are seen by
        // every later lookup.
        return fonts;
    }

    /**
     * Get the list of common font families
     *
     * @return array of font family names
     */
    public static String[] getCommonFamilies() {
        // The family getters return clones, so callers may modify the arrays without affecting the
        // shared lists.
        return FontFamilyLists.COMMON_FAMILIES.clone();
    }

    /**
     * Get the list of CJK font families
     *
     * @return array of font family names
     */
    public static String[] getCjkFamilies() {
        return FontFamilyLists.CJK_FAMILIES.clone();
    }

    /**
     * Get the list of symbol font families
     *
     * @return array of font family names
     */
    public static String[] getSymbolFamilies() {
        return FontFamilyLists.SYMBOL_FAMILIES.clone();
    }

    /**
     * Get the list of Arabic font families
     *
     * @return array of font family names
     */
    public static String[] getArabicFamilies() {
        return FontFamilyLists.ARABIC_FAMILIES.clone();
    }

    /**
     * Get the list of Thai font families
     *
     * @return array of font family names
     */
    public static String[] getThaiFamilies() {
        return FontFamilyLists.THAI_FAMILIES.clone();
    }

    /**
     * Get the list of Hindi font families
     *
     * @return array of font family names
     */
    public static String[] getHindiFamilies() {
        return FontFamilyLists.HINDI_FAMILIES.clone();
    }

    /**
     * Get the list of Tamil font families
     *
     * @return array of font family names
     */
    public static String[] getTamilFamilies() {
        return FontFamilyLists.TAMIL_FAMILIES.clone();
    }

    /**
     * Get the list of Telugu font families
     *
     * @return array of font family names
     */
    public static String[] getTeluguFamilies() {
        return FontFamilyLists.TELUGU_FAMILIES.clone();
    }

    /**
     * Get the list of Tibet font families
     *
     * @return array of font family names
     */
    public static String[] getTibetFamilies() {
        return FontFamilyLists.TIBET_FAMILIES.clone();
    }

    /**
     * Get the list of Mongol font families
     *
     * @return array of font family names
     */
    public static String[] getMongolFamilies() {
        return FontFamilyLists.MONGOL_FAMILIES.clone();
    }

    /**
     * Get the list of Ethiopic font families
     *
     * @return array of font family names
     */
    public static String[] getEthiopicFamilies() {
        return FontFamilyLists.ETHIOPIC_FAMILIES.clone();
    }

    /**
     * Get the list of Syriac font families
     *
     * @return array of font family names
     */
    public static String[] getSyriacFamilies() {
        return FontFamilyLists.SYRIAC_FAMILIES.clone();
    }

    /**
     * Get the list of Thaana font families
     *
     * @return array of font family names
     */
    public static String[] getThaanaFamilies() {
        return FontFamilyLists.THAANA_FAMILIES.clone();
    }

    /**
     * Get the list of Armenian font families
     *
     * @return array of font family names
     */
    public static String[] getArmenianFamilies() {
        return FontFamilyLists.ARMENIAN_FAMILIES.clone();
    }

    /**
     * Get the list of Georgian font families
     *
     * @return array of font family names
     */
    public static String[] getGeorgianFamilies() {
        return FontFamilyLists.GEORGIAN_FAMILIES.clone();
    }

    /**
     * Get the list of superscript font families
     *
     * @return array of font family names
     */
    public static String[] getSuperscriptFamilies() {
        return FontFamilyLists.SUPERSCRIPT_FAMILIES.clone();
    }

    /**
     * Get the list of subscript font families
     *
     * @return array of font family names
     */
    public static String[] getSubscriptFamilies() {
        return FontFamilyLists.SUBSCRIPT_FAMILIES.clone();
    }

    /**
     * Get the list of Lao font families
     *
     * @return array of font family names
     */
    public static String[] getLaoFamilies() {
        return FontFamilyLists.LAO_FAMILIES.clone();
    }

    /**
     * Get the list of Khmer font families
     *
     * @return array of font family names
     */
    public static String[] getKhmerFamilies() {
        return FontFamilyLists.KHMER_FAMILIES.clone();
    }

    /**
     * Get the list of Thai Extra font families
     *
     * @return array of font family names
     */
    public static String[] getThaiExtraFamilies() {
        return FontFamilyLists.THAI_EXTRA_FAMILIES.clone();
    }

    /**
     * Get the list of Japanese Hiragana font families
     *
     * @return array of font family names
     */
    public static String[] getHiraganaFamilies() {
        return FontFamilyLists.HIRAGANA_FAMILIES.clone();
    }

    /**
     * Get the list of Japanese Katakana font families
     *
     * @return array of font family names
     */
    public static String[] getKatakanaFamilies() {
        return FontFamilyLists.KATAKANA_FAMILIES.clone();
    }

    /**
     * Get the list of Yi Syllables font families
     *
     * @return array of font family names
     */
    public static String[] getYiFamilies() {
        return FontFamilyLists.YI_FAMILIES.clone();
    }

    /**
     * Get the list of Cherokee font families
     *
     * @return array of font family names
     */
    public static String[] getCherokeeFamilies() {
        return FontFamilyLists.CHEROKEE_FAMILIES.clone();
    }

    /**
     * Get the list of Canadian Aboriginal font families
     *
     * @return array of font family names
     */
    public static String[] getCanadianAboriginalFamilies() {
        return FontFamilyLists.CANADIAN_ABORIGINAL_FAMILIES.clone();
    }

    /**
     * Get the list of Hangul Jamo font families
     *
     * @return array of font family names
     */
    public static String[] getHangulJamoFamilies() {
        return FontFamilyLists.HANGUL_JAMO_FAMILIES.clone();
    }

    /**
     * Get the list of Fullwidth characters font families
     *
     * @return array of font family names
     */
    public static String[] getFullwidthFamilies() {
        return FontFamilyLists.FULLWIDTH_FAMILIES.clone();
    }

    /**
     * Get the list of Bengali font families
     *
     * @return array of font family names
     */
    public static String[] getBengaliFamilies() {
        return FontFamilyLists.BENGALI_FAMILIES.clone();
    }

    /**
     * Get the list of Gujarati font families
     *
     * @return array of font family names
     */
    public static String[] getGujaratiFamilies() {
        return FontFamilyLists.GUJARATI_FAMILIES.clone();
    }

    /**
     * Get the list of Kannada font families
     *
     * @return array of font family names
     */
    public static String[] getKannadaFamilies() {
        return FontFamilyLists.KANNADA_FAMILIES.clone();
    }

    /**
     * Get the list of Malayalam font families
     *
     * @return array of font family names
     */
    public static String[] getMalayalamFamilies() {
        return FontFamilyLists.MALAYALAM_FAMILIES.clone();
    }

    /**
     * Get the list of Oriya font families
     *
     * @return array of font family names
     */
    public static String[] getOriyaFamilies() {
        return FontFamilyLists.ORIYA_FAMILIES.clone();
    }

    /**
     * Get the list of Sinhala font families
     *
     * @return array of font family names
     */
    public static String[] getSinhalaFamilies() {
        return FontFamilyLists.SINHALA_FAMILIES.clone();
    }

    /**
     * Get the list of high and low surrogate font families
     *
     * @return array of font family names
     */
    public static String[] getHighAndLowSurrogateFamilies() {
        return FontFamilyLists.HIGH_AND_LOW_SURROGATE_FAMILIES.clone();
    }

    /**
     * Get the list of Hangul syllables (Korean) font families
     *
     * @return array of font family names
     */
    public static String[] getHangulSyllablesFamilies() {
        return FontFamilyLists.HANGUL_SYLLABLES_FAMILIES.clone();
    }

    /**
     * Get the list of Latin font families
     *
     * @return array of font family names
     */
    public static String[] getLatinFamilies() {
        return FontFamilyLists.LATIN_FAMILIES.clone();
    }

    /**
     * Get the list of default font families
     *
     * @return array of font family names
     */
    public static String[] getDefaultFamilies() {
        return FontFamilyLists.DEFAULT_FAMILIES.clone();
    }

    /**
     * Get Unicode code ranges for the specified script
     *
     * @param script script to get code ranges for
     * @return 2D array of Unicode code ranges (start, end, sample character) or null
     */
    public static int[][] getUnicodeRanges(UnicodeScript script) {
        // Each row is {first, last, sample}. The first two bound an inclusive char range used by
        // FontUtils' script tests. The third is the character that canDisplay probes to decide
        // whether a font covers the range. Every constant has a branch here, so null comes back
        // only for a null script, which is what loadFonts passes for the default row.
        if (script == UnicodeScript.LATIN)
            return new int[][]{
                    new int[]{
                            0x21,
                            0x7f,
                            0x21
                    }
            };

        if (script == UnicodeScript.CJK)
            return new int[][]{
                    new int[]{
                            0x4e00,
                            0x9fcf,
                            0x4e00
                    },
                    new int[]{
                            0xf900,
                            0xfaff,
                            0xf900
                    }
            };

        if (script == UnicodeScript.ARABIC)
            return new int[][]{
                    new int[]{
                            0x0600,
                            0x06ff,
                            0x0600
                    },
                    new int[]{
                            0xfb50,
                            0xfdff,
                            0xfb50
                    },
                    new int[]{
                            0xfe70,
                            0xfeff,
                            0xfe70
                    }
            };

        // The two Thai rows leave out 0x0e31 to 0x0e4e, which belongs to THAI_EXTRA alone, so
        // characters in that gap mark only THAI_EXTRA.
        if (script == UnicodeScript.THAI)
            return new int[][]{
                    new int[]{
                            0x0e00,
                            0x0e30,
                            0x0e01
                    },
                    new int[]{
                            0x0e4f,
                            0x0e7f,
                            0x0e01
                    }
            };

        // The probe character 0x0e01 lies outside this row's own range, in THAI's first row.
        if (script == UnicodeScript.THAI_EXTRA)
            return new int[][]{
                    new int[]{
                            0x0e31,
                            0x0e4e,
                            0x0e01
                    }
            };

        if (script == UnicodeScript.HINDI)
            return new int[][]{
                    new int[]{
                            0x0900,
                            0x097f,
                            0x0904
                    },
                    new int[]{
                            0xa8e0,
                            0xa8ff,
                            0xa8e0
                    }
            };

        if (script == UnicodeScript.TAMIL)
            return new int[][]{
                    new int[]{
                            0x0b80,
                            0x0bff,
                            0x0b82
                    }
            };

        if (script == UnicodeScript.TELUGU)
            return new int[][]{
                    new int[]{
                            0x0c00,
                            0x0c7f,
                            0x0c00
                    }
            };

        if (script == UnicodeScript.TIBET)
            return new int[][]{
                    new int[]{
                            0x0f00,
                            0x0fff,
                            0x0f00
                    }
            };

        if (script == UnicodeScript.MONGOL)
            return new int[][]{
                    new int[]{
                            0x1800,
                            0x18af,
                            0x1800
                    }
            };

        if (script == UnicodeScript.ETHIOPIC)
            return new int[][]{
                    new int[]{
                            0x1200,
                            0x137f,
                            0x1200
                    }
            };

        if (script == UnicodeScript.SYRIAC)
            return new int[][]{
                    new int[]{
                            0x0700,
                            0x074f,
                            0x0710
                    }
            };

        if (script == UnicodeScript.THAANA)
            return new int[][]{
                    new int[]{
                            0x0780,
                            0x07bf,
                            0x0780
                    }
            };

        if (script == UnicodeScript.ARMENIAN)
            return new int[][]{
                    new int[]{
                            0x0530,
                            0x058f,
                            0x0531
                    },
                    new int[]{
                            0xfb13,
                            0xfb17,
                            0xfb13
                    }
            };

        if (script == UnicodeScript.GEORGIAN)
            return new int[][]{
                    new int[]{
                            0x10a0,
                            0x10ff,
                            0x10d0
                    }
            };

        if (script == UnicodeScript.SUPERSCRIPT)
            return new int[][]{
                    new int[]{
                            0x2070,
                            0x2071,
                            0x2070
                    },
                    new int[]{
                            0x2074,
                            0x207f,
                            0x2074
                    }
            };

        if (script == UnicodeScript.SUBSCRIPT)
            return new int[][]{
                    new int[]{
                            0x2080,
                            0x209f,
                            0x2080
                    }
            };

        if (script == UnicodeScript.LAO)
            return new int[][]{
                    new int[]{
                            0x0e80,
                            0x0eff,
                            0x0e81
                    }
            };

        if (script == UnicodeScript.KHMER)
            return new int[][]{
                    new int[]{
                            0x1780,
                            0x17ff,
                            0x1780
                    }
            };

        if (script == UnicodeScript.HIRAGANA)
            return new int[][]{
                    new int[]{
                            0x3040,
                            0x309f,
                            0x3041
                    }
            };

        if (script == UnicodeScript.KATAKANA)
            return new int[][]{
                    new int[]{
                            0x30a0,
                            0x30ff,
                            0x30a1
                    }
            };

        if (script == UnicodeScript.YI_SYLLABLES)
            return new int[][]{
                    new int[]{
                            0xa000,
                            0xa48f,
                            0xa000
                    }
            };

        if (script == UnicodeScript.CHEROKEE)
            return new int[][]{
                    new int[]{
                            0x13a0,
                            0x13ff,
                            0x13a0
                    }
            };

        if (script == UnicodeScript.CANADIAN_ABORIGINAL)
            return new int[][]{
                    new int[]{
                            0x1400,
                            0x167f,
                            0x1401
                    }
            };

        if (script == UnicodeScript.HANGUL_JAMO)
            return new int[][]{
                    new int[]{
                            0x1100,
                            0x11ff,
                            0x1100
                    },
                    new int[]{
                            0x3130,
                            0x318e,
                            0x3131
                    }
            };

        if (script == UnicodeScript.FULLWIDTH)
            return new int[][]{
                    new int[]{
                            0xff01,
                            0xff5e,
                            0xff01
                    },
                    new int[]{
                            0xffe0,
                            0xffe6,
                            0xffe0
                    }
            };

        if (script == UnicodeScript.BENGALI)
            return new int[][]{
                    new int[]{
                            0x0981,
                            0x09fa,
                            0x0985
                    }
            };

        if (script == UnicodeScript.GUJARATI)
            return new int[][]{
                    new int[]{
                            0x0a81,
                            0x0af1,
                            0x0a85
                    }
            };

        if (script == UnicodeScript.KANNADA)
            return new int[][]{
                    new int[]{
                            0x0c82,
                            0x0cf2,
                            0x0c85
                    }
            };

        if (script == UnicodeScript.MALAYALAM)
            return new int[][]{
                    new int[]{
                            0x0d00,
                            0x0d7f,
                            0x0d05
                    }
            };

        if (script == UnicodeScript.ORIYA)
            return new int[][]{
                    new int[]{
                            0x0b00,
                            0x0b7f,
                            0x0b05
                    }
            };

        if (script == UnicodeScript.SINHALA)
            return new int[][]{
                    new int[]{
                            0x0d80,
                            0x0dff,
                            0x0d85
                    }
            };

        if (script == UnicodeScript.HANGUL_SYLLABLES)
            return new int[][]{
                    new int[]{
                            0xac00,
                            0xd7a3,
                            0xac00
                    }
            };

        // FontUtils compares single UTF-16 chars, so this row matches each half of a surrogate
        // pair separately.
        if (script == UnicodeScript.HIGH_AND_LOW_SURROGATES)
            return new int[][]{
                    new int[]{
                            0xd800,
                            0xdfff,
                            0xd800
                    }
            };

        return null;
    }

    /**
     * Scale factor of the font for specified script
     *
     * @param script script to get scale factor
     * @return scale factor
     */
    public float getScale(UnicodeScript script) {
        // Scripts without a stored factor use 1, which FontUtils takes as the case for matching
        // sizes instead of returning at once.
        if (scaleFactors.containsKey(script))
            return scaleFactors.get(script);
        return 1f;
    }

    // Loads one row at 10pt. A null script selects the last (default) row and disables both the
    // coverage probe and the scan fallback, so the default row is always the requested families as
    // created.
    private Font[] loadFonts(UnicodeScript script) {
        String[] families = script == null ? fontFamilies[fontFamilies.length - 1] : fontFamilies[script.ordinal()];
        Font[] fonts = new Font[families.length];
        boolean foundAny = false;
        int[][] ranges = getUnicodeRanges(script);

        for (int i = 0; i < fonts.length; i++) {
            Font font = FontUtil.createFont(families[i], 10f, fontSettings);
            // A matching name means createFont returned the requested family rather than a
            // substitute.
            if (font.getName().equals(families[i]))
                foundAny = true;
            else if (ranges != null) {
                boolean found = true;
                for (int j = 0; j < ranges.length; j++)
                    if (!font.canDisplay(ranges[j][2]))
                        found = false;
                if (found)
                    foundAny = true;
            }
            // Substitutes are kept either way, so the row stays index-aligned with its families
            // unless the scan below replaces it.
            fonts[i] = font;
        }

        // Runs only when no family was usable. The scanned list then replaces the row and may be
        // longer or shorter than the families row. An empty scan result keeps the substitutes.
        if (!foundAny && ranges != null) {
            Font[] res = loadFontsCovering(ranges, fontSettings);
            if (res.length > 0)
                return res;
        }

        return fonts;
    }

    // Creates a 10pt font for every family the scanner lists and keeps, in scanner order, those
    // that display every range's sample character. Cost grows with the number of listed families.
    // Returns an empty array when none qualifies.
    private Font[] loadFontsCovering(int[][] ranges, FontScanner fontSettings) {
        List<Font> fonts = new ArrayList<Font>();
        FontFamily[] families = fontSettings.getFontFamilies();
        for (FontFamily family : families) {
            Font font = FontUtil.createFont(family.getFamilyName(), 10f, fontSettings);
            boolean found = true;
            for (int j = 0; j < ranges.length; j++)
                if (!font.canDisplay(ranges[j][2]))
                    found = false;
            if (found)
                fonts.add(font);
        }
        return fonts.toArray(new Font[0]);
    }
}
