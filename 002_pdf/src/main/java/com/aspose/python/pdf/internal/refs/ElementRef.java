/*
 * Wraps an SVG root element as a PaintItem so it can be handled with other paint items; the
 * element is fixed at construction.
 */
package com.aspose.python.pdf.internal.refs;

import com.aspose.python.pdf.internal.html.dom.svg.SVGSVGElement;
import com.aspose.python.pdf.internal.painting.PaintItem;

/**
 * An SVG root element to render.
 */
public class ElementRef extends PaintItem {
    private final SVGSVGElement element;

    public ElementRef(SVGSVGElement element) {
        this.element = element;
    }

    public SVGSVGElement getElement() {
        return element;
    }
}
