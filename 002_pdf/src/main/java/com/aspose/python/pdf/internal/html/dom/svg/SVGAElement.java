/*
 * Models the SVG 'a' link element, exposing its href and target attributes as animated strings.
 * Both StringAttribute wrappers are created in the constructor and bound to this element, and the
 * element is flagged as a container.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

/**
 * This interface corresponds to the ‘a’ SVG element.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGAElement")
public class SVGAElement extends SVGGraphicsElement implements ISVGURIReference {

    /**
     * Final, so it must be assigned in the constructor.
     */
    private final StringAttribute href;

    public SVGAElement(ElementName tagName, Document owner) {
        super(tagName, owner);
        // The fourth argument passes the "xlink:href" name along with "href", while the default
        // argument is null.
        href = new StringAttribute(this, "href", null, "xlink:href");
        // The target field is declared further down, but as a final field it is still assigned
        // here.
        target = new StringAttribute(this, "target");
        // Marks the link as a container node in the node flags.
        flags.setFlag(Node.NodeFlags.NODE_IS_CONTAINER, true);
    }

    /**
     * The URI reference for the target of the link.
     */
    @Override
    public SVGAnimatedString getHref() {
        return (SVGAnimatedString) href.getValue();
    }

    private final StringAttribute target;

    /**
     * Specifies where to open a link.
     */
    @DOMNameAttribute(name = "target")
    public SVGAnimatedString getTarget() {
        return (SVGAnimatedString) target.getValue();
    }

}
