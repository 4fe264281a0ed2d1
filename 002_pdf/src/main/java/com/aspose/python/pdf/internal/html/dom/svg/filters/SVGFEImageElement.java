/*
 * Holds an image filter primitive's attributes as animated DOM values: a link to the image, the
 * subregion, a result name and aspect-ratio handling. Each field is a helper tied to this element
 * by its markup name. Each getter returns the helper's current animated value cast to the DOM type
 * the interfaces require, and a value of the wrong type fails with ClassCastException at the cast.
 */
package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.ISVGURIReference;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedPreserveAspectRatio;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.PreserveAspectRatioAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

@DOMObjectAttribute

@DOMNameAttribute(name = "SVGFEImageElement")
public class SVGFEImageElement extends SVGElement implements ISVGURIReference, ISVGFilterPrimitiveStandardAttributes {
    /**
     * Unlike the other string fields, this one also passes null and "xlink:href", the namespaced
     * spelling of the SVG link attribute, alongside "href".
     */
    private final StringAttribute href = new StringAttribute(this, "href", null, "xlink:href");
    /**
     * The subregion fields pass "0%" and "100%", the SVG defaults for a filter primitive's x/y and
     * width/height.
     */
    private final LengthAnimator x = new LengthAnimator(this, "x", "0%");
    private final LengthAnimator y = new LengthAnimator(this, "y", "0%");
    private final LengthAnimator width = new LengthAnimator(this, "width", "100%");
    private final LengthAnimator height = new LengthAnimator(this, "height", "100%");
    private final StringAttribute result = new StringAttribute(this, "result");
    /**
     * Built from this element alone, with no attribute name, unlike the other fields.
     */
    private final PreserveAspectRatioAnimator preserveAspectRatio = new PreserveAspectRatioAnimator(this);

    public SVGFEImageElement(ElementName tag, Document document) {
        super(tag, document);
    }

    @Override
    public SVGAnimatedString getHref() {
        return (SVGAnimatedString) href.getAnimatedValue();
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

    @DOMNameAttribute(name = "preserveAspectRatio")
    public SVGAnimatedPreserveAspectRatio getPreserveAspectRatio() {
        return (SVGAnimatedPreserveAspectRatio) preserveAspectRatio.getAnimatedValue();
    }
}
