package com.aspose.python.pdf.markdownoptions;

import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.SaveFormat;
import com.aspose.python.pdf.UnifiedSaveOptions;

/**
 * Options for saving to Markdown format.
 */
public class MarkdownSaveOptions extends UnifiedSaveOptions
{
    private boolean extractVectorGraphics;
    private Rectangle areaToExtract;
    private boolean subscriptAndSuperscriptConversion;
    private String resourcesDirectoryName;
    /**
     * Null by default, while the directory name starts as an empty string.
     */
    private String resourcesDirectoryPath;
    private boolean useImageHtmlTag;
    /**
     * The style fields hold plain ints from EmphasisStyle, HeadingStyle and
     * HeadingRecognitionStrategy. The setters store any int without checking.
     */
    private int lineBreakStyle;
    private int emphasisStyle;
    private int headingStyle;
    /**
     * Stays null unless set, since the constructor gives it no default.
     */
    private HeadingLevels headingLevels;
    private int headingRecognitionStrategy;
    /**
     * If <c>true</c> extracts vector graphics most as SVG images.
     *
     */
    public final boolean getExtractVectorGraphics() {return extractVectorGraphics;}
    
    public final void setExtractVectorGraphics(boolean value) {extractVectorGraphics = value;}
    
    /**
     * Gets or sets the area to extract from the source document.
     *
     */
    public final Rectangle getAreaToExtract() {return areaToExtract;}
    
    public final void setAreaToExtract(Rectangle value) {areaToExtract = value;}
    
    /**
     * If <c>True</c> convert notation x subscript to normal x, superscript - preceded by '^' (or notationOnly).
     * In strings, spans that are subscript or superscript enclosed with 'sub' and 'sup' html tags.
     *
     */
    public final boolean getSubscriptAndSuperscriptConversion() {return subscriptAndSuperscriptConversion;}
    
    public final void setSubscriptAndSuperscriptConversion(boolean value) {subscriptAndSuperscriptConversion = value;}
    
    /**
     * Gets or sets the resources directory name.
     * Used in conjunction with <see cref="ResourcesDirectoryPath"></see>.
     *
     */
    public final String getResourcesDirectoryName() {return resourcesDirectoryName;}
    
    public final void setResourcesDirectoryName(String value) {resourcesDirectoryName = value;}
    
    /**
     * Gets or sets the path to the directory in which the resources files are saved.
     * Used in conjunction with <see cref="ResourcesDirectoryName"></see>.
     *
     */
    public final String getResourcesDirectoryPath() {return resourcesDirectoryPath;}
    
    public final void setResourcesDirectoryPath(String value) {resourcesDirectoryPath = value;}
    
    /**
     * If true, uses html 'img' tag instead of markdown reference style.
     * Set this property to true if you want to change an image height or width using html attributes.
     *
     */
    public final boolean getUseImageHtmlTag() {return useImageHtmlTag;}
    
    public final void setUseImageHtmlTag(boolean value) {useImageHtmlTag = value;}
    
    /**
     * Gets or sets the line break style.
     *
     */
    public final int getLineBreakStyle() {return lineBreakStyle;}
    
    public final void setLineBreakStyle(int value) {lineBreakStyle = value;}
    
    /**
     * Gets or sets the (bold, strong) emphasis style.
     *
     */
    public final int getEmphasisStyle() {return emphasisStyle;}
    
    public final void setEmphasisStyle(int value) {emphasisStyle = value;}
    
    /**
     * Gets or sets the heading (header) style.
     *
     */
    public final int getHeadingStyle() {return headingStyle;}
    
    public final void setHeadingStyle(int value) {headingStyle = value;}
    
    /**
     * Gets or sets font sizes of headers.
     *
     */
    public final HeadingLevels getHeadingLevels() {return headingLevels;}
    
    public final void setHeadingLevels(HeadingLevels value) {headingLevels = value;}
    
     /**
     * Gets or sets the strategy that would be used to recognize headers in a document.
     *
     */
    public final int getHeadingRecognitionStrategy() {return headingRecognitionStrategy;}
    
    public final void setHeadingRecognitionStrategy(int value) {headingRecognitionStrategy = value;}
    
    /**
     * Creates an instance of MarkdownSaveOptions with default settings.
     *
     */
    public MarkdownSaveOptions()
    {
        // Booleans not set here, such as useImageHtmlTag, keep Java's false default.
        // areaToExtract, resourcesDirectoryPath and headingLevels stay null.
        setExtractVectorGraphics(false);
        setResourcesDirectoryName("");
        // saveFormat is an inherited field, assigned directly rather than through a setter.
        saveFormat = SaveFormat.Markdown;
        setHeadingRecognitionStrategy(HeadingRecognitionStrategy.Auto);
        // The line break style is set as the raw value 2, while the other styles use named
        // constants.
        setLineBreakStyle(2);
        setEmphasisStyle(EmphasisStyle.Asterisk);
        setHeadingStyle(HeadingStyle.Atx);
        // Subscript and superscript conversion is on by default, unlike vector graphics
        // extraction.
        setSubscriptAndSuperscriptConversion(true);
    }
}
