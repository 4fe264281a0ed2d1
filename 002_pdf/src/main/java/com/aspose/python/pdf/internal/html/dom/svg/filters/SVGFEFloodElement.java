package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

/**
 * The SVGFEFloodElement interface corresponds to the <feFlood> element.
 *
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGFEFloodElement")
public class SVGFEFloodElement extends SVGElement implements ISVGFilterPrimitiveStandardAttributes {

    /**
     * The default strings apply when the attribute is absent: x and y start at 0%, and width and
     * height span 100%.
     */
    private final LengthAnimator x = new LengthAnimator(this, "x", "0%");

    private final LengthAnimator y = new LengthAnimator(this, "y", "0%");

    private final LengthAnimator width = new LengthAnimator(this, "width", "100%");

    private final LengthAnimator height = new LengthAnimator(this, "height", "100%");

    /**
     * This class keeps no "in" attribute, so unlike the other primitives here it has no getIn1. It
     * exposes only the subregion and result.
     */
    private final StringAttribute result = new StringAttribute(this, "result");

    /**
     * All state comes from the field makers, which are created after super(name, doc), so the
     * constructor adds nothing.
     */
    public SVGFEFloodElement(ElementName name, Document doc) {
        super(name, doc);
    }

    /**
     * An SVGAnimatedLength corresponding to the x attribute of the given element.
     */
    @Override
    public SVGAnimatedLength getX() {
        return ((SVGAnimatedLength) this.x.getValue());
    }

    /**
     * An SVGAnimatedLength corresponding to the y attribute of the given element.
     */
    @Override
    public SVGAnimatedLength getY() {
        return ((SVGAnimatedLength) this.y.getValue());
    }

    /**
     * An SVGAnimatedLength corresponding to the width attribute of the given element.
     */
    @Override
    public SVGAnimatedLength getWidth() {
        return ((SVGAnimatedLength) this.width.getValue());
    }

    /**
     * An SVGAnimatedLength corresponding to the height attribute of the given element.
     */
    @Override
    public SVGAnimatedLength getHeight() {
        return ((SVGAnimatedLength) this.height.getValue());
    }

    /**
     * An SVGAnimatedString corresponding to the result attribute of the given element.
     */
    @Override
    public SVGAnimatedString getResult() {
        return ((SVGAnimatedString) this.result.getValue());
    }
}
