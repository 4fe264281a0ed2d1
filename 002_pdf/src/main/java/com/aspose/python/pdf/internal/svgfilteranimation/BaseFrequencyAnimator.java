package com.aspose.python.pdf.internal.svgfilteranimation;

import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.svgfilterattributes.StdDeviationAttribute;

/**
 * The baseFrequency attribute: a number-optional-number, "0" when absent or invalid.
 */
public class BaseFrequencyAnimator extends StdDeviationAttribute {
    public BaseFrequencyAnimator(SVGElement element) {
        super(element, "baseFrequency", "0");
    }
}
