/*
 * Builds, from PDFBox's Standard, MacRoman and WinAnsi encodings, maps from each code to its
 * Unicode character through the Adobe glyph list. Each getter is synchronized and builds its map
 * on the first call only, then hands out that same shared map on every later call.
 */
package com.aspose.python.pdf.groupprocessor.internal;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import org.apache.pdfbox.pdmodel.font.encoding.Encoding;
import org.apache.pdfbox.pdmodel.font.encoding.GlyphList;
import org.apache.pdfbox.pdmodel.font.encoding.MacRomanEncoding;
import org.apache.pdfbox.pdmodel.font.encoding.StandardEncoding;
import org.apache.pdfbox.pdmodel.font.encoding.WinAnsiEncoding;

import java.util.Map;

/**
 * The base encodings of simple fonts, each as the character of every code; made once, when first asked for.
 */
public final class EncodingManager {
    /**
     * Each cache stays null until its getter first runs.
     */
    private static HashDictionary<Character, Character> standard;
    private static HashDictionary<Character, Character> macRoman;
    private static HashDictionary<Character, Character> winAnsi;

    private EncodingManager() {
    }

    /**
     * The null check and the assignment both run under the class lock, so concurrent first calls
     * build the map once.
     */
    public static synchronized HashDictionary<Character, Character> getStandard() {
        if (standard == null) {
            standard = toCharacters(StandardEncoding.INSTANCE);
        }
        return standard;
    }

    public static synchronized HashDictionary<Character, Character> getMacRoman() {
        if (macRoman == null) {
            macRoman = toCharacters(MacRomanEncoding.INSTANCE);
        }
        return macRoman;
    }

    public static synchronized HashDictionary<Character, Character> getWinAnsi() {
        if (winAnsi == null) {
            winAnsi = toCharacters(WinAnsiEncoding.INSTANCE);
        }
        return winAnsi;
    }

    private static HashDictionary<Character, Character> toCharacters(Encoding encoding) {
        HashDictionary<Character, Character> result = new HashDictionary<Character, Character>();
        for (Map.Entry<Integer, String> entry : encoding.getCodeToNameMap().entrySet()) {
            // A glyph name with no entry in the list gives null, and a name that maps to several
            // characters gives a longer string; both are skipped, so such codes have no key.
            String unicode = GlyphList.getAdobeGlyphList().toUnicode(entry.getValue());
            if (unicode != null && unicode.length() == 1) {
                // The key is the code itself as a char, for example 65 as 'A'.
                result.set_Item((char) entry.getKey().intValue(), unicode.charAt(0));
            }
        }
        return result;
    }
}
