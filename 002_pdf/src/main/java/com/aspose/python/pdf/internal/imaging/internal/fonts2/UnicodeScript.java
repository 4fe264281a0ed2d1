package com.aspose.python.pdf.internal.imaging.internal.fonts2;

/**
 * Declaration order is load-bearing: FontFallback indexes its family and font rows by ordinal(),
 * and FontUtils indexes them by position in getValues(). Adding, removing or reordering constants
 * means changing initFontFamilies and initFonts the same way.
 */
public enum UnicodeScript {
    /**
     * CJK
     */
    CJK,
    /**
     * Arabic
     */
    ARABIC,
    /**
     * Thai
     */
    THAI,
    /**
     * Hindi
     */
    HINDI,
    /**
     * Tamil
     */
    TAMIL,
    /**
     * Telugu
     */
    TELUGU,
    /**
     * Tibet
     */
    TIBET,
    /**
     * Mongol
     */
    MONGOL,
    /**
     * Ethiopic
     */
    ETHIOPIC,
    /**
     * Syriac
     */
    SYRIAC,
    /**
     * Thaana
     */
    THAANA,
    /**
     * Armenian
     */
    ARMENIAN,
    /**
     * Georgian
     */
    GEORGIAN,
    /**
     * Superscript
     */
    SUPERSCRIPT,
    /**
     * Subscript
     */
    SUBSCRIPT,
    /**
     * Lao
     */
    LAO,
    /**
     * Khmer
     */
    KHMER,
    /**
     * Thai Extra
     */
    THAI_EXTRA,
    /**
     * Hiragana
     */
    HIRAGANA,
    /**
     * Katakana
     */
    KATAKANA,
    /**
     * Yi Syllables
     */
    YI_SYLLABLES,
    /**
     * Cherokee
     */
    CHEROKEE,
    /**
     * Canadian Aboriginal
     */
    CANADIAN_ABORIGINAL,
    /**
     * Hangul Jamo
     */
    HANGUL_JAMO,
    /**
     * Fullwidth characters
     */
    FULLWIDTH,
    /**
     * Bengali
     */
    BENGALI,
    /**
     * Gujarati
     */
    GUJARATI,
    /**
     * Kannada
     */
    KANNADA,
    /**
     * Malayalam
     */
    MALAYALAM,
    /**
     * Oriya
     */
    ORIYA,
    /**
     * Sinhala
     */
    SINHALA,
    /**
     * Hangul (Korean)
     */
    HANGUL_SYLLABLES,
    /**
     * High or low surrogates
     */
    HIGH_AND_LOW_SURROGATES,
    /**
     * Latin (ASCII)
     */
    LATIN;

    public static UnicodeScript[] getValues() {
        return UnicodeScript.values().clone();
    }

    /**
     * Throws IllegalArgumentException for an unknown name and NullPointerException for null.
     * Matching is exact and case-sensitive.
     */
    public static UnicodeScript fromName(String name) {
        return Enum.valueOf (UnicodeScript.class, name);
    }
}
