package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A node of a loaded drawing's element tree, as the loaders, renderers and layout pass it around:
 * it knows its parent (null at the root) and its bounds in pixels.
 */
public abstract class Element2 {
    public abstract Element2 getParent();

    public abstract RectangleF getBoundsInPixels();
}
