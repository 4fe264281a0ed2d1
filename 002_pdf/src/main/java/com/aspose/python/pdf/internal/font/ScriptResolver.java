package com.aspose.python.pdf.internal.font;

import java.lang.Character.UnicodeScript;
import java.util.HashMap;
import java.util.Map;

/** Finds the OpenType script of a text that a font's layout table can lay out. */
final class ScriptResolver {
    /** OpenType script tags by Unicode script; the newer Indic tags come first. */
    private static final Map<UnicodeScript, String[]> TAGS = new HashMap<UnicodeScript, String[]>();

    static {
        TAGS.put(UnicodeScript.LATIN, new String[]{"latn"});
        TAGS.put(UnicodeScript.GREEK, new String[]{"grek"});
        TAGS.put(UnicodeScript.CYRILLIC, new String[]{"cyrl"});
        TAGS.put(UnicodeScript.ARMENIAN, new String[]{"armn"});
        TAGS.put(UnicodeScript.HEBREW, new String[]{"hebr"});
        TAGS.put(UnicodeScript.ARABIC, new String[]{"arab"});
        TAGS.put(UnicodeScript.SYRIAC, new String[]{"syrc"});
        TAGS.put(UnicodeScript.THAANA, new String[]{"thaa"});
        TAGS.put(UnicodeScript.DEVANAGARI, new String[]{"dev2", "deva"});
        TAGS.put(UnicodeScript.BENGALI, new String[]{"bng2", "beng"});
        TAGS.put(UnicodeScript.GURMUKHI, new String[]{"gur2", "guru"});
        TAGS.put(UnicodeScript.GUJARATI, new String[]{"gjr2", "gujr"});
        TAGS.put(UnicodeScript.ORIYA, new String[]{"ory2", "orya"});
        TAGS.put(UnicodeScript.TAMIL, new String[]{"tml2", "taml"});
        TAGS.put(UnicodeScript.TELUGU, new String[]{"tel2", "telu"});
        TAGS.put(UnicodeScript.KANNADA, new String[]{"knd2", "knda"});
        TAGS.put(UnicodeScript.MALAYALAM, new String[]{"mlm2", "mlym"});
        TAGS.put(UnicodeScript.SINHALA, new String[]{"sinh"});
        TAGS.put(UnicodeScript.THAI, new String[]{"thai"});
        TAGS.put(UnicodeScript.LAO, new String[]{"lao "});
        TAGS.put(UnicodeScript.TIBETAN, new String[]{"tibt"});
        TAGS.put(UnicodeScript.MYANMAR, new String[]{"mym2", "mymr"});
        TAGS.put(UnicodeScript.GEORGIAN, new String[]{"geor"});
        TAGS.put(UnicodeScript.HANGUL, new String[]{"hang"});
        TAGS.put(UnicodeScript.ETHIOPIC, new String[]{"ethi"});
        TAGS.put(UnicodeScript.KHMER, new String[]{"khmr"});
        TAGS.put(UnicodeScript.MONGOLIAN, new String[]{"mong"});
        TAGS.put(UnicodeScript.HIRAGANA, new String[]{"kana"});
        TAGS.put(UnicodeScript.KATAKANA, new String[]{"kana"});
        TAGS.put(UnicodeScript.HAN, new String[]{"hani"});
    }

    private ScriptResolver() {
    }

    /**
     * The script tag, in the font's GSUB (table 1) or GPOS (any other value), of the first
     * character of the text that belongs to a script; the table's default script ("DFLT") where
     * it lacks that script or the text has none; null where the table has neither.
     * languageTag[0] receives the language: 0, the script's default language system.
     */
    static String resolve(TrueTypeFont font, int table, String text, byte[] languageTag) {
        LayoutTable layoutTable = table == 1 ? font.getSfnt().getGsubTable() : font.getSfnt().getGposTable();
        languageTag[0] = 0;
        if (layoutTable == null) {
            return null;
        }
        LayoutTable.ScriptList scripts = layoutTable.getScripts();
        for (int i = 0; i < text.length(); ) {
            int code = text.codePointAt(i);
            i += Character.charCount(code);
            UnicodeScript script = UnicodeScript.of(code);
            if (script == UnicodeScript.COMMON || script == UnicodeScript.INHERITED || script == UnicodeScript.UNKNOWN) {
                continue;
            }
            String[] tags = TAGS.get(script);
            if (tags != null) {
                for (String tag : tags) {
                    if (scripts.findScript(tag) != null) {
                        return tag;
                    }
                }
            }
            break;
        }
        return scripts.findScript("DFLT") != null ? "DFLT" : null;
    }
}
