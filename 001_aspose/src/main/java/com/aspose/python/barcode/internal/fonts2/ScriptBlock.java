/*
 * Lists script blocks as enum constants; copyValues returns a fresh clone of values() that callers
 * may change, and fromName maps a constant's exact name back to the constant.
 */
package com.aspose.python.barcode.internal.fonts2;

/** Unicode script blocks.
 */
public enum ScriptBlock
{
    CJK,
    ARABIC,
    THAI,
    HINDI,
    TAMIL,
    TELUGU,
    TIBET,
    MONGOL,
    ETHIOPIC,
    SYRIAC,
    THAANA,
    ARMENIAN,
    GEORGIAN,
    SUPERSCRIPT,
    SUBSCRIPT,
    LAO,
    KHMER,
    THAI_EXTRA,
    HIRAGANA,
    KATAKANA,
    YI_SYLLABLES,
    CHEROKEE,
    CANADIAN_ABORIGINAL,
    HANGUL_JAMO,
    FULLWIDTH,
    BENGALI,
    GUJARATI,
    KANNADA,
    MALAYALAM,
    ORIYA,
    SINHALA,
    HANGUL_SYLLABLES,
    HIGH_AND_LOW_SURROGATES,
    MATHEMATICAL_OPERATORS,
    LATIN;

    public static ScriptBlock[] copyValues()
    {
        return ScriptBlock.values().clone();
    }

    /**
     * Enum.valueOf matches case exactly and throws IllegalArgumentException for an unknown name
     * and NullPointerException for null.
     */
    public static ScriptBlock fromName(String name)
    {
        return Enum.valueOf(ScriptBlock.class, name);
    }
}
