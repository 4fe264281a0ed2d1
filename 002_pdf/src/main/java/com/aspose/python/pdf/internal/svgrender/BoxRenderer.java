package com.aspose.python.pdf.internal.svgrender;

import com.aspose.python.pdf.internal.html.rendering.IDevice;

/**
 * Draws one laid out box into a device.
 */
public abstract class BoxRenderer {
    public abstract void draw(IDevice device);
}
