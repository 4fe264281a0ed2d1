package com.aspose.python.pdf.internal.svgfilterattributes;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;

/**
 * The kernelUnitLength attribute: a number-optional-number, "0" when absent or invalid.
 */
public class KernelUnitLengthAttribute extends StdDeviationAttribute {
    public KernelUnitLengthAttribute(SVGElement element) {
        super(element, "kernelUnitLength", "0");
    }
}
