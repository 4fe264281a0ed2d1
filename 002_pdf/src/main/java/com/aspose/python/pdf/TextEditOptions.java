package com.aspose.python.pdf;

/**
 * Class representing text replacement options.
 */
public final class TextEditOptions extends TextOptions {
    /**
     * Behavior in situation when a new character can't be stored with
     * current font.<br />
     */
    private NoCharacterAction noCharacterAction = NoCharacterAction.UseStandardFont;

    /**
     * Set only through setReplacementFont, which also switches the no-character action.
     */
    private Font replacementFont;

    /**
     * Underline processing mode.<br />
     */
    private UnderlineSearchMode underlineMode;

    /**
     * Defines what to do with fonts when replacing text.<br />
     */
    private FontReplace fontReplace;

    /**
     * Defines what to do with Unicode-based fonts being used in PDF document
     * which require conversion to local language when nothing to replace
     * to.<br />
     */
    private LanguageTransformation languageTransformation = LanguageTransformation.Default;

    /**
     * Defines what to do with vector clipping paths for text which is replaced.<br />
     */
    private ClippingPathsProcessingMode clippingPathsProcessing = ClippingPathsProcessingMode.KeepIntact;

    private boolean allowLanguageTransformation = true;

    private boolean toAttemptGetUnderlineFromSource = false;

    // flag signaling extraction mode properties are set
    private boolean extractionFlag;

    /**
     * Each constructor sets one option. Every other field keeps its initializer, so underlineMode
     * and fontReplace stay null unless they are passed in.
     */
    public TextEditOptions() {
    }

    public TextEditOptions(NoCharacterAction noCharacterBehavior) {
        this.noCharacterAction = noCharacterBehavior;
    }

    public TextEditOptions(UnderlineSearchMode option) {
        this.underlineMode = option;
    }

    public TextEditOptions(FontReplace option) {
        fontReplace = option;
    }

    public TextEditOptions(LanguageTransformation option) {
        languageTransformation = option;
    }

    /**
     * Only assigns the flag. Unlike the setter, passing false here leaves the transformation
     * behavior at Default.
     */
    public TextEditOptions(boolean allowLanguageTransformation) {
        this.allowLanguageTransformation = allowLanguageTransformation;
    }

    /**
     * Defines what font to use when a character requires substitution font and
     * none else from document's font dictionary is suitable.
     */
    public final Font getReplacementFont() {
        return this.replacementFont;
    }

    /**
     * A font switches the action to UseCustomReplacementFont, and null switches it to
     * UseStandardFont. Either way this overwrites any action chosen earlier, including
     * ThrowException or ReplaceAnyway.
     */
    public final void setReplacementFont(Font value) {
        this.replacementFont = value;
        if (this.replacementFont != null) {
            this.setNoCharacterBehavior(NoCharacterAction.UseCustomReplacementFont);
        } else {
            this.setNoCharacterBehavior(NoCharacterAction.UseStandardFont);
        }
    }

    /**
     * Behavior in situation when a new character can't be stored with current font.
     */
    public NoCharacterAction getNoCharacterBehavior() {
        return noCharacterAction;
    }

    /**
     * Does not touch the replacement font. Setting the action after the font can therefore pair
     * UseCustomReplacementFont with a null font, or a font with another action.
     */
    public void setNoCharacterBehavior(NoCharacterAction value) {
        noCharacterAction = value;
    }

    UnderlineSearchMode getProcessingMode() {
        return this.underlineMode;
    }

    void setProcessingMode(UnderlineSearchMode underlineMode) {
        this.underlineMode = underlineMode;
    }

    /**
     * Defines what to do with fonts when replacing text.
     */
    public FontReplace getFontReplaceBehavior() {
        return fontReplace;
    }

    public void setFontReplaceBehavior(FontReplace value) {
        fontReplace = value;
    }

    public boolean getAllowLanguageTransformation()
    {
        return allowLanguageTransformation;
    }

    /**
     * Turning the flag off forces LanguageTransformation.None. Turning it on leaves the current
     * behavior as it is.
     */
    public void setAllowLanguageTransformation(boolean value)
    {
        allowLanguageTransformation = value;
        if (!allowLanguageTransformation) {
            setLanguageTransformationBehavior(LanguageTransformation.None);
        }
    }

