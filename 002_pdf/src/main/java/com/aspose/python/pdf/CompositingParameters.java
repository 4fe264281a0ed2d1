package com.aspose.python.pdf;

/** 
 Composition parameters.
 Transparent images can be drawn in several ways. This class represents parameters of image drawing, including blend mode, image filter type and whether it is _mask or not.
*/
public final class CompositingParameters
{
    /** 
     Blend mode specifies how two images will be mixed when the second image is drawn over the first one.
    */
    private final BlendMode blendMode;
    /** 
     Image filter (codecs used for image compression and decompression).
    */
    private final ImageFilterType filterType;
    /** 
     Shows that this image will be used as a _mask (shape) for another image.
    */
    private final boolean masked;
    
    /** 
     Creates a new instance of the <see cref="Aspose.Pdf.CompositingParameters"/> class with a given blend mode.
     
     @param blendMode Blend mode for subsequent drawing operations.
    */
    public CompositingParameters(BlendMode blendMode)
    {
        // The blend-mode-only form uses the JPEG filter and no mask, matching
        // CompositingParameters(blendMode, ImageFilterType.Jpeg, false).
        this(blendMode, ImageFilterType.Jpeg, false);
    }
    
    /** 
     Creates a new instance of the <see cref="Aspose.Pdf.CompositingParameters"/> class with a given blend mode and image filter type.
     
     @param blendMode Blend mode for subsequent drawing operations.
     @param filterType Image filter type.
    */
    public CompositingParameters(BlendMode blendMode, ImageFilterType filterType)
    {
        // The mask flag defaults to false here.
        this(blendMode, filterType, false);
    }
    
    /** 
     Creates a new instance of the <see cref="Aspose.Pdf.CompositingParameters"/> class with a given blend mode, image filter type and _mask property.
     
     @param blendMode Blend mode for subsequent drawing operations.
     @param filterType Image filter type.
     @param isMasked Shows that this image will be used as a _mask (shape) for another image.
    */
    public CompositingParameters(BlendMode blendMode, ImageFilterType filterType, boolean isMasked)
    {
        // No argument is checked, so a null blend mode or filter type is stored and returned as
        // is. All fields are final, so an instance never changes after construction.
        this.blendMode = blendMode;
        this.filterType = filterType;
        masked = isMasked;
    }
    
    /** 
     Gets the blend mode.
     
     @return Image blending mode.
    */
    public BlendMode getBlendMode()
    {
        return blendMode;
    }
    
    /** 
     Gets the image filter type which is used for image compression and decompression.
     
     @return Image filter type used for compression and decompression.
    */
    public ImageFilterType getFilterType()
    {
        return filterType;
    }
    
    /** 
     Gets a value indicating whether this image will be used as a _mask for another image.
     
     @return Returns true if the image is used as a _mask for another; otherwise, false.
    */
    public boolean isMasked()
    {
        return masked;
    }
}
