package com.aspose.python.pdf.internal.svgrender;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.svglayout.LayoutState;

/**
 * The view of one SVG element on a layout layer. Its position tells where the layer stands among
 * the layers the element spans: 3 the only one, 1 the first, 2 the last, 0 one between.
 */
public class ElementView extends ViewNode {
    private final SVGElement element;
    private final int position;
    private final LayoutState state;

    public ElementView(SVGElement element, int position, LayoutState state) {
        this.element = element;
        this.position = position;
        this.state = state;
    }

    public SVGElement getElement() {
        return element;
    }

    public int getPosition() {
        return position;
    }

    public LayoutState getState() {
        return state;
    }
}
