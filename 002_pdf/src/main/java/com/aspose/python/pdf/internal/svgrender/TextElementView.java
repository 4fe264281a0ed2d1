package com.aspose.python.pdf.internal.svgrender;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.svglayout.LayoutState;

/**
 * The view of a text element, which holds the renderers of its text.
 */
public class TextElementView extends ElementView {
    public TextElementView(SVGElement element, int position, LayoutState state) {
        super(element, position, state);
    }
}
