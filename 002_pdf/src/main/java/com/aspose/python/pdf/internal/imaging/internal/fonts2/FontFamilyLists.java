/*
 * Holds fixed, ordered arrays of font family names as package-private static constants: one broad
 * general list, one default list, and one list for each script or Unicode block. Nothing here is
 * computed. Each array is a literal, and the class only groups them so that code in the same
 * package can read them by field name.
 */
package com.aspose.python.pdf.internal.imaging.internal.fonts2;

/**
 * The font families FontFallback tries, per script or Unicode block, to find an installed font
 * that can show the text: common Windows, macOS and Linux (Noto, DejaVu, Liberation) families, in
 * order of preference. Only installed ones are used.
 */
final class FontFamilyLists {
    /**
     * This is the broadest list. Its last two entries are Java logical family names, which every
     * Java runtime maps to some installed font, so the list always ends with names that resolve.
     */
    static final String[] COMMON_FAMILIES = {"Arial", "Times New Roman", "Courier New", "Verdana", "Tahoma", "Segoe UI", "Calibri", "Helvetica", "Liberation Sans", "Liberation Serif", "DejaVu Sans", "DejaVu Serif", "Noto Sans", "Noto Serif", "SansSerif", "Serif"};

    /**
     * A shorter list that also ends on the logical sans-serif family, which is the last choice
     * when none of the platform names before it are present.
     */
    static final String[] DEFAULT_FAMILIES = {"Arial", "Times New Roman", "Liberation Sans", "DejaVu Sans", "Noto Sans", "SansSerif"};

    static final String[] LATIN_FAMILIES = {"Arial", "Times New Roman", "Segoe UI", "Liberation Sans", "DejaVu Sans", "Noto Sans"};

    static final String[] CJK_FAMILIES = {"SimSun", "NSimSun", "Microsoft YaHei", "SimHei", "MS Gothic", "MS Mincho", "Meiryo", "Yu Gothic", "MingLiU", "PMingLiU", "Microsoft JhengHei", "Malgun Gothic", "Gulim", "Batang", "Noto Sans CJK SC", "Noto Sans CJK JP", "Noto Sans CJK KR", "Noto Sans CJK TC", "WenQuanYi Zen Hei", "AR PL UMing CN"};

    /**
     * Holds the same names in the same order as the katakana list below, but the two are separate
     * arrays. A change to one leaves the other unchanged, so edit both to keep the two kana blocks
     * alike.
     */
    static final String[] HIRAGANA_FAMILIES = {"MS Gothic", "MS Mincho", "Meiryo", "Yu Gothic", "Noto Sans CJK JP", "TakaoGothic", "IPAGothic"};

    static final String[] KATAKANA_FAMILIES = {"MS Gothic", "MS Mincho", "Meiryo", "Yu Gothic", "Noto Sans CJK JP", "TakaoGothic", "IPAGothic"};

    /**
     * Identical in content to the Hangul syllables list below. Like the kana pair, it is a
     * separate array and must be edited together with that list.
     */
    static final String[] HANGUL_JAMO_FAMILIES = {"Malgun Gothic", "Gulim", "Batang", "Noto Sans CJK KR", "UnDotum", "NanumGothic"};

    static final String[] HANGUL_SYLLABLES_FAMILIES = {"Malgun Gothic", "Gulim", "Batang", "Noto Sans CJK KR", "UnDotum", "NanumGothic"};

    static final String[] FULLWIDTH_FAMILIES = {"MS Gothic", "SimSun", "Malgun Gothic", "Noto Sans CJK SC", "Noto Sans CJK JP"};

    static final String[] SYMBOL_FAMILIES = {"Segoe UI Symbol", "Symbol", "Wingdings", "Webdings", "Arial Unicode MS", "DejaVu Sans", "Noto Sans Symbols", "Noto Sans Symbols2", "OpenSymbol"};

    static final String[] ARABIC_FAMILIES = {"Arial", "Times New Roman", "Tahoma", "Segoe UI", "Traditional Arabic", "Simplified Arabic", "Noto Naskh Arabic", "Noto Sans Arabic", "DejaVu Sans"};

    static final String[] SYRIAC_FAMILIES = {"Estrangelo Edessa", "Noto Sans Syriac"};

