package com.aspose.python.pdf.internal.svgrender;

import com.aspose.python.pdf.internal.svglayout.DrawTarget;

/**
 * A laid out document, ready to be drawn.
 */
public interface RenderTree {
    void draw(DrawTarget target);
}
