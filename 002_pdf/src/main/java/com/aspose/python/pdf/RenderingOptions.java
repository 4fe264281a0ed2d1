package com.aspose.python.pdf;

/** 
 <p>Rendering options.</p>
*/
public final class RenderingOptions
{
    /**
     * Until set, booleans are false, floats and ints are 0, and defaultFontName is null.
     */
    private boolean barcodeOptimization = false;
    private boolean systemFontsNativeRendering = false;
    private boolean useNewImagingEngine = false;
    private float widthExtraUnits;
    private boolean convertFontsToUnicodeTTF = false;
    private boolean interpolationHighQuality = false;
    private boolean ignoreResourceFontErrors = false;
    /**
     * No setter here checks its range; negative or zero values are stored as given.
     */
    private int maxFontsCacheSize = 0;
    private int maxSymbolsCacheSize = 0;
    private String defaultFontName;
    private boolean tryToSkipDocumentErrors;
    private boolean strictRendering;
    private float heightExtraUnits;
    private boolean useFontHinting;
    private boolean scaleImagesToFitPageWidth;
    private boolean renderingFlag;
    private float lineScale;

    /**
     * Package-private and not part of the public options; no public getter or setter reaches it.
     */
    final boolean getStrictRendering()
    {
        return strictRendering;
    }

    final void setStrictRendering(boolean value)
    {
        strictRendering = value;
    }

    /** 
     <p>Gets or sets a value indicating whether Barcode optimization is on.<br/> 
     By default this setting is off.</p>
    */
    public boolean getBarcodeOptimization()
    {
        return barcodeOptimization;
    }

    public void setBarcodeOptimization(boolean value)
    {
        barcodeOptimization = value;
    }

    /** 
     <p>Gets or sets a value indicating whether Barcode optimization is on.<br/> 
     By default this setting is off.</p>
    */
    public final boolean getOptimizeDimensions()
    {
        return barcodeOptimization;
    }

    public final void setOptimizeDimensions(boolean value)
    {
        barcodeOptimization = value;
    }

    /** 
     Gets or sets a value indicating whether to use the font rendering engine built in OS or not.
    */
    public boolean getSystemFontsNativeRendering()
    {
        return systemFontsNativeRendering;
    }

    public void setSystemFontsNativeRendering(boolean value)
    {
        systemFontsNativeRendering = value;
    }

    /** 
     Gets or sets a value indicating whether to use new imaging engine.
     It is disabled by default.
    */
    @Deprecated
    public boolean getUseNewImagingEngine()
    {
        return useNewImagingEngine;
    }

    @Deprecated
    public void setUseNewImagingEngine(boolean value)
    {
        useNewImagingEngine = value;
    }

    /** 
     Gets or sets extra width (pixels) of text in relation to text height. By default it's set to 0.0
    */
    public float getWidthExtraUnits()
    {
        return widthExtraUnits;
    }

    /**
     * Stored without validation; the default is 0.0.
     */
    public void setWidthExtraUnits(float value)
    {
        widthExtraUnits = value;
    }

    /** 
     Gets or sets extra height (pixels) of text in relation to text height. By default it's set to 0.0
    */
    public final float getHeightExtraUnits()
    {
        return heightExtraUnits;
    }

    public final void setHeightExtraUnits(float value)
    {
        heightExtraUnits = value;
    }

    /** 
     Gets or sets a value indicating whether all fonts are to be converted to TrueType format.
     By default it's set to false.
    */
    public boolean getConvertFontsToUnicodeTTF()
    {
        return convertFontsToUnicodeTTF;
    }

    public void setConvertFontsToUnicodeTTF(boolean value)
    {
        convertFontsToUnicodeTTF = value;
    }

    /** 
     Gets or sets a value indicating whether include Font Hinting function to convert with system rendering.
     By default it's set to false.
    */
    public boolean getUseFontHinting()
    {
        return useFontHinting;
    }

    public void setUseFontHinting(boolean value)
    {
        useFontHinting = value;
    }

    /** 
     Gets or sets a value indicating whether resize images to page
     By default it is set to false.
    */
    @Deprecated
    public final boolean getScaleImagesToFitPageWidth()
    {
        return scaleImagesToFitPageWidth;
    }

    @Deprecated
    public final void setScaleImagesToFitPageWidth(boolean value)
    {
        scaleImagesToFitPageWidth = value;
    }

    /** 
     Gets or sets a value indicating whether image interpolation algorithm is to be used for converting vector objects into the bitmap.
     By default it is set to false.
    */
    public boolean getInterpolationHighQuality()
    {
        return interpolationHighQuality;
    }

    public void setInterpolationHighQuality(boolean value)
    {
        interpolationHighQuality = value;
    }

    /** 
     Gets or sets the maximum number of fonts (glyphs) to be stored to a cache before it will be cleared.
     Default value is 0.
    */
    public int getMaxFontsCacheSize()
    {
        return maxFontsCacheSize;
    }

    public void setMaxFontsCacheSize(int value)
    {
        maxFontsCacheSize = value;
    }

    /** 
     Gets or sets the maximum number of symbols to be stored to a cache before it will be cleared.
     Default value is 0.
    */
    public int getMaxSymbolsCacheSize()
    {
        return maxSymbolsCacheSize;
    }

    public void setMaxSymbolsCacheSize(int value)
    {
        maxSymbolsCacheSize = value;
    }

    /** 
     Gets or sets the default Font name that is applied if original font used in document cannot be located
    */
    public final String getDefaultFontName()
    {
        return defaultFontName;
    }

    /**
     * Null leaves no fallback font name configured.
     */
    public final void setDefaultFontName(String value)
    {
        defaultFontName = value;
    }

    /** 
     Gets or sets a value indicating whether to skip document errors if possible.
     Default value is false.
     @param value The value.
    */
    public void setTryToSkipDocumentErrors(boolean value)
    {
        tryToSkipDocumentErrors = value;
    }

    /**
     * Uses an "is" prefix, unlike the other getters in this class.
     */
    public boolean isTryToSkipDocumentErrors()
    {
        return tryToSkipDocumentErrors;
    }

    /** 
     Gets or sets a value indicating whether to ignore resource font errors.
     Default value is false.
    */
    public final boolean getIgnoreResourceFontErrors()
    {
        return ignoreResourceFontErrors;
    }

    public final void setIgnoreResourceFontErrors(boolean value)
    {
        ignoreResourceFontErrors = value;
    }

    /**
     * Internal flag with no public access; it defaults to false.
     */
    final boolean getRenderingFlag()
    {
        return renderingFlag;
    }

    final void setRenderingFlag(boolean value)
    {
        renderingFlag = value;
    }

    /**
     * Internal value that defaults to 0 until set.
     */
    final float getLineScale()
    {
        return lineScale;
    }

    final void setLineScale(float value)
    {
        lineScale = value;
    }
}
