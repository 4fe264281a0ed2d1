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
import com.aspose.python.pdf.internal.filterproperties.XChannelSelectorPropertyMaker;
import com.aspose.python.pdf.internal.filterproperties.YChannelSelectorPropertyMaker;
import com.aspose.python.pdf.internal.svganimation.FloatAnimator;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

/**
 * The SVGFEDisplacementMapElement interface corresponds to the <feDisplacementMap> element.
 *
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGFEDisplacementMapElement")
public class SVGFEDisplacementMapElement extends SVGElement implements ISVGFilterPrimitiveStandardAttributes {

    /**
     * Channel selector codes: 1 to 4 for R, G, B and A, with 0 for a value that matches none of
     * them. They are public constants, so their numbers must stay fixed.
     */
    @DOMNameAttribute(name = "SVGFEDisplacementMapElement")
    public static final int SVG_CHANNEL_UNKNOWN = 0;

    @DOMNameAttribute(name = "SVGFEDisplacementMapElement")
    public static final int SVG_CHANNEL_R = 1;

    @DOMNameAttribute(name = "SVGFEDisplacementMapElement")
    public static final int SVG_CHANNEL_G = 2;

    @DOMNameAttribute(name = "SVGFEDisplacementMapElement")
    public static final int SVG_CHANNEL_B = 3;

    @DOMNameAttribute(name = "SVGFEDisplacementMapElement")
    public static final int SVG_CHANNEL_A = 4;

    private final LengthAnimator x = new LengthAnimator(this, "x", "0%");

    private final LengthAnimator y = new LengthAnimator(this, "y", "0%");

    private final LengthAnimator width = new LengthAnimator(this, "width", "100%");

    private final LengthAnimator height = new LengthAnimator(this, "height", "100%");

    private final StringAttribute result = new StringAttribute(this, "result");

    /**
     * This primitive takes two inputs: "in" is exposed as in1 and "in2" as in2.
     */
    private final StringAttribute in = new StringAttribute(this, "in");

    private final StringAttribute in2 = new StringAttribute(this, "in2");

    /**
     * scale is built without a default string, unlike the offsets and divisors of the other
     * primitives here.
     */
    private final FloatAnimator scale = new FloatAnimator(this, "scale");

    /**
     * The X and Y channel selectors are held by separate maker objects, so each one reads its own
     * attribute.
     */
    private final XChannelSelectorPropertyMaker xChannelSelector = new XChannelSelectorPropertyMaker(this);

    private final YChannelSelectorPropertyMaker yChannelSelector = new YChannelSelectorPropertyMaker(this);

    /**
     * All state lives in the field makers, which are created after super(name, doc), so the
     * constructor adds nothing.
     */
    public SVGFEDisplacementMapElement(ElementName name, Document doc) {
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
        // Backed by "in", not by an attribute named in1.
        return ((SVGAnimatedString) this.in.getValue());
    }

    /**
     * An SVGAnimatedString corresponding to the in2 attribute of the given element.
     */
    @DOMNameAttribute(name = "in2")
    public SVGAnimatedString getIn2() {
        return ((SVGAnimatedString) this.in2.getValue());
    }

    /**
     * An SVGAnimatedNumber corresponding to the scale attribute of the given element.
     */
    @DOMNameAttribute(name = "scale")
    public SVGAnimatedNumber getScale() {
        return ((SVGAnimatedNumber) this.scale.getValue());
    }

    /**
     * One of the SVG_CHANNEL_* types, corresponding to the xChannelSelector attribute of the given element.
     */
    @DOMNameAttribute(name = "xChannelSelector")
    public SVGAnimatedEnumeration getXChannelSelector() {
        return ((SVGAnimatedEnumeration) this.xChannelSelector.getValue());
    }

    /**
     * One of the SVG_CHANNEL_* types, corresponding to the yChannelSelector attribute of the given element.
     */
    @DOMNameAttribute(name = "yChannelSelector")
    public SVGAnimatedEnumeration getYChannelSelector() {
        return ((SVGAnimatedEnumeration) this.yChannelSelector.getValue());
    }
}
