package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.internal.rendering.RenderOutput;

/**
 * What other packages reach of the devices through static calls: the page rendering of an image
 * device, which the device keeps package-private.
 */
public final class InternalHelper
{
    private InternalHelper()
    {
    }

    /** Renders the page with the device's settings; the caller disposes of the result. */
    public static RenderOutput processPresentation(ImageDevice device, Page page)
    {
        return device.renderPage(page);
    }
}
