package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;

/** An operator that shows text (Tj, TJ, ' and "). */
public abstract class TextShowOperator extends TextOperator {
    /** The font selected (by Tf) where the operator stands, when known. */
    private PdfCatalog currentFont;

    protected TextShowOperator(int index, Command command) {
        super(index, command);
    }

    /** The text the operator shows. */
    public abstract String getText();

    /** The font the text is shown in, as its dictionary's reference; null when not known. */
    protected PdfCatalog getCurrentFont() {
        return currentFont;
    }

    public void setCurrentFont(PdfCatalog font) {
        currentFont = font;
    }

    /** The text as the body of a literal string: backslashes and parentheses escaped. */
    protected static String escapeText(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder escaped = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c == '\\' || c == '(' || c == ')') {
                escaped.append('\\');
            }
            escaped.append(c);
        }
        return escaped.toString();
    }
}
