package com.aspose.python.pdf;

/** 
 TextSearchOptions class contains setting that used in text search.
*/
public final class TextSearchOptions extends TextOptions
{
    /**
     * Fields the constructors leave unset start as false, null or 0. A null excludeRectangles
     * means nothing is excluded, and clippingPathsProcessingMode starts as null.
     */
    private boolean regularExpressionUsed;
    private boolean limitToPageBounds;
    private Rectangle rectangle;
    private Rectangle[] excludeRectangles;
    private boolean useFontEngineEncoding;
    private boolean ignoreShadowText;
    private boolean clipPathsEnabled;
    private boolean logTextExtractionErrors;
    private boolean ignoreResourceFontErrors;
    private boolean searchForTextRelatedGraphics;
    private boolean graphicsSearchEnabled;
    private boolean searchInAnnotations;
    /**
     * Every constructor uses this as the starting value of storedGraphicElementsMaxCount.
     */
    final static int defaultStoredGraphicElementsMaxCount = 250;
    /**
     * This is static, so one setting is shared by every TextSearchOptions instance in the process,
     * and changing it affects all searches.
     */
    private static boolean dotallMode = false;
    private int storedGraphicElementsMaxCount;
    private TextEditOptions.ClippingPathsProcessingMode clippingPathsProcessingMode;

    public static void setDotallMode(boolean value)
    {
        dotallMode = value;
    }

    public static boolean isDotallMode()
    {
        return dotallMode;
    }

    /** 
     Indicates if regular expressions used in text searching.
    */
    public boolean isRegularExpressionUsed() { return regularExpressionUsed; }
    public void setRegularExpressionUsed(boolean value)
    {
        regularExpressionUsed = value;
    }

    /** 
     Gets a value indicating whether the search is limited to page bounds.
    */
    public boolean getLimitToPageBounds() { return limitToPageBounds; }
    public void setLimitToPageBounds(boolean value) { limitToPageBounds = value; }

    /** 
     Gets the rectangle to search in.
    */
    public Rectangle getRectangle() { return rectangle; }
    public void setRectangle(Rectangle value) {  rectangle = value; }

    /** 
     Rectangles whose text is excluded from text extraction.
     By default - no any exclusions rectangles, that bounds text for exclusion from extracted portion of text.
    */
    public final Rectangle[] getExcludeRectangles() { return excludeRectangles; }
    /**
     * The array is kept by reference, so later changes the caller makes to it are seen here.
     */
    public final void setExcludeRectangles(Rectangle[] value) { excludeRectangles = value; }

    /** 
     Gets a value indicating whether font encoding from font program
     is used for text extraction if it exists. By default it is False and ToUnicode
     dictionary is used as a source of encoding information.
    */
    public boolean getUseFontEngineEncoding() { return useFontEngineEncoding; }
    public void setUseFontEngineEncoding(boolean value) { useFontEngineEncoding = value; }

    public boolean isIgnoreShadowText()
    {
        return ignoreShadowText;
    }
    public void setIgnoreShadowText(boolean value)
    {
        ignoreShadowText = value;
    }

    /** 
     Gets a value indicating whether the content stream errors will
     be ignored and text extraction will continue from position where
     error is occured.
    */
    public boolean getLogTextExtractionErrors()
    {
        return logTextExtractionErrors;
    }
    public void setLogTextExtractionErrors(boolean value)
    {
        logTextExtractionErrors = value;
    }

    /** 
     Gets or sets a value indicating whether to ignore the resource fonts' possible
     regular errors.
     Default setting is false.
    */
    public final boolean getIgnoreResourceFontErrors() { return ignoreResourceFontErrors; }
    public final void setIgnoreResourceFontErrors(boolean value) { ignoreResourceFontErrors = value; }

    /** 
     Define whether search for text related graphics.
     Default setting is true.
     @see #setStoredGraphicElementsMaxCount(int)
    */
    public final boolean getSearchForTextRelatedGraphics() { return searchForTextRelatedGraphics; }
    public final void setSearchForTextRelatedGraphics(boolean value) { searchForTextRelatedGraphics = value; }

    /** 
     Gets or sets a value indicating the maximum number of graphic elements related with text element which can be stored with text fragment.
     Default value is 250.
     @see #getSearchForTextRelatedGraphics()
    */
    public final int getStoredGraphicElementsMaxCount() { return storedGraphicElementsMaxCount; }
    /**
     * There is no range check, so zero or negative values are stored as given.
     */
    public final void setStoredGraphicElementsMaxCount(int value) { storedGraphicElementsMaxCount = value; }

    /** 
     Define whether search in annotations.
     Default setting is false.
    */
    public final boolean isSearchInAnnotations() { return searchInAnnotations; }
    public final void setSearchInAnnotations(boolean value) { searchInAnnotations = value; }

    /**
     * Package-private and never set by the constructors, so it stays false unless code in this
     * package sets it.
     */
    final boolean isGraphicsSearchEnabled()
    {
        return graphicsSearchEnabled;
    }
    final void setGraphicsSearchEnabled(boolean value)
    {
        graphicsSearchEnabled = value;
    }

    TextEditOptions.ClippingPathsProcessingMode getClippingPathsProcessingMode()
    {
        return clippingPathsProcessingMode;
    }
    final void setClippingPathsProcessingMode(TextEditOptions.ClippingPathsProcessingMode value)
    {
        clippingPathsProcessingMode = value;
    }

    boolean isClipPathsEnabled() 
    {
        return clipPathsEnabled;
    }

    void setClipPathsEnabled(boolean value)
    {
        clipPathsEnabled = value;
    }

    /** 
     Class constructor.
     
     @param isRegularExpressionUsed Boolean parameter indicatinig whether
     search is performed using RegularExpressions.
    */
    public TextSearchOptions(boolean isRegularExpressionUsed)
    {
        regularExpressionUsed = isRegularExpressionUsed;
        // Without a rectangle argument the search area is Rectangle.getEmpty(), not null.
        rectangle = Rectangle.getEmpty();
        // These go through the setters so the defaults become true and 250. The fields alone would
        // start as false and 0.
        setSearchForTextRelatedGraphics(true);
        setStoredGraphicElementsMaxCount(defaultStoredGraphicElementsMaxCount);
    }

    /** 
     Class constructor.
     
     @param rectangle The rectangle, inside which location text should be searched or extracted.
    */
    public TextSearchOptions(Rectangle rectangle)
    {
        regularExpressionUsed = false;
        // Stored as given, so a null rectangle is not replaced by the empty one.
        this.rectangle = rectangle;
        setSearchForTextRelatedGraphics(true);
        setStoredGraphicElementsMaxCount(defaultStoredGraphicElementsMaxCount);
    }
    
    /** 
     Class constructor.
     
     @param rectangle The rectangle, inside which location text should be searched or extracted.
     @param isRegularExpressionUsed Boolean parameter indicatinig whether
     search is performed using RegularExpressions.
    */
    public TextSearchOptions(Rectangle rectangle, boolean isRegularExpressionUsed) {
        // Delegates for the rectangle and graphics defaults, then overrides the regular expression
        // flag that the delegate set to false.
        this(rectangle);
        regularExpressionUsed = isRegularExpressionUsed;
    }
}
