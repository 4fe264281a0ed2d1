/*
 * Exposes a Gaussian-blur filter primitive's attributes as animated DOM values. Each attribute is
 * held by a helper object built with this element and its markup name. Each getter returns that
 * helper's animated value, cast to the DOM type. The two standard deviations share one pair
 * attribute: they are read as its first and second values and written together through
 * setStdDeviation.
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
import com.aspose.python.pdf.internal.svgfilterattributes.StdDeviationAttribute;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

@DOMObjectAttribute

@DOMNameAttribute(name = "SVGFEGaussianBlurElement")
public class SVGFEGaussianBlurElement extends SVGElement implements ISVGFilterPrimitiveStandardAttributes {
    /**
     * The x, y, width and height helpers pass "0%" or "100%" as a third argument, the SVG defaults
     * for a filter-primitive subregion. Like every field here, they are built only after
     * super(tag, document) returns, so they do not exist while the base constructor runs.
     */
    private final LengthAnimator x = new LengthAnimator(this, "x", "0%");
    private final LengthAnimator y = new LengthAnimator(this, "y", "0%");
    private final LengthAnimator width = new LengthAnimator(this, "width", "100%");
    private final LengthAnimator height = new LengthAnimator(this, "height", "100%");
    private final StringAttribute result = new StringAttribute(this, "result");
    private final StringAttribute in = new StringAttribute(this, "in");
    /**
     * One attribute object holds both deviations: X reads its first value and Y its second, so
     * markup such as stdDeviation="2 3" gives X 2 and Y 3.
     */
    private final StdDeviationAttribute stdDeviation = new StdDeviationAttribute(this);

    public SVGFEGaussianBlurElement(ElementName tag, Document document) {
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
     * Exposed to the DOM as in1, the SVG DOM name, while the markup attribute stays "in".
     */
    @DOMNameAttribute(name = "in1")
    public SVGAnimatedString getIn1() {
        return (SVGAnimatedString) in.getAnimatedValue();
    }

    @DOMNameAttribute(name = "stdDeviationX")
    public SVGAnimatedNumber getStdDeviationX() {
        return stdDeviation.getFirstValue();
    }

    @DOMNameAttribute(name = "stdDeviationY")
    public SVGAnimatedNumber getStdDeviationY() {
        return stdDeviation.getSecondValue();
    }

    /**
     * Writes base values only, X first and then Y; if the second write throws, the change to X
     * stays in place.
     */
    @DOMNameAttribute(name = "setStdDeviation")
    public void setStdDeviation(float deviationX, float deviationY) {
        stdDeviation.getFirstValue().setBaseVal(deviationX);
        stdDeviation.getSecondValue().setBaseVal(deviationY);
    }
}
