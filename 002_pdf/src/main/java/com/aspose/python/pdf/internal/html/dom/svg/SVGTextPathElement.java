/*
 * Models the textPath element: text content that holds an href reference and a startOffset length,
 * each in an attribute or animator object owned by the element, with getters that return the
 * animated wrappers.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

/**
 * The SVGTextPathElement interface corresponds to the 'textPath' element, which lays its text
 * out along the path it references.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGTextPathElement")
public class SVGTextPathElement extends SVGTextContentElement implements ISVGURIReference {
    /**
     * Binds the reference to the href attribute, with xlink:href passed as a second attribute
     * name.
     */
    private final StringAttribute href = new StringAttribute(this, "href", "", "xlink:href");
    /**
     * Binds startOffset to this element with the default text 0.
     */
    private final LengthAnimator startOffset = new LengthAnimator(this, "startOffset", "0", 1);

    public SVGTextPathElement(ElementName name, Document doc) {
        super(name, doc);
        // Only the text-content flag is set here; the graphics flag comes from the
        // SVGTextContentElement constructor.
        flags.set(Node.NodeFlags.NODE_IS_TEXT_CONTENT, true);
    }

    @Override
    public SVGAnimatedString getHref() {
        return (SVGAnimatedString) href.getAnimatedValue();
    }

    @DOMNameAttribute(name = "startOffset")
    public SVGAnimatedLength getStartOffset() {
        return (SVGAnimatedLength) startOffset.getAnimatedValue();
    }
}
