package com.aspose.python.pdf.internal.html.dom.common.svg;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.svg.SVGSVGElement;

/**
 * Tests of SVG element kinds.
 */
public final class ElementTypes {
    private ElementTypes() {
    }

    /**
     * True for an svg element (of the SVG namespace).
     */
    public static boolean isSvg(Element element) {
        return element instanceof SVGSVGElement;
    }
}
