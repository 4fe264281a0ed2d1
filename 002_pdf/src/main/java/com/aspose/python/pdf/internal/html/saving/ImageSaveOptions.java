/*
 * Adds no members of its own; both constructors defer to ImageRenderingOptions, one passing a
 * resolution through.
 */
package com.aspose.python.pdf.internal.html.saving;

import com.aspose.python.pdf.internal.html.rendering.image.ImageRenderingOptions;

/**
 Image save options.
*/
public class ImageSaveOptions extends ImageRenderingOptions 
{
    public ImageSaveOptions()
    {
    }

    public ImageSaveOptions(int resolution)
    {
        super(resolution);
    }

}
