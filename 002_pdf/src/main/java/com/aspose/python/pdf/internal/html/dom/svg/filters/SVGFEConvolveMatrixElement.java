package com.aspose.python.pdf.internal.html.dom.svg.filters;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.SVGElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedBoolean;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedInteger;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumberList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.filterproperties.EnumerationPropertyMaker;
import com.aspose.python.pdf.internal.filterproperties.IntegerPairPropertyMaker;
import com.aspose.python.pdf.internal.svgfilterattributes.KernelUnitLengthAttribute;
import com.aspose.python.pdf.internal.svganimation.BooleanAnimator;
import com.aspose.python.pdf.internal.svganimation.FloatAnimator;
import com.aspose.python.pdf.internal.svganimation.IntegerPropertyMaker;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.NumberListPropertyMaker;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

/**
 * The SVGFEConvolveMatrixElement interface corresponds to the <feConvolveMatrix> element.
 *
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGFEConvolveMatrixElement")
public class SVGFEConvolveMatrixElement extends SVGElement implements ISVGFilterPrimitiveStandardAttributes {

    /**
     * The edge mode codes are public and exported under their DOM names, so script sees these
     * exact numbers and they must stay fixed. Zero is kept for a value that matches none of the
     * known modes.
     */
    @DOMNameAttribute(name = "SVG_EDGEMODE_UNKNOWN")
    public static final int SVG_EDGEMODE_UNKNOWN = 0;

    @DOMNameAttribute(name = "SVG_EDGEMODE_DUPLICATE")
    public static final int SVG_EDGEMODE_DUPLICATE = 1;

    @DOMNameAttribute(name = "SVG_EDGEMODE_WRAP")
    public static final int SVG_EDGEMODE_WRAP = 2;

    @DOMNameAttribute(name = "SVG_EDGEMODE_NONE")
    public static final int SVG_EDGEMODE_NONE = 3;

    /**
     * The default strings apply when the attribute is absent: the subregion starts at 0% on x and
     * y and spans 100% in width and height.
     */
    private final LengthAnimator xPropertyMaker = new LengthAnimator(this, "x", "0%");

    private final LengthAnimator yPropertyMaker = new LengthAnimator(this, "y", "0%");

    private final LengthAnimator widthPropertyMaker = new LengthAnimator(this, "width", "100%");

    private final LengthAnimator heightPropertyMaker = new LengthAnimator(this, "height", "100%");

    private final StringAttribute resultPropertyMaker = new StringAttribute(this, "result");

    /**
     * The markup attribute is "in", while the getter below exposes it under the DOM name in1.
     */
    private final StringAttribute in1PropertyMaker = new StringAttribute(this, "in");

    /**
     * One object holds both halves of the order attribute; getOrderX and getOrderY read its X and
     * Y parts.
     */
    private final IntegerPairPropertyMaker order = new IntegerPairPropertyMaker(this);

    private final NumberListPropertyMaker kernelMatrixPropertyMaker = new NumberListPropertyMaker(this, "kernelMatrix");

    /**
     * Divisor falls back to "1" and bias to "0"; targetX and targetY below are built with no
     * default string.
     */
    private final FloatAnimator divisorPropertyMaker = new FloatAnimator(this, "divisor", "1");

    private final FloatAnimator biasPropertyMaker = new FloatAnimator(this, "bias", "0");

    private final IntegerPropertyMaker targetXPropertyMaker = new IntegerPropertyMaker(this, "targetX");

    private final IntegerPropertyMaker targetYPropertyMaker = new IntegerPropertyMaker(this, "targetY");

    private final EnumerationPropertyMaker edgeModePropertyMaker = new EnumerationPropertyMaker(this);

    private final KernelUnitLengthAttribute kernelUnitLength;

    private final BooleanAnimator preserveAlphaPropertyMaker;

    /**
     * Field initializers above run only after super(name, doc) returns, so every maker is bound to
     * a constructed element.
     */
    public SVGFEConvolveMatrixElement(ElementName name, Document doc) {
        super(name, doc);
        this.kernelUnitLength = new KernelUnitLengthAttribute(this);
        this.preserveAlphaPropertyMaker = new BooleanAnimator(this, "preserveAlpha", "false");
    }

    /**
     * An SVGAnimatedLength corresponding to the x attribute of the given element.
     */
    @Override
    public SVGAnimatedLength getX() {
        // Each getter casts the maker's value to its DOM type; a maker yielding another type
        // throws ClassCastException here, not at the caller.
        return ((SVGAnimatedLength) this.xPropertyMaker.getValue());
    }

    /**
     * An SVGAnimatedLength corresponding to the y attribute of the given element.
     */
    @Override
    public SVGAnimatedLength getY() {
        return ((SVGAnimatedLength) this.yPropertyMaker.getValue());
    }

    /**
     * An SVGAnimatedLength corresponding to the width attribute of the given element.
     */
    @Override
    public SVGAnimatedLength getWidth() {
        return ((SVGAnimatedLength) this.widthPropertyMaker.getValue());
    }

    /**
     * An SVGAnimatedLength corresponding to the height attribute of the given element.
     */
    @Override
    public SVGAnimatedLength getHeight() {
        return ((SVGAnimatedLength) this.heightPropertyMaker.getValue());
    }

    /**
     * An SVGAnimatedString corresponding to the result attribute of the given element.
     */
    @Override
    public SVGAnimatedString getResult() {
        return ((SVGAnimatedString) this.resultPropertyMaker.getValue());
    }

    /**
     * An SVGAnimatedString corresponding to the in1 attribute of the given element.
     */
    @DOMNameAttribute(name = "in1")
    public SVGAnimatedString getIn1() {
        // Exposed as in1 but backed by the "in" attribute.
        return ((SVGAnimatedString) this.in1PropertyMaker.getValue());
    }

    /**
     * An SVGAnimatedInteger corresponding to the X part of order attribute of the given element.
     */
    @DOMNameAttribute(name = "orderX")
    public SVGAnimatedInteger getOrderX() {
        return order.getX();
    }

    /**
     * An SVGAnimatedInteger corresponding to the Y part of order attribute of the given element.
     */
    @DOMNameAttribute(name = "orderY")
    public SVGAnimatedInteger getOrderY() {
        return order.getY();
    }

    /**
     * An SVGAnimatedNumberList corresponding to the kernelMatrix attribute of the given element.
     */
    @DOMNameAttribute(name = "kernelMatrix")
    public SVGAnimatedNumberList getKernelMatrix() {
        return ((SVGAnimatedNumberList) this.kernelMatrixPropertyMaker.getValue());
    }

    /**
     * An SVGAnimatedNumber corresponding to the divisor attribute of the given element.
     */
    @DOMNameAttribute(name = "divisor")
    public SVGAnimatedNumber getDivisor() {
        return ((SVGAnimatedNumber) this.divisorPropertyMaker.getValue());
    }

    /**
     * An SVGAnimatedNumber corresponding to the bias attribute of the given element.
     */
    @DOMNameAttribute(name = "bias")
    public SVGAnimatedNumber getBias() {
        return ((SVGAnimatedNumber) this.biasPropertyMaker.getValue());
    }

    /**
     * An SVGAnimatedInteger corresponding to the targetX attribute of the given element.
     */
    @DOMNameAttribute(name = "targetX")
    public SVGAnimatedInteger getTargetX() {
        return ((SVGAnimatedInteger) this.targetXPropertyMaker.getValue());
    }

    /**
     * An SVGAnimatedInteger corresponding to the targetY attribute of the given element.
     */
    @DOMNameAttribute(name = "targetY")
    public SVGAnimatedInteger getTargetY() {
        return ((SVGAnimatedInteger) this.targetYPropertyMaker.getValue());
    }

    /**
     * An SVGAnimatedEnumeration corresponding to the edgeMode attribute of the given element.
     */
    @DOMNameAttribute(name = "edgeMode")
    public SVGAnimatedEnumeration getEdgeMode() {
        return ((SVGAnimatedEnumeration) this.edgeModePropertyMaker.getValue());
    }

    /**
     * An SVGAnimatedNumber corresponding to the X part of the kernelUnitLength attribute of the given element.
     */
    @DOMNameAttribute(name = "kernelUnitLengthX")
    public SVGAnimatedNumber getKernelUnitLengthX() {
        // Like order, kernelUnitLength is one object split into X and Y parts.
        return this.kernelUnitLength.getX();
    }

    /**
     * An SVGAnimatedNumber corresponding to the Y part of the kernelUnitLength attribute of the given element.
     */
    @DOMNameAttribute(name = "kernelUnitLengthY")
    public SVGAnimatedNumber getKernelUnitLengthY() {
        return this.kernelUnitLength.getY();
    }

    /**
     * An SVGAnimatedBoolean corresponding to the preserveAlpha attribute of the given element.
     */
    @DOMNameAttribute(name = "preserveAlpha")
    public SVGAnimatedBoolean getPreserveAlpha() {
        // Reads as false when the attribute is absent, from the "false" default given in the
        // constructor.
        return ((SVGAnimatedBoolean) this.preserveAlphaPropertyMaker.getValue());
    }
}
