/*
 * String helpers for text: character range tests, and rewriting of escape sequences and percent
 * codes into characters. decodeMultiByte and decodeUnicodeEscapes each loop by finding the first
 * marker, inserting its decoded text in front of it and then cutting the marker's fixed length,
 * until no marker is left. expandControlCodes does fixed replacements and then drops leftover
 * codes.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry;

import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

public final class TextCodes {
    /**
     * The char is read as unsigned, and since a char never exceeds 65535, any char from 19968
     * upward counts.
     */
    public static boolean isCjkChar(char value) {
        return ((long) value & 0xFFFFFFFFL) >= 19968L && ((long) value & 0xFFFFFFFFL) <= 195103L;
    }

    /**
     * Returns true at the first char with code 1424 to 1535; an empty string gives false.
     */
    public static boolean containsHebrew(String text) {
        for (int index = 0; index < text.length(); index++) {
            int code = ValueConverter.ToInt32(Character.valueOf(text.charAt(index)));
            if (code >= 1424 && code <= 1535) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each marker is 8 chars: the three of the backslash, M, plus sequence, one more, then 4 hex
     * digits that become 2 bytes decoded with the named code page.
     */
    public static String decodeMultiByte(String text, String encodingName) {
        String updated = text;
        while (StringHelper.contains(updated, "\\M+")) {
            int tokenIndex = StringHelper.indexOf(updated, "\\M+", (short) 4);
            int hexStart = tokenIndex + 4;
            int hexId = 4;
            byte[] bytes = hexToBytes(StringHelper.substring(updated, hexStart, hexId));
            CodePageEncoding encoding = CodePageEncoding.getEncodingByName(encodingName);
            String decoded = StringHelper.newString(encoding.getChars(bytes));
            updated = StringHelper.insert(updated, StringHelper.indexOf(updated, "\\M+", (short) 4), decoded);
            updated = StringHelper.remove(updated, StringHelper.indexOf(updated, "\\M+", (short) 4), 8);
        }
        return updated;
    }

    /**
     * Reads two hex digits per byte, so "0A0B" gives {10, 11}.
     */
    private static byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        byte[] bytes = new byte[len / 2];

        for (int i = 0; i < len; i += 2) {
            String hex = StringHelper.substring(hexString, i, 2);
            bytes[i / 2] = ValueConverter.ToByte(hex, 16);
        }

        return bytes;
    }

    public static String decodeUnicodeEscapes(String text) {
        if (text == null) {
            return StringHelper.EMPTY;
        }

        String updated = text;
        updated = StringHelper.replace(updated, "\\U+2205", "\u2205");
        updated = StringHelper.replace(updated, "\\u+2205", "\u2205");
        updated = StringHelper.replace(updated, "\\U+00B1", "\u00B1");
        updated = StringHelper.replace(updated, "\\u+00B1", "\u00B1");
        updated = StringHelper.replace(updated, "\\U+00B0", "\u00B0");
        updated = StringHelper.replace(updated, "\\u+00B0", "\u00B0");
        // The lower-case form is switched to upper case after the three named escapes, so the loop
        // below handles only one spelling.
        updated = StringHelper.replace(updated, "\\u+", "\\U+");

        while (StringHelper.contains(updated, "\\U+")) {
            int tokenIndex = StringHelper.indexOf(updated, "\\U+", (short) 4);
            // Each escape is 7 chars, the 3-char marker and 4 hex digits read as one char code;
            // for example, U+0041 after the marker becomes the char with code 65.
            int codePointStart = tokenIndex + 3;
            int codePointId = 4;
            // 515 allows hex digits with surrounding white space.
            int codePoint = IntFormatter.parse(StringHelper.substring(updated, codePointStart, codePointId), 515);
            String uni = CharHelper.toString((char) codePoint);
            String replacedText;
            replacedText = StringHelper.insert(updated, StringHelper.indexOf(updated, "\\U+", (short) 4), uni);
            int offset = StringHelper.indexOf(replacedText, "\\U+", (short) 4);
            int length = 7;
            updated = StringHelper.remove(replacedText, offset, length);
        }

        return updated;
    }

    public static String expandControlCodes(String text) {
        TextBuilder2 builder = new TextBuilder2(text);
        builder.replace("%%c", "\u2205");
        builder.replace("%%C", "\u2205");
        builder.replace("%%d", "\u00B0");
        builder.replace("%%D", "\u00B0");
        // %%% becomes a single %, and the c, d and p codes work in either case.
        builder.replace("%%%", "%");
        builder.replace("%%p", "\u00B1");
        builder.replace("%%P", "\u00B1");

        String updated = builder.toString();

        // Drop any remaining unknown control codes.
        String token = "%%";
        // Each pass removes a leftover %% and the char after it, or only what is left at the end,
        // so "a%%xb" becomes "ab" and a trailing %% is simply dropped.
        while (true) {
            int tokenIndex = StringHelper.indexOf(updated, token, (short) 4);
            if (tokenIndex >= 0) {
                int tokenStart = tokenIndex;
                int tokenCount = MathUtils.min(updated.length() - tokenIndex, 3);
                updated = StringHelper.remove(updated, tokenStart, tokenCount);
            } else {
                break;
            }
        }

        return updated;
    }

    private TextCodes() {
    }
}
