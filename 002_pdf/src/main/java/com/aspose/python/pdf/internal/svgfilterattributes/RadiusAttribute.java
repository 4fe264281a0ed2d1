package com.aspose.python.pdf.internal.svgfilterattributes;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;

/**
 * The radius attribute: a number-optional-number, "0" when absent or invalid.
 */
public class RadiusAttribute extends StdDeviationAttribute {
    public RadiusAttribute(SVGElement element) {
        super(element, "radius", "0");
    }
}
