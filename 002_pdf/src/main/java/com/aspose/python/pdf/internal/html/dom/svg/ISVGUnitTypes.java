/*
 * Declares the numeric codes for the unit systems an SVG attribute can use, each also named for
 * script.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

/**
 * The SVG SVGUnitTypes interface.
 */
@DOMNoInterfaceObjectAttribute
@DOMNameAttribute(name = "SVGUnitTypes")
public interface ISVGUnitTypes {
    /**
     * Code 0; the two defined systems take 1 and 2.
     */
    @DOMNameAttribute(name = "SVG_UNIT_TYPE_UNKNOWN")
    int SVG_UNIT_TYPE_UNKNOWN = 0;

    @DOMNameAttribute(name = "SVG_UNIT_TYPE_USERSPACEONUSE")
    int SVG_UNIT_TYPE_USERSPACEONUSE = 1;

    @DOMNameAttribute(name = "SVG_UNIT_TYPE_OBJECTBOUNDINGBOX")
    int SVG_UNIT_TYPE_OBJECTBOUNDINGBOX = 2;
}
