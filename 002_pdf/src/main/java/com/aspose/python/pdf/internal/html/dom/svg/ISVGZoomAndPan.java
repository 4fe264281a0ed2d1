/*
 * Declares zoomAndPan as an integer code that script can both read and write.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

/**
 * The SVG SVGZoomAndPan interface.
 */
@DOMNoInterfaceObjectAttribute
@DOMNameAttribute(name = "SVGZoomAndPan")
public interface ISVGZoomAndPan {
    @DOMNameAttribute(name = "zoomAndPan")
    int getZoomAndPan();

    /**
     * Uses the same script name as the getter, which pairs the two into one writable property.
     */
    @DOMNameAttribute(name = "zoomAndPan")
    void setZoomAndPan(int value);
}
