/*
 * Exposes an offset filter primitive's attributes as animated DOM values: the shared subregion and
 * result, an input name, and the horizontal and vertical shifts dx and dy. Each field is a helper
 * tied to this element by its markup name. Each getter returns that helper's animated value cast
 * to the DOM type. All helpers are built in field initializers, which run after super(tag,
 * document) returns.
 */
package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svganimation.FloatAnimator;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

@DOMObjectAttribute

@DOMNameAttribute(name = "SVGFEOffsetElement")
public class SVGFEOffsetElement extends SVGElement implements ISVGFilterPrimitiveStandardAttributes {
    /**
     * The strings "0%" and "100%" match SVG's default subregion for a filter primitive.
     */
    private final LengthAnimator x = new LengthAnimator(this, "x", "0%");
    private final LengthAnimator y = new LengthAnimator(this, "y", "0%");
    private final LengthAnimator width = new LengthAnimator(this, "width", "100%");
    private final LengthAnimator height = new LengthAnimator(this, "height", "100%");
    private final StringAttribute result = new StringAttribute(this, "result");
    private final StringAttribute in = new StringAttribute(this, "in");
    /**
     * The shift helpers pass no third string, unlike the subregion fields. Each shift is a
     * separate attribute, not a pair like stdDeviation.
     */
    private final FloatAnimator dx = new FloatAnimator(this, "dx");
    private final FloatAnimator dy = new FloatAnimator(this, "dy");

    public SVGFEOffsetElement(ElementName tag, Document document) {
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

    /**
     * Published as in1 in the DOM, while the markup name is "in".
     */
    @DOMNameAttribute(name = "in1")
    public SVGAnimatedString getIn1() {
        return (SVGAnimatedString) in.getAnimatedValue();
    }

    /**
     * The cast requires the float helper's animated value to be an SVGAnimatedNumber; otherwise it
     * throws ClassCastException.
     */
    @DOMNameAttribute(name = "dx")
    public SVGAnimatedNumber getDx() {
        return (SVGAnimatedNumber) dx.getAnimatedValue();
    }

    @DOMNameAttribute(name = "dy")
    public SVGAnimatedNumber getDy() {
        return (SVGAnimatedNumber) dy.getAnimatedValue();
    }
}
