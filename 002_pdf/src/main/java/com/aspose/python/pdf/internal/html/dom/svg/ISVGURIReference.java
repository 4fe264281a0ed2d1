/*
 * Declares the single href attribute that a referencing element exposes under the script name
 * SVGURIReference.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

/**
 * The SVG SVGURIReference interface.
 */
@DOMNoInterfaceObjectAttribute
@DOMNameAttribute(name = "SVGURIReference")
public interface ISVGURIReference {
    /**
     * Returns the animated string wrapper, which SVGTextPathElement backs with its href attribute.
     */
    @DOMNameAttribute(name = "href")
    SVGAnimatedString getHref();
}
