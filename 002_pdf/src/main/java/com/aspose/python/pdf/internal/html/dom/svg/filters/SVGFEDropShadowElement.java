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
import com.aspose.python.pdf.internal.svganimation.FloatAnimator;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

/**
 * The SVGFEDropShadowElement interface corresponds to the <feDropShadow> element.
 *
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGFEDropShadowElement")
public class SVGFEDropShadowElement extends SVGElement implements ISVGFilterPrimitiveStandardAttributes {

    /**
     * The default strings apply when the attribute is absent: x and y start at 0%, and width and
     * height span 100%.
     */
    private final LengthAnimator x = new LengthAnimator(this, "x", "0%");

    private final LengthAnimator y = new LengthAnimator(this, "y", "0%");

    private final LengthAnimator width = new LengthAnimator(this, "width", "100%");

    private final LengthAnimator height = new LengthAnimator(this, "height", "100%");

    private final StringAttribute result = new StringAttribute(this, "result");

    /**
     * The markup attribute is "in"; getIn1 exposes it under the DOM name in1.
     */
    private final StringAttribute in = new StringAttribute(this, "in");

    /**
     * dx and dy default to "2", as does stdDeviation below, so an element with none of these
     * attributes still has nonzero offsets and deviation.
     */
    private final FloatAnimator dx = new FloatAnimator(this, "dx", "2");

    private final FloatAnimator dy = new FloatAnimator(this, "dy", "2");

    /**
     * One object holds both halves of the deviation, which are read through getX and getY.
     */
    private final StdDeviationAttribute stdDeviation = new StdDeviationAttribute(this, "2");

    public SVGFEDropShadowElement(ElementName name, Document doc) {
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

    /**
     * An SVGAnimatedString corresponding to the in1 attribute of the given element.
     */
    @DOMNameAttribute(name = "in1")
    public SVGAnimatedString getIn1() {
        return ((SVGAnimatedString) this.in.getValue());
    }

    /**
     * An SVGAnimatedNumber corresponding to the dx attribute of the given element.
     */
    @DOMNameAttribute(name = "dx")
    public SVGAnimatedNumber getDx() {
        return ((SVGAnimatedNumber) this.dx.getValue());
    }

    /**
     * An SVGAnimatedNumber corresponding to the dy attribute of the given element.
     */
    @DOMNameAttribute(name = "dy")
    public SVGAnimatedNumber getDy() {
        return ((SVGAnimatedNumber) this.dy.getValue());
    }

    /**
     * An SVGAnimatedNumber corresponding to the X part of the stdDeviation attribute of the given element.
     */
    @DOMNameAttribute(name = "stdDeviationX")
    public SVGAnimatedNumber getStdDeviationX() {
        return this.stdDeviation.getX();
    }

    /**
     * An SVGAnimatedNumber corresponding to the Y part of the stdDeviation attribute of the given element.
     */
    @DOMNameAttribute(name = "stdDeviationY")
    public SVGAnimatedNumber getStdDeviationY() {
        return this.stdDeviation.getY();
    }

    /**
     * Writes base values only, X first and then Y. These are two separate writes, so a reader
     * between them sees the new X with the old Y. For an even blur, pass the same number twice.
     */
    @DOMNameAttribute(name = "setStdDeviation")
    public void setStdDeviation(float stdDeviationX, float stdDeviationY) {
        this.stdDeviation.getX().setBaseVal(stdDeviationX);
        this.stdDeviation.getY().setBaseVal(stdDeviationY);
    }
}
