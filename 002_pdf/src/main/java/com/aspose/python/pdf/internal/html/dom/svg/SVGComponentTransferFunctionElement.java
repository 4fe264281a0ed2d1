package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumber;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedNumberList;
import com.aspose.python.pdf.internal.svgproperties.FeTypePropertyMaker;
import com.aspose.python.pdf.internal.svganimation.FloatAnimator;
import com.aspose.python.pdf.internal.svganimation.NumberListPropertyMaker;

/**
 * Shared base for feFuncR, feFuncG, feFuncB and feFuncA. Each one maps a single colour channel
 * value C in [0, 1] to a new value, using the function chosen by type and the parameters below.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGComponentTransferFunctionElement")
public class SVGComponentTransferFunctionElement extends SVGElement {

    public SVGComponentTransferFunctionElement(ElementName tagName, Document owner) {
        super(tagName, owner);
    }

    /**
     *  Unknown transfer function type
     */
    @DOMNameAttribute(name = "SVG_FECOMPONENTTRANSFER_TYPE_UNKNOWN")
    public static final int SVG_FECOMPONENTTRANSFER_TYPE_UNKNOWN = 0;

    /**
     * Identity transfer function type
     */
    @DOMNameAttribute(name = "SVG_FECOMPONENTTRANSFER_TYPE_IDENTITY")
    public static final int SVG_FECOMPONENTTRANSFER_TYPE_IDENTITY = 1;

    /**
     * Table transfer function type
     */
    @DOMNameAttribute(name = "SVG_FECOMPONENTTRANSFER_TYPE_TABLE")
    public static final int SVG_FECOMPONENTTRANSFER_TYPE_TABLE = 2;

    /**
     * Discrete transfer function type
     */
    @DOMNameAttribute(name = "SVG_FECOMPONENTTRANSFER_TYPE_DISCRETE")
    public static final int SVG_FECOMPONENTTRANSFER_TYPE_DISCRETE = 3;

    /**
     * Linear transfer function type
     */
    @DOMNameAttribute(name = "SVG_FECOMPONENTTRANSFER_TYPE_LINEAR")
    public static final int SVG_FECOMPONENTTRANSFER_TYPE_LINEAR = 4;

    /**
     * Gamma transfer function type
     */
    @DOMNameAttribute(name = "SVG_FECOMPONENTTRANSFER_TYPE_GAMMA")
    public static final int SVG_FECOMPONENTTRANSFER_TYPE_GAMMA = 5;

    private final FeTypePropertyMaker type = new FeTypePropertyMaker(this);

    /**
     * Corresponds to attribute ‘type’ on the given element. Its value is one of
     * the SVG_FECOMPONENTTRANSFER_TYPE_* constants.
     *
     * @see #SVG_FECOMPONENTTRANSFER_TYPE_UNKNOWN
     * @see #SVG_FECOMPONENTTRANSFER_TYPE_IDENTITY
     * @see #SVG_FECOMPONENTTRANSFER_TYPE_TABLE
     * @see #SVG_FECOMPONENTTRANSFER_TYPE_DISCRETE
     * @see #SVG_FECOMPONENTTRANSFER_TYPE_LINEAR
     * @see #SVG_FECOMPONENTTRANSFER_TYPE_GAMMA
     */
    @DOMNameAttribute(name = "type")
    public SVGAnimatedEnumeration getType() {
        return (SVGAnimatedEnumeration) type.getValue();
    }

    /**
     * Used by table and discrete. With the values "0 1 0.5" (n = 2), table gives C = 0.25 → 0 +
     * (0.25 × 2) × (1 − 0) = 0.5. Discrete gives floor(0.25 × 3) = index 0 → 0.
     */
    private final NumberListPropertyMaker tableValues = new NumberListPropertyMaker(this, "tableValues");

    /**
     * Corresponds to attribute ’tableValues’ on the given (feFuncR, feFuncG,
     * feFuncB, feFuncA) element. On feFuncR elements, specifies the lookup table
     * for the red component of the input color. On feFuncG elements, specifies the
     * lookup table for the green component of the input color. On feFuncB elements,
     * specifies the lookup table for the blue component of the input color. On
     * feFuncA elements, specifies the lookup table for the alpha component of the
     * input color.
     */
    @DOMNameAttribute(name = "tableValues")
    public SVGAnimatedNumberList getTableValues() {
        return (SVGAnimatedNumberList) tableValues.getValue();
    }

    /**
     * Linear computes slope × C + intercept, and slope defaults to "1". Example: slope 2,
     * intercept 0.1, C = 0.3 → 0.7.
     */
    private final FloatAnimator slope = new FloatAnimator(this, "slope", "1");

    /**
     * Corresponds to attribute ’slope’ on the given (feFuncR, feFuncG, feFuncB,
     * feFuncA) element.
     */
    @DOMNameAttribute(name = "slope")
    public SVGAnimatedNumber getSlope() {
        return (SVGAnimatedNumber) slope.getValue();
    }

    /**
     * Unlike slope, amplitude and exponent, this is created without a default string.
     */
    private final FloatAnimator intercept = new FloatAnimator(this, "intercept");

    /**
     * Corresponds to attribute ’intercept’ on the given (feFuncR, feFuncG,
     * feFuncB, feFuncA) element.
     */
    @DOMNameAttribute(name = "intercept")
    public SVGAnimatedNumber getIntercept() {
        return (SVGAnimatedNumber) intercept.getValue();
    }

    /**
     * Gamma computes amplitude × C^exponent + offset, and amplitude and exponent both default to
     * "1". Example: amplitude 1, exponent 2, offset 0, C = 0.5 → 0.25.
     */
    private final FloatAnimator amplitude = new FloatAnimator(this, "amplitude", "1");

    /**
     * Corresponds to attribute ’amplitude’ on the given (feFuncR, feFuncG, feFuncB,
     * feFuncA) element.
     */
    @DOMNameAttribute(name = "amplitude")
    public SVGAnimatedNumber getAmplitude() {
        return (SVGAnimatedNumber) amplitude.getValue();
    }

    private final FloatAnimator exponent = new FloatAnimator(this, "exponent", "1");

    /**
     * Corresponds to attribute ’exponent’ on the given (feFuncR, feFuncG, feFuncB,
     * feFuncA) element.
     */
    @DOMNameAttribute(name = "exponent")
    public SVGAnimatedNumber getExponent() {
        return (SVGAnimatedNumber) exponent.getValue();
    }

    private final FloatAnimator offset = new FloatAnimator(this, "offset");

    /**
     * Corresponds to attribute ’offset’ on the given (feFuncR, feFuncG, feFuncB,
     * feFuncA) element.
     */
    @DOMNameAttribute(name = "offset")
    public SVGAnimatedNumber getOffset() {
        return (SVGAnimatedNumber) offset.getValue();
    }

}