    static final String[] THAANA_FAMILIES = {"MV Boli", "Noto Sans Thaana"};

    static final String[] HINDI_FAMILIES = {"Mangal", "Nirmala UI", "Aparajita", "Noto Sans Devanagari", "Lohit Devanagari"};

    static final String[] BENGALI_FAMILIES = {"Vrinda", "Nirmala UI", "Noto Sans Bengali", "Lohit Bengali"};

    static final String[] GUJARATI_FAMILIES = {"Shruti", "Nirmala UI", "Noto Sans Gujarati", "Lohit Gujarati"};

    static final String[] ORIYA_FAMILIES = {"Kalinga", "Nirmala UI", "Noto Sans Oriya", "Lohit Odia"};

    static final String[] TAMIL_FAMILIES = {"Latha", "Nirmala UI", "Noto Sans Tamil", "Lohit Tamil"};

    static final String[] TELUGU_FAMILIES = {"Gautami", "Nirmala UI", "Noto Sans Telugu", "Lohit Telugu"};

    static final String[] KANNADA_FAMILIES = {"Tunga", "Nirmala UI", "Noto Sans Kannada", "Lohit Kannada"};

    static final String[] MALAYALAM_FAMILIES = {"Kartika", "Nirmala UI", "Noto Sans Malayalam", "Lohit Malayalam"};

    static final String[] SINHALA_FAMILIES = {"Iskoola Pota", "Nirmala UI", "Noto Sans Sinhala"};

    static final String[] THAI_FAMILIES = {"Tahoma", "Leelawadee UI", "Leelawadee", "Angsana New", "Cordia New", "Noto Sans Thai", "Loma"};

    /**
     * Shares some names with the main Thai list but is a separate, shorter array. Neither Thai
     * list ends on a logical family, so on a system where none of its fonts is installed, no name
     * in it resolves.
     */
    static final String[] THAI_EXTRA_FAMILIES = {"Leelawadee UI", "Angsana New", "Browallia New", "Noto Serif Thai"};

    static final String[] LAO_FAMILIES = {"Lao UI", "Leelawadee UI", "DokChampa", "Noto Sans Lao"};

    static final String[] TIBET_FAMILIES = {"Microsoft Himalaya", "Noto Sans Tibetan", "Jomolhari"};

    static final String[] KHMER_FAMILIES = {"Khmer UI", "Leelawadee UI", "DaunPenh", "Noto Sans Khmer"};

    static final String[] MONGOL_FAMILIES = {"Mongolian Baiti", "Noto Sans Mongolian"};

    static final String[] GEORGIAN_FAMILIES = {"Sylfaen", "Segoe UI", "Noto Sans Georgian", "DejaVu Sans"};

    static final String[] ARMENIAN_FAMILIES = {"Sylfaen", "Segoe UI", "Noto Sans Armenian", "DejaVu Sans"};

    static final String[] ETHIOPIC_FAMILIES = {"Nyala", "Ebrima", "Noto Sans Ethiopic"};

    static final String[] CHEROKEE_FAMILIES = {"Plantagenet Cherokee", "Gadugi", "Noto Sans Cherokee"};

    static final String[] CANADIAN_ABORIGINAL_FAMILIES = {"Euphemia", "Gadugi", "Noto Sans Canadian Aboriginal"};

    static final String[] YI_FAMILIES = {"Microsoft Yi Baiti", "Noto Sans Yi"};

    /**
     * Same contents as the subscript list. Both are kept as distinct arrays, so they stay equal
     * only if they are edited together.
     */
    static final String[] SUPERSCRIPT_FAMILIES = {"Cambria Math", "Segoe UI Symbol", "Arial Unicode MS", "DejaVu Sans", "Noto Sans"};

    static final String[] SUBSCRIPT_FAMILIES = {"Cambria Math", "Segoe UI Symbol", "Arial Unicode MS", "DejaVu Sans", "Noto Sans"};

    static final String[] HIGH_AND_LOW_SURROGATE_FAMILIES = {"Segoe UI Emoji", "Segoe UI Symbol", "Noto Color Emoji", "Noto Sans Symbols2", "Arial Unicode MS"};

    /**
     * The private constructor keeps the class a pure holder of static constants, and the class
     * itself never creates an instance.
     */
    private FontFamilyLists() {
    }
}
