/*
 * Carries only the shared filter-primitive attributes for a merge primitive: the subregion and the
 * result name, with no input of its own. Its inputs are named by the merge-node element class,
 * each through its own in1. Each getter returns its helper's animated value, cast to the DOM type.
 */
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

@DOMObjectAttribute

@DOMNameAttribute(name = "SVGFEMergeElement")
public class SVGFEMergeElement extends SVGElement implements ISVGFilterPrimitiveStandardAttributes {
    /**
     * The subregion strings, "0%" for position and "100%" for size, follow SVG's default
     * filter-primitive subregion. These field initializers run only after super(tag, document)
     * returns.
     */
    private final LengthAnimator x = new LengthAnimator(this, "x", "0%");
    private final LengthAnimator y = new LengthAnimator(this, "y", "0%");
    private final LengthAnimator width = new LengthAnimator(this, "width", "100%");
    private final LengthAnimator height = new LengthAnimator(this, "height", "100%");
    private final StringAttribute result = new StringAttribute(this, "result");

    public SVGFEMergeElement(ElementName tag, Document document) {
        super(tag, document);
    }

    @Override
    public SVGAnimatedLength getX() {
        return (SVGAnimatedLength) x.getAnimatedValue();
    }

    @Override
    public SVGAnimatedLength getY() {
        return (SVGAnimatedLength) y.getAnimatedValue();
    }

    @Override
    public SVGAnimatedLength getWidth() {
        return (SVGAnimatedLength) width.getAnimatedValue();
    }

    @Override
    public SVGAnimatedLength getHeight() {
        return (SVGAnimatedLength) height.getAnimatedValue();
    }

    @Override
    public SVGAnimatedString getResult() {
        return (SVGAnimatedString) result.getAnimatedValue();
    }
}
