package com.aspose.python.pdf.internal.svgproperties;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;

/**
 * The zoomAndPan attribute, which is not animatable: disable (1) or magnify (2, also for an
 * absent or unknown keyword). Setting a value writes the attribute.
 */
public class ZoomAndPanAnimator {
    private final SVGElement element;

    public ZoomAndPanAnimator(SVGElement element) {
        this.element = element;
    }

    public Integer getValue() {
        String text = element.hasAttribute("zoomAndPan") ? element.getAttribute("zoomAndPan") : null;
        return "disable".equals(text == null ? null : text.trim()) ? 1 : 2;
    }

    /**
     * Only the codes 1 and 2 name keywords; other values leave the attribute unchanged.
     */
    public void setValue(int value) {
        if (value == 1)
            element.setAttribute("zoomAndPan", "disable");
        else if (value == 2)
            element.setAttribute("zoomAndPan", "magnify");
    }
}
