/*
 * Models a straight line from (x1, y1) to (x2, y2). Four length animators hold the endpoints, and
 * equivalentPath turns them into a moveto followed by a lineto. The geometry base uses that path
 * for total length, point lookup and the bounding box. The constructor flags the node as a shape,
 * which sends getBBox down the path branch, and as graphics, which lets containers include it.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoAbs;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGLineElement")
public class SVGLineElement extends SVGGeometryElement {

    /**
     * None of the four endpoint animators is given a default here, unlike the linear gradient's
     * x2.
     */
    private final LengthAnimator x1 = new LengthAnimator(this, "x1");

    private final LengthAnimator y1 = new LengthAnimator(this, "y1");

    private final LengthAnimator x2 = new LengthAnimator(this, "x2");

    private final LengthAnimator y2 = new LengthAnimator(this, "y2");

    public SVGLineElement(ElementName name, Document document) {
        super(name, document);
        flags.updateFlag(Node.NodeFlags.NODE_IS_SHAPE, true);
        flags.updateFlag(Node.NodeFlags.NODE_IS_GRAPHICS, true);
    }

    @DOMNameAttribute(name = "x1")
    public SVGAnimatedLength getX1()
        {
            return (SVGAnimatedLength) x1.getAnimatedValue();
        }

        @DOMNameAttribute(name = "y1")
        public SVGAnimatedLength getY1()
        {
            return (SVGAnimatedLength) y1.getAnimatedValue();
        }

        @DOMNameAttribute(name = "x2")
        public SVGAnimatedLength getX2()
        {
            return (SVGAnimatedLength) x2.getAnimatedValue();
        }

        @DOMNameAttribute(name = "y2")
        public SVGAnimatedLength getY2()
        {
            return (SVGAnimatedLength) y2.getAnimatedValue();
        }

        @Override
        public SVGPathSegList equivalentPath()
        {
            GenericList segments = new GenericList<>();
            // Uses base values, not animated values, so animation does not move the path. A line
            // from (0,0) to (3,4) yields the segments M 0 0 L 3 4, a total length of 5 and bounds
            // 0, 0, 3, 4.
            segments.addItem(new SVGPathSegMovetoAbs(getX1().getBaseVal().getValue(), getY1().getBaseVal().getValue()));
            segments.addItem(new SVGPathSegLinetoAbs(getX2().getBaseVal().getValue(), getY2().getBaseVal().getValue()));
            // New segments are created from the current values on every call.
            return new SVGPathSegList(segments);
        }
}