    /**
     * Defines what to do with Unicode-based fonts being used in PDF document
     * which require conversion to local language when nothing to replace to.
     */
    public LanguageTransformation getLanguageTransformationBehavior() {
        return languageTransformation;
    }

    /**
     * Any value other than None turns allowLanguageTransformation back on. Setting None leaves the
     * flag unchanged.
     */
    public void setLanguageTransformationBehavior(LanguageTransformation value) {
        languageTransformation = value;
        if (languageTransformation != LanguageTransformation.None) {
            allowLanguageTransformation = true;
        }
    }

    /**
     * Defines what to do with vector clipping paths of text which is replaced.<br />
     */
    public final ClippingPathsProcessingMode getClippingPathsProcessing() {
        return clippingPathsProcessing;
    }

    public final void setClippingPathsProcessing(ClippingPathsProcessingMode value) {
        clippingPathsProcessing = value;
    }

    /**
     * Attempt to get underline properties (position, thickness, etc.) from
     * source document if available instead of default (previous behavior).
     */
    public boolean getToAttemptGetUnderlineFromSource()
    {
        return toAttemptGetUnderlineFromSource;
    }

    public void setToAttemptGetUnderlineFromSource(boolean value)
    {
        toAttemptGetUnderlineFromSource = value;
    }

     boolean isExtractionFlag()
     {
         return extractionFlag;
     }

     void setExtractionFlag(boolean extractionFlag)
     {
         this.extractionFlag = extractionFlag;
     }

    /**
     * Text processing mode in regard to associated clipping paths.
     */
    public enum ClippingPathsProcessingMode
    {
        /**
         * Leave clipping path on place unchanged.
         */
        KeepIntact(0),
        /**
         * Expand clipping path to ensure new content is not cropped.
         */
        Expand(1),
        /**
         * Remove clipping of text.
         */
        Remove(2);

        private final int value;

        private ClippingPathsProcessingMode(int newValue)
        {
            value = newValue;
        }

        public int getValue()
        {
            return value;
        }
    }

    /**
     * Controls transformation between the Unicode language presentation forms
     * into the font-specific encoding used in PDF document.<br />
     */
    public enum LanguageTransformation {
        /**
         * The codes are 0, 1 and 3, with no 2, so getValue does not match the ordinal.
         */
        Default(0),
        ExactlyAsISee(1),
        None(3);

        private final int value;

        private LanguageTransformation(int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Controls text replacement behavior on situations like requested font
     * being not in the document's font dictionary but there are some others
     * fonts that "precisely" fit the content's needs - that can be used.
     * If during this scan there are some fonts found which can be removed
     * after processing - they may be automatically deleted.
     */
    public enum FontReplace {
        Default(0),
        RemoveUnusedFonts(1);

        private final int value;

        private FontReplace(int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Enum definition of 'Underline searching options'.
     */
    enum UnderlineSearchMode {
        // No underlines processed.
        None(0),
        // Automatically detect underlines on the page and process appropriately.
        Auto(1);

        /**
         * Package-private, reached only through getProcessingMode and setProcessingMode.
         */
        UnderlineSearchMode(int intValue) {
            intValueVar = intValue;
        }

        private final int intValueVar;

        public int getIntValue() {
            return intValueVar;
        }
    }

    /**
     * What to do in situation character requiring substitution font occurs and
     * none else from document's font dictionary is suitable.
     */
    public enum NoCharacterAction {
        /**
         * Throws exception under such circumstances
         */
        ThrowException(0),
        /*
         * Uses a standard font as a substitute
         */
        UseStandardFont(1),
        /*
         * Tries to replace font anyway even if font is embedded
         */
        ReplaceAnyway(2),
        /*
         * Uses the font set as replacement font as a substitute
         */
        UseCustomReplacementFont(3);

        private final int value;

        /**
         * Codes follow declaration order, 0 to 3. UseStandardFont is the field default.
         */
        private NoCharacterAction(int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }
}
