/*
 * Declares chainable builder operations for text objects, text state and showing text, plus path
 * construction (moveTo, lineTo, curveTo, closeSubpath). Each returns a FontOps, so calls can
 * follow one another in a single expression.
 */
package com.aspose.python.pdf.internal.content2;

import com.aspose.python.pdf.internal.cidfont.FontContract;

/** The text object, text state and text showing operators a content stream builder writes. */
public interface FontOps {
    FontOps asFontOps();

    FontOps beginText();

    FontOps endTextOperator();

    FontOps moveTo(double x, double y);

    FontOps lineTo(double x, double y);

    FontOps closeSubpath();

    FontOps curveTo(double x1, double y1, double x2, double y2, double x3, double y3);

    /**
     * The showLines variants take the text and an x, y position and differ in how the font is
     * picked: not at all, by an index, by a face name or by a FontContract, some with a size.
     */
    FontOps showLinesWithIndexedFont(String text, double x, double y, int fontIndex);

    FontOps showLines(String text, double x, double y);

    FontOps showLinesWithFontIndex(String text, double x, double y, int fontIndex, double fontSize);

    FontOps showLinesWithFontName(String text, double x, double y, String faceName, double fontSize);

    FontOps showLinesWithFontAlt(String text, double x, double y, String faceName, double fontSize);

    FontOps showLinesWithFont(String text, double x, double y, FontContract font, double fontSize);

    FontOps setCharSpacing(double charSpace);

    FontOps setWordSpacing(double wordSpace);

    FontOps setHorizontalScaling(double scale);

    FontOps setLeading(double leading);

    FontOps setFont(String fontIndex, double fontSize);

    FontOps setRenderMode(int renderMode);

    FontOps setRise(double rise);
}
