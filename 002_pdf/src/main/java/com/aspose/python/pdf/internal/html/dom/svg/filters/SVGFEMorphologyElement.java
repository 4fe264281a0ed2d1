/*
 * Exposes a morphology filter primitive's attributes as animated DOM values: the shared subregion
 * and result, an input name, an operator enumeration and a two-part radius. Each field is a helper
 * built with this element. The getters cast the helper's animated value to the DOM type, except
 * the radius getters, which read the first and second values of one pair attribute directly.
 */
package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.svgfilterattributes.OperatorAttribute;
import com.aspose.python.pdf.internal.svgfilterattributes.RadiusAttribute;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

@DOMObjectAttribute

@DOMNameAttribute(name = "SVGFEMorphologyElement")
public class SVGFEMorphologyElement extends SVGElement implements ISVGFilterPrimitiveStandardAttributes {
    /**
     * Public numeric codes published under the SVG DOM constant names. In the SVG DOM, the
     * operator enumeration reports 1 for erode, 2 for dilate and 0 when the value is unrecognised.
     */
    @DOMNameAttribute(name = "SVG_MORPHOLOGY_OPERATOR_UNKNOWN")
    public static final int SVG_MORPHOLOGY_OPERATOR_UNKNOWN = 0;
    @DOMNameAttribute(name = "SVG_MORPHOLOGY_OPERATOR_ERODE")
    public static final int SVG_MORPHOLOGY_OPERATOR_ERODE = 1;
    @DOMNameAttribute(name = "SVG_MORPHOLOGY_OPERATOR_DILATE")
    public static final int SVG_MORPHOLOGY_OPERATOR_DILATE = 2;
    /**
     * The position fields pass "0%" and the size fields "100%", as SVG specifies for a primitive
     * subregion.
     */
    private final LengthAnimator x = new LengthAnimator(this, "x", "0%");
    private final LengthAnimator y = new LengthAnimator(this, "y", "0%");
    private final LengthAnimator width = new LengthAnimator(this, "width", "100%");
    private final LengthAnimator height = new LengthAnimator(this, "height", "100%");
    private final StringAttribute result = new StringAttribute(this, "result");
    private final StringAttribute in = new StringAttribute(this, "in");
    /**
     * The operator and radius helpers take only this element and no markup name, unlike the string
     * and length helpers above.
     */
    private final OperatorAttribute operator = new OperatorAttribute(this);
    private final RadiusAttribute radius = new RadiusAttribute(this);

    public SVGFEMorphologyElement(ElementName tag, Document document) {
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
     * The DOM name in1 stands for the markup attribute "in".
     */
    @DOMNameAttribute(name = "in1")
    public SVGAnimatedString getIn1() {
        return (SVGAnimatedString) in.getAnimatedValue();
    }

    @DOMNameAttribute(name = "operator")
    public SVGAnimatedEnumeration getOperator() {
        return (SVGAnimatedEnumeration) operator.getAnimatedValue();
    }

    /**
     * The radius is one attribute holding a pair: X is its first value and Y its second, so
     * radius="3 1" gives X 3 and Y 1.
     */
    @DOMNameAttribute(name = "radiusX")
    public SVGAnimatedNumber getRadiusX() {
        return radius.getFirstValue();
    }

    @DOMNameAttribute(name = "radiusY")
    public SVGAnimatedNumber getRadiusY() {
        return radius.getSecondValue();
    }
}
