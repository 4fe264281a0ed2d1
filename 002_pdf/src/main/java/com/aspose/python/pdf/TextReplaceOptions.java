package com.aspose.python.pdf;

/** 
 Options of text class,
 that will be used to change behavior of text replacing functionality.
*/
public final class TextReplaceOptions extends TextOptions
{
    /** 
     Specify which scope, text replacement should affect.
     Note that many considerations should be taken into account
     to determine where exactly text replacements should occure.
     Replaced fragments can locate in same paragraph, line or some distant.
    */
    public enum Scope
    {
        /**
         * The getValue codes are fixed numbers, so reordering the constants does not change them.
         */
        REPLACE_FIRST(0),
        REPLACE_ALL(1);

        private final int value;
        Scope(int value) { this.value = value; }
        public int getValue() { return this.value; }
    }

    /** 
     Enumerator of possible actions,
     that can be done to control the affect of preceding and subsequent words.
    */
    @com.aspose.python.pdf.internal.annotations.MarkerAnnotation
    public enum ReplaceAdjustment
    {
        /**
         * The values are consecutive codes 0 to 4 and the options hold a single one, so only one
         * adjustment applies at a time, not a combination.
         */
        None(0),
        AdjustSpaceWidth(1),
        WholeWordsHyphenation(2),
        IsFormFillingMode(3),
        ShiftRestOfLine(4);

        private final int value;
        ReplaceAdjustment(int newValue) { value = newValue;}
        public int getValue() {return value;}
    }

    /**
     * Defaults are replace first match, shift rest of line and new line spacing 1.2. Both
     * adjustments are 0 and ignoreParagraphs is false.
     */
    private Scope replaceScope = Scope.REPLACE_FIRST;
    private ReplaceAdjustment replaceAdjustment = ReplaceAdjustment.ShiftRestOfLine;
    private double adjustmentNewLineSpacing = 1.2;
    private double rightAdjustment;
    private double leftAdjustment;
    private boolean ignoreParagraphs;

    /** 
     Represents scope, within which replacement to occure.
    */
    public Scope getReplaceScope() {return replaceScope;}
    /**
     * There is no null check, so a null scope is stored as given.
     */
    public void setReplaceScope(Scope value) {replaceScope = value;}
	
    /** 
     Represents action for other text elements if necessary.
    */
    public ReplaceAdjustment getReplaceAdjustmentAction() {return replaceAdjustment;}
    public void setReplaceAdjustmentAction(ReplaceAdjustment value)
    {
        replaceAdjustment = value;
    }
	
    /** 
     Represents new line spacing that can be caused be text replacement.
    */
    public double getAdjustmentNewLineSpacing() {return adjustmentNewLineSpacing;}
    /**
     * Any value is accepted, with no range check.
     */
    public void setAdjustmentNewLineSpacing(double value)
    {
        adjustmentNewLineSpacing = value;
    }
    
    /** 
     Gets right adjustment.
    */
    public final double getRightAdjustment() { return rightAdjustment; }
    public final void setRightAdjustment(double value) { rightAdjustment = value; }

    /** 
     Gets left adjustment.
    */
    public final double getLeftAdjustment() { return leftAdjustment; }
    public final void setLeftAdjustment(double value) { leftAdjustment = value; }

    /**
     Gets value indicating that if the option of formatting the text of the paragraph
     is ignored.
    */
    public final boolean isIgnoreParagraphs() { return ignoreParagraphs; }
    public final void setIgnoreParagraphs(boolean value) { ignoreParagraphs = value; }

    /**
     Class constructor.
     
     @param replaceScope Represents scope, within which replacement to occure.
    */
    public TextReplaceOptions(Scope replaceScope)
    {
        // The adjustment keeps its default of ShiftRestOfLine.
        this.replaceScope = replaceScope;
    }

    /**
     Class constructor.
     
     @param replaceAdjustment Represents action for other text elements if necessary.
    */
    public TextReplaceOptions(ReplaceAdjustment replaceAdjustment)
    {
        // The scope keeps its default of REPLACE_FIRST.
        this.replaceAdjustment = replaceAdjustment;
    }

    /**
     Class constructor.
     
     @param replaceAdjustment Represents action for other text elements if necessary.
     @param replaceScope Represents scope, within which replacement to occure.
    */
    public TextReplaceOptions(ReplaceAdjustment replaceAdjustment, Scope replaceScope)
    {
        this.replaceAdjustment = replaceAdjustment;
        this.replaceScope = replaceScope;
    }

    /**
     Class constructor.
    */
    public TextReplaceOptions()
    {
    }
}
