package com.aspose.python.pdf.internal.language;

import com.aspose.python.pdf.TextEditOptions;

import java.text.Bidi;

/**
 * Finds text that needs bidirectional handling (right-to-left scripts such as Hebrew and Arabic,
 * or explicit direction marks) and turns such text into the order it is shown in. Text that is all
 * left-to-right gets no detector.
 */
public final class LanguageDetector {
    private LanguageDetector() {
    }

    /** A detector for text with right-to-left characters; null for text that has none. */
    public static LanguageDetector detect(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        char[] chars = text.toCharArray();
        return Bidi.requiresBidi(chars, 0, chars.length) ? new LanguageDetector() : null;
    }

    /**
     * The text in visual order (each right-to-left run reversed, the runs in display order) when
     * visual is set and the behaviour is Default; ExactlyAsISee (the text is already given as it is
     * seen) and None leave it as it is.
     */
    public String transform(String text, boolean visual, TextEditOptions.LanguageTransformation behavior) {
        if (!visual || behavior != TextEditOptions.LanguageTransformation.Default) {
            return text;
        }
        Bidi bidi = new Bidi(text, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
        int count = bidi.getRunCount();
        byte[] levels = new byte[count];
        String[] runs = new String[count];
        for (int i = 0; i < count; i++) {
            levels[i] = (byte) bidi.getRunLevel(i);
            String run = text.substring(bidi.getRunStart(i), bidi.getRunLimit(i));
            runs[i] = (levels[i] & 1) != 0 ? new StringBuilder(run).reverse().toString() : run;
        }
        Bidi.reorderVisually(levels, 0, runs, 0, count);
        StringBuilder result = new StringBuilder(text.length());
        for (String run : runs) {
            result.append(run);
        }
        return result.toString();
    }
}
