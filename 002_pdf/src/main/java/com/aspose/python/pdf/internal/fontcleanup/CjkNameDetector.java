package com.aspose.python.pdf.internal.fontcleanup;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

import java.nio.charset.Charset;

/**
 * What a font's name tells: whether it is one of the 14 standard fonts (and which), whether it is a
 * Chinese, Japanese or Korean font, and the system font that stands for it when it is missing.
 */
public final class CjkNameDetector {
    /**
     * The standard fonts by index (0 Times-Roman, 1 Helvetica, 2 Courier, 3 Symbol, then the bold,
     * italic and bold italic faces), each with the other names it goes by.
     */
    private static final String[][] STANDARD_FONTS = {
            {"Times-Roman", "TimesNewRoman", "Times New Roman", "TimesNewRomanPS", "TimesNewRomanPSMT"},
            {"Helvetica", "Arial", "ArialMT"},
            {"Courier", "CourierNew", "Courier New", "CourierNewPSMT"},
            {"Symbol"},
            {"Times-Bold", "TimesNewRoman,Bold", "TimesNewRoman-Bold", "TimesNewRomanPS-BoldMT"},
            {"Helvetica-Bold", "Arial,Bold", "Arial-Bold", "Arial-BoldMT"},
            {"Courier-Bold", "CourierNew,Bold", "CourierNew-Bold", "CourierNewPS-BoldMT"},
            {"ZapfDingbats"},
            {"Times-Italic", "TimesNewRoman,Italic", "TimesNewRoman-Italic", "TimesNewRomanPS-ItalicMT"},
            {"Helvetica-Oblique", "Arial,Italic", "Arial-Italic", "Arial-ItalicMT"},
            {"Courier-Oblique", "CourierNew,Italic", "CourierNew-Italic", "CourierNewPS-ItalicMT"},
            {"Times-BoldItalic", "TimesNewRoman,BoldItalic", "TimesNewRoman-BoldItalic", "TimesNewRomanPS-BoldItalicMT"},
            {"Helvetica-BoldOblique", "Arial,BoldItalic", "Arial-BoldItalic", "Arial-BoldItalicMT"},
            {"Courier-BoldOblique", "CourierNew,BoldItalic", "CourierNew-BoldItalic", "CourierNewPS-BoldItalicMT"},
    };

    /** The name prefixes of the CJK fonts PDF files name (the Adobe and common Asian faces) and the system font for each. */
    private static final String[][] CJK_FONTS = {
            {"HeiseiMin", "MS Mincho"}, {"HeiseiKakuGo", "MS Gothic"}, {"KozMin", "MS Mincho"}, {"KozGo", "MS Gothic"},
            {"MS-Mincho", "MS Mincho"}, {"MS-PMincho", "MS PMincho"}, {"MS-Gothic", "MS Gothic"}, {"MS-PGothic", "MS PGothic"},
            {"MSMincho", "MS Mincho"}, {"MSGothic", "MS Gothic"}, {"Ryumin", "MS Mincho"}, {"GothicBBB", "MS Gothic"},
            {"STSong", "SimSun"}, {"STHeiti", "SimHei"}, {"STKaiti", "KaiTi"}, {"AdobeSong", "SimSun"}, {"AdobeHeiti", "SimHei"},
            {"SimSun", "SimSun"}, {"SimHei", "SimHei"}, {"MSung", "MingLiU"}, {"MHei", "MingLiU"}, {"MingLiU", "MingLiU"},
            {"AdobeMing", "MingLiU"}, {"HYSMyeongJo", "Batang"}, {"HYGoThic", "Gulim"}, {"Batang", "Batang"}, {"Gulim", "Gulim"},
            {"Dotum", "Dotum"}, {"AdobeMyungjo", "Batang"}, {"AdobeGothic", "Gulim"},
    };

    /** PostScript name prefixes and the family names the font catalog knows them by (longest first). */
    private static final String[][] FONT_NAMES = {
            {"TimesNewRomanPSMT", "TimesNewRoman"}, {"TimesNewRomanPS", "TimesNewRoman"},
            {"CourierNewPSMT", "CourierNew"}, {"CourierNewPS", "CourierNew"}, {"ArialMT", "Arial"},
            {"Times New Roman", "TimesNewRoman"}, {"Courier New", "CourierNew"},
    };

    private static final Charset STANDARD_ENCODING = Charset.forName("windows-1252");

    private CjkNameDetector() {
    }

    /** The name without a subset tag (ABCDEF+) or a leading slash. */
    public static String plain(String name) {
        String result = name.startsWith("/") ? name.substring(1) : name;
        int plus = result.indexOf('+');
        return plus == 6 ? result.substring(7) : result;
    }

    /** The PostScript name of the standard font of the index (see STANDARD_FONTS). */
    public static String getStandardFontName(int index) {
        return STANDARD_FONTS[index][0];
    }

    /** Whether the name is one of the 14 standard fonts, under any of the names it goes by. */
    public static boolean isStandardFontName(String fontName) {
        return tryGetStandardFontIndex(fontName, new int[1]);
    }

    /** The index of the standard font the name gives (see STANDARD_FONTS); false for another font. */
    public static boolean tryGetStandardFontIndex(String fontName, int[] index) {
        if (fontName == null) {
            return false;
        }
        String name = plain(fontName);
        for (int i = 0; i < STANDARD_FONTS.length; i++) {
            for (String alias : STANDARD_FONTS[i]) {
                if (alias.equalsIgnoreCase(name)) {
                    index[0] = i;
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the name is that of a Chinese, Japanese or Korean font (or is written in those scripts). */
    public static boolean isCjkName(String fontName) {
        if (fontName == null) {
            return false;
        }
        String name = plain(fontName);
        for (String[] font : CJK_FONTS) {
            if (name.startsWith(font[0])) {
                return true;
            }
        }
        for (int i = 0; i < name.length(); i++) {
            Character.UnicodeScript script = Character.UnicodeScript.of(name.charAt(i));
            if (script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                    || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HANGUL) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCjkFontName(String fontName) {
        return isCjkName(fontName);
    }

    /** Whether every character of the text is in the standard fonts' (Windows Latin) character set. */
    public static boolean hasOnlyStandardCharacters(String text) {
        return STANDARD_ENCODING.newEncoder().canEncode(text);
    }

    /** The CJK font name prefixes, each with the system font that stands for it. */
    public static GenericList<KeyValuePair<String, String>> getCjkFontMappings() {
        return pairs(CJK_FONTS);
    }

    /** The PostScript font name prefixes, each with the family name that replaces it in a font's name. */
    public static GenericList<KeyValuePair<String, String>> getFontNameMappings() {
        return pairs(FONT_NAMES);
    }

    private static GenericList<KeyValuePair<String, String>> pairs(String[][] table) {
        GenericList<KeyValuePair<String, String>> list = new GenericList<KeyValuePair<String, String>>();
        for (String[] pair : table) {
            list.addItem(new KeyValuePair<String, String>(pair[0], pair[1]));
        }
        return list;
    }
}
