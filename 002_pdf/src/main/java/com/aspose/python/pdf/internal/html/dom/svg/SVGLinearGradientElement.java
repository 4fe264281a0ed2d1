/*
 * Adds the gradient vector endpoints, (x1, y1) to (x2, y2), to the shared gradient attributes
 * inherited from the base class. The constructor flags the element as never rendered, after the
 * base constructor has run.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGLinearGradientElement")
public class SVGLinearGradientElement extends SVGGradientElement
{

    private final LengthAnimator x1 = new LengthAnimator(this, "x1");

    private final LengthAnimator y1 = new LengthAnimator(this, "y1");

    /**
     * Only x2 gets a default here, 100%; x1, y1 and y2 take whatever default the animator itself
     * supplies.
     */
    private final LengthAnimator x2 = new LengthAnimator(this, "x2", "100%");

    private final LengthAnimator y2 = new LengthAnimator(this, "y2");

    public SVGLinearGradientElement(ElementName name, Document document)
    {
        super(name, document);
        flags.updateFlag(Node.NodeFlags.NODE_NEVER_RENDERED, true);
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
}
