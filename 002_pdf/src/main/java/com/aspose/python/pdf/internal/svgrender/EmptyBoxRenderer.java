package com.aspose.python.pdf.internal.svgrender;

import com.aspose.python.pdf.internal.html.rendering.IDevice;

/**
 * The renderer of a box that takes its place in the layout but shows nothing (a hidden element).
 */
public class EmptyBoxRenderer extends BoxRenderer {
    @Override
    public void draw(IDevice device) {
    }
}
