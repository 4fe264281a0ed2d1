package com.aspose.python.pdf.internal.linebreak;

/**
 * A segment that separates two words on a line, such as the blank shown between two text
 * operators. Line adjustment tells it from word text by its type.
 */
public class WordSeparator extends ContentOperator {
    public WordSeparator(String text, double[] glyphWidths, double x, double y, double fontSize, double ascent, double descent) {
        super(text, glyphWidths, x, y, fontSize, ascent, descent);
    }
}
