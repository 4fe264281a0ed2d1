package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 Class of image opacity.
*/
@MarkerAnnotation
public class ImageOpacity
{
    /**
     * Starts at 0; the setter enforces no range.
     */
    private float opacity;

    /** 
     Gets or sets the opacity.
    */
    public float getOpacity()
    {
        return opacity;
    }

    public void setOpacity(float value)
    {
        opacity = value;
    }
}
