package com.aspose.python.pdf.internal.font;

/**
 * The ligature characters fonts map their ligature glyphs to (the Unicode presentation forms),
 * which extracted text spells out in letters.
 */
public final class FontNameChecker {
    public static final String LIGATURE_FF = "\uFB00";
    public static final String LIGATURE_FI = "\uFB01";
    public static final String LIGATURE_FL = "\uFB02";
    public static final String LIGATURE_FFI = "\uFB03";
    public static final String LIGATURE_FFL = "\uFB04";
    /** The long s and t ligature, drawn like and read as "ft". */
    public static final String LIGATURE_FT = "\uFB05";
    public static final String LIGATURE_ST = "\uFB06";
    /** LATIN SMALL LETTER UE. */
    public static final String LIGATURE_UE = "\u1D6B";

    private FontNameChecker() {
    }
}
