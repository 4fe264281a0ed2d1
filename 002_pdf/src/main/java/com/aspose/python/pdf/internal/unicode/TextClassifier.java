package com.aspose.python.pdf.internal.unicode;

import com.aspose.python.pdf.internal.ms.System.CharHelper;

/**
 * Sorts text by what a font must do for it. TextParagraph splits text that its font cannot show
 * into runs of fallback fonts; text exempt from that shows nothing a font must have a glyph for.
 */
public final class TextClassifier {
    private TextClassifier() {
    }

    /**
     * Whether the text holds only white space and characters that are not drawn (control and
     * format characters, as FontResolver.canRenderRange skips them): no fallback font is needed
     * for it. Empty text is exempt.
     */
    public static boolean isExemptFromFallback(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c) && !CharHelper.isIgnorable(c)) {
                return false;
            }
        }
        return true;
    }
}
