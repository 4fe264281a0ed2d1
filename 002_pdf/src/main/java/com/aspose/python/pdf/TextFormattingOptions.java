package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Specifies text formatting properties.
 */
public final class TextFormattingOptions extends TextOptions {
    private int wrapMode;

    /**
     * Defaults to 0, the same value as LineSpacingMode.FontSize.
     */
    private int lineSpacing = 0;

    private float subsequentLinesIndent;

    private float firstLineIndent;

    /**
     * Gets and sets the wrapMode of paragraph.
     */
    public int getWrapMode() {
        return wrapMode;
    }

    /**
     * Layout setters mark the options as modified; setHyphenSymbol does not.
     */
    public void setWrapMode(int value) {
        this.wrapMode = value;
        setModified(true);
    }

    /**
     * Gets and sets the value of linespacing.
     */
    public int getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(int value) {
        this.lineSpacing = value;
        setModified(true);
    }

    /**
     * Gets hyphen symbol that must be used by the hyphenation algorithm at the
     * text wrapping, by adding the specified hyphen symbol in proper place
     * inside hyphened words.
     */
    public final String getHyphenSymbol() {
        return this.hyphenSymbol;
    }

    public final void setHyphenSymbol(String value) {
        this.hyphenSymbol = value;
    }

    private String hyphenSymbol;

    /**
     * Default constructor which creates TextFormattingOptions with Undefined wrap mode and other parameters by
     * default.
     */
    public TextFormattingOptions() {
        // The hyphen symbol starts empty and the wrap mode starts at Undefined (3).
        setHyphenSymbol(StringHelper.EMPTY);
        this.wrapMode = WordWrapMode.Undefined;
    }

    /**
     * Constructor with word wrap mode
     * @param mode specifies type of text wrapping
     */
    public TextFormattingOptions(int mode) {
        setHyphenSymbol(StringHelper.EMPTY);
        this.wrapMode = mode;
    }

    /**
     * Gets and sets whether subsequent text lines will be indented or not
     * relative to the outer box bounds (all lines except the first will be
     * shifted). If value is positive then it'll shifted left else right.
     */
    public float getSubsequentLinesIndent() {
        return subsequentLinesIndent;
    }

    public void setSubsequentLinesIndent(float value) {
        this.subsequentLinesIndent = value;
        setModified(true);
    }

    /**
     * Gets and sets whether the first text line will be indented or not relative
     * to the left-top point of outer box (so relative to other lines too). If
     * value is positive then it'll shifted left else right.
     */
    public final float getFirstLineIndent() {
        return firstLineIndent;
    }

    public final void setFirstLineIndent(float value) {
        this.firstLineIndent = value;
        setModified(true);
    }

    /**
     * Gets and sets option defining whether text of paragraph has been modified
     * and things like indents, margins or line spaces should be recalculated.
     */
    private boolean modified;

    boolean isModified() {
        return modified;
    }

    void setModified(boolean value) {
        this.modified = value;
    }

    /**
     * Creates a copy with the same wrap mode, line spacing and indents.
     */
    TextFormattingOptions copy() {
        // The copy keeps wrap mode, line spacing and both indents, but the hyphen symbol resets to
        // empty. Because the setters run, the copy always reports modified.
        TextFormattingOptions textOptions = new TextFormattingOptions(getWrapMode());
        textOptions.setLineSpacing(getLineSpacing());
        textOptions.setSubsequentLinesIndent(getSubsequentLinesIndent());
        textOptions.setFirstLineIndent(getFirstLineIndent());
        return textOptions;
    }

    /**
     * Class contains some constants that may be used in accessor of TextFormattingOptions.
     */
    public static final class WordWrapMode extends EnumBase {
        static {
            EnumBase.register(
                    new EnumBase.ValueNameMapper(WordWrapMode.class, Integer.class) {
                        {
                            addValue("NoWrap", 0l);
                            addValue("DiscretionaryHyphenation", 1l);
                            addValue("ByWords", 2l);
                            addValue("Undefined", 3l);
                        }
                    });
        }

        private WordWrapMode() {
        }

        /**
         * Data will be placed on the page "as is" without any wrap
         */
        public static final int NoWrap = 0;

        /**
         * Allows to add hyphens into the text and insert the line breaks.
         */
        public static final int DiscretionaryHyphenation = 1;

        /**
         * Text will be wrapped by words and lines breaks depends on rectangle borders
         */
        public static final int ByWords = 2;

        /**
         * Undefined comes after the real wrap modes and is the default constructor's wrap mode.
         */
        public static final int Undefined = 3;
    }

    /**
     * Class contains some constants that may be used in accessor of TextOptions.
     */
    public static final class LineSpacingMode extends EnumBase {
        static {
            // Names and codes must match the FontSize and FullSize constants below.
            EnumBase.register(
                    new EnumBase.ValueNameMapper(LineSpacingMode.class, Integer.class) {
                        {
                            addValue("FontSize", 0l);
                            addValue("FullSize", 1l);
                        }
                    });
        }

        private LineSpacingMode() {
        }

        /**
         * line spacing is dependent on font size of TextSegment
         */
        public static final int FontSize = 0;

        /**
         * line spacing is dependent on font size, font descent and font leading of the whole line
         */
        public static final int FullSize = 1;
    }
}
