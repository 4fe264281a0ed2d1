/*
 * Exposes a specular-lighting filter primitive's attributes as animated DOM values: the shared
 * subregion and result, an input name, three lighting numbers and a two-part kernel unit length.
 * Each field is a helper built with this element. Most getters cast the helper's animated value to
 * the DOM type, while the kernel-unit-length getters read the first and second values of one pair
 * attribute. Fields are built in initializers after super(tag, document) returns.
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
import com.aspose.python.pdf.internal.svgfilterattributes.KernelUnitLengthAttribute;
import com.aspose.python.pdf.internal.svganimation.FloatAnimator;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;

@DOMObjectAttribute

@DOMNameAttribute(name = "SVGFESpecularLightingElement")
public class SVGFESpecularLightingElement extends SVGElement implements ISVGFilterPrimitiveStandardAttributes {
    /**
     * The subregion strings "0%" and "100%" follow SVG's default for a filter primitive.
     */
    private final LengthAnimator x = new LengthAnimator(this, "x", "0%");
    private final LengthAnimator y = new LengthAnimator(this, "y", "0%");
    private final LengthAnimator width = new LengthAnimator(this, "width", "100%");
    private final LengthAnimator height = new LengthAnimator(this, "height", "100%");
    private final StringAttribute result = new StringAttribute(this, "result");
    private final StringAttribute in = new StringAttribute(this, "in");
    /**
     * Each of these three passes "1" as its third argument, the SVG initial value of surfaceScale,
     * specularConstant and specularExponent.
     */
    private final FloatAnimator surfaceScale = new FloatAnimator(this, "surfaceScale", "1");
    private final FloatAnimator specularConstant = new FloatAnimator(this, "specularConstant", "1");
    private final FloatAnimator specularExponent = new FloatAnimator(this, "specularExponent", "1");
    /**
     * One pair attribute feeds both kernel getters, so markup such as kernelUnitLength="2 4" gives
     * X 2 and Y 4.
     */
    private final KernelUnitLengthAttribute kernelUnitLength = new KernelUnitLengthAttribute(this);

    public SVGFESpecularLightingElement(ElementName tag, Document document) {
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
     * The markup attribute "in" is published as in1 in the DOM.
     */
    @DOMNameAttribute(name = "in1")
    public SVGAnimatedString getIn1() {
        return (SVGAnimatedString) in.getAnimatedValue();
    }

    @DOMNameAttribute(name = "surfaceScale")
    public SVGAnimatedNumber getSurfaceScale() {
        return (SVGAnimatedNumber) surfaceScale.getAnimatedValue();
    }

    @DOMNameAttribute(name = "specularConstant")
    public SVGAnimatedNumber getSpecularConstant() {
        return (SVGAnimatedNumber) specularConstant.getAnimatedValue();
    }

    @DOMNameAttribute(name = "specularExponent")
    public SVGAnimatedNumber getSpecularExponent() {
        return (SVGAnimatedNumber) specularExponent.getAnimatedValue();
    }

    /**
     * Returned directly from the pair helper, with no cast, unlike the getters above.
     */
    @DOMNameAttribute(name = "kernelUnitLengthX")
    public SVGAnimatedNumber getKernelUnitLengthX() {
        return kernelUnitLength.getFirstValue();
    }

    @DOMNameAttribute(name = "kernelUnitLengthY")
    public SVGAnimatedNumber getKernelUnitLengthY() {
        return kernelUnitLength.getSecondValue();
    }
}
