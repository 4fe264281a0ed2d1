package com.aspose.python.pdf.internal.svgelements;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.svgrender.Transformation;

/**
 * The clip path an element is clipped by: the clipPath element its clip-path property references.
 */
public class ClipPath extends Transformation {
    private final Element element;

    public ClipPath(Element element) {
        this.element = element;
    }

    public Element getElement() {
        return element;
    }
}
