package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedTransformList;
import com.aspose.python.pdf.internal.svgattributes.KeywordAnimator;
import com.aspose.python.pdf.internal.svganimation.TransformListAnimator;

/**
 * This interface corresponds to the ‘clipPath’ element.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGClipPathElement")
public class SVGClipPathElement extends SVGElement implements ISVGUnitTypes {

    private final KeywordAnimator clipPathUnits;

    /**
     * Corresponds to attribute ‘clipPathUnits’ on the given ‘clipPath’ element.
     * Possible values are defined in ISVGUnitTypes.
     */
    @DOMNameAttribute(name = "clipPathUnits")
    public SVGAnimatedEnumeration getClipPathUnits() {
        return (SVGAnimatedEnumeration) clipPathUnits.getValue();
    }

    private final TransformListAnimator transform;

    /**
     * Corresponds to the attribute ‘transform’ on the given ‘clipPath’ element.
     */
    @DOMNameAttribute(name = "transform")
    public SVGAnimatedTransformList getTransform() {
        return (SVGAnimatedTransformList) transform.getValue();
    }

    /**
     * Creates new SVGClipPathElement.
     *
     * @param tagName Tag name.
     * @param owner   Owner document which is creating the new element.
     */
    public SVGClipPathElement(ElementName tagName, Document owner) {
        super(tagName, owner);
        // Without a clipPathUnits attribute the units are userSpaceOnUse, which is the default in
        // SVG.
        clipPathUnits = new KeywordAnimator(this, "clipPathUnits", "userSpaceOnUse");
        transform = new TransformListAnimator(this, "transform", 1);
        // As a container it holds the shapes that make up the clip region. NEVER_RENDERED keeps it
        // out of normal drawing, because clipPath content is used only when something references
        // it.
        flags.setFlag(Node.NodeFlags.NODE_IS_CONTAINER, true);
        flags.setFlag(Node.NodeFlags.NODE_NEVER_RENDERED, true);
    }
}
