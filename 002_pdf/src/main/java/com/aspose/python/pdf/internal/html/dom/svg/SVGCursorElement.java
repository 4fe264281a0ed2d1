/*
 * Models an SVG cursor element as a DOM object. Each field is an animator bound to this element
 * under an attribute name, and each public getter returns that animator's animated value, cast to
 * the DOM type that scripts expect. The x and y positions default to the string "0". The href is
 * read from "href", with "xlink:href" also given for the same attribute. The three string lists
 * back the conditional-processing tests that ISVGTests requires.
 */
package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedString;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGStringList;
import com.aspose.python.pdf.internal.svganimation.StringAttribute;
import com.aspose.python.pdf.internal.svganimation.StringListAnimator;
import com.aspose.python.pdf.internal.svganimation.LengthAnimator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGCursorElement")
public class SVGCursorElement extends SVGElement implements ISVGTests, ISVGURIReference {
    /**
     * The animators are created and bound to this element when the instance is constructed, so
     * they exist before any getter runs. getX and getY cast their values to SVGAnimatedLength.
     */
    private final LengthAnimator xPropertyMaker = new LengthAnimator(this, "x", "0");
    private final LengthAnimator yPropertyMaker = new LengthAnimator(this, "y", "0");
    /**
     * Backs getHref. Besides "href", this attribute is also given the "xlink:href" name, and
     * getHref casts its value to SVGAnimatedString.
     */
    private final StringAttribute href = new StringAttribute(this, "href", null, "xlink:href");
    private final StringListAnimator requiredFeatures = new StringListAnimator(this, "requiredFeatures");
    private final StringListAnimator requiredExtensions = new StringListAnimator(this, "requiredExtensions");
    private final StringListAnimator systemLanguage = new StringListAnimator(this, "systemLanguage", 1);

    public SVGCursorElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @Override
    public SVGAnimatedString getHref() {
        return (SVGAnimatedString) href.getAnimatedValue();
    }

    @Override
    public SVGStringList getRequiredFeatures() {
        return requiredFeatures.getAnimatedValue();
    }

    @Override
    public SVGStringList getRequiredExtensions() {
        return requiredExtensions.getAnimatedValue();
    }

    @Override
    public SVGStringList getSystemLanguage() {
        return systemLanguage.getAnimatedValue();
    }

    @DOMNameAttribute(name = "x")
    public SVGAnimatedLength getX() {
        return (SVGAnimatedLength) xPropertyMaker.getAnimatedValue();
    }

    @DOMNameAttribute(name = "y")
    public SVGAnimatedLength getY() {
        return (SVGAnimatedLength) yPropertyMaker.getAnimatedValue();
    }

}
