package com.aspose.python.pdf.internal.drawing2;

/**
 * The writing systems TextRenderer treats specially (CJK and three Indic scripts), by their
 * Unicode ranges.
 */
final class ScriptDetector {
    enum Script {
        CJK,
        HINDI,
        TAMIL,
        TELUGU
    }

    private ScriptDetector() {
    }

    /**
     * The inclusive code point ranges of the script: Devanagari, Tamil and Telugu blocks, and for
     * CJK the punctuation, kana, unified ideographs, compatibility ideographs and half/full width
     * forms.
     */
    static int[][] getRanges(Script script) {
        switch (script) {
            case HINDI:
                return new int[][] { { 0x0900, 0x097F } };
            case TAMIL:
                return new int[][] { { 0x0B80, 0x0BFF } };
            case TELUGU:
                return new int[][] { { 0x0C00, 0x0C7F } };
            default:
                return new int[][] { { 0x3000, 0x30FF }, { 0x3400, 0x4DBF }, { 0x4E00, 0x9FFF }, { 0xAC00, 0xD7AF },
                        { 0xF900, 0xFAFF }, { 0xFF00, 0xFFEF } };
        }
    }

    /**
     * Whether any character of the text lies in the script; a null script matches nothing.
     */
    static boolean containsScript(String text, Script script) {
        if (script == null || text == null) {
            return false;
        }
        int[][] ranges = getRanges(script);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            for (int[] range : ranges) {
                if (c >= range[0] && c <= range[1]) {
                    return true;
                }
            }
        }
        return false;
    }
}
