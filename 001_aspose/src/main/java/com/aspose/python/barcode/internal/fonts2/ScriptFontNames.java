/*
 * Holds only constant arrays of font family names, one row per script or character range plus the
 * KNOWN and GENERIC lists. The class has package access and no instances, so only code in this
 * package reads the rows. Earlier names in a row are preferred, and the later entries are widely
 * distributed open families.
 */
package com.aspose.python.barcode.internal.fonts2;

/**
 * Font family names tried for each script block, in order of preference. ScriptFontMap loads them
 * and, when none of a row is installed, searches the installed families for one that covers the
 * block. KNOWN lists the symbol fonts whose glyphs sit in the U+F000 private use range.
 */
final class ScriptFontNames {
    /**
     * No instances: the class is only a holder for its static rows.
     */
    private ScriptFontNames() {
    }

    static final String[] KNOWN = {"Symbol", "Wingdings", "Wingdings 2", "Wingdings 3", "Webdings", "Marlett"};
    /**
     * These are the five Java logical font names, which the JDK maps to some installed font on
     * every platform.
     */
    static final String[] GENERIC = {"Serif", "SansSerif", "Monospaced", "Dialog", "DialogInput"};
    static final String[] CJK = {"SimSun", "MS Gothic", "MS Mincho", "Malgun Gothic", "Noto Sans CJK SC"};
    static final String[] ARABIC = {"Arial", "Tahoma", "Times New Roman", "Noto Sans Arabic", "DejaVu Sans"};
    static final String[] THAI = {"Tahoma", "Leelawadee UI", "Noto Sans Thai"};
    /**
     * The same names in the same order as THAI, but a separate array, so editing one row leaves
     * the other unchanged.
     */
    static final String[] THAI_EXTRA = {"Tahoma", "Leelawadee UI", "Noto Sans Thai"};
    static final String[] HINDI = {"Mangal", "Nirmala UI", "Noto Sans Devanagari"};
    static final String[] TAMIL = {"Latha", "Nirmala UI", "Noto Sans Tamil"};
    static final String[] TELUGU = {"Gautami", "Nirmala UI", "Noto Sans Telugu"};
    static final String[] TIBETAN = {"Microsoft Himalaya", "Noto Serif Tibetan"};
    static final String[] MONGOLIAN = {"Mongolian Baiti", "Noto Sans Mongolian"};
    static final String[] ETHIOPIC = {"Nyala", "Ebrima", "Noto Sans Ethiopic"};
    static final String[] SYRIAC = {"Estrangelo Edessa", "Segoe UI Historic", "Noto Sans Syriac"};
    static final String[] THAANA = {"MV Boli", "Noto Sans Thaana"};
    /**
     * Shared by ARMENIAN and GEORGIAN as equal but distinct arrays; the same holds for the
     * SUPERSCRIPT/SUBSCRIPT, HIRAGANA/KATAKANA and two Hangul pairs.
     */
    static final String[] ARMENIAN = {"Sylfaen", "Arial Unicode MS", "DejaVu Sans"};
    static final String[] GEORGIAN = {"Sylfaen", "Arial Unicode MS", "DejaVu Sans"};
    static final String[] SUPERSCRIPT = {"Cambria Math", "Arial Unicode MS", "DejaVu Sans"};
    static final String[] SUBSCRIPT = {"Cambria Math", "Arial Unicode MS", "DejaVu Sans"};
    static final String[] LAO = {"DokChampa", "Lao UI", "Noto Sans Lao"};
    static final String[] KHMER = {"DaunPenh", "Khmer UI", "Noto Sans Khmer"};
    static final String[] HIRAGANA = {"MS Gothic", "Meiryo", "Noto Sans CJK JP"};
    static final String[] KATAKANA = {"MS Gothic", "Meiryo", "Noto Sans CJK JP"};
    static final String[] YI = {"Microsoft Yi Baiti", "Noto Sans Yi"};
    static final String[] CHEROKEE = {"Plantagenet Cherokee", "Gadugi", "Noto Sans Cherokee"};
    static final String[] CANADIAN_ABORIGINAL = {"Euphemia", "Gadugi", "Noto Sans Canadian Aboriginal"};
    static final String[] HANGUL_JAMO = {"Malgun Gothic", "Gulim", "Noto Sans CJK KR"};
    static final String[] HANGUL_SYLLABLES = {"Malgun Gothic", "Gulim", "Noto Sans CJK KR"};
    static final String[] FULLWIDTH = {"MS Gothic", "SimSun", "Noto Sans CJK SC"};
    static final String[] BENGALI = {"Vrinda", "Nirmala UI", "Noto Sans Bengali"};
    static final String[] GUJARATI = {"Shruti", "Nirmala UI", "Noto Sans Gujarati"};
    static final String[] KANNADA = {"Tunga", "Nirmala UI", "Noto Sans Kannada"};
    static final String[] MALAYALAM = {"Kartika", "Nirmala UI", "Noto Sans Malayalam"};
    static final String[] ORIYA = {"Kalinga", "Nirmala UI", "Noto Sans Oriya"};
    static final String[] SINHALA = {"Iskoola Pota", "Nirmala UI", "Noto Sans Sinhala"};
    /**
     * Characters above U+FFFF reach Java as surrogate pairs, so this row stands for the
     * supplementary planes.
     */
    static final String[] HIGH_AND_LOW_SURROGATES = {"SimSun-ExtB", "Segoe UI Symbol", "Noto Sans Symbols2"};
    static final String[] MATHEMATICAL_OPERATORS = {"Cambria Math", "Segoe UI Symbol", "DejaVu Sans"};
    static final String[] LATIN = {"Arial", "Times New Roman", "Liberation Sans", "DejaVu Sans"};
    /**
     * Like LATIN, with Courier New added, and Liberation Sans and DejaVu Sans kept as the last
     * choices.
     */
    static final String[] DEFAULT = {"Arial", "Times New Roman", "Courier New", "Liberation Sans", "DejaVu Sans"};
}
