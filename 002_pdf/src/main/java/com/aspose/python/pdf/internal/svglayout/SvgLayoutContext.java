package com.aspose.python.pdf.internal.svglayout;

import com.aspose.python.pdf.internal.html.rendering.RenderingOptions;

/**
 * What the SVG layout runs in: the rendering options (page setup) of the rendering.
 */
public interface SvgLayoutContext {
    RenderingOptions getOptions();
}
