/*
 * Provides the DOM geometry queries for shape elements. Each query turns the element into a path
 * segment list through equivalentPath and hands it to a geometry helper: a length measurer for the
 * total length, or a point finder for the point at a given distance. Subclasses supply the real
 * shape by overriding equivalentPath; the base returns an empty list.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.geometry2.PathLengthMeasurer;
import com.aspose.python.pdf.internal.geometry2.PathPointFinder;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGPoint;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.svganimation.FloatAnimator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGGeometryElement")
public class SVGGeometryElement extends SVGGraphicsElement {

    /**
     * Backs the pathLength DOM property; getPathLength returns this animator's animated value.
     */
    private final FloatAnimator pathLength = new FloatAnimator(this, "pathLength");

    public SVGGeometryElement(ElementName name, Document document) {
        super(name, document);
    }

    @DOMNameAttribute(name = "pathLength")
    public SVGAnimatedNumber getPathLength()
    {
        return (SVGAnimatedNumber) pathLength.getAnimatedValue();
    }

    @DOMNameAttribute(name = "getTotalLength")
    public float getTotalLength() {
        PathLengthMeasurer pathLengthMeasurer = new PathLengthMeasurer();
        // The equivalent path is built fresh on each call, so the length follows the current
        // attribute values.
        return pathLengthMeasurer.getPathLength(this.equivalentPath());
    }

    @DOMNameAttribute(name = "getPointAtLength")
    public SVGPoint getPointAtLength(float distance) {
        // Clamps distance into the range from 0 to the total length. For a line of length 10, a
        // request for -3 yields the start point and 25 yields the point at 10.
        float totalLength = getTotalLength();
        if (distance < 0)
            distance = 0;
        else if (distance > totalLength)
            distance = totalLength;

        PathPointFinder pathPointFinder = new PathPointFinder();
        // The path is rebuilt here rather than reused from getTotalLength, so each call builds it
        // twice.
        return pathPointFinder.findPointAtLength(this.equivalentPath(), distance);
    }

    @DOMNameAttribute(name = "isPointInFill")
    public boolean isPointInFill(SVGPoint point)
    {
        return false;
    }

    @DOMNameAttribute(name = "isPointInStroke")
    public boolean isPointInStroke(SVGPoint point)
    {
        return false;
    }

    /**
     * Subclasses override this to build their own segments, and getBBox, getTotalLength and
     * getPointAtLength all read the shape through it.
     */
    public SVGPathSegList equivalentPath()
    {
        return new SVGPathSegList(new GenericList<>());
    }
}
