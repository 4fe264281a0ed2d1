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

/**
 * The SVGFEDiffuseLightingElement interface corresponds to the <feDiffuseLighting> element.
 *
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGFEDiffuseLightingElement")
public class SVGFEDiffuseLightingElement extends SVGElement implements ISVGFilterPrimitiveStandardAttributes {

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
     * Both surfaceScale and diffuseConstant default to "1".
     */
    private final FloatAnimator surfaceScale = new FloatAnimator(this, "surfaceScale", "1");

    private final FloatAnimator diffuseConstant = new FloatAnimator(this, "diffuseConstant", "1");

    private final KernelUnitLengthAttribute kernelUnitLength;

    /**
     * kernelUnitLength is built from the element alone, with no browsing context, unlike the maker
     * used by the convolve matrix element.
     */
    public SVGFEDiffuseLightingElement(ElementName name, Document doc) {
        super(name, doc);
        this.kernelUnitLength = new KernelUnitLengthAttribute(this);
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
     * An SVGAnimatedNumber corresponding to the surfaceScale attribute of the given element.
     */
    @DOMNameAttribute(name = "surfaceScale")
    public SVGAnimatedNumber getSurfaceScale() {
        return ((SVGAnimatedNumber) this.surfaceScale.getValue());
    }

    /**
     * An SVGAnimatedNumber corresponding to the diffuseConstant attribute of the given element.
     */
    @DOMNameAttribute(name = "diffuseConstant")
    public SVGAnimatedNumber getDiffuseConstant() {
        return ((SVGAnimatedNumber) this.diffuseConstant.getValue());
    }

    /**
     * An SVGAnimatedNumber corresponding to the X part of the kernelUnitLength attribute of the given element.
     */
    @DOMNameAttribute(name = "kernelUnitLengthX")
    public SVGAnimatedNumber getKernelUnitLengthX() {
        // Both the X and Y halves are read from the one kernelUnitLength object.
        return this.kernelUnitLength.getX();
    }

    /**
     * An SVGAnimatedNumber corresponding to the Y part of the kernelUnitLength attribute of the given element.
     */
    @DOMNameAttribute(name = "kernelUnitLengthY")
    public SVGAnimatedNumber getKernelUnitLengthY() {
        return this.kernelUnitLength.getY();
    }
}
