/*
 * TrueType font contract that gives family and full names, the raw font data as a stream with its
 * size, and ascent and descent for a given font size.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

public interface ITrueTypeFont {
    String getFamilyName();

    String getSubFamilyName();

    String getFullFontName();

    Stream getData();

    float getDataSize();

    float getDescent(float fontSize);

    float getAscent(float fontSize);
}
