/*
 * Declares the character style values of a text run as getter and setter pairs; boolean values use
 * get rather than is. Font and language are read as int values with no matching setters and are
 * written through setFontId and setLanguageId. A whole style is copied with copyFrom and compared
 * with matches.
 */
package com.aspose.python.pdf.internal.imaging.internal.text;

import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * The character style of a text layer run (paragraph.TextProperties2): font and size, leading,
 * tracking, kerning, colours, language, faux styles, baseline, caps, ligatures, scales. The shape
 * style of a text frame (layers2.GraphicsState) is the other interface, PropertySet.
 */
public interface ShapeStyle {
    double getFontSize();

    void setFontSize(double value);

    /**
     * The font is an int, not a font object; setFontId is what writes it.
     */
    int getFont();

    /**
     * Auto leading is a boolean here, with the amount in Leading, while the paragraph interface
     * KeyNames keeps auto leading as a double.
     */
    boolean getAutoLeading();

    void setAutoLeading(boolean value);

    double getLeading();

    void setLeading(double value);

    int getTracking();

    void setTracking(int value);

    int getAutoKerning();

    void setAutoKerning(int value);

    int getKerning();

    void setKerning(int value);

    Color2 getFillColor();

    void setFillColor(Color2 value);

    Color2 getStrokeColor();

    void setStrokeColor(Color2 value);

    /**
     * Read-only here like the font; setLanguageId writes it.
     */
    int getLanguage();

    boolean getHindiNumbers();

    void setHindiNumbers(boolean value);

    boolean getFauxBold();

    void setFauxBold(boolean value);

    boolean getFauxItalic();

    void setFauxItalic(boolean value);

    boolean getUnderline();

    void setUnderline(boolean value);

    boolean getStrikethrough();

    void setStrikethrough(boolean value);

    int getFontBaseline();

    void setFontBaseline(int value);

    double getBaselineShift();

    void setBaselineShift(double value);

    int getFontCaps();

    void setFontCaps(int value);

    boolean getLigatures();

    void setLigatures(boolean value);

    boolean getDLigatures();

    void setDLigatures(boolean value);

    boolean getFractions();

    void setFractions(boolean value);

    boolean getContextualAlternates();

    void setContextualAlternates(boolean value);

    double getVerticalScale();

    void setVerticalScale(double value);

    double getHorizontalScale();

    void setHorizontalScale(double value);

    void copyFrom(ShapeStyle text);

    boolean matches(ShapeStyle text);

    void setFontId(int value);

    void setLanguageId(int value);
}
