/*
 * Declares two getters, exposed to scripts under the WebIDL names points and animatedPoints, that
 * each return an SVGPointList.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPointList;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

/**
 * The SVG SVGAnimatedPoints interface.
 */
@DOMNoInterfaceObjectAttribute
@DOMNameAttribute(name = "SVGAnimatedPoints")
public interface ISVGAnimatedPoints {
    @DOMNameAttribute(name = "points")
    SVGPointList getPoints();

    /**
     * Same return type as getPoints, but exposed to scripts as animatedPoints.
     */
    @DOMNameAttribute(name = "animatedPoints")
    SVGPointList getAnimatedPoints();
}
