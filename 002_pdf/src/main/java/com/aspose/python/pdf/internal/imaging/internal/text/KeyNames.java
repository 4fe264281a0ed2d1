package com.aspose.python.pdf.internal.imaging.internal.text;

/**
 * A paragraph's layout settings: justification, indents, spacing, hyphenation and composer
 * options, copied and compared as a whole.
 */
public interface KeyNames {
    int getJustification();

    void setJustification(int value);

    double getFirstLineIndent();

    void setFirstLineIndent(double value);

    double getStartIndent();

    void setStartIndent(double value);

    double getEndIndent();

    void setEndIndent(double value);

    double getSpaceBefore();

    void setSpaceBefore(double value);

    double getSpaceAfter();

    void setSpaceAfter(double value);

    boolean isAutoHyphenate();

    void setAutoHyphenate(boolean value);

    int getHyphenatedWordSize();

    void setHyphenatedWordSize(int value);

    int getPreHyphen();

    void setPreHyphen(int value);

    int getPostHyphen();

    void setPostHyphen(int value);

    int getConsecutiveHyphens();

    void setConsecutiveHyphens(int value);

    double getZone();

    void setZone(double value);

    double[] getWordSpacing();

    void setWordSpacing(double[] value);

    double[] getLetterSpacing();

    void setLetterSpacing(double[] value);

    double[] getGlyphSpacing();

    void setGlyphSpacing(double[] value);

    double getHangingIndent();

    void setHangingIndent(double value);

    int getHyphenateCapitalizedWords();

    void setHyphenateCapitalizedWords(int value);

    boolean isHanging();

    void setHanging(boolean value);

    boolean isKeepLinesTogether();

    void setKeepLinesTogether(boolean value);

    int getMaxLines();

    void setMaxLines(int value);

    boolean isEveryLineComposer();

    void setEveryLineComposer(boolean value);

    /** The leading as a multiple of the font size where the leading is automatic. */
    double getAutoLeading();

    void setAutoLeading(double value);

    int getLeadingType();

    void setLeadingType(int value);

    /** Burasagari: CJK punctuation may hang past the line end. */
    boolean isBurasagari();

    void setBurasagari(boolean value);

    /** Kinsoku: the order in which line-break rules for CJK characters are tried. */
    int getKinsokuOrder();

    void setKinsokuOrder(int value);

    void copyFrom(KeyNames otherStyle);

    boolean isEqualTo(KeyNames otherStyle);

    /** The paragraph package's name for isEqualTo. */
    boolean matches(KeyNames otherStyle);
}
