/*
 * Declares the two animated attributes, viewBox and preserveAspectRatio, that an element exposes
 * under the script interface name SVGFitToViewBox.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedRect;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

/**
 * The SVG SVGFitToViewBox interface.
 */
@DOMNoInterfaceObjectAttribute
@DOMNameAttribute(name = "SVGFitToViewBox")
public interface ISVGFitToViewBox {
    /**
     * Returns the animated wrapper of the viewBox attribute, not a plain rectangle.
     */
    @DOMNameAttribute(name = "viewBox")
    SVGAnimatedRect getViewBox();

    @DOMNameAttribute(name = "preserveAspectRatio")
    SVGAnimatedPreserveAspectRatio getPreserveAspectRatio();
}
